/*
 * Board tests for one game with no server. MapaTeste's map is loaded into an AtorJogador and its
 * InterfaceMapa is unlocked, then button clicks are checked against the icons, borders and map
 * cells they change. A button's index is its row times 11 plus its column.
 */
package InterfaceGrafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import BellaNix.MapaTeste;
import BellaNix.Terreno;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The board's jobs, clicked on InterfaceMapa's buttons over MapaTeste's map. */
public class TabuleiroTest {
	private AtorJogador ator;
	private InterfaceMapa tela;
	private Terreno[][] mapa;

	@Before
	public void preparar() throws Exception {
		ator = Apoio.ator(Apoio.novoJogo());
		// Unlocking the board lets the clicks act without a match in progress.
		Apoio.naEdt(() -> {
			ator.receberMapa(MapaTeste.montar());
			ator.interfaceMapa.desbloquear();
		});
		tela = ator.interfaceMapa;
		mapa = ator.mapa.informarMapa();
	}

	private List<String> clicar(int linha, int coluna) throws Exception {
		Apoio.mensagens.clear();
		Apoio.naEdt(tela.button[linha * 11 + coluna]::doClick);
		return new ArrayList<>(Apoio.mensagens);
	}

	@Test
	public void selecionarRealcaVizinhasEOutroCliqueCancela() throws Exception {
		clicar(10, 0);
		// 110 is the city at 10x0. 99 and 111 are its neighbours, 9x0 and 10x1.
		assertTrue(tela.button[110].isBorderPainted());
		assertSame(tela.CONSUMIVELSELECIONADO, tela.button[99].getIcon());
		assertSame(tela.CONSUMIVELSELECIONADO, tela.button[111].getIcon());
		clicar(5, 5);
		assertFalse(tela.button[110].isBorderPainted());
		assertSame(tela.CONSUMIVEL, tela.button[99].getIcon());
		assertFalse(mapa[10][0].temTropa());
	}

	@Test
	public void cantosDeBaixoCompletamAcoes() throws Exception {
		// The two cells have indices 109 and 120, the last in the button array. A second click on
		// a selected troop clears the selection.
		for (int[] celula : new int[][] {{9, 10}, {10, 10}}) {
			clicar(celula[0], celula[1]);
			assertTrue(tela.button[celula[0] * 11 + celula[1]].isBorderPainted());
			clicar(celula[0], celula[1]);
			assertFalse(tela.button[celula[0] * 11 + celula[1]].isBorderPainted());
		}
	}

	@Test
	public void getButtonAchaOBotaoVermelhoEmTodoOTabuleiro() throws Exception {
		// 57 is 5x2. getButton finds a red button anywhere, and setButton clears it so the result
		// is -1.
		Apoio.naEdt(() -> tela.button[57].setBackground(Color.red));
		assertEquals(57, tela.getButton());
		Apoio.naEdt(tela::setButton);
		assertEquals(-1, tela.getButton());
	}

	@Test
	public void criarTropaNaCidadeCustaDuasEstrelas() throws Exception {
		clicar(10, 0);
		clicar(10, 0);
		assertTrue(mapa[10][0].temTropa());
		assertSame(tela.TROPA, tela.button[110].getIcon());
		// 5 start stars minus 2 leaves 3.
		assertEquals(3, MapaTeste.jogador(ator.mapa).informarNumeroEstrelas());
	}

	@Test
	public void consumirTerrenoDaPontoACidade() throws Exception {
		clicar(10, 0);
		assertEquals(Arrays.asList("Terreno consumido"), clicar(9, 0));
		assertEquals(1, mapa[9][0].informarTipoTerreno());
		assertSame(tela.PLANICIE, tela.button[99].getIcon());
		// Consuming the forests at 9x0 and 10x1 gives the city the two points that its first level
		// needs.
		clicar(10, 0);
		clicar(10, 1);
		assertEquals(2, mapa[10][0].informarNivel());
	}

	@Test
	public void moverTropaLimpaOFog() throws Exception {
		assertTrue(mapa[8][3].informarFogOfWar());
		clicar(9, 1);
		clicar(9, 2);
		assertFalse(mapa[9][1].temTropa());
		// 101 is 9x2. Moving there uncovers 8x3, which was fogged before.
		assertSame(tela.TROPA, tela.button[101].getIcon());
		assertFalse(mapa[8][3].informarFogOfWar());
	}

	@Test
	public void dominarCidadeMudaODonoEARenda() throws Exception {
		clicar(10, 3);
		assertEquals(Arrays.asList("Cidade dominada"), clicar(10, 3));
		assertEquals(1, mapa[10][3].informarPlayer());
		assertEquals(1, mapa[9][4].informarPlayer());
		// Taking the village gives the player its cell and neighbours, and income goes from 2 to 4
		// a round.
		assertEquals(4, MapaTeste.jogador(ator.mapa).informarEstrelasPorRodada());
	}

	@Test
	public void atacarTropaInimigaVizinha() throws Exception {
		clicar(9, 1);
		assertEquals(Arrays.asList("Sua tropa ataca o inimigo"), clicar(10, 2));
		// One hit takes the enemy from 10 life to 9.
		assertEquals(9, mapa[10][2].informarTropa().informarVida());
	}
}
