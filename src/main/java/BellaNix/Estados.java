package BellaNix;

public class Estados {
	/*
	 * Classe Estados
	 * Guarda se o jogador esta conectado e se ha partida em andamento
	 * Informa quais operacoes do menu sao permitidas
	 */
	protected boolean conectado;
	protected boolean partidaAndamento;
	
	public Estados(){
		conectado = false;
		partidaAndamento = false;
	}
	public boolean permitidoConectar(){
		return !conectado;
	}
	public boolean permitidoDesconectar(){
		return conectado;
	}
	public boolean permitidoIniciarPartida(){
		return conectado && !partidaAndamento;
	}
	public boolean informarPartidaAndamento(){
		return partidaAndamento;
	}
	public void definirConectado(boolean novo){
		conectado = novo;
	}
	public void definirPartidaAndamento(boolean novo){
		partidaAndamento = novo;
	}
}
