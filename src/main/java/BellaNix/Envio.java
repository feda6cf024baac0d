package BellaNix;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

public class Envio implements Jogada {
	/*
	 * Classe para comunicação cliente servidor
	 * Tem o buffer de jogadas ou mapa inicial
	 */	
	private Terreno[][] mapa;
	private ArrayList<Acao> buffer;
	
	public Envio(Terreno[][] recebeMapa){
		mapa = recebeMapa;
		buffer = null;
		
	}
	public Envio(ArrayList<Acao> recebeBuffer){
		mapa = null;
		buffer = recebeBuffer;
	}
	
	/**
	 * An Envio holds either the initial map or an action buffer, never both, so an Envio built
	 * with a null list reads as a map message.
	 */
	public boolean temBuffer(){
		if(buffer == null){
			return false;
		}
		else{
			return true;
		}
	}
	
	public Terreno[][] informarMapa(){
		return mapa;
	}
	public ArrayList<Acao> informarBuffer(){
		return buffer;
	}
	
}
