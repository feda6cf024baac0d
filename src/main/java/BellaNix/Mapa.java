package BellaNix;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JOptionPane;

public class Mapa {
	/*
	 * Classe Mapa
	 * Gerenciador principal das ações do usuário
	 * Executa todas as ações solicitadas pela Interação
	 * Se valida pela Classe Terreno
	 * guarda vetor para comunicação com o servidor
	 */
	protected Player player;
	protected Terreno cidades[];
	protected Terreno mapa[][];
	protected static final int tamanhoMapa = 11;
	protected static final int numeroCidades = 10;
	protected ArrayList<Acao> buffer;
	
	public Mapa(){
		player = new Player();
		cidades = new Cidade[numeroCidades];
		mapa = new Terreno[tamanhoMapa][tamanhoMapa];
		buffer = new ArrayList<Acao>();
	}	
	
	public int verificarFim(){
		/*
		 * Verifica o fim do jogo
		 * Se eu estou sem cidades, perzo
		 * Se o inimigo está sem cidades, ganho
		 */
		int retorno = 2;
		System.out.print(player.informarNumeroCidades() + " cidades\n");
		if(player.informarNumeroCidades() == 0){
			System.out.println("Fim de Jogo");
			return 1;
		}
		for(int i = 0; i < numeroCidades; i++){
			if(cidades[i].informarPlayer() == 2){
				retorno = 0;
				break;
			}
		}
		if(retorno == 0){
			System.out.println("Fim de Jogo");
		}
		return retorno;
	}
	
	public void dominarCidade(int linha, int coluna, int codPlayer){
		/*
		 * Tenta dominar a cidade na posição fornecida
		 * Se a posição não é cidade, não atualiza player
		 * Se a cidade já tem playerominante, não atualiza
		 * Devolve erro para a interação
		 * Se a cidade nao tem tropa, nao atualiza
		 * Se a tropa eh de outro, nao atualiza
		 * Se o player eh 1, informa o player do sucesso em dominar, adiciona a acao ao buffer
		 */
		System.out.print("Dominando cidade em " + linha + "x" + coluna + "...");
		Terreno cidade = mapa[linha][coluna];
		if(cidade.informarTipoTerreno() != 3){
			System.out.print("Não é cidade\n");
			return;
		}
		if(codPlayer ==  cidade.informarPlayer()){
			JOptionPane.showMessageDialog(null, "Cidade já pertence ao jogador");
			return;
		}
		if(!cidade.temTropa()){
			System.out.print("Cidade sem tropa\n");
			return;
		}
		if(cidade.informarTropa().informarPlayer() != codPlayer){
			System.out.print("Falha\n");
			return;
		}
		if(codPlayer == 1){
			System.out.print("Local domina cidade\n");
			player.dominarCidade(cidade);
		}
		else if(cidade.informarPlayer() == 1){
			System.out.print("Inimigo domina cidade\n");
			player.perderCidade(cidade);
		}
		// Must follow the two branches above, which read the previous owner and the level for the
		// star bookkeeping.
		cidade.definirPlayer(codPlayer);
		dominarArea(linha, coluna, codPlayer);
		
		// Only local actions are buffered; replayed enemy actions use codPlayer 2 and are never
		// sent back.
		if(codPlayer == 1){
			JOptionPane.showMessageDialog(null, "Cidade dominada");
			System.out.print("Ação no buffer\n");
			int args[] = {linha, coluna};
			buffer.add(new Acao(0, args));
		}
	}
	private void dominarArea(int linha, int coluna, int codPlayer){
		/*
		 * Periferia do dominarCidade
		 * Altera o player dominante dos terrens em um quadrado 3x3 ao redor da cidade
		 */
		System.out.print("Mudando player dos terrenos... ");
		// A 3x3 square clipped at the edges, so a corner city claims only 4 cells.
		for(int i = -1; i < 2; i++){
			for(int j = -1; j < 2; j++){
				int novaLinha = linha + i;
				int novaColuna = coluna + j;
				/*
				 * Faz limpeza generica de linha/coluna para nao dar erro fora da matriz
				 */
				if(novaLinha < 0 || novaColuna < 0 || novaLinha >= tamanhoMapa || novaColuna >= tamanhoMapa){
					continue;
				}
				System.out.print(novaLinha + "x" + novaColuna + " ");
				mapa[novaLinha][novaColuna].definirPlayer(codPlayer);
			}
		}
		System.out.print("\n");
	}
	
