/*
 * Stand-in for the Netgames client library (not served by any registry): an error of Proxy.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {

    private static final long serialVersionUID = 1L;

    public NaoJogandoException() {
        super("Nenhuma partida em andamento");
    }
}
