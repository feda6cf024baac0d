package InterfaceGrafica;

import static org.junit.Assert.assertTrue;

import br.ufsc.inf.leobr.cliente.Proxy;
import netgames.ServidorNetgames;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: closes each JOptionPane as it opens, typing {@link #nome} into an input dialog
 * (null cancels it), and keeps the messages shown; starts the stand-in server on a free port; makes
 * games, each with a Proxy of its own, as two programs have.
 */
public class Apoio {
	public static final List<String> mensagens = Collections.synchronizedList(new ArrayList<>());
	public static String nome = "Jogador";

	static {
		Toolkit.getDefaultToolkit().addAWTEventListener(evento -> {
			if (evento.getID() == WindowEvent.WINDOW_OPENED && evento.getSource() instanceof JDialog) {
				JOptionPane painel = (JOptionPane) ((JDialog) evento.getSource()).getContentPane().getComponent(0);
				mensagens.add(String.valueOf(painel.getMessage()));
				if (painel.getWantsInput() && nome != null) {
					painel.setInputValue(nome);
				}
				SwingUtilities.invokeLater(() -> painel.setValue(JOptionPane.OK_OPTION));
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	/** Starts the stand-in server as its README command does, on a free port. */
	public static void iniciarServidor() throws Exception {
		ServerSocket livre = new ServerSocket(0);
		livre.close();
		int porta = livre.getLocalPort();
		System.setProperty("netgames.porta", String.valueOf(porta));
		Thread servidor = new Thread(() -> {
			try {
				ServidorNetgames.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		servidor.setDaemon(true);
		servidor.start();
		esperar(() -> {
			try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), porta)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
	}

	public static InterfaceJogo novoJogo() throws Exception {
		Field instancia = Proxy.class.getDeclaredField("instancia");
		instancia.setAccessible(true);
		instancia.set(null, null);
		InterfaceJogo[] jogo = new InterfaceJogo[1];
		naEdt(() -> jogo[0] = new InterfaceJogo());
		return jogo[0];
	}

	public static JFrame janela(InterfaceJogo jogo) throws Exception {
		return (JFrame) campo(jogo, "frame");
	}

	public static AtorJogador ator(InterfaceJogo jogo) throws Exception {
		return (AtorJogador) campo(jogo, "atorJogador");
	}

	private static Object campo(InterfaceJogo jogo, String nomeCampo) throws Exception {
		Field campo = InterfaceJogo.class.getDeclaredField(nomeCampo);
		campo.setAccessible(true);
		return campo.get(jogo);
	}

	/** The menu item with this text, in the menu "Jogo" or on the menu bar. */
	public static JMenuItem item(InterfaceJogo jogo, String texto) throws Exception {
		for (java.awt.Component componente : janela(jogo).getJMenuBar().getComponents()) {
			if (componente instanceof JMenu) {
				for (java.awt.Component dentro : ((JMenu) componente).getMenuComponents()) {
					if (((JMenuItem) dentro).getText().equals(texto)) {
						return (JMenuItem) dentro;
					}
				}
			} else if (((JMenuItem) componente).getText().equals(texto)) {
				return (JMenuItem) componente;
			}
		}
		throw new AssertionError("sem item " + texto);
	}

	/** Chooses a menu item as a user does, and returns the messages it showed. */
	public static List<String> escolher(InterfaceJogo jogo, String texto) throws Exception {
		JMenuItem item = item(jogo, texto);
		mensagens.clear();
		naEdt(item::doClick);
		return new ArrayList<>(mensagens);
	}

	public static void naEdt(Runnable acao) throws Exception {
		SwingUtilities.invokeAndWait(acao);
	}

	/** Waits until the condition holds, looking on the event thread, between two of its tasks. */
	public static void esperar(BooleanSupplier condicao) throws Exception {
		boolean[] vale = new boolean[1];
		for (int i = 0; i < 200 && !vale[0]; i++) {
			Thread.sleep(50);
			naEdt(() -> vale[0] = condicao.getAsBoolean());
		}
		assertTrue(vale[0]);
	}
}
