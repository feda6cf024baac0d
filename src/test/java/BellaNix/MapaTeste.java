package BellaNix;

/**
 * Test helper: a fixed map as the opponent sends it (its own cities are player 1), so that
 * popularMapa swaps the owners. Seen by the local player: own city at 10x0 with forests at 9x0
 * and 10x1, sea at 8x0, enemy city at 0x10, eight villages (10x3 among them), own troops at 9x1,
 * 10x3, 9x10 and 10x10, an enemy troop at 10x2; rows 9 and 10 without fog.
 */
public class MapaTeste {
	public static final int[][] CIDADES = {{10, 0}, {0, 10}, {10, 3}, {0, 0}, {0, 5}, {5, 0}, {5, 5}, {5, 10}, {3, 7}, {7, 7}};

	public static Terreno[][] montar(){
		Terreno[][] mapa = new Terreno[11][11];
		for(int i = 0; i < 11; i++){
			for(int j = 0; j < 11; j++){
				mapa[i][j] = new Terreno(1);
			}
		}
		for(int[] c : CIDADES){
			mapa[c[0]][c[1]] = new Cidade(c[0], c[1]);
		}
		mapa[10][0].definirPlayer(2);
		mapa[0][10].definirPlayer(1);
		mapa[9][0] = new Terreno(2, 10, 0);
		mapa[10][1] = new Terreno(2, 10, 0);
		mapa[9][1] = new Terreno(1, 10, 0);
		mapa[8][0] = new Terreno(0);
		int[][] tropas = {{9, 1}, {10, 3}, {9, 10}, {10, 10}};
		for(int[] t : tropas){
			colocarTropa(mapa[t[0]][t[1]], 1);
		}
		colocarTropa(mapa[10][2], 2);
		for(int i = 9; i < 11; i++){
			for(int j = 0; j < 11; j++){
				mapa[i][j].limparFog();
			}
		}
		return mapa;
	}

	public static Tropa colocarTropa(Terreno terreno, int dono){
		Tropa tropa = new Tropa(terreno, dono);
		tropa.passarRodada();
		terreno.definirTropa(tropa);
		return tropa;
	}

	public static Player jogador(Mapa mapa){
		return mapa.player;
	}
}