	public void limparFog(int linha, int coluna){
		/*
		 * Limpa o fog ao redor da posição fornecida
		 * limpa tambem o fog de terrenos
		 */
		System.out.print("Limpando fog ao redor de " + linha + "x" + coluna + ": ");
		for(int i = linha - 1; i <= linha + 1; i++){
			for(int j = coluna - 1; j <= coluna + 1; j++){
				if(i < 0 || j < 0 || i >= tamanhoMapa || j >= tamanhoMapa){
					continue;
				}
				else{
					System.out.print(i + "x" + j + " ");
					mapa[i][j].limparFog();
				}
			}
		}
		System.out.print("\n");
	}
	
	public boolean consumirTerreno(int linha, int coluna, int codPlayer){
		/*
		 * Tenta consumir o consumivel do terreno fornecido
		 * Transfere o consumivel para a cidade associada e retorna se consumiu
		 * Se o player dominante nao for o mesmo, nao consome
		 * Se codPlayer eh 1, define acao no buffer, informa sucesso
		 */	
		System.out.print("Consumindo terreno em " + linha + "x" + coluna + "... ");
		Terreno terreno = mapa[linha][coluna];
		System.out.print("player " + terreno.informarPlayer() + " ");
		// Only a consumable cell owned by codPlayer is consumed. Its points go to the city it is
		// linked to, and a level-up result is ignored here.
		if(terreno.informarConsumivel() && terreno.informarPlayer() == codPlayer){
			terreno.limparConsumivel();
			int cidade[] = terreno.informarCidade();
			System.out.print(" para cidade " + cidade[0] + "x" +cidade[1]);
			mapa[cidade[0]][cidade[1]].aumentarPontuacao();
			System.out.print(" Sucesso\n");
			
			if(codPlayer == 1){
				JOptionPane.showMessageDialog(null, "Terreno consumido");
				System.out.print("Ação no buffer\n");
				int args[] = {linha, coluna};
				buffer.add(new Acao(1, args));
			}
			return true;
		}
		System.out.print("Falha\n");
		return false;
	}
	
