package BellaNix;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Codes 0 to 4 mean dominate, consume, move, attack and create troop; args are map coordinates,
 * kept as given without copying.
 */
public class Acao implements Jogada{
	/*
	 * Classe para uso apenas para comunicação
	 * Representa uma ação executada pelo jogadora
	 */
	protected int codigo;
	protected int args[];
	
	public Acao(int cod, int listaArgs[]){
		codigo = cod;
		args = listaArgs;
	}
	public int informarCodigo(){
		return codigo;
	}
	public int[] informarArgs(){
		return args;
	}
}
