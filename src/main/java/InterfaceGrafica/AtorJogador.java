/*
 * Links one player's window to the network and to the game model: menu actions from InterfaceJogo
 * pass an estados permission check before reaching ngServer, and network callbacks build or update
 * mapa and interfaceMapa. The starting player's comecarPartida generates and sends the map and
 * plays first, while the other side's receberMapa loads that map and waits with the panel locked.
 * During a turn each action method changes the local mapa and redraws. enviarJogada then locks the
 * panel and sends the buffer from mapa.terminarRodada, and the opponent's receberJogada replays it
 * with comecarRodada and unlocks its own panel, so turns alternate.
 */
package InterfaceGrafica;

import BellaNix.Acao;
import BellaNix.Estados;
import BellaNix.Mapa;
import BellaNix.Terreno;

import Rede.AtorNetgames;

import java.util.ArrayList;

import javax.swing.JOptionPane;

//Faz a ligação entre o ambiente de rede(AtorNetgames) e o ambiente do problema(Estados, Mapa, InterfaceMapa)
public class AtorJogador {
	protected AtorNetgames ngServer;
	protected Estados estados;
	protected Mapa mapa;
	protected InterfaceMapa interfaceMapa;
	protected String nome;
	protected InterfaceJogo interfaceJogo;
	protected boolean perdeu;
	protected String servidor;

	public AtorJogador(InterfaceJogo ij) {
		interfaceJogo = ij;
		ngServer = new AtorNetgames(this);
		estados = new Estados();
		mapa = new Mapa();
		interfaceMapa = new InterfaceMapa();
		nome = "SemNome";
		perdeu = false;
	}

	public String conectar(String endereco, String nomeJogador) {
		servidor = endereco;
		nome = nomeJogador;
		// Returned unchanged when estados refuses the connection.
		String mensagem = "Condicao para conexao nao atendida (defina qual)";
		boolean permitido = estados.permitidoConectar();
		if (permitido) {
			mensagem = ngServer.conectar(endereco, nomeJogador);
			// Connected state is set only when the reply equals this exact text, so any other
			// reply, even a success worded differently, leaves estados unconnected.
			if (mensagem.equals("Sucesso: conectado a Netgames Server")) {
				estados.definirPartidaAndamento(false);
				estados.definirConectado(true);
			}
		}
		return mensagem;
	}

	public String desconectar() {
		String mensagem = "Condicao para desconexao nao atendida (defina qual)";
		boolean permitido = estados.permitidoDesconectar();
		if (permitido) {
			mensagem = ngServer.desconectar();
			// Same exact-text check as in conectar; on any other reply estados stays connected.
			if (mensagem.equals("Sucesso: desconectado de Netgames Server")) {
				estados.definirConectado(false);
			}
		}
		return mensagem;
	}

	public String iniciarPartida() {
		String mensagem = "Condicao para iniciar partida nao atendida (defina qual)";
		boolean permitido = estados.permitidoIniciarPartida();
		if (permitido) {
			// Discards the previous match's panel only when a match may start.
			interfaceMapa = new InterfaceMapa();
			// No map is built here; comecarPartida or receberMapa builds it when the network
			// callback arrives.
			mensagem = ngServer.iniciarPartida();
		}
		return mensagem;
	}

	public void comecarPartida() {
		estados.definirPartidaAndamento(true);
		System.out.print(nome + " começando partida\n");
		// The starting player generates the map, sends it to the opponent, then starts locally. It
		// gets the first turn: recarregar(true). Each match starts from a new Mapa.
		mapa = new Mapa();
		ngServer.enviarMapa(mapa.gerarMapa());
		mapa.iniciarPartida();
		interfaceMapa.creater(mapa, this);
		interfaceJogo.recarregar(true);
	}

