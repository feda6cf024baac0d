/*
 * Tracks one side's troop, star, income and city counts; Mapa spends stars on new troops, adds the
 * income each round and shifts it as cities change hands.
 */
package BellaNix;

public class Player {
	/*
	 * Classe Player
	 * Existem 2 player: eu e o inimigo
	 * Sabe a quantidade de tropas e de estrelas
	 */
	int numeroTropas;
	
	int numeroEstrelas;
	int estrelasPorRodada;
	
	int numeroCidades;
	
	public Player(){
		numeroTropas = 0;
		numeroEstrelas = 5;
		estrelasPorRodada = 2;
		// Starts at one, counting the initial city.
		numeroCidades = 1;
	}
	public int informarNumeroTropas(){
		return numeroTropas;
	}
	public int informarNumeroEstrelas(){
		return numeroEstrelas;
	}
	public int informarEstrelasPorRodada(){
		return estrelasPorRodada;
	}
	public int informarNumeroCidades(){
		return numeroCidades;
	}
	public void definirNumeroEstrelas(int novo){
		numeroEstrelas = novo;
	}
	public void definirEstrelasPorRodada(int novo){
		estrelasPorRodada = novo;
	}
	public void dominarCidade(Terreno cidade){
		numeroCidades++;
		// A level 1 city adds 2, so the starting income of 2 becomes 4.
		estrelasPorRodada += cidade.informarNivel() + 1;
	}
	public void perderCidade(Terreno cidade){
		numeroCidades--;
		estrelasPorRodada -= cidade.informarNivel() + 1;
	}
	
	public void matarTropa() {
		numeroTropas--;
	}
	public boolean criarTropa(int custo){
		// With too few stars nothing changes; otherwise 5 stars at cost 2 leave 3.
		if(numeroEstrelas < custo){
			return false;
		}
		numeroEstrelas -= custo;
		numeroTropas++;
		return true;	
	}
}
