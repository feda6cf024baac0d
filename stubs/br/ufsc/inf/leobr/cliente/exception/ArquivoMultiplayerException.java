/*
 * Stand-in for the Netgames client library (not served by any registry): an error of Proxy that
 * Proxy.conectar declares; this stand-in reads no properties file, so it never throws it.
 */
package br.ufsc.inf.leobr.cliente.exception;

public class ArquivoMultiplayerException extends Exception {

    private static final long serialVersionUID = 1L;
}