	/**
	 * Replays the opponent's buffered actions on the local map before checking for the end. A
	 * result of 1 from verificarFim shows the loss dialog, marks the match as over and calls
	 * enviarVitoria.
	 */
	public void receberJogada(ArrayList<Acao> buffer) {
		mapa.comecarRodada(buffer);
		if (mapa.verificarFim() == 1) {
			JOptionPane.showMessageDialog(null, "Você perdeu. =( Começe uma nova partida");
			estados.definirPartidaAndamento(false);
			ngServer.enviarVitoria();
		}
		interfaceMapa.unir();
		interfaceMapa.desbloquear();

		interfaceJogo.recarregar(true);
	}

	
	/**
	 * The receiving player gets a new panel and a new Mapa filled from the received grid. The
	 * panel is locked and the pass-turn button hidden because the sender plays first.
	 */
	public void receberMapa(Terreno[][] recebeMapa) {
		System.out.println("Mapa recebido por: " + nome);
		estados.definirPartidaAndamento(true);
		interfaceMapa = new InterfaceMapa();
		mapa = new Mapa();
		mapa.popularMapa(recebeMapa);
		mapa.iniciarPartida();
		interfaceMapa.creater(mapa, this);
		interfaceMapa.bloquear();
		interfaceJogo.recarregar(false);
	}

	/**
	 * The panel is locked before terminarRodada collects the buffer, so no further clicks can add
	 * actions to it. A result of 2 from verificarFim shows the win dialog, but the buffer is still
	 * sent.
	 */
	public void enviarJogada() {
		System.out.println("Ator jogador envia jogada");
		interfaceMapa.bloquear();
		interfaceJogo.recarregar(false);
		ArrayList<Acao> buffer = mapa.terminarRodada();
		if (mapa.verificarFim() == 2) {
			JOptionPane.showMessageDialog(null, "Você ganhou! =) Comece uma nova partida");
			estados.definirPartidaAndamento(false);
		}

		ngServer.enviarJogada(buffer);
	}

	/**
	 * Called from the map panel during this player's turn. The move changes the local map at once,
	 * and recarregar(true) keeps the pass-turn button shown.
	 */
	public void moverTropa(int linha, int coluna, int novaLinha, int novaColuna) {
		System.out.println("Ator recebe " + linha + "x" + coluna + " e " + novaLinha + "x" + novaColuna);
		mapa.moverTropa(linha, coluna, novaLinha, novaColuna, 1);
		interfaceMapa.unir();//recarregar o mapa depois da jogada ser processada, tem método semalhante para cada tipo de ação
		interfaceJogo.recarregar(true);
	}

	public void atacarTropa(int atacaLinha, int atacaColuna, int defesaLinha, int defesaColuna) {
		System.out.println("Ator recebe " + atacaLinha + "x" + atacaColuna + " e " + defesaLinha + "x" + defesaColuna);
		mapa.atacarTropa(atacaLinha, atacaColuna, defesaLinha, defesaColuna, 1);
		interfaceMapa.unir();
		interfaceJogo.recarregar(true);
	}

	public void dominarCidade(int linha, int coluna) {
		System.out.println("Ator recebe " + linha + "x" + coluna);
		mapa.dominarCidade(linha, coluna, 1);
		interfaceMapa.unir();
		interfaceJogo.recarregar(true);
	}

	public void criarTropa(int linha, int coluna) {
		System.out.println("Ator recebe " + linha + "x" + coluna);
		// Unlike the other actions, this call to mapa takes no trailing 1 argument.
		mapa.criarTropaLocal(linha, coluna);// linha x coluna = quadrado dono da criação da tropa
		interfaceMapa.unir();
		interfaceJogo.recarregar(true);
	}

	public void consumirTerreno(int linha, int coluna) {
		System.out.println("Ator recebe " + linha + "x" + coluna);
		mapa.consumirTerreno(linha, coluna, 1);
		interfaceMapa.unir();
		interfaceJogo.recarregar(true);
	}

	/**
	 * Ends the match, runs the normal desconectar (which still asks estados first) and returns the
	 * window to the cover screen.
	 */
	public void mostrarErroSemPartida() {
		JOptionPane.showMessageDialog(null,"A partida acabou. Comece outra.");
		estados.definirPartidaAndamento(false);
		desconectar();
		interfaceJogo.zerarFrame();
	}

}