	public int[][] informarTiposTerrenos(int linha, int coluna){
		/*
		 * Me retorna a matriz 3x3 com os tipos de terreno ao redor
		 */
		int tipos[][] = new int[3][3];
		for(int i = -1; i < 2; i++){
			for(int j = -1; j < 2; j++){
				int novaLinha = linha + i;
				int novaColuna = coluna + j;
				// -1 marks cells outside the map; [1][1] is the given cell itself.
				tipos[i+1][j+1] = -1;
				if(novaLinha < 0 || novaColuna < 0 || novaLinha >= tamanhoMapa || novaColuna >= tamanhoMapa){
					continue;
				}
				tipos[i+1][j+1] = mapa[novaLinha][novaColuna].informarTipoTerreno();
			}
		}
		return tipos;
	}
	public boolean moverTropa(int linha, int coluna, int novaLinha, int novaColuna, int codPlayer){
		/*
		 * Tenta mover a tropa da posição fornecida a nova posição fornecida
		 * Se não houver tropa a mover ou já houver na nova posição ou for mar, retorno false
		 * Se a tropa nao eh do codPlayer ou ja se moveu, retorno false
		 * Caso contrario, movo
		 * Se codPlayer for 1, adicono a ação no buffer, removo o fog da area ao redor
		 */
		System.out.print("Movendo tropa de " + linha + "x" + coluna + " para " + novaLinha + "x" + novaColuna + "... ");
		// Coordinates are not range-checked here, and no distance between the two cells is
		// checked.
		Terreno posicaoAtual = mapa[linha][coluna];
		Terreno posicaoNova = mapa[novaLinha][novaColuna];
		if(!posicaoAtual.temTropa() || posicaoNova.temTropa() || posicaoNova.informarTipoTerreno() == 0){
			System.out.print("Falha\n");
			return false;
		}
		Tropa tropa = posicaoAtual.informarTropa();
		if(tropa.informarPlayer() != codPlayer || tropa.informarRodada()){
			System.out.print("Ação inválida\n");
			return false;
		}
		// The troop is placed on the new cell before the old one is cleared. After moverTropa it
		// counts as moved, so informarRodada blocks a second move until passarRodada.
		posicaoNova.definirTropa(tropa);
		posicaoAtual.definirTropa(null);
		tropa.moverTropa();
	
		System.out.print("Sucesso\n");
		
		// Fog is only tracked for the local view.
		if(codPlayer == 1){
			limparFog(novaLinha, novaColuna);
		}
		
		
		if(codPlayer == 1){
			System.out.print("Ação no buffer\n");
			int args[] = {linha, coluna, novaLinha, novaColuna};
			buffer.add(new Acao(2, args));
		}
		return true;
	}
	public int atacarTropa(int atacaLinha, int atacaColuna, int defesaLinha, int defesaColuna, int codPlayer){
		/*
		 * Tenta executar um ataque da posição fornecida para a outra posição fornecida
		 * Se alguma posição eh invalida, nao executo
		 * Se a tropa atacante nao eh minha, nao executo
		 * Caso tudo certo, informo o player vencedor do embate: -1 falha, 0 sucesso com sobreviventes, outro player vencedor
		 */
		System.out.print(atacaLinha + "x" + atacaColuna + " atacando " + defesaLinha + "x" +defesaColuna + "... ");
		if(atacaLinha < 0 || atacaLinha >= tamanhoMapa || atacaColuna < 0 || atacaColuna >= tamanhoMapa || defesaLinha < 0 || defesaLinha >= tamanhoMapa || defesaColuna < 0 || defesaColuna >= tamanhoMapa){
			System.out.print("Falha\n");
			return -1;
		}
		Terreno atacaTerreno = mapa[atacaLinha][atacaColuna];
		Terreno defesaTerreno = mapa[defesaLinha][defesaColuna];
		Tropa ataca = atacaTerreno.informarTropa();
		Tropa defesa = defesaTerreno.informarTropa();
		
		if(ataca == null || defesa == null){
			System.out.print("Falha\n");
			return -1;
		}
		if(ataca.informarPlayer() != codPlayer){
			System.out.print("Ação inválida\n");
			return -1;
		}
		if(ataca.informarPlayer() == defesa.informarPlayer())
			return -1;
		// A return of -1 is treated as the defender dying with no counterattack; any other value
		// is passed to the attacker as the counter.
		int defesaValor = defesa.sofrerAtaque(ataca.informarAtaque());
		if(defesaValor == -1){
			System.out.print("Defesa morre\n");
			defesaTerreno.definirTropa(null);
			if(codPlayer == 1){
				JOptionPane.showMessageDialog(null, "Tropa inimiga morreu");
				System.out.print("Ação no buffer\n");
				int args[] = {atacaLinha, atacaColuna, defesaLinha, defesaColuna};
				buffer.add(new Acao(3, args));
			}
			// Returns the owner of the troop that died, not the winner; 0 means both survived and
			// -1 means nothing was done.
			return defesa.informarPlayer();
		}
		boolean atacaMorre = ataca.sofrerDefesa(defesaValor);
		if(atacaMorre){
			System.out.print("Ataque morre\n");
			atacaTerreno.definirTropa(null);
			if(codPlayer == 1){
				JOptionPane.showMessageDialog(null, "Sua tropa morreu");
				System.out.print("Ação no buffer\n");
				int args[] = {atacaLinha, atacaColuna, defesaLinha, defesaColuna};
				buffer.add(new Acao(3, args));
			}
			return ataca.informarPlayer();
		}
		
		System.out.print("\n");
		if(codPlayer == 1){
			JOptionPane.showMessageDialog(null, "Sua tropa ataca o inimigo");
			System.out.print("Ação no buffer\n");
			int args[] = {atacaLinha, atacaColuna, defesaLinha, defesaColuna};
			buffer.add(new Acao(3, args));
		}
		return 0;
	}
	public boolean criarTropaLocal(int linha, int coluna){
		/*
		 * Tenta criar uma tropa nova na cidade da posição fornecida
		 * Se tropas estrelas, criar, senao nao crio
		 * Se terreno nao eh cidade ou jah tem tropa, nao crio
		 * Se tropa não for criada com sucesso, nao crio
		 * 
		 * Caso contrario, crio tropa, removo estrelas do player, adiciono ao buffer a ação
		 */
		System.out.print("Criando tropa local em " + linha + "x" + coluna + "... ");
		// The same cost of 2 is charged below; this early check is why the result of
		// player.criarTropa is not tested.
		if(player.informarNumeroEstrelas() < 2){
			System.out.print("Falha\n");
			return false;
		}
		Terreno cidade = mapa[linha][coluna];
		if(cidade.informarTipoTerreno() != 3 || cidade.temTropa()){
			System.out.print("Falha\n");
			return false;
		}
		// Must run before definirTropa, because Cidade.criarTropa fails once a troop is set.
		boolean cidadeCria = cidade.criarTropa();
		if(!cidadeCria){
			System.out.print("Falha\n");
			return false;
		}
		player.criarTropa(2);
		cidade.definirTropa(new Tropa(cidade, 1));
		System.out.print("Sucesso\n");
		System.out.print("Ação no buffer\n");
		int args[] = {linha, coluna};
		buffer.add(new Acao(4, args));
		return true;
	}
	public void criarTropaInimiga(int linha, int coluna){
		/*
		 * Cria uma tropa inimiga na posição fornecida
		 * Devo receber uma tropa da parte do servidor
		 */
		System.out.print("Cria tropa inimiga em " + linha + "x" + coluna + "\n");
		Terreno cidade = mapa[linha][coluna];
		if(cidade.informarTipoTerreno() != 3 || cidade.temTropa()){
			System.out.print("Falha\n");
			return;
		}
		// Enemy stars are not tracked locally, so no cost is charged.
		cidade.criarTropa();
		cidade.definirTropa(new Tropa(cidade, 2));
	}

