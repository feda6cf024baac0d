package InterfaceGrafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import BellaNix.MapaTeste;
import BellaNix.Terreno;

import java.awt.Frame;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.Before;
import org.junit.Test;

/** The menu's jobs and a match between two games over the stand-in server. */
public class PartidaTest {
	private InterfaceJogo jogoA, jogoB;
	private AtorJogador atorA, atorB;

	@Before
	public void preparar() throws Exception {
		// Each test gets a new server on a new port, stored in the netgames.porta property.
		// novoJogo clears the Proxy singleton, so each game has its own connection.
		Apoio.iniciarServidor();
		// The conectar test sets nome to null; this restores a typed name for the tests after it.
		Apoio.nome = "Jogador";
		jogoA = Apoio.novoJogo();
		jogoB = Apoio.novoJogo();
		atorA = Apoio.ator(jogoA);
		atorB = Apoio.ator(jogoB);
	}

	/** Both connect, A starts the match, and B has received the map. */
	private void comecar() throws Exception {
		Apoio.escolher(jogoA, "conectar");
		Apoio.escolher(jogoB, "conectar");
		Apoio.escolher(jogoA, "iniciar partida");
		JFrame janelaB = Apoio.janela(jogoB);
		// B has the map only once its window shows B's board panel.
		Apoio.esperar(() -> janelaB.getContentPane() == atorB.interfaceMapa.getpanel());
	}

	private boolean mostraCapa(InterfaceJogo jogo) throws Exception {
		// The cover is the icon of the first label in the window's content.
		return ((JLabel) Apoio.janela(jogo).getContentPane().getComponent(0)).getIcon() == jogo.CAPA;
	}

