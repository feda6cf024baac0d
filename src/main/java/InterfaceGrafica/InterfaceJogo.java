/*
 * Builds the main window: a cover image and a "Jogo" menu whose actions call AtorJogador, plus a
 * pass-turn item placed directly on the menu bar. main creates the window on the Swing event
 * thread. initialize creates the AtorJogador, shows the instructions and then builds the frame.
 * After that, AtorJogador calls recarregar to show the current map panel and to show or hide the
 * pass-turn item for the turn, and calls zerarFrame to go back to the cover.
 */
package InterfaceGrafica;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//Menu de botões do jogo
public class InterfaceJogo {
	
	/**
	 * Resolved relative to this class's package on the classpath.
	 */
	final Icon CAPA = new ImageIcon(getClass().getResource("ImagensPolytopia/Capa.png"));
	private JFrame frame;
	private JPanel painelPlanoDeFundo;
	private JLabel planoDeFundo;
	private final Action conectar = new AcaoConectar();
	private final Action desconectar = new AcaoDesconectar();
	private final Action iniciarPartida = new AcaoIniciarPartida();
	private final Action passarTurno = new AcaoPassarTurno();
	private AtorJogador atorJogador;
	/**
	 * Kept as a field so recarregar can show or hide it and add it to the bar again.
	 */
	private JMenuItem botaoPassar;


	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					InterfaceJogo window = new InterfaceJogo();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public InterfaceJogo() {
		initialize();
	}

	private void initialize() {
		// Created before the frame exists. This works because network callbacks that reach
		// recarregar come only after a menu action connects, and by then initialize has finished.
		atorJogador = new AtorJogador(this);
		
		String instrucao = "Intruções para jogar: \n\n"
				+ "Para iniciar o jogo é preciso estar com o servidor ligado e estar com duas instancias do mesmo jogo conectadas ao servidor.\n"
				+ "Os objetos selecionaveis são: a cidade aliada( representada por uma casa branca) e as tropas(que ainda não estão presentes nessa versão).\n";
		// Modal, so the frame is built only after the dialog is closed.
		JOptionPane.showMessageDialog(null, instrucao);
		
		frame = new JFrame();
		frame.setSize(500, 550);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		painelPlanoDeFundo = new JPanel();
		painelPlanoDeFundo.setVisible(true);
		frame.setContentPane(painelPlanoDeFundo);
		
		planoDeFundo = new JLabel();
		planoDeFundo.setVisible(true);
		planoDeFundo.setIcon(CAPA);
		painelPlanoDeFundo.add(planoDeFundo);
		
		
		
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		JMenu menuJogo = new JMenu("Jogo");
		menuBar.add(menuJogo);

		JMenuItem itemConectar = new JMenuItem("conectar");
		itemConectar.setAction(conectar);
		menuJogo.add(itemConectar);

		JMenuItem itemDesconectar = new JMenuItem("desconectar");
		itemDesconectar.setAction(desconectar);
		menuJogo.add(itemDesconectar);
		
		JMenuItem itemIniciarPartida = new JMenuItem("iniciar partida");
		itemIniciarPartida.setAction(iniciarPartida);
		menuJogo.add(itemIniciarPartida);
		
		//Botão só aparece quando o jogador tem um turno, quando o jogador não pode jogar(turno do adversário) ele deve ser invisivel
		botaoPassar = new JMenuItem("Passar turno");
		botaoPassar.setEnabled(false);
		botaoPassar.setVisible(false);
		// setAction takes the label from the action's NAME, so the item reads "passar turno".
		botaoPassar.setAction(passarTurno);
		// Added to the bar itself rather than to menuJogo, so it shows as a top-level item.
		menuBar.add(botaoPassar);
	}

	/**
	 * The panel is read from atorJogador each time because AtorJogador swaps in a new
	 * InterfaceMapa for each match. When rodada is true the pass-turn item is shown and enabled;
	 * when false it is hidden.
	 */
	public void recarregar(boolean rodada) {//recarrega para o painel do mapa
		
		frame.setContentPane(atorJogador.interfaceMapa.getpanel());
		frame.setJMenuBar(frame.getJMenuBar());
	
		botaoPassar.setEnabled(rodada);
		botaoPassar.setVisible(rodada);
		// Adding a component that is already in the bar moves it to the end, keeping the item
		// last.
		frame.getJMenuBar().add(botaoPassar);
		frame.pack();
		// pack sizes the window to its contents, then the size is fixed at 500x500.
		frame.setSize(500,500);
	}
	
	/**
	 * Packs an empty layout-less panel, fixes the taller cover size and then puts the cover panel
	 * back.
	 */
	public void zerarFrame() {//zera para o log inicial (painel com plano de fundo)
		frame.setContentPane(new JPanel());
		frame.getContentPane().setLayout(null);		
		frame.pack();
		frame.setSize(500,550);
		frame.setContentPane(painelPlanoDeFundo);	
	}

	private class AcaoConectar extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AcaoConectar() {
			putValue(NAME, "conectar");
			putValue(SHORT_DESCRIPTION, "conectar a Netgames Server");
		}

		public void actionPerformed(ActionEvent e) {
			String nome = JOptionPane.showInputDialog("Insira nome: ");
			// The address is always "localhost". The typed name, or null if the dialog is
			// cancelled, goes straight to conectar.
			String mensagem = atorJogador.conectar("localhost", nome);
			JOptionPane.showMessageDialog(null, mensagem);

		}
	}

	private class AcaoDesconectar extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AcaoDesconectar() {
			putValue(NAME, "desconectar");
			putValue(SHORT_DESCRIPTION, "desconectar de Netgames Server");
		}

		public void actionPerformed(ActionEvent e) {
			// During a match, a visible pass-turn item means it is this player's turn, so the turn
			// must be sent before disconnecting.
			if(botaoPassar.isVisible() && atorJogador.estados.informarPartidaAndamento()) {
				JOptionPane.showMessageDialog(null, "Termine seu turno antes de desconectar");
				return;
			}
			String mensagem = atorJogador.desconectar();
			JOptionPane.showMessageDialog(null, mensagem);
			zerarFrame();
		}
	}

	private class AcaoIniciarPartida extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AcaoIniciarPartida() {
			putValue(NAME, "iniciar partida");
			putValue(SHORT_DESCRIPTION, "iniciar partida do seu jogo");
		}

		public void actionPerformed(ActionEvent e) {
			String mensagem = atorJogador.iniciarPartida();
			JOptionPane.showMessageDialog(null, mensagem);
			// Switches to the map panel only when estados no longer allows connecting.
			if (!atorJogador.estados.permitidoConectar()) {
				frame.setContentPane(atorJogador.interfaceMapa.getpanel());
				frame.setMenuBar(frame.getMenuBar());
				frame.pack();
				frame.setSize(500, 500);
			}
		}
	}
	
	private class AcaoPassarTurno extends AbstractAction {
		private static final long serialVersionUID = 1L;
		public AcaoPassarTurno() {
			putValue(NAME, "passar turno");
			putValue(SHORT_DESCRIPTION, "finaliza o turno e passa para o outro jogador");
		}
		public void actionPerformed(ActionEvent e) {
			System.out.println("Botão de fim de turno clicado");
			// enviarJogada also hides this item through recarregar(false).
			atorJogador.enviarJogada();	
		}
	}

}
