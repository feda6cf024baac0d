package BellaNix;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Cidade extends Terreno implements Jogada {
	/*
	 * Classe Cidade
	 * Herda de Terreno
	 * Representa uma coordenada do mapa com cidade
	 */
	protected int numTropas;
	protected int nivel; // Nivel da cidade
	protected int pontuacao; // Consumiveis "na dispensa"
	
	public Cidade(int linha, int coluna) {
		// Type 3 is what Mapa tests to recognise a city.
		super(3, linha, coluna); // Terreno tipo cidade
		nivel = 1;
		numTropas = 0;
		pontuacao = 0;
	}
	@Override
	public int informarNivel() {
		return nivel;
	}

	@Override
	public int informarNumTropas() {
		return numTropas;
	}

	@Override
	public void perderTropa() {
		if(numTropas > 0){
			numTropas--;
		}
		
	}

	@Override
	public boolean aumentarPontuacao() {
		/*
		 * Aumenta a pontuação da cidade (recebeu consumivel)
		 * Se necessario, aumenta o nivel da cida
		 * Retorna se cidade subiu de nivel ou nao
		 */
		boolean subiuNivel = false;
		pontuacao++;
		System.out.println("Cidade aumentou pontuação para: " + pontuacao);
		// Level n needs n + 1 points: level 1 rises at 2 points, level 2 at 3; points then restart
		// at 0.
		if(pontuacao == nivel + 1){
			nivel++;
			System.out.println("Cidade subiu de nível");
			pontuacao = 0;
			subiuNivel = true;
		}
		return subiuNivel;
				
	}

	/**
	 * Capacity is nivel + 1 troops, so a level 1 city holds 2. The check reads the inherited tropa
	 * field, so callers must call this before definirTropa.
	 */
	@Override
	public boolean criarTropa() {
		/*
		 * Tenta criar uma tropa na cidade
		 * Se houver tropa ou espaço nao definido para a quantidade de tropas, falha
		 * caso contrario, tropa eh criada
		 */
		if(tropa != null || numTropas >= nivel +1){
			return false;
		} else{
			numTropas++;
		}
		return true;
	}
}
