/*
 * Stand-in for the Netgames client library (not served by any registry): the listener that Proxy
 * hands the server's messages to.
 */
package br.ufsc.inf.leobr.cliente;

public interface OuvidorProxy {

    void iniciarNovaPartida(Integer posicao);

    void receberJogada(Jogada jogada);

    void finalizarPartidaComErro(String message);
}
