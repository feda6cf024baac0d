/*
 * Bridges the game's player object and the Netgames Proxy. The constructor registers this object
 * as the proxy's listener. Connect, disconnect and start requests come back to the caller as
 * status strings, and outgoing maps or action buffers are wrapped in an Envio before sending.
 * Incoming plays arrive through receberJogada, which hands each Envio to either the player's
 * action handler or its map handler. Only the player in position 1 is told to begin when the
 * server starts a match.
 */
package Rede;

import BellaNix.Acao;
import BellaNix.Envio;
import BellaNix.Terreno;

import InterfaceGrafica.AtorJogador;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class AtorNetgames implements OuvidorProxy {

    private static final long serialVersionUID = 1L;

    protected Proxy proxy;
    protected AtorJogador atorJogador;

    /**
     * Registering here is what routes the proxy's callbacks, such as receberJogada and
     * iniciarNovaPartida, to this instance and from there to atorJogador.
     */
    public AtorNetgames(AtorJogador atorJogador) {
        this.atorJogador = atorJogador;
        this.proxy = Proxy.getInstance();
        this.proxy.addOuvinte(this);
    }

    /**
     * Each of the three caught exceptions becomes a message, so the caller gets a string to
     * display instead of an exception.
     */
    public String conectar(String servidor, String nome) {
        try {
            this.proxy.conectar(servidor, nome);
            return "Sucesso: conectado a Netgames Server";
        } catch (JahConectadoException e1) {
            e1.printStackTrace();
            return "Voce ja esta conectado";
        } catch (NaoPossivelConectarException e1) {
            e1.printStackTrace();
            return "Nao foi possivel conectar";
        } catch (ArquivoMultiplayerException e1) {
            e1.printStackTrace();
            return "Voce esqueceu o arquivo de propriedades";
        }
    }

    public String desconectar() {
        try {
            this.proxy.desconectar();
            return "Sucesso: desconectado de Netgames Server";
        } catch (NaoConectadoException e) {
            e.printStackTrace();
            return "Voce nao esta conectado";
        }
    }

    public String iniciarPartida() {
        try {
            proxy.iniciarPartida(2);
            return "Sucesso: solicitacao de inicio enviada a Netgames Server";
        } catch (NaoConectadoException e) {
            e.printStackTrace();
            return "Falha ao tentar enviar solicitacao de inicio enviada a Netgames Server";

        }
    }

    public void tratarConexaoPerdida() {

    }

    public void finalizarPartida() {
        System.out.println("finalizarPartida é chamado");

    }

    @Override
    public void receberJogada(Jogada jogada) {

        // The cast expects every Jogada delivered here to be an Envio, and any other type throws
        // ClassCastException. An Envio with a buffer carries player actions, and one without is
        // treated as a map.
        Envio envio = (Envio) jogada;
        if (envio.temBuffer()) {
            this.atorJogador.receberJogada(envio.informarBuffer());
            System.out.print("Recebendo jogada\n");
        } else {
            System.out.print("Recebendo mapa\n");
            this.atorJogador.receberMapa(envio.informarMapa());
        }

    }

    /**
     * Sending outside a running match raises NaoJogandoException, which is shown to the player
     * rather than propagated.
     */
    public void enviarMapa(Terreno[][] mapa) {
        System.out.print("Enviando mapa\n");
        try {
            this.proxy.enviaJogada(new Envio(mapa));
        } catch (NaoJogandoException e) {
            this.atorJogador.mostrarErroSemPartida();
            e.printStackTrace();
        }
    }

    public void enviarJogada(ArrayList<Acao> buffer) {
        try {
            this.proxy.enviaJogada(new Envio(buffer));
        } catch (NaoJogandoException e) {
            this.atorJogador.mostrarErroSemPartida();
            e.printStackTrace();
        }
    }

    @Override
    public void iniciarNovaPartida(Integer posicao) {

        JOptionPane.showMessageDialog(null, "Partida Iniciada, posição: " + posicao);
        // Only position 1 calls comecarPartida, and the dialog that follows reports the map as
        // sent. The other player gets it as a buffer-less Envio in receberJogada.
        if (posicao == 1) {
            this.atorJogador.comecarPartida();
            JOptionPane.showMessageDialog(null, "Mapa enviado");
        }

    }

    public void receberMensagem(String msg) {

    }

    @Override
    public void finalizarPartidaComErro(String message) {

    }

    /**
     * A win is signalled by ending the match on the proxy. Not playing shows the no-match error,
     * and not being connected shows a dialog with the exception's message.
     */
    public void enviarVitoria() {
        try {
            this.proxy.finalizarPartida();
        } catch (NaoJogandoException e) {
            this.atorJogador.mostrarErroSemPartida();
            e.printStackTrace();
        } catch (NaoConectadoException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
    }

    public void tratarPartidaNaoIniciada(String message) {

    }

}