	@Test
	public void iniciarJogoMostraInstrucoesEntaoCapaEMenu() throws Exception {
		Apoio.mensagens.clear();
		// The instructions dialog is closed by Apoio's listener, so it becomes the first recorded
		// message. The window is disposed at the end so it does not outlive the test.
		InterfaceJogo.main(null);
		Apoio.esperar(() -> Arrays.stream(Frame.getFrames()).anyMatch(Frame::isVisible));
		JFrame janela = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isVisible).findFirst().get();
		assertTrue(Apoio.mensagens.get(0).startsWith("Intruções para jogar"));
		assertEquals(500, janela.getWidth());
		assertEquals(550, janela.getHeight());
		assertEquals(400, ((JLabel) janela.getContentPane().getComponent(0)).getIcon().getIconWidth());
		JMenu menu = janela.getJMenuBar().getMenu(0);
		assertEquals("Jogo", menu.getText());
		assertEquals("conectar", menu.getItem(0).getText());
		assertEquals("desconectar", menu.getItem(1).getText());
		assertEquals("iniciar partida", menu.getItem(2).getText());
		janela.dispose();
	}

	@Test
	public void conectar() throws Exception {
		// The first message is the name prompt and the second is the result.
		assertEquals(Arrays.asList("Insira nome: ", "Sucesso: conectado a Netgames Server"), Apoio.escolher(jogoA, "conectar"));
		assertEquals("Condicao para conexao nao atendida (defina qual)", Apoio.escolher(jogoA, "conectar").get(1));
		// With nome null, the listener types nothing into the prompt. The connection still
		// succeeds.
		Apoio.nome = null;
		assertEquals("Sucesso: conectado a Netgames Server", Apoio.escolher(jogoB, "conectar").get(1));
		Apoio.escolher(jogoB, "desconectar");
		// A port that was just freed has no listener, so the connection fails.
		ServerSocket fechado = new ServerSocket(0);
		fechado.close();
		System.setProperty("netgames.porta", String.valueOf(fechado.getLocalPort()));
		assertEquals("Nao foi possivel conectar", Apoio.escolher(jogoB, "conectar").get(1));
	}

	@Test
	public void desconectar() throws Exception {
		assertEquals(Arrays.asList("Condicao para desconexao nao atendida (defina qual)"), Apoio.escolher(jogoA, "desconectar"));
		comecar();
		// A, at position 1, holds the turn after the start, so it may not disconnect. B may, and
		// goes back to the cover.
		assertEquals(Arrays.asList("Termine seu turno antes de desconectar"), Apoio.escolher(jogoA, "desconectar"));
		assertEquals(Arrays.asList("Sucesso: desconectado de Netgames Server"), Apoio.escolher(jogoB, "desconectar"));
		assertTrue(mostraCapa(jogoB));
	}

	@Test
	public void iniciarPartidaMandaOMesmoMapaComDonosTrocados() throws Exception {
		assertEquals(Arrays.asList("Condicao para iniciar partida nao atendida (defina qual)"), Apoio.escolher(jogoA, "iniciar partida"));
		comecar();
		assertTrue(Apoio.mensagens.containsAll(Arrays.asList("Partida Iniciada, posição: 1", "Mapa enviado", "Partida Iniciada, posição: 2")));
		Terreno[][] mapaA = atorA.mapa.informarMapa(), mapaB = atorB.mapa.informarMapa();
		assertEquals(11, mapaA.length);
		int cidades = 0;
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 11; j++) {
				assertEquals(mapaA[i][j].informarTipoTerreno(), mapaB[i][j].informarTipoTerreno());
				if (mapaA[i][j].informarTipoTerreno() == 3) {
					cidades++;
					// (3 - p) % 3 maps 1 to 2, 2 to 1 and 0 to 0, so neutral cities stay neutral.
					assertEquals((3 - mapaA[i][j].informarPlayer()) % 3, mapaB[i][j].informarPlayer());
					// each side sees its own start city, and only that
					assertEquals(mapaA[i][j].informarPlayer() != 1, mapaA[i][j].informarFogOfWar());
					assertEquals(mapaB[i][j].informarPlayer() != 1, mapaB[i][j].informarFogOfWar());
				}
			}
		}
		assertEquals(10, cidades);
		// An enabled board and a visible "passar turno" item mark the player whose turn it is.
		assertTrue(atorA.interfaceMapa.button[0].isEnabled());
		assertTrue(Apoio.item(jogoA, "passar turno").isVisible());
		assertFalse(atorB.interfaceMapa.button[0].isEnabled());
		assertFalse(Apoio.item(jogoB, "passar turno").isVisible());
	}

	@Test
	public void passarTurnoLevaAsAcoesAoOutro() throws Exception {
		comecar();
		InterfaceMapa telaA = atorA.interfaceMapa;
		// a refused new match leaves the board as it was
		assertEquals(Arrays.asList("Condicao para iniciar partida nao atendida (defina qual)"), Apoio.escolher(jogoA, "iniciar partida"));
		assertSame(telaA, atorA.interfaceMapa);
		assertSame(telaA.getpanel(), Apoio.janela(jogoA).getContentPane());
		int inicial = 0;
		// The first button with the city icon is taken as A's city. Two clicks on it create a
		// troop.
		while (telaA.button[inicial].getIcon() != telaA.CIDADE) {
			inicial++;
		}
		int posicao = inicial;
		Apoio.naEdt(telaA.button[posicao]::doClick);
		Apoio.naEdt(telaA.button[posicao]::doClick);
		Apoio.escolher(jogoA, "passar turno");
		assertFalse(telaA.button[0].isEnabled());
		assertFalse(Apoio.item(jogoA, "passar turno").isVisible());
		Apoio.esperar(() -> atorB.interfaceMapa.button[0].isEnabled());
		assertTrue(Apoio.item(jogoB, "passar turno").isVisible());
		// The index splits into row posicao / 11 and column posicao % 11. B sees A's troop as
		// player 2's.
		assertEquals(2, atorB.mapa.informarMapa()[posicao / 11][posicao % 11].informarTropa().informarPlayer());
		assertEquals(5 + 2, MapaTeste.jogador(atorB.mapa).informarNumeroEstrelas());
		// position 2 too must end its turn before it disconnects
		assertEquals(Arrays.asList("Termine seu turno antes de desconectar"), Apoio.escolher(jogoB, "desconectar"));
		Apoio.escolher(jogoB, "passar turno");
		Apoio.esperar(() -> telaA.button[0].isEnabled());
		// A: 5 stars, minus 2 for the troop, plus 2 for the next round.
		assertEquals(3 + 2, MapaTeste.jogador(atorA.mapa).informarNumeroEstrelas());
	}

	@Test
	public void fimDaPartidaAcaoSemPartidaENovaPartida() throws Exception {
		comecar();
		Terreno[][] mapaA = atorA.mapa.informarMapa(), mapaB = atorB.mapa.informarMapa();
		int posicao = 0;
		// This finds B's start city as A sees it: type 3, owner 2.
		while (mapaA[posicao / 11][posicao % 11].informarTipoTerreno() != 3 || mapaA[posicao / 11][posicao % 11].informarPlayer() != 2) {
			posicao++;
		}
		// a troop of A stands on B's only city
		Terreno cidadeA = mapaA[posicao / 11][posicao % 11];
		// The troop is placed on both boards directly, since no action is sent for it.
		MapaTeste.colocarTropa(cidadeA, 1);
		MapaTeste.colocarTropa(mapaB[posicao / 11][posicao % 11], 2);
		cidadeA.limparFog();
		Apoio.naEdt(atorA.interfaceMapa::unir);
		// The first click selects the troop; the second takes the city it stands on.
		Apoio.naEdt(atorA.interfaceMapa.button[posicao]::doClick);
		Apoio.mensagens.clear();
		Apoio.naEdt(atorA.interfaceMapa.button[posicao]::doClick);
		assertEquals(Arrays.asList("Cidade dominada"), Apoio.mensagens);
		// Passing the turn after the capture ends the match: A wins and B is told it lost.
		assertTrue(Apoio.escolher(jogoA, "passar turno").contains("Você ganhou! =) Comece uma nova partida"));
		Apoio.esperar(() -> Apoio.mensagens.contains("Você perdeu. =( Começe uma nova partida"));
		Apoio.esperar(() -> atorB.interfaceMapa.button[0].isEnabled());
		// B's next "passar turno" finds the match over. B is left free to connect again, with the
		// cover shown.
		List<String> vistas = Apoio.escolher(jogoB, "passar turno");
		assertTrue(vistas.contains("A partida acabou. Comece outra."));
		assertTrue(atorB.estados.permitidoConectar());
		assertTrue(mostraCapa(jogoB));
		// the same two games play a second match from a new start, the loser starting it
		InterfaceMapa antigaA = atorA.interfaceMapa;
		JFrame janelaA = Apoio.janela(jogoA);
		// B, the loser, starts the second match. A's window must switch to a new board.
		Apoio.escolher(jogoB, "conectar");
		Apoio.escolher(jogoB, "iniciar partida");
		Apoio.esperar(() -> atorA.interfaceMapa != antigaA && janelaA.getContentPane() == atorA.interfaceMapa.getpanel());
		for (AtorJogador ator : Arrays.asList(atorA, atorB)) {
			// Stars, income and cities start over in both games, with nothing left to send from
			// the first match.
			assertEquals(5, MapaTeste.jogador(ator.mapa).informarNumeroEstrelas());
			assertEquals(2, MapaTeste.jogador(ator.mapa).informarEstrelasPorRodada());
			assertEquals(1, MapaTeste.jogador(ator.mapa).informarNumeroCidades());
			assertTrue(ator.mapa.terminarRodada().isEmpty());
		}
		Apoio.escolher(jogoB, "passar turno");
		Apoio.esperar(() -> atorA.interfaceMapa.button[0].isEnabled());
		Apoio.escolher(jogoA, "passar turno");
		Apoio.esperar(() -> atorB.interfaceMapa.button[0].isEnabled());
		// No loss message may appear, so the new match has not ended on its own.
		assertFalse(Apoio.mensagens.contains("Você perdeu. =( Começe uma nova partida"));
		assertTrue(atorB.estados.informarPartidaAndamento());
		assertEquals(5 + 2, MapaTeste.jogador(atorB.mapa).informarNumeroEstrelas());
	}
}
