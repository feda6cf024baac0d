/*
 * Stand-in for the Netgames client library's Proxy (not served by any registry): one TCP
 * connection to the stand-in server netgames.ServidorNetgames, on the port that the system
 * property netgames.porta gives (8765 by default). Each message is a type, a length and bytes; a
 * Jogada is serialized on its own, so no message refers back to one sent before. What the server
 * sends is handed to the listeners on the Swing event thread, one message at a time, in order.
 */
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.awt.EventQueue;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Proxy {

    private static Proxy instancia;

    private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<>();
    private Socket socket;
    private DataOutputStream saida;
    private volatile boolean jogando;

    private Proxy() {
    }

    public static synchronized Proxy getInstance() {
        if (instancia == null) {
            instancia = new Proxy();
        }
        return instancia;
    }

    public void addOuvinte(OuvidorProxy ouvinte) {
        ouvintes.add(ouvinte);
    }

    public synchronized void conectar(String servidor, String nome)
            throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
        if (socket != null) {
            throw new JahConectadoException();
        }
        try {
            Socket conexao = new Socket(servidor, Integer.getInteger("netgames.porta", 8765));
            DataInputStream entrada = new DataInputStream(conexao.getInputStream());
            saida = new DataOutputStream(new BufferedOutputStream(conexao.getOutputStream()));
            socket = conexao;
            enviar("conectar", String.valueOf(nome).getBytes(StandardCharsets.UTF_8));
            Thread leitor = new Thread(() -> ler(conexao, entrada), "Netgames");
            leitor.setDaemon(true);
            leitor.start();
        } catch (IOException e) {
            socket = null;
            throw new NaoPossivelConectarException(e.getMessage());
        }
    }

    public synchronized void desconectar() throws NaoConectadoException {
        if (socket == null) {
            throw new NaoConectadoException();
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
        jogando = false;
    }

    public void iniciarPartida(Integer numeroJogadores) throws NaoConectadoException {
        try {
            enviar("iniciar", String.valueOf(numeroJogadores).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new NaoConectadoException();
        }
    }

    public void enviaJogada(Jogada jogada) throws NaoJogandoException {
        if (!jogando) {
            throw new NaoJogandoException();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream objetos = new ObjectOutputStream(bytes)) {
                objetos.writeObject(jogada);
            }
            enviar("jogada", bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            throw new NaoJogandoException();
        }
    }

    public void finalizarPartida() throws NaoJogandoException, NaoConectadoException {
        if (!jogando) {
            throw new NaoJogandoException();
        }
        jogando = false;
        try {
            enviar("finalizar", new byte[0]);
        } catch (IOException e) {
            throw new NaoConectadoException();
        }
    }

    private synchronized void enviar(String tipo, byte[] dados) throws IOException {
        if (socket == null) {
            throw new IOException("Nao conectado");
        }
        saida.writeUTF(tipo);
        saida.writeInt(dados.length);
        saida.write(dados);
        saida.flush();
    }

    private void ler(Socket conexao, DataInputStream entrada) {
        try {
            while (true) {
                String tipo = entrada.readUTF();
                byte[] dados = new byte[entrada.readInt()];
                entrada.readFully(dados);
                entregar(tipo, dados);
            }
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("Conexao com Netgames Server encerrada");
        }
        // A lost connection ends the match; it stays connected until desconectar closes it.
        synchronized (this) {
            if (socket == conexao) {
                jogando = false;
            }
        }
    }

    private void entregar(String tipo, byte[] dados) throws IOException, ClassNotFoundException {
        String texto = new String(dados, StandardCharsets.UTF_8);
        if (tipo.equals("partida")) {
            jogando = true;
            avisar(ouvinte -> ouvinte.iniciarNovaPartida(Integer.valueOf(texto)));
        } else if (tipo.equals("jogada")) {
            Jogada jogada = (Jogada) new ObjectInputStream(new ByteArrayInputStream(dados)).readObject();
            avisar(ouvinte -> ouvinte.receberJogada(jogada));
        } else if (tipo.equals("fim")) {
            jogando = false;
            if (!texto.isEmpty()) {
                avisar(ouvinte -> ouvinte.finalizarPartidaComErro(texto));
            }
        }
    }

    private void avisar(Consumer<OuvidorProxy> aviso) {
        try {
            EventQueue.invokeAndWait(() -> ouvintes.forEach(aviso));
        } catch (InvocationTargetException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