	public Terreno[][] gerarMapa(){
		/*
		 * Gera o mapa de jogo inicial
		 * Cria um mapa inicial de terrenos comuns
		 * Começa a sobrescrever o mapa:
		 * 	Cria cidades sempre mantendo uma distancia mínima entre elas
		 *  Cria uma quantidade aleatória de mares (1 a 3)
		 *  Ja insere um player e as passa para domainArea 
		 */
		for(int i = 0; i < tamanhoMapa; i++){
			for(int j = 0; j < tamanhoMapa; j++){
				mapa[i][j] = new Terreno(1);
			}
		}
		
		/*
		 * Distribuo cidades
		 */
		System.out.print("\nCriando " + numeroCidades + " cidades...\n");
		Random random = new Random();
		for(int i = 0; i < numeroCidades; i++){
			boolean possivel = false;
			int tentativas = 0;
			// Random positions are retried until criarCidade accepts one. When the cities placed so
			// far leave no room for this one, the tries run out and the map is generated again.
			while(!possivel){
				if(++tentativas > tamanhoMapa * tamanhoMapa * 10){
					return gerarMapa();
				}
				int linha = random.nextInt(tamanhoMapa);
				int coluna = random.nextInt(tamanhoMapa);
				possivel = criarCidade(linha, coluna, i);
			}
		}
		
		/*
		 * Distribuo mares
		 */
		int numeroMares = random.nextInt(3)+1;
		System.out.print("\nCriando " + numeroMares + " mares...\n");
		for(int i = 0; i < numeroMares; i++){
			criarMar();
		}
		/*
		 * Crio jogadores iniciais nas cidades 0 e 1
		 */
		cidades[0].definirPlayer(1);
		System.out.print("Cidade inicial em " + cidades[0].informarCidade()[0] + "x" + cidades[0].informarCidade()[1] + "\n");
		cidades[1].definirPlayer(2);
		/*
		 * Domino território ao redor
		 */
		for(int i = 0; i < 2; i++){
			dominarArea(cidades[i].informarCidade()[0], cidades[i].informarCidade()[1], cidades[i].informarPlayer());
		}
		return mapa;
	}
	private void criarMar(){
		/*
		 * Gera um mapa de mares de tamanho variavel e posição aleatória
		 * Substitui terrenos já existentes
		 * Mas para antes de uma cidade
		 * Tambem evita criar terrenos fora do mapa
		 */
		Random random = new Random();
		// Half-size from 2 to 7: a draw of 0 gives (0+4)/2 = 2, and a draw of 11 gives (11+4)/2 =
		// 7.
		int tamanhoLinha = (random.nextInt(12) + 4)/2;
		int tamanhoColuna = (random.nextInt(12) + 4)/2;
		int linha = random.nextInt(tamanhoMapa);
		int coluna = random.nextInt(tamanhoMapa);
		int linhaInicio = (linha - tamanhoLinha), linhaFim = (linha + tamanhoLinha);
		int colunaInicio = (coluna - tamanhoColuna), colunaFim = (coluna + tamanhoColuna);
		
		
		// The scan covers the same rows and columns as the fill below, both ends and row and
		// column 0 included.
		for(int i = linha - tamanhoLinha; i <= linha + tamanhoLinha; i++){
			if(i < 0){
				i = 0;
				linhaInicio = 0;
			}
			if(i >= tamanhoMapa){
				linhaFim = tamanhoMapa - 1;
				break;
			}
			for(int j = coluna - tamanhoColuna; j <= coluna + tamanhoColuna; j++){
				if(j < 0){
					j = 0;
					colunaInicio = 0;
				}
				if(j >= tamanhoMapa){
					colunaFim = tamanhoMapa - 1;
					break;
				}
				
				if((i >= 0 && i < tamanhoMapa) && (j >= 0 && j < tamanhoMapa)){
					
					// Hitting a city, a cell linked to a city or a sea pushes the start 2 rows
					// down or 2 columns right, chosen at random.
					if(mapa[i][j].temCidade() || mapa[i][j].informarTipoTerreno() == 3 || mapa[i][j].informarTipoTerreno() == 0){
						if(random.nextBoolean()){
							i += 2;
							linhaInicio = i;
						}
						else{
							j += 2;
							colunaInicio = Math.max(colunaInicio, j);
						}
					}
				}
				
			}
		}
		System.out.print("Criando mar de " + linhaInicio + "x" +  colunaInicio + " até " + linhaFim + "x" + colunaFim + "... ");
		// Both ends are inclusive; off-map cells are only logged. New sea cells replace any owner
		// or city link, but city cells (type 3) stay as they are.
		for(int i = linhaInicio; i <= linhaFim; i++){
			for(int j = colunaInicio; j <= colunaFim; j++){
				if ((i >= 0 && i < tamanhoMapa) && (j >= 0 && j < tamanhoMapa) && mapa[i][j].informarTipoTerreno() != 3){
					System.out.print("S ");
					mapa[i][j] = new Terreno(0);
				}
				else{
					System.out.print("F ");
				}
			}
		}
		System.out.print("\n");
	}
	private boolean criarCidade(int linha, int coluna, int numCidade){
		/*
		 * Cria uma cidade na posição fornecida
		 * Não cria se tiver outra cidade ao redor
		 */
		if(mapa[linha][coluna].temCidade()){
			return false;
		}
		for(int i = -1; i <= 1; i++){
			for(int j = -1; j <= 1; j++){
				int testeL = linha + i;
				int testeC = coluna + j;
				if(testeL < 0 || testeL >= tamanhoMapa || testeC < 0 || testeC >= tamanhoMapa){
					continue;
				}
				if(mapa[testeL][testeC].temCidade()){
					return false;
				}
			}
		}
		System.out.print("Cidade criada em " + linha + "x" + coluna + "\n");
		cidades[numCidade] = new Cidade(linha, coluna);
		mapa[linha][coluna] = cidades[numCidade];
		Random random = new Random();
		for(int i = -1; i < 2; i++){
			for(int j = -1; j < 2; j++){
				int testeL = linha + i;
				int testeC = coluna + j;
				if(testeL < 0 || testeL >= tamanhoMapa || testeC < 0 || testeC >= tamanhoMapa){
					continue;
				}
				if(testeL == linha && testeC == coluna){
					continue;
				}
				int tipo = 1;
				if(random.nextBoolean()){
					tipo = 2;
				}
				// Neighbours are rebuilt as type 1 or 2 at even odds and linked back to this
				// city's coordinates.
				mapa[testeL][testeC] = new Terreno(tipo, linha, coluna);
			}
		}
		return true;
	}
	
