/*
 * Stand-in for the Netgames client library (not served by any registry): what a player sends to
 * the other. It travels serialized, so it is Serializable.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
