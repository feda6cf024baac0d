/*
 * Unit tests of Mapa. Before each test, the board is rebuilt from MapaTeste's fixed map, as the
 * local player sees it after popularMapa. Separate tests cover random map generation and the way a
 * Cidade gains levels. Attacks go through atacar on the Swing event thread. Every test begins with
 * Apoio.mensagens empty, so tests that compare dialog messages see only their own.
 */
package BellaNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import InterfaceGrafica.Apoio;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MapaTest {
	private Mapa mapa;
	private Terreno[][] celulas;
	private Player jogador;

	@Before
	public void preparar(){
		// Touching Apoio also runs its static initializer. That installs the listener that closes
		// each dialog as it opens, so a dialog never blocks the test.
		Apoio.mensagens.clear();
		mapa = new Mapa();
		// MapaTeste sends its own cities as player 1, so the owner checks below expect them
		// swapped.
		mapa.popularMapa(MapaTeste.montar());
		celulas = mapa.informarMapa();
		jogador = MapaTeste.jogador(mapa);
	}

	/**
	 * The timeout caps the 300 random generations at one minute. A generation that never finishes
	 * then fails the test instead of hanging it.
	 */
	@Test(timeout = 60000)
	public void gerarMapaSempreTerminaComAsDezCidadesNoTabuleiro(){
		PrintStream saida = System.out;
		// Generation output is discarded. The finally block restores System.out even when an
		// assertion fails.
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try{
			for(int n = 0; n < 300; n++){
				Mapa gerado = new Mapa();
				Terreno[][] tabuleiro = gerado.gerarMapa();
				int cidades = 0;
				for(Terreno[] linha : tabuleiro){
					for(Terreno terreno : linha){
						cidades += terreno.informarTipoTerreno() == 3 ? 1 : 0;
					}
				}
				assertEquals(10, cidades);
				// Each entry in cidades must be the very object on the board at the row and column
				// that informarCidade returns.
				for(Terreno cidade : gerado.cidades){
					assertSame(cidade, tabuleiro[cidade.informarCidade()[0]][cidade.informarCidade()[1]]);
				}
				assertEquals(1, gerado.cidades[0].informarPlayer());
				assertEquals(2, gerado.cidades[1].informarPlayer());
			}
		} finally{
			System.setOut(saida);
		}
	}

	@Test
	public void popularMapaTrocaOsDonos(){
		// MapaTeste gives 10x0 to player 2 and 0x10 to player 1; after the swap they read 1 and 2.
		// The neutral city at 5x5 stays 0.
		assertEquals(1, celulas[10][0].informarPlayer());
		assertEquals(1, celulas[9][1].informarPlayer());
		assertEquals(2, celulas[0][10].informarPlayer());
		assertEquals(2, celulas[1][9].informarPlayer());
		assertEquals(0, celulas[5][5].informarPlayer());
	}

	@Test
	public void recusasDeCriarEMoverTropa(){
		// With 1 star, creation is refused. With 5 it succeeds at the city but not on the non-city
		// 9x1, and it costs 2 (5 to 3). A second creation on the occupied city is refused.
		jogador.definirNumeroEstrelas(1);
		assertFalse(mapa.criarTropaLocal(10, 0));
		jogador.definirNumeroEstrelas(5);
		assertFalse(mapa.criarTropaLocal(9, 1));
		assertTrue(mapa.criarTropaLocal(10, 0));
		assertEquals(3, jogador.informarNumeroEstrelas());
		assertFalse(mapa.criarTropaLocal(10, 0));
		// a new troop waits for the next round
		assertFalse(mapa.moverTropa(10, 0, 10, 1, 1));
		// An empty action list only opens a new round, which lets the new troop move.
		mapa.comecarRodada(new ArrayList<Acao>());
		assertTrue(mapa.moverTropa(10, 0, 10, 1, 1));
		assertTrue(mapa.criarTropaLocal(10, 0));
		mapa.comecarRodada(new ArrayList<Acao>());
		assertTrue(mapa.moverTropa(10, 0, 9, 0, 1));
		// a level 1 city holds 2 troops
		assertFalse(mapa.criarTropaLocal(10, 0));
		// A troop moves once per round, so the same troop's next step is refused.
		assertTrue(mapa.moverTropa(9, 1, 9, 2, 1));
		assertFalse(mapa.moverTropa(9, 2, 9, 3, 1));
		mapa.comecarRodada(new ArrayList<Acao>());
		// 8x0 is sea, and 10x2 holds the enemy troop. Both moves and moving that enemy troop are
		// expected to fail.
		assertFalse(mapa.moverTropa(9, 0, 8, 0, 1));
		assertFalse(mapa.moverTropa(9, 2, 10, 2, 1));
		assertFalse(mapa.moverTropa(10, 2, 9, 3, 1));
		assertFalse(mapa.consumirTerreno(10, 1, 2));
	}

	@Test
	public void comecarRodadaRefazAsAcoesInimigasEPulaAsInvalidas(){
		MapaTeste.colocarTropa(celulas[0][5], 2);
		celulas[1][5] = new Terreno(2, 0, 5);
		assertTrue(mapa.criarTropaLocal(10, 0));
		// The null entry, the two-number move, the target off the board (row 11) and the unknown
		// type 9 must be skipped. The assertions below show the rest taking effect: a creation at
		// 0x10, a move from 10x2 to 9x2, an attack on 9x1, taking the city at 0x5 and consuming
		// 1x5.
		List<Acao> acoes = Arrays.asList(null,
				new Acao(4, new int[]{0, 10}),
				new Acao(2, new int[]{1, 2}),
				new Acao(2, new int[]{10, 2, 9, 2}),
				new Acao(3, new int[]{0, 0, 11, 0}),
				new Acao(3, new int[]{9, 2, 9, 1}),
				new Acao(9, new int[]{0}),
				new Acao(0, new int[]{0, 5}),
				new Acao(1, new int[]{1, 5}));
		mapa.comecarRodada(new ArrayList<Acao>(acoes));
		assertEquals(2, celulas[0][10].informarTropa().informarPlayer());
		assertTrue(celulas[9][2].temTropa());
		assertFalse(celulas[9][2].informarTropa().informarRodada());
		assertEquals(9, celulas[9][1].informarTropa().informarVida());
		assertEquals(2, celulas[0][5].informarPlayer());
		assertEquals(2, celulas[1][4].informarPlayer());
		assertEquals(1, celulas[1][5].informarTipoTerreno());
		// Neither the local creation made before comecarRodada nor the replayed actions may remain
		// in terminarRodada's list.
		assertTrue(mapa.terminarRodada().isEmpty());
		// 5 start stars, minus 2 for the troop, plus 2 for the new round.
		assertEquals(3 + 2, jogador.informarNumeroEstrelas());
		// Replaying the enemy's attack must not show any dialog.
		assertTrue(Apoio.mensagens.isEmpty());
	}

	@Test
	public void verificarFimDizQuemGanhou(){
		// 0 while both start cities keep their owners. Handing 0x10 to player 1 gives 2; the local
		// player losing 10x0 gives 1.
		assertEquals(0, mapa.verificarFim());
		celulas[0][10].definirPlayer(1);
		assertEquals(2, mapa.verificarFim());
		jogador.perderCidade(celulas[10][0]);
		assertEquals(1, mapa.verificarFim());
	}

	@Test
	public void combatePelasRegrasDaTropa() throws Exception{
		Tropa minha = celulas[9][1].informarTropa();
		Tropa inimiga = celulas[10][2].informarTropa();
		// Return codes as asserted: 0 when both survive, 2 when the defender dies, 1 when the
		// attacker dies and -1 when the attack is refused. The first hit takes the enemy from 10
		// to 9.
		assertEquals(0, atacar(9, 1, 10, 2));
		assertEquals(9, inimiga.informarVida());
		// a hurt troop counters with 0, which does not heal the attacker
		assertEquals(0, atacar(9, 1, 10, 2));
		assertEquals(6, inimiga.informarVida());
		assertEquals(10, minha.informarVida());
		atacar(9, 1, 10, 2);
		assertEquals(2, atacar(9, 1, 10, 2));
		assertFalse(celulas[10][2].temTropa());
		// A 1-life troop at 9x10 attacks a fresh enemy at 8x10 and dies on the counter-attack.
		MapaTeste.colocarTropa(celulas[8][10], 2);
		celulas[9][10].informarTropa().vida = 1;
		assertEquals(1, atacar(9, 10, 8, 10));
		assertFalse(celulas[9][10].temTropa());
		assertEquals(Arrays.asList("Sua tropa ataca o inimigo", "Sua tropa ataca o inimigo", "Sua tropa ataca o inimigo",
				"Tropa inimiga morreu", "Sua tropa morreu"), Apoio.mensagens);
		// Refused: a target that is not adjacent, an attacker that is not the local player's, and
		// a cell off the board.
		assertEquals(-1, atacar(9, 1, 10, 10));
		assertEquals(-1, atacar(8, 10, 9, 1));
		assertEquals(-1, atacar(9, 1, 9, 11));
	}

	/** Attacks as the local player, on the event thread as a click does. */
	private int atacar(int atacaLinha, int atacaColuna, int defesaLinha, int defesaColuna) throws Exception{
		// The one-element array carries the result out of the lambda. invokeAndWait returns only
		// after the lambda has run, so the value is set by the time it is read.
		int[] resultado = new int[1];
		Apoio.naEdt(() -> resultado[0] = mapa.atacarTropa(atacaLinha, atacaColuna, defesaLinha, defesaColuna, 1));
		return resultado[0];
	}

	@Test
	public void cidadeSobeDeNivelECabeMaisTropas(){
		Cidade cidade = new Cidade(0, 0);
		// The first level takes two points and the next takes three. aumentarPontuacao returns
		// true only on the point that raises the level.
		assertFalse(cidade.aumentarPontuacao());
		assertTrue(cidade.aumentarPontuacao());
		assertEquals(2, cidade.informarNivel());
		assertFalse(cidade.aumentarPontuacao());
		assertFalse(cidade.aumentarPontuacao());
		assertTrue(cidade.aumentarPontuacao());
		assertEquals(3, cidade.informarNivel());
		// A level 3 city takes four troops and refuses the fifth.
		for(int i = 0; i < 4; i++){
			assertTrue(cidade.criarTropa());
		}
		assertFalse(cidade.criarTropa());
	}
}