	public void popularMapa(Terreno mapaGerado[][]){
		/*
		 * Copio o mapa fornecido na variável do mapa do mapa
		 */
		System.out.print("Populando mapa\n");
		// The received array is shared, not copied. It is built from the sender's view, so owners
		// 1 and 2 are swapped to make the local side 1.
		mapa = mapaGerado;
		int cidadeCount = 0;
		for(int i = 0; i < tamanhoMapa; i++){
			for(int j = 0; j < tamanhoMapa; j++){
				if(mapa[i][j].informarTipoTerreno() == 3){
					Terreno cidade = mapa[i][j];
					if(cidade.informarPlayer() == 1){
						cidade.definirPlayer(2);
						dominarArea(cidade.informarCidade()[0], cidade.informarCidade()[1], cidade.informarPlayer());
					} else if(cidade.informarPlayer() == 2){
						cidade.definirPlayer(1);
						dominarArea(cidade.informarCidade()[0], cidade.informarCidade()[1], cidade.informarPlayer());
						System.out.print("Cidade inicial em " + cidade.informarCidade()[0] + "x" + cidade.informarCidade()[1] + "\n");
					} 
					// Filled in row-major order; more than numeroCidades type 3 cells would
					// overflow the array.
					cidades[cidadeCount] = cidade;
					cidadeCount++;
				}
				System.out.print(i+ "x" + j + " " + mapa[i][j].informarTipoTerreno() + " ");
			}
		}
		System.out.print("\n");
	}
	
