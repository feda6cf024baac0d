package BellaNix;

import br.ufsc.inf.leobr.cliente.Jogada;

//Controla as ações relativas as tropas
public class Tropa implements Jogada {

	/**
	 * These are static, so changing them changes every troop at once.
	 */
	protected static int ataque = 3, defesa = 2, maxVida=10;
	protected int vida;
	protected int player;
	protected Terreno cidade;
	protected boolean rodada;//indica que a tropa já se moveu nessa rodada. False ela pode se mover, true ela n pode mais

	public Tropa(Terreno criadora, int dono) {
		vida =maxVida;
		player = dono;
		cidade = criadora;
		// A new troop starts as already moved and cannot act until passarRodada clears the flag.
		rodada = true;
	}

	public int informarAtaque() {
		return ataque;
	}

	public int informarVida() {
		return vida;
	}

	public int informarPlayer() {
		return player;
	}

	public Terreno informarCidade() {
		return cidade;
	}

	public boolean informarRodada() {
		return rodada;
	}

	public void moverTropa() {
		rodada = true;
	}

	public void passarRodada() {
		rodada = false;
	}
	
	public int sofrerAtaque(int numAtaque) {
		// vida/maxVida is integer division: 1 only at full health, otherwise 0. Attack 3 at full
		// health gives 3-2=1 damage (vida 9); the next attack gives 3-0=3.
		int dano = numAtaque - (defesa*(vida/maxVida));//Diferença entre os poderes. Aumenta se tiver vida baixa, aumentando o dano causado
		// Local defesa hides the static field and is the unclamped reduction (2 or 0), returned as
		// counter-attack strength.
		int defesa = numAtaque - dano;//aproveita o cálculo de dano para calcular a força de volta original
		if(dano<0) 
			dano = 0;
		vida = vida - dano;
		System.out.println("Tropa atacada por "+numAtaque+" reduzido para "+dano+" com vida final "+vida);
		if (vida <= 0) {
			cidade.perderTropa();
			// Returns -1 for a dead troop, after the city has been told.
			return -1;
		} else 
			return defesa;
	}

	public boolean sofrerDefesa(int numDefesa) {
		// Being countered also ends this troop's movement for the round.
		rodada = true;
		int dano = numDefesa - (defesa * (vida / maxVida));
		if(dano<0) dano = 0;
		vida = vida - dano;
		System.out.println("Tropa defendida por "+numDefesa+" reduzido para "+dano+" com vida final "+vida);
		if (vida <= 0) {
			cidade.perderTropa();
			return true;
		} else
			return false;
	}
}
