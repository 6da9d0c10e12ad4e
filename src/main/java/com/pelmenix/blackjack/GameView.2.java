package com.pelmenix.blackjack;

public class GameView
{
		public static MainView mainView;
		
		public static int GAME_MODE =0;	// game modes (initial Zero):Single Player/ Multi Player
		public static int GAME_STATE = 0;
		
		public static int DISTRIBUTE_MODE = 0;
		
		PlayerBJ[]  player;
		
		PlayerBJ	splitPlayer; //  declaring single split player  

		PlayerBJ	dealer; //	declaring dealer
		
		public int cardsDeck[] = new int[52];		// the 52-card deck
		
		public int playerX[];		//default player X axis.
		
		public int splitPlayerX ; 		//default split player X axis/
		
		public int dealerX;  		
	
		public int cardGap;			// gap between the x positions to next card form same deck
		
		public int playerCardsGapY; // gap between the y positions to next player;
		
		/**
		 * Index of the next undealt card in cardsDeck.
		 */
		public int nextCardDeck = 0;
		
		public int noOfAnimCards = 0;
		
		public float fScaleX,
		fScaleY;
		
		public boolean noSurrender, betInvisible,
		notHittable, showInsureAlert,
		showSplitAlert, canVibrate,
		isInsurable,	//checks whether user can insure his bet
		splitPlayerTurn, isSplit,
		notEnoughChips, notEnoughRebet,
		cardAnimStop,
		singleOver;

int playerIndex = 0;	//updated with player's whose turns it is.

