/*
 * Shows an 11 by 11 game map as a grid of icon buttons and turns two-click sequences on it into
 * calls on AtorJogador. creater builds the buttons once, and unir paints each one from the Terreno
 * grid that Mapa returns, also recording a numeric kind per button in tipoButton. A first click on
 * an own troop or city records it in ultimaPosicao and swaps its neighbours' icons to selected
 * variants. The next click restores them and, from the pair of icons involved, chooses creating,
 * moving, attacking, taking a city or consuming terrain. Icons are compared by object identity, so
 * each state needs its own Icon instance, even one that shares an image file.
 */
package InterfaceGrafica;

import BellaNix.Mapa;
import BellaNix.Terreno;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * creater must run before any other method, since the buttons and the mapa and ator references are
 * only set there.
 */
public class InterfaceMapa 
{
	/**
	 * Each path is resolved relative to this class's package on the classpath through getResource.
	 */
	final Icon MAR = new ImageIcon(getClass().getResource("ImagensPolytopia/Agua.png"));
	final Icon PLANICIE = new ImageIcon(getClass().getResource("ImagensPolytopia/TerrenoRomano.png"));
	final Icon PLANICIESELECIONADO = new ImageIcon(getClass().getResource("ImagensPolytopia/TerrenoChina.png"));
	final Icon CIDADE = new ImageIcon(getClass().getResource("ImagensPolytopia/CidadeRomano.png"));
	final Icon VILA = new ImageIcon(getClass().getResource("ImagensPolytopia/TriboChina.png"));
	/**
	 * Icons are matched with ==, so the screen state lives in which of these objects a button
	 * holds. VILA and VILASELECIONADO, like INIMIGO and INIMIGOSELECIONADO, load the same image
	 * but stay distinguishable because they are separate instances.
	 */
	final Icon VILASELECIONADO = new ImageIcon(getClass().getResource("ImagensPolytopia/TriboChina.png"));
	final Icon INIMIGO = new ImageIcon(getClass().getResource("ImagensPolytopia/CidadeChina.png"));
	final Icon INIMIGOSELECIONADO = new ImageIcon(getClass().getResource("ImagensPolytopia/CidadeChina.png"));
	final Icon CONSUMIVEL = new ImageIcon(getClass().getResource("ImagensPolytopia/FrutaRomano.png"));
	final Icon CONSUMIVELSELECIONADO = new ImageIcon(getClass().getResource("ImagensPolytopia/FrutaChina.png"));
	/**
	 * Hidden cells get this icon and keep their previous tipoButton value, so highlighting acts on
	 * the last kind recorded for them.
	 */
	final Icon FOG = new ImageIcon(getClass().getResource("ImagensPolytopia/fog.png"));
	final Icon TROPA = new ImageIcon(getClass().getResource("ImagensPolytopia/EspadachimRomano.png"));
	final Icon TROPAINIMIGA = new ImageIcon(getClass().getResource("ImagensPolytopia/EspadachimChina.png"));
	final int dimensionX = 11;
	/**
	 * The default background of a fresh JButton, used by setButton to clear the red marker.
	 */
	final Color NORMAL = new JButton().getBackground();
	JPanel panel = new JPanel();
	/**
	 * Buttons are stored row-major: the cell at row r, column c is button[r * 11 + c], so row 2,
	 * column 3 is 25 and the last cell is 120.
	 */
	JButton[] button = new JButton[dimensionX * dimensionX];//dimensao do vetor de botoes baseado na dimensao do terreno[][]
	Mapa mapa;
	/**
	 * Shared scratch index; realcaVizinhas stores the centre of the neighbourhood here before
	 * computing offsets.
	 */
	int aux;
	/**
	 * Kind per button as last painted by unir: 0 sea, 1 plain, 2 consumable, 3 city or village, 4
	 * troop; every entry starts at 0.
	 */
	int[] tipoButton = new int[button.length];
	/**
	 * Selection state: slot 0 is 1 while a first click awaits its second and 0 otherwise; slots 1
	 * and 2 hold the row and column of that first click.
	 */
	int[] ultimaPosicao = new int[3];
	AtorJogador ator;
	