	public Terreno[][] informarMapa(){
		return mapa;
	}
	
	/**
	 * Uses the first local-owned city in cidades order.
	 */
	public void iniciarPartida(){
		//Limpa o fog ao redor da primeira cidade do jogador local
		for(int i = 0; i < numeroCidades; i++){
			if(cidades[i].informarPlayer() == 1){
				int[] posicao = cidades[i].informarCidade();
				limparFog(posicao[0], posicao[1]);
				break;
			}
		}
	}
	public ArrayList<Acao> terminarRodada() {
		return buffer;		
	}
	public void comecarRodada(ArrayList<Acao> argsInimigo) {
		for(int i = 0; i < argsInimigo.size(); i++){
			// Null or malformed enemy actions are skipped so the rest of the buffer still runs.
			System.out.print("Realizando ação inimiga numero " + i + "...\n" );
			Acao acao = argsInimigo.get(i);
			if(acao == null){
				System.out.print("Ação inimiga inválida\n");
				continue;
			}
			int[] args = acao.informarArgs();
			// Enemy data is range-checked here because moverTropa, consumirTerreno and the others
			// index the map without bounds checks.
			if(!argsValidos(acao.informarCodigo(), args)){
				System.out.print("Ação inimiga inválida\n");
				continue;
			}
			switch(acao.informarCodigo()){
			case 0:
				dominarCidade(args[0], args[1], 2);
				break;
			case 1:
				consumirTerreno(args[0], args[1], 2);
				break;
			case 2:
				moverTropa(args[0], args[1], args[2], args[3], 2);
				break;
			case 3:
				atacarTropa(args[0], args[1], args[2], args[3], 2);
				break;
			case 4:
				criarTropaInimiga(args[0], args[1]);
				break;
			default:
				System.out.print("Número de ação inválido\n");
				break;
			}	
		}
		// Runs after the enemy actions are replayed with codPlayer 2, which never add to the
		// buffer. The list returned by terminarRodada is this same object, so it must be sent or
		// copied before this clear.
		buffer.clear();
		// Resetting troops only after the enemy replay lets each local troop move again this
		// round.
		for(int i = 0; i < tamanhoMapa; i++){
			for(int j = 0; j < tamanhoMapa; j++){
				if(mapa[i][j].temTropa()){
					mapa[i][j].informarTropa().passarRodada();
				}
			}
		}
		// Income is added only after the enemy actions, so captures made in them count this round.
		int novo = player.informarNumeroEstrelas() + player.informarEstrelasPorRodada();
		player.definirNumeroEstrelas(novo);
		System.out.println("Numero de estrelas: " + novo + ", ganhou: " + player.informarEstrelasPorRodada());
		
	}
	private boolean argsValidos(int codigo, int[] args){
		int tamanho;
		switch(codigo){
		case 0:
		case 1:
		case 4:
			tamanho = 2;
			break;
		case 2:
		case 3:
			tamanho = 4;
			break;
		default:
			// Unknown codes pass and then reach the switch default. Only the first tamanho entries
			// are checked; extra entries are ignored.
			return true;
		}
		if(args == null || args.length < tamanho){
			return false;
		}
		for(int k = 0; k < tamanho; k++){
			if(args[k] < 0 || args[k] >= tamanhoMapa){
				return false;
			}
		}
		return true;
	}
}
