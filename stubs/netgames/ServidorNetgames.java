/*
 * Stand-in for the Netgames server (a game's server, not rebuilt): it keeps the players connected
 * on this machine's loopback, starts a match when a player asks for one and enough players are
 * connected (the asking player gets position 1), hands each Jogada to the other players of the
 * match, and ends the match when a player finishes it or leaves. The port is the system property
 * netgames.porta (8765 by default), as for the stand-in Proxy.
 */
package netgames;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ServidorNetgames {

    private final List<Jogador> jogadores = new ArrayList<>();
    private List<Jogador> partida = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int porta = Integer.getInteger("netgames.porta", 8765);
        ServerSocket servidor = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
        System.out.println("Netgames Server aguardando jogadores na porta " + porta);
        new ServidorNetgames().atender(servidor);
    }

    public void atender(ServerSocket servidor) throws IOException {
        while (true) {
            Jogador jogador = new Jogador(servidor.accept());
            synchronized (this) {
                jogadores.add(jogador);
            }
            jogador.start();
        }
    }

    private synchronized void tratar(Jogador jogador, String tipo, byte[] dados) {
        String texto = new String(dados, StandardCharsets.UTF_8);
        if (tipo.equals("conectar")) {
            jogador.nome = texto;
            System.out.println(texto + " conectado");
        } else if (tipo.equals("iniciar")) {
            int numero = Integer.parseInt(texto);
            if (jogadores.size() < numero) {
                System.out.println("Partida nao iniciada: " + jogadores.size() + " jogador(es) conectado(s)");
                return;
            }
            encerrarPartida(jogador, "Nova partida iniciada");
            partida = new ArrayList<>();
            partida.add(jogador);
            for (Jogador outro : jogadores) {
                if (partida.size() < numero && outro != jogador) {
                    partida.add(outro);
                }
            }
            for (int i = 0; i < partida.size(); i++) {
                partida.get(i).enviar("partida", String.valueOf(i + 1).getBytes(StandardCharsets.UTF_8));
            }
            System.out.println("Partida iniciada por " + jogador.nome);
        } else if (tipo.equals("jogada") && partida.contains(jogador)) {
            for (Jogador outro : partida) {
                if (outro != jogador) {
                    outro.enviar("jogada", dados);
                }
            }
        } else if (tipo.equals("finalizar") && partida.contains(jogador)) {
            encerrarPartida(jogador, "");
        }
    }

    private synchronized void sair(Jogador jogador) {
        jogadores.remove(jogador);
        if (partida.contains(jogador)) {
            encerrarPartida(jogador, jogador.nome + " saiu da partida");
        }
        System.out.println(jogador.nome + " desconectado");
    }

    /** Ends the running match for its players other than the given one. */
    private void encerrarPartida(Jogador jogador, String motivo) {
        for (Jogador outro : partida) {
            if (outro != jogador) {
                outro.enviar("fim", motivo.getBytes(StandardCharsets.UTF_8));
            }
        }
        partida = new ArrayList<>();
    }

    private class Jogador extends Thread {
        private final Socket socket;
        private final DataOutputStream saida;
        private String nome = "SemNome";

        Jogador(Socket socket) throws IOException {
            this.socket = socket;
            this.saida = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            try {
                DataInputStream entrada = new DataInputStream(socket.getInputStream());
                while (true) {
                    String tipo = entrada.readUTF();
                    byte[] dados = new byte[entrada.readInt()];
                    entrada.readFully(dados);
                    tratar(this, tipo, dados);
                }
            } catch (IOException e) {
                sair(this);
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        void enviar(String tipo, byte[] dados) {
            try {
                saida.writeUTF(tipo);
                saida.writeInt(dados.length);
                saida.write(dados);
                saida.flush();
            } catch (IOException e) {
                System.out.println("Falha ao enviar a " + nome);
            }
        }
    }
}