		public void loadDistributeCards()		//).Animate Distribute Cards
		{
			switch(GAME_MODE)
			{
			case 1:	//Single Player Mode Initialization
			{
				noSurrender = false;
				notHittable = false;
				betInvisible = false;
				
				showInsureAlert = false;
				showSplitAlert = false;
				splitPlayerTurn = false;
				
				canVibrate = true;
				
				mainView.mainActivity.singlePaused = false;
				
				isSplit = false; 
				singleOver = false;
				notEnoughChips = false;
				notEnoughRebet = false;
				
				//clear  player = 0;
				for(int i=0; i<dealer.currentCards.length;i++)
				{
					dealer.myCardAnimated[i] = 0;
					player[0].myCardAnimated[i] = 0;
					splitPlayer.myCardAnimated[i] = 0;
				}
				player[0].animatingCard = 0;;
				player[0].cardTotal = 0;
				player[0].cardTempTotal = 0;
				player[0].hasWon = 0;
				player[0].hasACE = false;
				player[0].hasBlackJack = false;
				player[0].busted = false;
				player[0].hasDoubled  = false;
				player[0].hasInsurance = false;
				player[0].hasSurrendered = false;
				player[0].bustedCounter = 0;
				player[0].cardForce = (int)(30 * fScaleX);
				//clear  splitPlayer
				splitPlayer.animatingCard = 0;;
				splitPlayer.cardTotal = 0;
				splitPlayer.cardTempTotal = 0;
				splitPlayer.hasWon = 0;
				splitPlayer.hasACE = false;
				splitPlayer.hasBlackJack = false;
				splitPlayer.busted = false;
				splitPlayer.hasDoubled  = false;
				splitPlayer.hasInsurance = false;
				splitPlayer.bustedCounter = 0;
				splitPlayer.cardForce = (int)(30 * fScaleX);
				//clear  dealer
				dealer.animatingCard = 0;;
				dealer.cardTotal = 0;
				dealer.cardTempTotal = 0;
				dealer.hasWon = 0;
				dealer.hasACE = false;
				dealer.hasBlackJack = false;
				dealer.busted = false;
				dealer.hasDoubled  = false;
				dealer.hasInsurance = false;
				dealer.cardForce = (int)(30 * fScaleX);
				
				for(int i=0; i<player[0].currentCards.length;i++)
				{
					player[0].currentCards[i] = 0;
					// 10 is the value each card's rotation starts from; playerCheck resets the
					// dealer's second card to it as well.
					player[0].rotateCounter[i] =  10;
					
					splitPlayer.currentCards[i] = 0;
					splitPlayer.rotateCounter[i] =  10;
					
					dealer.currentCards[i] = 0;
					dealer.rotateCounter[i] =  10;
				}
				
				//no of anim = 4
				noOfAnimCards = 4;
				// The deal always restarts at cardsDeck[0], so the deck must be given a fresh
				// order before each call or the same cards repeat.
				nextCardDeck = 0;
				
				//dealer
				for(int i=0; i<dealer.animatedCardInitX.length;i++)
				{
					dealer.animatedCardInitX[i] = (int)(1438 * fScaleX);
					dealer.animatedCardInitY[i] = (int)(17  * fScaleY);
					dealer.animatedCardPostX[i] = (int)(892 * fScaleX);
					dealer.animatedCardPostY[i] = (int)(52  * fScaleX);

					dealer.animatedCardcrntX[i] = dealer.animatedCardInitX[i];
					dealer.animatedCardcrntY[i] =  dealer.animatedCardInitY[i];
				}
		
				//player 0/split and single
				for(int i=0; i<dealer.animatedCardInitX.length;i++)
				{
					
					player[0].animatedCardInitX[i] = (int)(1438 * fScaleX);
					player[0].animatedCardInitY[i] = (int)(17  * fScaleY);
					player[0].animatedCardPostX[i] = (int)(892 * fScaleX);
					player[0].animatedCardPostY[i] = (int)(366 * fScaleX);
					
					player[0].animatedCardcrntX[i] = player[0].animatedCardInitX[i];
					player[0].animatedCardcrntY[i] = player[0].animatedCardInitY[i];
		        	
		        	//splitPlayer
					splitPlayer.animatedCardInitX[i] = (int)(1438 * fScaleX);
					splitPlayer.animatedCardInitY[i] = (int)(17  * fScaleY);
					splitPlayer.animatedCardPostX[i] = (int)(490 * fScaleX);
					splitPlayer.animatedCardPostY[i] = (int)(319 * fScaleX);
					splitPlayer.animatedCardcrntX[i] = splitPlayer.animatedCardInitX[i];
					splitPlayer.animatedCardcrntY[i] = splitPlayer.animatedCardInitY[i];
				}
				
				splitPlayerX = (int)(490 * fScaleX);
				// The chained assignment keeps playerX[0] equal to the first card slot.
				playerX[0]= player[0].animatedCardPostX[0] = (int)(892 * fScaleX);
	        	dealerX = dealer.animatedCardPostX[0] =(int)(892 * fScaleX);
	        	
	        	// x & Y axis
	        	
	        	cardGap = (int)(30 * fScaleX);
	        	playerCardsGapY = (int)(150 * fScaleX); 
	        	
				//deal the first 4 cards from cardsDeck[52], alternating player and dealer
				for(int c = 0;c <4; c++)
				{
					if(c ==0)
					{
						player[0].currentCards[0] = cardsDeck[c];
						System.out.println("playerCurrentCard" + "[" + (c/2) +"]" +" = "+cardsDeck[c]);
					}
					else if (c ==1)
					{
						dealer.currentCards[0] = cardsDeck[c];
						System.out.println("dealerCurrentCard" + "[" + (c/2) +"]" +" = "+cardsDeck[c]);
					}
					else if(c ==2)
					{
						player[0].currentCards[1] = cardsDeck[c];
						System.out.println("playerCurrentCard" + "[" + (c/2) +"]" +" = "+cardsDeck[c]);
					}
					else 
					{
						dealer.currentCards[1] = cardsDeck[c];
						System.out.println("dealerCurrentCard" + "[" + (c/2) +"]" +" = "+cardsDeck[c]);;
					}
					
					// After the four cards nextCardDeck is 4, the index of the next card to draw.
					nextCardDeck = nextCardDeck + 1;
				}
					
				//is Player has BLACK_JACK/Normal BLACK_JACK
				
				if( (calculateCardValues(player[0].currentCards[0]) ==1 || calculateCardValues(player[0].currentCards[1]) ==1 ) && 
						(calculateCardValues(player[0].currentCards[0]) ==10 || calculateCardValues(player[0].currentCards[1]) ==10) )
				{
					// Blackjack needs one card scoring 1 and one scoring 10. No card scores both,
					// so the two tests must match different cards.
					player[0].hasBlackJack = true;
				}
				
				//is Dealer has BLACKJACK
				if( (calculateCardValues(dealer.currentCards[0]) ==1 || calculateCardValues(dealer.currentCards[1]) ==1 ) && 
						(calculateCardValues(dealer.currentCards[0]) ==10 || calculateCardValues(dealer.currentCards[1]) ==10) )
				{
					dealer.hasBlackJack = true;
				}

				//dealer insurance if allowed
				
				if(calculateCardValues(dealer.currentCards[0]) ==1)
				{
					// Insurance costs half the bet, rounded down (a bet of 25 needs 12 chips), and
					// is never offered on a zero bet.
					if((player[0].currentBet/2) <= player[0].chipBalance && player[0].currentBet !=0)
						isInsurable = true;
	        else
	        {isInsurable = false;}
					
					if(isInsurable)
						//Give Option o Insurance Button to be viewable
					{
						showInsureAlert = true;
					}
				}
				
				//if split/normal split
				
				if(calculateCardValues(player[0].currentCards[0]) == calculateCardValues(player[0].currentCards[1]))
				{
					
					// Split compares scored values, not card ranks, and needs chips to match the
					// current bet for the second hand.
					if(player[0].chipBalance >= player[0].currentBet)
					{
						showSplitAlert = true;
						//Give Option o Split Button to be viewable
					}
				}
				
				// Switches to distribution mode and clears cardAnimStop so the dealing animation
				// can run.
				DISTRIBUTE_MODE = 1;cardAnimStop =false;
				
			// this is for dealer;
			for(int c = 0;c < dealer.cardAngle.length; c++)
			{
				// Each slot c lands cardGap*c to the right of the first slot. With fScaleX = 1 the
				// third card lands at 892+60 = 952. All animatedCardPostX entries were set to the
				// same value above.
				dealer.cardAngle[c] = angle(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[c]+cardGap*c),dealer.animatedCardPostY[0]);
				
				dealer.length[c] = distance_angl(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[0]+cardGap*c),dealer.animatedCardPostY[0],dealer.cardAngle[c]);

			}
			
			//this if for player
			for(int c = 0;c < dealer.cardAngle.length; c++)
			{
				player[0].cardAngle[c] = angle(player[0].animatedCardInitX[0],player[0].animatedCardInitY[0],(player[0].animatedCardPostX[0]+cardGap*c),player[0].animatedCardPostY[0]);
				player[0].length[c] = distance_angl(player[0].animatedCardInitX[0],player[0].animatedCardInitY[0],(player[0].animatedCardPostX[0]+cardGap*c),player[0].animatedCardPostY[0],player[0].cardAngle[c]);
			
				//this if for split player
				splitPlayer.cardAngle[c] = angle(splitPlayer.animatedCardInitX[0],splitPlayer.animatedCardInitY[0],(splitPlayer.animatedCardPostX[0]+cardGap*c),splitPlayer.animatedCardPostY[0]);
				splitPlayer.length[c] = distance_angl(splitPlayer.animatedCardInitX[0],splitPlayer.animatedCardInitY[0],(splitPlayer.animatedCardPostX[0]+cardGap*c),splitPlayer.animatedCardPostY[0],splitPlayer.cardAngle[c]);

			}
			
			break;
			
		}
			
