/*
 * Declares an empty Lance class with no members.
 */
package InterfaceGrafica;

public class Lance {
}