	/**
	 * Builds the panel's 121 buttons in row-major order, matching how GridLayout fills left to
	 * right and top to bottom, then paints them with unir.
	 */
	public void creater(Mapa mapa, AtorJogador ator)
	{
		// Starts with no pending selection, so the first click must land on an own troop or city.
		ultimaPosicao[0] = 0;
		this.ator = ator;
		this.mapa = mapa;
		System.out.println("Criando Botões");
		// With 11 rows and columns, button i sits at row i / 11, column i % 11, which is exactly
		// what the click handler decodes.
		panel.setLayout(new GridLayout(dimensionX, dimensionX, 0, 0));//simplificar posicao em relçao a dimensao do vetor de botoes
		for(int i = 0; i < (dimensionX * dimensionX) ; i++)
		{
			button[i] = new JButton();
			System.out.print( i + ", ");
			
			panel.add(button[i]);
			// Borders start off because a painted border on a centre button is what realcaVizinhas
			// reads as already highlighted.
			button[i].setBorderPainted(false);
			button[i].setVisible(true);
			
			aux = i;//gambiarra
			// Each listener keeps its own copy of i, so a click knows its index without searching
			// the array.
			button[i].addActionListener(new AcaoBotao(i));//gambirragem
		}
		unir();
		panel.repaint();
		System.out.println("\n Botões criados");
	}
	