		case 2:	//Multi-Player Mode Initialization/Distribution Animation Calling....
			{
				//two rounds over all players, the dealer last in each round
				
				reset();
				
				int k =0;
				// Two rounds over the table; index player.length stands for the dealer. With 3
				// players, round one uses cards 0-3 and the dealer gets card 3; round two uses 4-7
				// and the dealer gets card 7. nextCardDeck ends at 2*(players+1).
				for(int c = 0;c <2; c++)
				{
					for(byte j = 0; j<player.length+1; j++)
					{
					
					if (j<player.length)
					{
						player[j].currentCards[c] = cardsDeck[k];
					}
					else if(j == player.length)
					{
						dealer.currentCards[c] = cardsDeck[k];
					}
					k++;
					nextCardDeck++;
					}
				}
				 
				//is Player has BLACK_JACK/Normal BLACK_JACK
				for(byte j = 0; j<player.length; j++)
				{
					if( (calculateCardValues(player[j].currentCards[0]) ==1 || calculateCardValues(player[j].currentCards[1]) ==1 ) && 
							(calculateCardValues(player[j].currentCards[0]) ==10 || calculateCardValues(player[j].currentCards[1]) ==10) )
					{
						player[j].hasBlackJack = true;
						
						System.out.println("PLAYER["+j+"] has"+" "+"BLACKJACK");
					}
				}
				
				//is Dealer has BLACKJACK
				if( (calculateCardValues(dealer.currentCards[0]) ==1 || calculateCardValues(dealer.currentCards[1]) ==1 ) && 
						(calculateCardValues(dealer.currentCards[0]) ==10 || calculateCardValues(dealer.currentCards[1]) ==10) )
				{
					dealer.hasBlackJack = true;
					System.out.println("DEALER"+ " "+"has BLACKJACK");
				}
				
				//dealer insurance if allowed
				
				if(calculateCardValues(dealer.currentCards[0]) ==1)
				{
					
					// In multi-player mode only the player at playerIndex is checked for
					// insurance, not every seat.
					if((player[playerIndex].currentBet/2) <= player[playerIndex].chipBalance && player[playerIndex].currentBet !=0)
					isInsurable = true;
	                else
	                {isInsurable = false;}
					
					if(isInsurable)
						//Give Option o Insurance Button to be viewable
					{
						showInsureAlert = true;
					}
				}
				
				cardAnimStop = false;
				for(int e = 0;e < dealer.cardAngle.length; e++)
				{
					dealer.cardAngle[e] = angle(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[e]+cardGap*e),dealer.animatedCardPostY[0]);
					dealer.length[e] = distance_angl(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[0]+cardGap*e),dealer.animatedCardPostY[0],dealer.cardAngle[e]);
				
				}
				
				//this if for player
				for(int e = 0;e < dealer.cardAngle.length; e++)
				{
					for(byte deckPos = 0;deckPos<player.length;deckPos++)
					{
						player[deckPos].cardAngle[e] = angle(player[deckPos].animatedCardInitX[0],player[deckPos].animatedCardInitY[0],(player[deckPos].animatedCardPostX[0]+cardGap*e),player[deckPos].animatedCardPostY[0]);
						player[deckPos].length[e] = distance_angl(player[deckPos].animatedCardInitX[0],player[deckPos].animatedCardInitY[0],(player[deckPos].animatedCardPostX[0]+cardGap*e),player[deckPos].animatedCardPostY[0],player[deckPos].cardAngle[e]);
					
					}
				}
		
					DISTRIBUTE_MODE = 1;
				break;
			}
			}
			

		}
		/**
		 * Puts up to five seats back at fixed screen positions, each guarded by player.length so
		 * smaller tables are skipped. Every card slot of a seat gets the same point; the cards are
		 * spread by cardGap when angles are computed.
		 */
		public void playerXYReset()
		{
			for(int m=0; m<dealer.animatedCardInitX.length;m++ )
			{
						if(0<player.length)
				{
					player[0].animatedCardPostX[m] =  (int)(892 * fScaleX);
					player[0].animatedCardPostY[m] =  (int)(366* fScaleX);
					playerX[0] = (int)(892 * fScaleX);
				}
				if(1<player.length)
				{
					player[1].animatedCardPostX[m] =  (int)(490 * fScaleX);
					player[1].animatedCardPostY[m] =  (int)(319* fScaleX);
					playerX[1] = (int)(490 * fScaleX);
				}
				if(2<player.length)
				{
					player[2].animatedCardPostX[m] =  (int)(1299 * fScaleX);
					player[2].animatedCardPostY[m] =  (int)(319* fScaleX);
					playerX[2] = (int)(1299 * fScaleX);
				}
				if(3<player.length)
				{
					player[3].animatedCardPostX[m] =  (int)(115 * fScaleX);
					player[3].animatedCardPostY[m] =  (int)(160* fScaleX);
					playerX[3] = (int)(115 * fScaleX);
				}
				if(4<player.length)
				{
					player[4].animatedCardPostX[m] =  (int)(1671 * fScaleX);
					player[4].animatedCardPostY[m] =  (int)(160* fScaleX);
					playerX[4] = (int)(1671 * fScaleX);
				}
				// dealerX and the dealer's first slot are tied to the same scaled x as seat 0.
				dealerX = dealer.animatedCardPostX[0] =  (int)(892 * fScaleX);
				
			}
			
		}

		/**
		 * This runs once per call and bustedCounter works as a delay: after 80 calls for a
		 * blackjack or 100 for a bust, GAME_STATE becomes 4. The dealer's second card is then set
		 * to 2 and its rotateCounter goes back to its starting value of 10.
		 */
		public void playerCheck(int i)
		{
			if(GAME_MODE == 1)
			{
			  	 if(player[0].hasBlackJack )
			  	 {
			  		 notHittable = true;
			  		 noSurrender = true;
			  		 player[0].bustedCounter++;
				 	 if(player[0].bustedCounter > 80)
					 {
						  player[0].bustedCounter =0;
				 		
					 		GAME_STATE = 4;
					 	
					 		dealer.myCardAnimated[1] = 2;
					 		dealer.rotateCounter[1] = 10;
					 	 }
				 	 
				    }
			  	 if(player[0].busted  )
			  	 {
			  		 // After a split, a bust on the first hand does not end the round; the turn
			  		 // passes to the split hand.
			  		 if(!isSplit)
			  		 {
				  		 notHittable = true;
				  		 noSurrender = true;
				  		 player[0].bustedCounter++;
				  		
				  		 if(player[0].bustedCounter > 100)
						 {
							  player[0].bustedCounter =0;
						 
						dealer.myCardAnimated[0] = 2;
							 GAME_STATE = 4;
						 	
						dealer.myCardAnimated[1] = 2;
						dealer.rotateCounter[1] = 10;
						  }
			  		 }
			  		 else
			  		 {
			  			//if player has split and still lost in the first hand, play goes on with the split hand
				  		 if(!splitPlayerTurn )
				  		 {splitPlayerTurn = true;}
			  		 }
			    }
			  	 if(isSplit)
			  	 {
			  		 if(splitPlayer.busted)
			  		 {
				  		 notHittable = true;
				  		 noSurrender = true;
				  		 splitPlayer.bustedCounter++;
				  		
				  		 if(splitPlayer.bustedCounter > 100)
						 {
							  splitPlayer.bustedCounter =0;
						 
						 		dealer.myCardAnimated[0] = 2;
							 GAME_STATE = 4;
						 	
						dealer.myCardAnimated[1] = 2;
						dealer.rotateCounter[1] = 10;
						  }
              	 }
              }
			}
			
			
			else
            {
				if( player[i].hasBlackJack ||player[i].busted || player[i].hasStand || player[i].hasSurrendered || player[i].isIdle )
				{
					// Hit and surrender are locked only when the finished hand is the one whose
					// turn it is.
					if(i == playerIndex)
					{
						notHittable = true;
						noSurrender = true;
					}
					 // The delay does not advance while the insurance alert is showing, so a
					 // player's time does not run out while the choice is pending.
					 if(!showInsureAlert)
					   {player[i].bustedCounter++;
						 if(player[i].bustedCounter > 80)
						 {
							  player[i].bustedCounter =0;
							  
							  // Every player's counter is cleared together, so the next player's
							  // delay starts from zero.
							  for(byte j = 0; j<player.length ; j++)
								{
								  player[j].bustedCounter = 0;
								}
							
						 		// The round moves on only when checkActivityForAllPlayer() returns
						 		// true; either way this call returns here.
						 		if(checkActivityForAllPlayer() )
						 		{
							 		GAME_STATE = 4;
						 	
						 		dealer.myCardAnimated[1] = 2;
						 		dealer.rotateCounter[1] = 10;
						 		}
						 	
						 	return;
						 }	
				
				}
			   
            }
		
			
	}
	}
	 
		/**
		 * Settles hand i against the dealer and credits chipBalance with the full amount returned.
		 * hasWon is 1 for the winner, 0 for the loser and 2 for both on a tie. Worked for a bet of
		 * 30: a tie returns 30, a win 60, a blackjack 75 (5/2), and the insured amounts are 40
		 * (4/3), 20 (2/3) and 50 (5/3).
		 */
		public void findTheResultWithDealer(int i)
		{
					if(dealer.hasBlackJack )
		    		{
		    			
		    			if(player[i].hasBlackJack )
			      		{
			      			//there is a -2 hand situation
			      			
			      			dealer.hasWon	= 2;
		      			    player[i].hasWon = 2;
		      			    if(player[i].hasInsurance)
		      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet*4/3;
		      			    else
		      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet;
		      			    
			      		}
						else
		      			{
				      			dealer.hasWon	= 1	;
				      			player[i].hasWon = 0;
				      			if(player[i].hasInsurance && dealer.hasBlackJack)
			      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
		      			}
		      			
		      		}
		      		else 
		      		{
		      			// Here the dealer has no blackjack, so a player blackjack always wins.
		      			if(player[i].hasBlackJack )
		      			{
		      				if(dealer.hasBlackJack )
				      		{
				      			//there is a -2 hand situation
				      			
				      			dealer.hasWon	= 2;
			      			    player[i].hasWon = 2;
			      			    if(player[i].hasInsurance)
			      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet*4/3;
			      			    else
			      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet;
				      				
				      		}
					      	  	 else
					      		{
				      				dealer.hasWon = 0;
				      				player[i].hasWon = 1;
				      				if(player[i].hasInsurance)
				      				{
				      					// Multiplication runs before the integer division, so odd
				      					// bets round down, e.g. 25*5/3 = 41.
				      					player[i].chipBalance = player[i].chipBalance + player[i].currentBet*5/3;
				      				}
				      					
									else
										//Pay -- (3:2)
				      					player[i].chipBalance = player[i].chipBalance + player[i].currentBet*5/2;
					      		}
		      			}
		      			else if(player[i].hasSurrendered)
		      			{
					      			dealer.hasWon	= 1;
					      			player[i].hasWon = 0;
					      			
		      			     if(player[i].hasInsurance && dealer.hasBlackJack)
		      			    	 player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
		      			}
		      			else if(player[i].busted )
		      			{
		      				// When both player and dealer bust, the hand is a tie and the stake is
		      				// returned.
		      				if(dealer.busted )
		      				{
		      					
		      					dealer.hasWon = 2;
		      					player[i].hasWon = 2;
		      					if(player[i].hasInsurance)
			      					player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
				      			else
				      				//Draw
				      				player[i].chipBalance = player[i].chipBalance + player[i].currentBet;
				      				
				      		}
				      		else 
				      		{
					      			dealer.hasWon = 1;
					      			player[i].hasWon = 0;
				      			if(player[i].hasInsurance && dealer.hasBlackJack)
			      			    	player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
				      		}
		      			}
		      			else
		      			{
		      					if (dealer.hasBlackJack)
		      					{
						      			dealer.hasWon = 1;
						      			player[i].hasWon = 0;
		      					}
		      					else 
		      					if(player[i].cardTotal>dealer.cardTotal)
		      					{
		      						if(!player[i].busted)
		      						{
		      							player[i].hasWon = 1;
		      							  dealer.hasWon	= 0;
		      							
		      							if(player[i].hasInsurance)
		      					        	 player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
													
											else
												//Pay -- (2:1)
		      								player[i].chipBalance = player[i].chipBalance + player[i].currentBet * 2;
		      						}
		      						
		      						else
		      						{
							      			dealer.hasWon = 1;
							      			player[i].hasWon = 0;
							      			
		      						}
		      					}
		      					else if(dealer.cardTotal>player[i].cardTotal)
		      					{
		      						
		      						// A dealer total above the player's still loses if the dealer
		      						// busted.
		      						if(	dealer.busted )
		      						{
		      							if(player[i].busted )
		      							{
						      				  player[i].hasWon = 2;
						      				   dealer.hasWon	= 2;
						      				  
						      				  if(player[i].hasInsurance)
		      					        	 player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
												else
							      					player[i].chipBalance = player[i].chipBalance + player[i].currentBet;
		      							}
		      							else
		      							{
		      								 player[i].hasWon = 1;
						      				   dealer.hasWon	= 0;
						      				if(player[i].hasInsurance)
			      					        	 player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
													else
														//Pay -- (2:1)
								      					 player[i].chipBalance = player[i].chipBalance + player[i].currentBet * 2;
		      							}
		      							
		      						}
		      						else
		      						{
		      							 dealer.hasWon = 1;
					      				  player[i].hasWon = 0;
					      				  if(player[i].hasInsurance && dealer.hasBlackJack)
				      			    	   player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
		      						}
		      					}
		      			        else if(dealer.cardTotal == player[i].cardTotal)
		      			        {
		      			        	player[i].hasWon = 2;
		      			        	dealer.hasWon= 2;
			      					if(player[i].hasInsurance)
		      					        	 player[i].chipBalance = player[i].chipBalance + player[i].currentBet*2/3;
												else
									player[i].chipBalance = player[i].chipBalance + player[i].currentBet;
		      					}
		      			}
                  }
		
        }
		
		
	}
