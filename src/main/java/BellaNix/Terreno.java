package BellaNix;

import br.ufsc.inf.leobr.cliente.Jogada;

//Faz as vezes da cidade e do terreno das celulas na matriz, executa a grande maioria das operações
public class Terreno implements Jogada {

	/**
	 * Not set by either constructor, so it stays 0 until definirPlayer is called.
	 */
	protected int player;
	//0=mar, 1=planicie, 2=floresta, 3=colina, 4=montanha
	protected int tipoTerreno;
	protected Tropa tropa;
	protected boolean consumivel;
	protected boolean fogOfWar;
	/**
	 * Holds {row, column} of this cell's city; the null check in temCidade depends on it staying
	 * null for cells without a city.
	 */
	protected int[] cidade;//indica linha x coluna que estão localizados os objetos dessa cidade. null=sem cidade

	public Terreno(int tipo) {//construtor de celulas apenas com terreno
		tipoTerreno = tipo;
		tropa = null;
		// Only forest (2) starts as a consumable resource; every other type is never consumable.
		if (tipo == 2)
			consumivel = true;
		else
			consumivel = false;
		// Every cell starts hidden; limparFog only clears the fog and nothing here sets it back.
		fogOfWar = true;
		cidade = null;
	}

	public Terreno(int tipo, int cidadeLinha, int cidadeColuna) {//construtor de celulas que também tem uma cidade
		tipoTerreno = tipo;
		tropa = null;
		if (tipo == 2)
			consumivel = true;
		else
			consumivel = false;
		fogOfWar = true;
		cidade = new int[2];
		cidade[0] = cidadeLinha;
		cidade[1] = cidadeColuna;
	}

	public int informarPlayer() {
		return player;
	}

	public int informarTipoTerreno() {
		return tipoTerreno;
	}

	public Tropa informarTropa() {
		return tropa;
	}

	public boolean informarConsumivel() {
		return consumivel;
	}

	public boolean informarFogOfWar() {
		return fogOfWar;
	}

	public int informarNivel() {//por padrão as celulas com terreno tem nivel -1
		return -1;
	}

	public int[] informarCidade() {
		return cidade;
	}
	
	public int informarNumTropas() {//por padrão as celulas com terreno informam -1 tropas
		return -1;
	}

	// seta o player dono da célula
	public void definirPlayer(int codPlayer) {
		player = codPlayer;
	}

	public void definirTipoTerreno(int tipo) {
		tipoTerreno = tipo;
	}

	public void definirTropa(Tropa novaTropa) {
		tropa = novaTropa;
	}

	public void limparFog() {
		fogOfWar = false;
	}

	/**
	 * Does nothing if the cell is not consumable, so calling it twice cannot turn a plain back
	 * into something else.
	 */
	public void limparConsumivel() {//atenção: como não existe retorno de ar explicito, essa função permite destruir diretamento
		//os recursos do terreno, executar antes a operação de aumento de pontuação do jogador (ação de conquistar o recurso)
		if(consumivel==true) {
			consumivel = false;
			tipoTerreno = 1;//planicie
		}
		
	}

	public boolean temTropa() {
		if (tropa != null)
			return true;
		else
			return false;
	}

	public boolean temCidade() {
		if (cidade != null)
			return true;
		else
			return false;
	}

	public boolean aumentarPontuacao() {//por padrão as celulas com terreno não tem pontuação
		return false;
	}

	public boolean criarTropa() {//por padrão as celulas com terreno não tem tropa para criar
		return false;
	}
	
	/**
	 * Does nothing here; Tropa calls it on its city when the troop dies.
	 */
	public void perderTropa() {
		return;
	}

}
