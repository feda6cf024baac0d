/*
 * Stand-in for the Netgames client library (not served by any registry): an error of Proxy.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class NaoConectadoException extends Exception {

    private static final long serialVersionUID = 1L;

    public NaoConectadoException() {
        super("Nao conectado a Netgames Server");
    }
}