	/**
	 * Repaints every button from the current Terreno grid, which must be at least 11 by 11. A
	 * troop on a cell takes priority over the terrain beneath it, and fog hides either.
	 */
	public void unir()
	{
		Terreno[][] representacao = mapa.informarMapa();
		int tipo;
		
		for(int i = 0; i < dimensionX; i++)
		{
			for(int j = 0; j < dimensionX; j++)
			{
				tipo = representacao[i][j].informarTipoTerreno();
				Terreno terreno = representacao[i][j]; 
				if(terreno.temTropa())
				{
					// Player 1's troops get TROPA, which the click handler accepts as a first
					// selection; troops of any other player get TROPAINIMIGA.
					if(terreno.informarTropa().informarPlayer() == 1)
					{
						// Under fog the icon is FOG, and tipoButton keeps whatever it held before.
						if(terreno.informarFogOfWar())
							button[i * dimensionX + j].setIcon(FOG);
						else
	 		 			{
							button[i * dimensionX + j].setIcon(TROPA);
							tipoButton[i * dimensionX + j] = 4; 
						}
					}
					else
					{
						if(terreno.informarFogOfWar())
							button[i * dimensionX + j].setIcon(FOG);
						else
	 		 			{
							button[i * dimensionX + j].setIcon(TROPAINIMIGA);
							tipoButton[i * dimensionX + j] = 4;
						}
					}
				}
				else
				{
					// Terrain kind 1 is plain, kind 3 is split by owner, kind 0 is sea, and every
					// other kind is drawn as consumable with code 2.
					if(tipo == 1)
					{
						if(terreno.informarFogOfWar())
						{
							button[i * dimensionX + j].setIcon(FOG);
						}
						else
						{
							button[i * dimensionX + j].setIcon(PLANICIE);
							tipoButton[i * dimensionX + j] = 1; 
						}
					}
					else
					{
						if(tipo == 3)
						{
							// Owner 1 gives CIDADE, owner 2 gives INIMIGO, and any other owner
							// gives VILA; all three record code 3, and the icon then tells them
							// apart.
							if(terreno.informarPlayer() == 1)
							{
								if(terreno.informarFogOfWar())
								{
									button[i * dimensionX + j].setIcon(FOG);
								}
								else
								{
									button[i * dimensionX + j].setIcon(CIDADE);
									tipoButton[i * dimensionX + j] = 3; 
								}
							}
							else if(terreno.informarPlayer() == 2)
							{
								if(terreno.informarFogOfWar())
								{
									button[i * dimensionX + j].setIcon(FOG);
								}
								else
								{
									button[i * dimensionX + j].setIcon(INIMIGO);
									tipoButton[i * dimensionX + j] = 3; 
								}
							}
							else
							{
								if(terreno.informarFogOfWar())
									button[i * dimensionX + j].setIcon(FOG);
								else
		 			 			{
									button[i * dimensionX + j].setIcon(VILA);
									tipoButton[i * dimensionX + j] = 3; 
								}
							}
						}
						else
						{
							if((terreno.informarTipoTerreno() == 0))
							{
								if(terreno.informarFogOfWar())
								{
									button[i * dimensionX + j].setIcon(FOG);
								}
								else
								{
									button[i * dimensionX + j].setIcon(MAR);
									tipoButton[i * dimensionX + j] = 0;
								}	
							}
							else
							{	
								// Reached only for a kind other than 0, 1 or 3.
								if(terreno.informarTipoTerreno() != 0)
								{
									if(terreno.informarFogOfWar())
									{
										button[i * dimensionX + j].setIcon(FOG);
									}
									else
									{
									button[i * dimensionX + j].setIcon(CONSUMIVEL);
									tipoButton[i * dimensionX + j] = 2;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	public JPanel getpanel()
	{
		return panel;
	}
	
	/**
	 * Scans all buttons for one whose background is the Color.red constant and returns the last
	 * such index, or -1 when none is red.
	 */
	public int getButton()
	{
		int posicao = -1;
		
		for(int i = 0; i < button.length; i++)
		{
			if(button[i].getBackground() == Color.red)
				posicao = i;
		}
		
		return posicao;
	}
	
	/**
	 * Uses the index from getButton directly, so a red button is expected to exist; that button
	 * goes back to the default background.
	 */
	public void setButton()
	{
		button[getButton()].setBackground(NORMAL);
	}
	
	//bloqueia/desbloquear todos os botoes
	public void bloquear()
	{
		// Disabled JButtons fire no action events, so map clicks are ignored until desbloquear
		// runs.
		for(int k = 0; k < button.length; k++)
		{
			button[k].setEnabled(false);
		}
	}
	
	/**
	 * Re-enables every button; the selection state in ultimaPosicao is left as it was.
	 */
	public void desbloquear()
	{
		for(int k = 0; k < button.length; k++)
		{
			button[k].setEnabled(true);
		}
	}
	
	/**
	 * Listener bound to one grid index. All the selection state it changes lives in the outer
	 * instance, so every button's listener sees the same pending selection.
	 */
	private class AcaoBotao implements ActionListener
	{
		private int posicao;
		
		public AcaoBotao(int i)
		{
			this.posicao = i;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Index 25 prints as 2x3: the row is posicao / 11 and the column is posicao % 11.
			System.out.print((posicao/dimensionX) + "x" + (posicao % dimensionX) + " terreno clicado... ");
			//testar se tem tropa vilas ou cidades na posicao
			Icon icon = button[posicao].getIcon();
			
			// The icon is read before any state changes, so a highlighted neighbour still shows
			// its selected variant when completaAcao inspects it. With nothing pending, only TROPA
			// or CIDADE starts a selection; any other first click does nothing.
			if( ((ultimaPosicao[0] == 0) && ((icon == TROPA) || (icon == CIDADE))) )
			{
				iniciaAcao();
			}
			else if((ultimaPosicao[0] == 1))
			{
				completaAcao(icon);
			}
		}

		/**
		 * Marks a selection as pending at the clicked cell and highlights around it. Slot 0 must
		 * be 1 before realcaVizinhas runs so that method centres on posicao.
		 */
		private void iniciaAcao()
		{
			System.out.println("Novo clique");
			ultimaPosicao[0] = 1;
			ultimaPosicao[1] = (posicao / dimensionX);
			ultimaPosicao[2] = (posicao % dimensionX);
				
			realcaVizinhas();
		}
		
		/**
		 * Toggles highlighting around one centre. If the centre's border is off, it paints the
		 * border and swaps neighbour icons to selected variants; otherwise it clears the border
		 * and restores them. Only codes 1, 2 and 3 are swapped, so sea, troops and own cities keep
		 * their icons. Edge cases skip offsets that would leave the array or wrap onto the
		 * previous or next row.
		 */
		private void realcaVizinhas()
		{	
			//colocar na varivel o endereço correto a cada caso.
			if(ultimaPosicao[0] == 0)
				aux = ultimaPosicao[1] * dimensionX + ultimaPosicao[2];
			else
				aux = posicao;
			
			//olha se tem tropa ou cidade na posi feita
			if((button[aux].getIcon() == TROPA) || (button[aux].getIcon() == CIDADE))	
			{
				// Slots run row by row: 0 to 2 above, 3 to 5 on the same row, 6 to 8 below, with
				// the centre in slot 4. For centre 25 they are 13, 14, 15, 24, 25, 26, 36, 37 and
				// 38.
				int[] posicoes = new int[9];//guarda as posioes
				posicoes[0] = aux - dimensionX - 1;
				posicoes[1] = aux - dimensionX;
				posicoes[2] = aux - dimensionX + 1;
				posicoes[3] = aux - 1;
				posicoes[4] = aux;
				posicoes[5] = aux + 1;
				posicoes[6] = aux + dimensionX - 1;
				posicoes[7] = aux + dimensionX;
				posicoes[8] = aux + dimensionX + 1;
				
				// The centre's painted border is the only record of whether this neighbourhood is
				// currently highlighted.
				if(!button[posicoes[4]].isBorderPainted())
				{
					
					// Both tests hold only for index 0, the top-left corner. Slots 4, 5, 7 and 8
					// are highlighted, that is 0, 1, 11 and 12; slot 6 would be 10, the far end of
					// the top row.
					if((aux%dimensionX == 0) && ((aux>=0) && (aux<=dimensionX-1)))//se esse numero for de 0 a dimensionX da matriz
					{
						for(int k = 4; k < posicoes.length; k++)
						{
							if(k != 6)
							{
								button[posicoes[4]].setBorderPainted(true);
								
								//verify if any button type == 1, change icon to terreno
								if(tipoButton[posicoes[k]] == 1)
								{
									button[posicoes[k]].setIcon(PLANICIESELECIONADO);
								}
								else
								{
									if(tipoButton[posicoes[k]] == 2)
									{
										button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
									}
									else
									{
										// Code 3 covers own cities too; CIDADE matches neither
										// test and stays as it is.
										if(tipoButton[posicoes[k]] == 3)
										{
											if(button[posicoes[k]].getIcon() == VILA)
												button[posicoes[k]].setIcon(VILASELECIONADO);
											else if(button[posicoes[k]].getIcon() == INIMIGO)
												button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
										}
									}
								}
							}
						}
						return;
					}
					else
					{
						// Left column below the top row: slots 0, 3 and 6 would wrap to column 10
						// of the row before, and indexes of 121 or more fall past the bottom. For
						// centre 110, the cells 99, 100, 110 and 111 remain.
						if(aux%dimensionX == 0)
						{
							for(int k = 0; k < posicoes.length; k++)
							{
								if(k != 0 && k != 3 && k  != 6 && posicoes[k] < button.length)
								{
									button[posicoes[4]].setBorderPainted(true);
									
									//verify if any button type == 1, change icon to terreno
									if(tipoButton[posicoes[k]] == 1)
									{
										button[posicoes[k]].setIcon(PLANICIESELECIONADO);
									}
									else
									{
										if(tipoButton[posicoes[k]] == 2)
										{
											button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
										}
										else
										{
											if(tipoButton[posicoes[k]] == 3)
											{
												if(button[posicoes[k]].getIcon() == VILA)
													button[posicoes[k]].setIcon(VILASELECIONADO);
												else if(button[posicoes[k]].getIcon() == INIMIGO)
													button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
											}
										}
									}
								}	
							}
							return;
						}
						else
						{
							// Only index 10, the top-right corner, passes both tests; slots 3, 4,
							// 6 and 7 give 9, 10, 20 and 21.
							if((aux%dimensionX == (dimensionX-1)) && ((aux>=0) && (aux<=dimensionX-1)))//se esse numero for de 0 a dimensionX da matriz
							{
								for(int k = 3; k < posicoes.length; k++)
								{
									if(k != 2 && k != 5 && k != 8)
									{
										button[posicoes[4]].setBorderPainted(true);
										
										//verify if any button type == 1, change icon to terreno
										if(tipoButton[posicoes[k]] == 1)
										{
											button[posicoes[k]].setIcon(PLANICIESELECIONADO);
										}
										else
										{
											if(tipoButton[posicoes[k]] == 2)
											{
												button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
											}
											else
											{
												if(tipoButton[posicoes[k]] == 3)
												{
													if(button[posicoes[k]].getIcon() == VILA)
														button[posicoes[k]].setIcon(VILASELECIONADO);
													else if(button[posicoes[k]].getIcon() == INIMIGO)
														button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
												}
											}
										}
									}
								}
								return;
							}
							else
							{
								// Right column below the top row: slots 2, 5 and 8 would wrap to
								// column 0 of the next row. For centre 120, the cells 108, 109,
								// 119 and 120 remain.
								if(aux%dimensionX == (dimensionX-1))
								{
									for(int k = 0; k < posicoes.length; k++)
									{
										if(k != 2 && k != 5 && k  != 8 && posicoes[k] < button.length)
										{
											button[posicoes[4]].setBorderPainted(true);
											
											//verify if any button type == 1, change icon to terreno
											if(tipoButton[posicoes[k]] == 1)
											{
												button[posicoes[k]].setIcon(PLANICIESELECIONADO);
											}
											else
											{
												if(tipoButton[posicoes[k]] == 2)
												{
													button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
												}
												else
												{
													if(tipoButton[posicoes[k]] == 3)
													{
														if(button[posicoes[k]].getIcon() == VILA)
															button[posicoes[k]].setIcon(VILASELECIONADO);
														else if(button[posicoes[k]].getIcon() == INIMIGO)
															button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
													}
												}
											}
										}	
									}
									return;
								}
								else
								{
									// Top row between the corners, 1 to 9: the three slots above
									// are negative, so only slots 3 to 8 are used.
									if((aux>=0) && (aux<=dimensionX-1))//se esse numero for de 0 a dimensionX da matriz
									{
										for(int k = 3; k < posicoes.length; k++)
										{
											button[posicoes[4]].setBorderPainted(true);
											
											//verify if any button type == 1, change icon to terreno
											if(tipoButton[posicoes[k]] == 1)
											{
												button[posicoes[k]].setIcon(PLANICIESELECIONADO);
											}
											else
											{
												if(tipoButton[posicoes[k]] == 2)
												{
													button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
												}
												else
												{
													if(tipoButton[posicoes[k]] == 3)
													{
														if(button[posicoes[k]].getIcon() == VILA)
															button[posicoes[k]].setIcon(VILASELECIONADO);
														else if(button[posicoes[k]].getIcon() == INIMIGO)
															button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
													}
												}
											}
										}
										return;
									}
									else
									{
										// Bottom row: the range starts at 109, but 109 lies in
										// column 10, and the column tests above already take 110
										// and 120. This case therefore serves 111 to 119 and uses
										// only slots 0 to 5.
										if((aux >= ((dimensionX*dimensionX) - (dimensionX+1))) && (aux <= ((dimensionX*dimensionX)-1)))
										{
											for(int k = 0; k < posicoes.length - 3; k++)
											{
												button[posicoes[4]].setBorderPainted(true);
												
												//verify if any button type == 1, change icon to terreno
												if(tipoButton[posicoes[k]] == 1)
												{
													button[posicoes[k]].setIcon(PLANICIESELECIONADO);
												}
												else
												{
													if(tipoButton[posicoes[k]] == 2)
													{
														button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
													}
													else
													{
														if(tipoButton[posicoes[k]] == 3)
														{
															if(button[posicoes[k]].getIcon() == VILA)
																button[posicoes[k]].setIcon(VILASELECIONADO);
															else if(button[posicoes[k]].getIcon() == INIMIGO)
																button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
														}
													}
												}
											}
											return;
										}
										else
										{
											// Interior cell: all nine slots are valid indexes.
											for(int k = 0; k < posicoes.length; k++)
											{
												button[posicoes[4]].setBorderPainted(true);
												
												//verify if any button type == 1, change icon to terreno
												if(tipoButton[posicoes[k]] == 1)
												{
													button[posicoes[k]].setIcon(PLANICIESELECIONADO);
												}
												else
												{
													if(tipoButton[posicoes[k]] == 2)
													{
														button[posicoes[k]].setIcon(CONSUMIVELSELECIONADO);
													}
													else
													{
														if(tipoButton[posicoes[k]] == 3)
														{
															if(button[posicoes[k]].getIcon() == VILA)
																button[posicoes[k]].setIcon(VILASELECIONADO);
															else if(button[posicoes[k]].getIcon() == INIMIGO)
																button[posicoes[k]].setIcon(INIMIGOSELECIONADO);
														}
													}
												}
											}
											return;
										}
									}
								}
							}
						}	
					}
				}
				else
				{
					// Un-highlight path: restores unselected icons around the centre. Offsets past the last
					// button (120), below the bottom corners, are skipped.
					if((posicoes[0] < 0) && (aux >= 0) && (aux <= (dimensionX-1)))
					{	
						// The top-left corner restores slots 4 to 8, that is 0, 1, 10, 11 and 12.
						if((aux) == 0)
						{
							for(int l = 4; l < posicoes.length; l++)
							{	
								button[posicoes[4]].setBorderPainted(false);
								
								if(tipoButton[posicoes[l]] == 1)
								{
									button[posicoes[l]].setIcon(PLANICIE);
								}
								else
								{
									if(tipoButton[posicoes[l]] == 2)
									{
										button[posicoes[l]].setIcon(CONSUMIVEL);
									}
									else
									{
										if(tipoButton[posicoes[l]] == 3)
										{
											if(button[posicoes[l]].getIcon() == VILASELECIONADO)
												button[posicoes[l]].setIcon(VILA);
											else if(button[posicoes[l]].getIcon() == INIMIGOSELECIONADO)
												button[posicoes[l]].setIcon(INIMIGO);
										}
									}
								}
							}
						}
						else
						{
							for(int l = 3; l < posicoes.length; l++)
							{
								// posicoes[3] is aux - 1, which is at least 0 for centres 1 to 10,
								// so this test passes for every centre that reaches it.
								if(posicoes[3] >= 0)
								{
									button[posicoes[4]].setBorderPainted(false);
									
									if(tipoButton[posicoes[l]] == 1)
									{
										button[posicoes[l]].setIcon(PLANICIE);
									}
									else
									{
										if(tipoButton[posicoes[l]] == 2)
										{
											button[posicoes[l]].setIcon(CONSUMIVEL);
										}
										else
										{
											if(tipoButton[posicoes[l]] == 3)
											{
												if(button[posicoes[l]].getIcon() == VILASELECIONADO)
													button[posicoes[l]].setIcon(VILA);
												else if(button[posicoes[l]].getIcon() == INIMIGOSELECIONADO)
													button[posicoes[l]].setIcon(INIMIGO);
											}
										}
									}
								}
							}
						}	
						return;
					}
					else
					{
						// Outside the top row, only centre 11 (row 1, column 0) has a negative
						// slot 0, since 11 - 12 = -1; slots 1 to 8 are restored.
						if(posicoes[0] < 0)
						{
							for(int l = 1; l < posicoes.length; l++)
							{
								button[posicoes[4]].setBorderPainted(false);
								
								if(tipoButton[posicoes[l]] == 1)
								{
									button[posicoes[l]].setIcon(PLANICIE);
								}
								else
								{
									if(tipoButton[posicoes[l]] == 2)
									{
										button[posicoes[l]].setIcon(CONSUMIVEL);
									}
									else
									{
										if(tipoButton[posicoes[l]] == 3)
										{
											if(button[posicoes[l]].getIcon() == VILASELECIONADO)
												button[posicoes[l]].setIcon(VILA);
											else if(button[posicoes[l]].getIcon() == INIMIGOSELECIONADO)
												button[posicoes[l]].setIcon(INIMIGO);
										}
									}
								}
							}
							return;
						}
						else
						{
							// Slot 6 past 120 means a centre of 111 or more, the bottom row beside
							// column 0. Only the row above and the centre's own row are restored,
							// and out-of-range slots are skipped.
							if(posicoes[6] > ((dimensionX * dimensionX)-1))
							{
								for(int l = 0; l < posicoes.length - 3; l++)
								{
									if(posicoes[l] >= button.length)
										continue;
									button[posicoes[4]].setBorderPainted(false);
									
									if(tipoButton[posicoes[l]] == 1)
									{
										button[posicoes[l]].setIcon(PLANICIE);
									}
									else
									{
										if(tipoButton[posicoes[l]] == 2)
										{
											button[posicoes[l]].setIcon(CONSUMIVEL);
										}
										else
										{
											if(tipoButton[posicoes[l]] == 3)
											{
												if(button[posicoes[l]].getIcon() == VILASELECIONADO)
													button[posicoes[l]].setIcon(VILA);
												else if(button[posicoes[l]].getIcon() == INIMIGOSELECIONADO)
													button[posicoes[l]].setIcon(INIMIGO);
											}
										}
									}
								}
							}
							else
							{
								// Here the centre is at least 12, so no slot is negative and only
								// the upper bound needs a check.
								for(int l = 0; l < posicoes.length; l++)
								{
									if(posicoes[l] >= button.length)
										continue;
									button[posicoes[4]].setBorderPainted(false);
									
									if(tipoButton[posicoes[l]] == 1)
									{
										button[posicoes[l]].setIcon(PLANICIE);
									}
									else
									{
										if(tipoButton[posicoes[l]] == 2)
										{
											button[posicoes[l]].setIcon(CONSUMIVEL);
										}
										else
										{
											if(tipoButton[posicoes[l]] == 3)
											{
												if(button[posicoes[l]].getIcon() == VILASELECIONADO)
													button[posicoes[l]].setIcon(VILA);
												else if(button[posicoes[l]].getIcon() == INIMIGOSELECIONADO)
													button[posicoes[l]].setIcon(INIMIGO);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			else
			{
				//sem tropa ou cidade: desseleciona todos os botoes
				for(int k = 0; k < button.length; k++)
				{
					// Codes 0 and 4 are untouched, so sea and troop icons stay; selected icons on
					// every code 1, 2 or 3 button are undone.
					button[k].setBorderPainted(false);
					
					if(tipoButton[k] == 1)
					{
						button[k].setIcon(PLANICIE);
					}
					else
					{
						if(tipoButton[k] == 2)
						{
							button[k].setIcon(CONSUMIVEL);
						}
						else
						{
							if(tipoButton[k] == 3)
							{
								if(button[k].getIcon() == VILASELECIONADO)
									button[k].setIcon(VILA);
								else if(button[k].getIcon() == INIMIGOSELECIONADO)
									button[k].setIcon(INIMIGO);
							}
						}
					}
				}
			}
		}

		/**
		 * Handles the second click: clears the pending flag, un-highlights around the first
		 * selection, then picks an action from the clicked icon and the icon of the first cell at
		 * ultima.
		 */
		private void completaAcao(Icon icon)
		{
			// The flag must drop to 0 before realcaVizinhas, which then centres on the stored
			// first click instead of the cell just clicked. Because that centre's border is
			// painted, the restore path runs.
			ultimaPosicao[0] = 0;
			realcaVizinhas();	//descelecionar botoes
			// For a first click at row 2, column 3, ultima is 2 * 11 + 3 = 25.
			int ultima = (ultimaPosicao[1] * dimensionX) + ultimaPosicao[2];
			
			// Own city clicked: the same city twice creates a troop there, a city after a troop
			// moves the troop into it, and a city after another city becomes the new selection.
			if(icon == CIDADE)
			{
				//Cidade (Criar tropa)
				if(ultima == posicao)
				{
					System.out.println("Criando tropa");
					ator.criarTropa(ultimaPosicao[1], ultimaPosicao[2]);
				}
				else if(button[ultima].getIcon() == TROPA)
				{
					//Mover tropa
					System.out.println("Movendo tropa");
					ator.moverTropa(ultimaPosicao[1], ultimaPosicao[2], (posicao/dimensionX), (posicao%dimensionX));
				}
				else
				{
					//Iniciar Ação
					iniciaAcao();
				}
			}
			else
			{
				// Own troop clicked: the same troop twice calls dominarCidade for its cell, while
				// a troop after another city or troop becomes the new selection.
				if(icon == TROPA)
				{
					//Tropa (Dominar Cidade, iniciar ação)
					if(ultima == posicao)
					{
						System.out.println("Domindando cidade");
						ator.dominarCidade(ultimaPosicao[1], ultimaPosicao[2]);
					}
					else if((button[ultima].getIcon() == CIDADE) || (button[ultima].getIcon() == TROPA))
					{
						//Iniciar Ação
						iniciaAcao();
					}
					else
					{
						System.out.println("Cancelando ação");
					}
				}
				else
				{
					// Enemy troop: the attack happens only if it lies within one row and one
					// column of the first click.
					if(icon == TROPAINIMIGA)
					{
						//Atacar tropa
						int[] atual = new int[2];
						atual[0] = (posicao / dimensionX);
						atual[1] = (posicao % dimensionX);
						boolean teste = false;
						
						System.out.print("Testando posição... ");
						
						// Tries every offset from -1 to 1 on both axes. With a first click at (3,
						// 4), a target at (4, 5) matches at i = 1, j = 1, while a target at (5, 4)
						// matches nothing and the action is cancelled.
						for(int i = -1;  i < 2; i++)
						{
							for(int j = -1;  j < 2; j++)
							{
								if((atual[0] == ultimaPosicao[1] + i) && (atual[1] == ultimaPosicao[2] + j))
								{
									teste = true;
									break;
								}
							}
							
							if(teste)
								break;
						}
						
						if(teste)
						{
							System.out.println("Atacando inimigo");
							ator.atacarTropa(ultimaPosicao[1], ultimaPosicao[2], atual[0], atual[1]);
						}	
						else
						{
							System.out.println("Cancelando Ação");
						}
					}
					else
					{
						// PLANICIESELECIONADO is set only by the highlight step in realcaVizinhas,
						// so a move target reached here came from the first click's highlighted
						// neighbourhood.
						if(icon == PLANICIESELECIONADO)
						{
							if(button[ultima].getIcon() == TROPA)
							{
								//Mover tropa
								System.out.println("Movendo tropa");
								ator.moverTropa(ultimaPosicao[1], ultimaPosicao[2], (posicao/dimensionX), (posicao%dimensionX));
							}
							else
							{
								System.out.println("Cancelando ação");
							}
						}
						else
						{
							if(icon == CONSUMIVELSELECIONADO)
							{
								// A city first and then a consumable neighbour consumes that cell;
								// a troop first moves onto it instead.
								if(button[ultima].getIcon() == CIDADE)
								{
									//Cidade (Consome terreno)
									System.out.println("Consumindo terreno");
									ator.consumirTerreno((posicao/dimensionX), (posicao%dimensionX));
								}
								else
								{
									if(button[ultima].getIcon() == TROPA)
									{
										//Mover tropa
										System.out.println("Movendo tropa");
										ator.moverTropa(ultimaPosicao[1], ultimaPosicao[2], (posicao/dimensionX), (posicao%dimensionX));
									}
									else
									{
										System.out.println("Cancelando ação");
									}
								}
							}
							else
							{
								// Highlighted villages and enemy cities accept only a troop move;
								// with any other first cell this ends silently and the selection
								// is dropped.
								if((icon == VILASELECIONADO) || (icon == INIMIGOSELECIONADO))
								{
									if(button[ultima].getIcon() == TROPA)
									{
										//Mover Tropa
										System.out.println("Mover tropa");
										ator.moverTropa(ultimaPosicao[1], ultimaPosicao[2], (posicao/dimensionX), (posicao%dimensionX));
									}
								}
								else
								{
									// Reached for sea, fog, unselected terrain and any other icon;
									// the flag is already 0, so the next click starts over.
									System.out.println("Botão selecionado inválido");
								}
							}
						}
					}
				}
			}
		}
	}
}
