package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws one frame of the multi-player blackjack table onto an ExtendedView: player plates, the
 * idle timer, then the controls and cards for the current GAME_STATE. Drawing also changes fields
 * (slide positions, flip counters, notice timers), so each call advances the animations.
 */
public class GameView {

	Button1 butPlus, butMinus, butClear, butRebet, butConfirm;
	Button1[] butCoin;
	Button1 butHit, butStand, butDoubleCoins, butSurrender;
	Button1 butHome, butCoins, butHelp, butNo, butYes;

	public int noOfPlayers =1;
	public int coinIndex = 0;
	private static int counter = 0;
	public boolean betInvisible;
	public int notEnoughChipsCounter = 0;
	/**
	 * Static, so one value is shared by every GameView and picks the branch of the switch in
	 * paintGroupPlayer.
	 */
	public static int GAME_STATE = 0;
	public static int DISTRIBUTE_MODE = 0;
	public boolean wantToQuit, showAlert, showInsureAlert, groupGameOver,
			noSurrender, notHittable, isDoublable;
	float f = 0.0f;
	int playerIndex = 0;
	public int tempTopCounter = 0, tempBottomCounter = 0, tempPlayerCounter = 0;
	/**
	 * The clear counters start at 10, so cleared cards begin at scale 1.0 (10 * 0.1).
	 */
	public int tempCardClearCounterX = 10, tempCardClearCounterY = 10,
			tempLevelCounter = 0;
	public boolean canVibrate, notEnoughChips, notEnoughRebet, isRebet;
	public static int WIDTH, HEIGHT;
	public int[] playerPosX,playerPosY;
	public int scaleFont;
	PlayerBJ dealer;
	PlayerBJ[] player;
	public int[] playerX, tempShineCounter;
	public int dealerX;
	/**
	 * Index 52 is the card back used whenever a card is hidden. The other indexes are looked up
	 * through currentCards.
	 */
	public static Bitmap[] imgCards = new Bitmap[53];
	public Bitmap imgTimeBorder;
	public static Bitmap imgWin, imgPush, imgBust, imgLose, imgBottomCircle,
			imgShine, imgRedCircle, imgPlayerPlate, imgBJCircle, imgPopUp,
			imgInsuranceBox, imgPlayerPlate2;
	public int cardGap;

	public static Bitmap imgButHit, imgButPlus, imgButMinus,
	imgButConfirm, imgButRebet, imgButStand, imgButClear,
	imgButDouble, imgBustCircle, imgButSurrender;

	public static MainView mainView;

	RectF mArcRect=new RectF();
	Paint paint1=new Paint();
	int yCenter=0,xCenter=0,radius=0;
	public int idleCounter=0,totalIdleCounter=250;
	/**
	 * Degrees of arc per idle tick: 360 / 250 = 1.44. At idleCounter 125 the sector sweeps 180
	 * degrees. The 360.0f keeps this a float division.
	 */
	public float circleRatio=360.0f/totalIdleCounter;
	public float fScaleX,fScaleY;

	/**
	 * The player-names list must hold at least noOfPlayers entries, and player, playerPosX and
	 * playerPosY at least that many. Card drawing uses player.length instead.
	 */
	public void paintGroupPlayer(ExtendedView view) {
	 for (int i = 0; i < noOfPlayers; i++) {
         if (i == playerIndex) {               
                 view.drawImage(imgPlayerPlate, playerPosX[i], playerPosY[i]+(int)(140 * fScaleY), 3);
         } else {
             view.drawImage(imgPlayerPlate2, playerPosX[i], playerPosY[i]+(int)(140 * fScaleY), 3);
         }

         view.setColor(0);
         view.setFontSize((int) (45 * fScaleX));
         view.drawString(mainView.mainActivity.listPlayerNames.get(i), playerPosX[i],
                 playerPosY[i]+(int) (135 * fScaleY));

         view.setColor(0xfffffff);
         if (i == playerIndex) {              
        	 // Pulses the current player's balance text. scaleFont 0-4 adds 0-4 points and 5 or
        	 // more adds 10 - scaleFont, so 0 gives 37, 5 gives 42 and 10 gives 37 again, before
        	 // scaling.
        	 if (scaleFont < 5) {
                 view.setFontSize((int) ((37 + scaleFont) * fScaleX));
             } else {
                 view.setFontSize((int) ((37 + (10 - scaleFont)) * fScaleX));
             }  
         } else {
             view.setFontSize((int) (37 * fScaleX));
         }
         view.drawString("$ " + player[i].chipBalance, playerPosX[i],
                 playerPosY[i]+(int) (188 * fScaleY));
     }
     butHome.paint(view);
     // butCoins is put at x 355 (scaled) on butHome's row every frame.
     butCoins.setXY((int) (355 * fScaleX), butHome.y);
 
     paint1.setColor(Color.BLACK);
     paint1.setStyle(Paint.Style.FILL);
     
     // Only top and bottom of mArcRect are set here; left and right keep their earlier values.
     // yCenter = (butHome.y + 50) * fScaleY, so y 20 with fScaleY 1.5 gives 105.
     yCenter=(int) ((butHome.y+50)*fScaleY);
     mArcRect.top = (yCenter) -  radius; 
     mArcRect.bottom = (yCenter) +  radius; 
     
     // The full black disc goes down first and the red sector is painted over it. Reversing the
     // order would hide the sector.
     view.canvas.drawArc(mArcRect, 0, 360, true, paint1);
     
     // start angle 0, sweep angle grows with the idle counter
     if(idleCounter < totalIdleCounter){
         paint1.setColor(Color.RED);
         paint1.setStyle(Paint.Style.FILL);
         
         // While groupGameOver is set, only the black disc remains.
         if(!groupGameOver)
             view.canvas.drawArc(mArcRect, 0, (int)(idleCounter * circleRatio), true, paint1);

     }
     else{      
         paint1.setColor(Color.RED);
         paint1.setStyle(Paint.Style.FILL);    
         view.canvas.drawArc(mArcRect, 0, 360, true, paint1);
     }
     
     // The border is drawn after the disc so it frames it.
     view.drawImage(imgTimeBorder, xCenter, yCenter, 3); 
     
     butHelp.paint(view);

    // 1 is betting controls and notices, 2 the opening deal, 3 action buttons and player totals, 4
    // dealer cards and totals, 5 result labels, 6 cards cleared away. 0 and other values draw only
    // the shared parts above and below.
    switch (GAME_STATE) {
     case 0:
         break;
     case 1:

    	 if(!groupGameOver){
    	    	   
	    	 // Scale-in. The buttons grow 0.05 per step of tempBottomCounter: 0 at 0, 1.0 at 20,
	    	 // 1.1 at 22. From 23 they are painted at normal size.
	    	 if (tempBottomCounter < 23 && MainActivity.canStartBet) {
				 if(isRebet)
				     butRebet.scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
					 butMinus.scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
					 butPlus.scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
					 butClear.scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
					 butConfirm.scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
					 if(coinIndex<=butCoin.length)
					  butCoin[coinIndex].scaleAndPaint(view,(float) tempBottomCounter * 0.05f, (float) tempBottomCounter * 0.05f);
				 
	    	 }else{
	    		 
	    		 if (!betInvisible && MainActivity.canStartBet) {    
	        	      view.drawImage(imgBottomCircle,(int) (182 * fScaleX), (int) (872 * fScaleY), 20);
	    		          if (isRebet)
					    		   butRebet.paint(view);
				   else
					    	view.drawImage(imgButRebet, butRebet.x, butRebet.y, 20);
					
				   // With no bet placed, minus, clear and confirm are drawn as static images at
				   // the button positions instead of through the buttons.
				   if (player[playerIndex].tempBet == 0) {
				
					   view.drawImage(imgButMinus, butMinus.x, butMinus.y, 20);
					   view.drawImage(imgButClear, butClear.x, butClear.y, 20);
					   view.drawImage(imgButConfirm, butConfirm.x, butConfirm.y,
						20);
				   } else {
					   butMinus.paint(view);
					   butClear.paint(view);
					   butConfirm.paint(view);
				   }
				
				   // A balance under 10 cannot cover the minimum bet of 10 ("Place a bet of 10 or
				   // more"), so plus is shown as a static image.
				   if (player[playerIndex].chipBalance < 10)
					   view.drawImage(imgButPlus, butPlus.x, butPlus.y, 20);
				   else
					   butPlus.paint(view);
				   if (coinIndex <= butCoin.length)
					   butCoin[coinIndex].paint(view);
    	             }else {
			                 view.setColor(0xffffff);
			                 view.setFontSize((int) (50 * fScaleX));
				
			        // Blinking text: visible while counter % 20 is 10-19, half of each 20-count
			        // cycle. counter is static and is not changed in this method.
			        if (counter % 20 > 9) { 
				
				            view.drawString("PLEASE WAIT FOR OTHERS",WIDTH>>1, HEIGHT - (int) (45 * fScaleY));
		        	                   }
		                             }  			
	    	                }	
            }
    	 if(groupGameOver){
    		// Only the server sees the confirm button. It appears when exactly one connected
    		// player remains: player.length minus disconnected nodes equals 1, as with 4 players
    		// and 3 disconnected. Otherwise the server is told the others play on.
    		if (MainActivity.isServer) {
				view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
				                view.setColor(0xFFFFFF);
								view.setFontSize((int) (50 * fScaleX));
								view.fontCenterAlign();       
								if(player.length -  mainView.groupPlay.listDisconnectedNodes.size() == 1) {
									view.drawString("Everybody's Game is Over.", WIDTH >> 1,  (HEIGHT >> 1) - (int) (50* fScaleY));
									// Centres the button horizontally: x = WIDTH/2 - width/2, with
									// its top at the screen's vertical middle.
									butConfirm.setXY((WIDTH >> 1) -  (butConfirm.width >> 1), HEIGHT >> 1);
									butConfirm.paint(view);
								} else {
									view.drawString("Not enough chips. Others will play", WIDTH >> 1,  (HEIGHT >> 1) - (int) (50* fScaleY));
								}
								
			 }else{
		            view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
		            view.setColor(0xFFFFFF);
		            view.setFontSize((int) (50 * fScaleX));
		            view.fontCenterAlign();
		            view.drawString("Not enough chips. Your Game is Over.", WIDTH >> 1,  (HEIGHT >> 1) - (int) (50* fScaleY));
		
		            butConfirm.setXY((WIDTH >> 1) -  (butConfirm.width >> 1), HEIGHT >> 1);
		            butConfirm.paint(view);
		
			     }
	    	 }else{
	    	 // The two notices share notEnoughChipsCounter, and notEnoughChips takes priority.
	    	 // Each shows for 51 frames (counter 0..50), then the counter resets and the flag
	    	 // clears itself.
	    	 if (notEnoughChips) {
	
			       if (notEnoughChipsCounter <= 50) {
				          notEnoughChipsCounter++;
				          view
						.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1,
								3);
				          view.setColor(0xFFFFFF);
				          view.setFontSize((int) (50 * fScaleX));
				          view.fontCenterAlign();
				          view.drawString("Place a bet of 10 or more", WIDTH >> 1,
						(HEIGHT >> 1) - (int) (50* mainView.fScaleY));
			       } else {
				             notEnoughChipsCounter = 0;
				             notEnoughChips = false;
			       }
	          }else if (notEnoughRebet) {
	    		             
	              if (notEnoughChipsCounter <= 50) {
	    		            	notEnoughChipsCounter++;
	    		            	view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
	    		            	view.setColor(0xFFFFFF);
	    		            	view.setFontSize((int) (50 * fScaleX));
	    		            	view.fontCenterAlign();
	    		            	view.drawString("Not enough chips. Change the bet.", WIDTH >> 1, HEIGHT >> 1);
	              } else {
	    		            	notEnoughChipsCounter = 0;
	    		            	notEnoughRebet = false;
	              }
			   }
	    	 }
	    	 
	      
	    // The top buttons follow tempTopCounter. butHome and butHelp were already painted above at
	    // the old y, so a new y shows from the next frame.
	    butHome.setY(tempTopCounter); 
	    butCoins.setY(tempTopCounter);
	    butHelp.setY(tempTopCounter);
	
           // Drawn after the betting controls so the popup covers them.
           if (showAlert) {

                    view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
                    view.setColor(0xFFFFFF);
                    view.setFontSize((int) (60 * fScaleX));
                    view.fontCenterAlign();                  
                    view.drawString("Are you still here?", (WIDTH >> 1)- (int) (180 * mainView.fScaleX),(HEIGHT >> 1) + (int) (20 * mainView.fScaleY));
                    butYes.paint(view);
            }
    
	      
	     // Strictly greater: at exactly 250 the disc is already full red, but this message appears
	     // only from 251.
	     if(idleCounter > totalIdleCounter){
	             view.setColor(0xFFFFFF);
	    	     view.setFontSize((int) (50 * fScaleX));
	    	     view.fontCenterAlign();
	    	     view.drawString("Time's UP! Game will start if any one bets",WIDTH >> 1, (int) (100 * fScaleY));
	     }
	      
    
     break;
     case 2:

	 // The players' two opening cards are drawn only in DISTRIBUTE_MODE 1. Cards of a player whose
	 // currentBet is 0 are never drawn.
	 if (DISTRIBUTE_MODE == 1) {
		for (int i = 0; i < player.length; i++) {
			for (int k = 0; k < 2; k++) {
				if (player[i].myCardAnimated[k] == 1) {
					if (player[i].currentBet > 0)
						view.canvas.drawBitmap(imgCards[52],
								player[i].animatedCardcrntX[k],
								player[i].animatedCardcrntY[k], null);
				} else if (player[i].myCardAnimated[k] == 2) {

					// playerX[i] moves left one pixel per frame while it is right of the target;
					// otherwise it snaps to the target, which can jump right. The target is
					// animatedCardPostX[0] - cardGap*k - cardGap*(animatingCard-1)/2. With cardGap
					// 30, three cards shift it by 30 and two cards by 15 (integer division). One
					// playerX[i] is shared by every k, and card k is drawn cardGap*k to its right.
					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] -
                        		 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }

					// Flip step. The card's horizontal scale is rotateCounter * 0.1, and the
					// counter drops by one each frame. Starting from 10, the back shrinks from 1.0
					// to 0.2. Nothing is drawn while the counter passes 1 and 0 (the card is
					// edge-on). Then the face widens from 0.1 to 1.0. When the counter falls below
					// -10 it is pinned at -10 and the card moves to state 3 (settled, face up).
					f = player[i].rotateCounter[k] * 0.1f;
					player[i].rotateCounter[k]--;
					if (player[i].rotateCounter[k] > 0) {
						// rotateCounter has already been decremented even when the hand has no
						// bet, so its state keeps advancing; only the drawing is skipped.
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);
					} else if (f < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);
					}

				} else if (player[i].myCardAnimated[k] == 3) {
					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] -
                        		 (cardGap * k) - (cardGap * (player[i].animatingCard-1) / 2));
                    }
					
					if (player[i].currentBet > 0)
						view.canvas
								.drawBitmap(imgCards[player[i].currentCards[k]],
										playerX[i] + (cardGap * k),
										player[i].animatedCardPostY[k],
										null);
				}

			}
		}
	}
	// Dealer cards are drawn in every frame of this state, whatever DISTRIBUTE_MODE is. Card 0
	// flips face up. Card 1 is drawn only as the back, imgCards[52], in both state 2 and state 3.
	for (int i = 0; i < 2; i++) {
		if (dealer.myCardAnimated[i] == 1) {
			view.canvas.drawBitmap(imgCards[52],
					dealer.animatedCardcrntX[i],
					dealer.animatedCardcrntY[i], null);
		} else if (dealer.myCardAnimated[i] == 2) {
			if (i == 0) {
				if (dealerX > (dealer.animatedCardPostX[0] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2))) {
	                dealerX--;
	            } else {
	                dealerX = (dealer.animatedCardPostX[0] -
	                		(cardGap * i) - (cardGap * (dealer.animatingCard-1) / 2));
	            }
				f = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				// The dealer flip tests f, the value before the decrement. From 10 the back shows
				// from 1.0 down to 0.1, and only the frame at 0 is blank, one frame more of back
				// than a player card gets.
				if (f > 0) {
					view.drawScaledImage(imgCards[52],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i],
							Math.abs(f), 1.0f,
							20);
				} else if (f < 0) {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = -10;
						dealer.myCardAnimated[i] = 3;
					}
					view.drawScaledImage(imgCards[dealer
							.currentCards[i]], dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(f), 1.0f,
							20);
				}
			} else {
				// The second dealer card stays at the full-size back while rotateCounter counts
				// down. It reaches state 3 after the same count as a flip, with no visible turn.
				if (dealerX > (dealer.animatedCardPostX[i] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2))) {
	                dealerX--;
	            } else {
	                dealerX = (dealer.animatedCardPostX[i] -
	                		(cardGap * i) - (cardGap * (dealer.animatingCard-1) / 2));
	            }

				view.canvas.drawBitmap(imgCards[52], dealerX
						+ (cardGap * i),
						dealer.animatedCardPostY[i], null);

				f = 1.0f;

				dealer.rotateCounter[i]--;
				if (dealer.rotateCounter[i] > 0) {
				} else {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = -10;
						dealer.myCardAnimated[i] = 3;
					}
				}

			}

		} else if (dealer.myCardAnimated[i] == 3) {
			if (dealerX > (dealer.animatedCardPostX[0] -
					(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2))) {
                dealerX--;
            } else {
                dealerX = (dealer.animatedCardPostX[0] - 
                		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2));
            }
			if (i == 0)
				view.canvas.drawBitmap(imgCards[dealer.currentCards[i]],
						dealerX + (cardGap * i),
						dealer.animatedCardPostY[i], null);
			else
				view.canvas.drawBitmap(imgCards[52],
						dealerX + (cardGap * i),
						dealer.animatedCardcrntY[i], null);
		}
	}

     break;
     case 3:
    
   // Action buttons scale in vertically only (x scale stays 1), reaching 1.0 at tempPlayerCounter
   // 20.
   if (tempPlayerCounter < 23) {

		   butHit.scaleAndPaint(view,1, (float) tempPlayerCounter * 0.05f);
		   butStand.scaleAndPaint(view,1, (float) tempPlayerCounter * 0.05f);
		   butDoubleCoins.scaleAndPaint(view,1, (float) tempPlayerCounter * 0.05f);
		   butSurrender.scaleAndPaint(view,1, (float) tempPlayerCounter * 0.05f);

   } else {
		   // When notHittable is set, hit, stand and double are static images. Surrender follows
		   // noSurrender on its own.
		   if (notHittable) {
				view.drawImage(imgButHit, butHit.x, butHit.y, 20);
				view.drawImage(imgButStand, butStand.x, butStand.y, 20);
				view.drawImage(imgButDouble, butDoubleCoins.x, butDoubleCoins.y, 20);
		   } else {
				butHit.paint(view);
				butStand.paint(view);
				// Double is live only when the hand is hittable and isDoublable is set.
				if (isDoublable) {
				 butDoubleCoins.paint(view);
				} else {
				 view.drawImage(imgButDouble, butDoubleCoins.x,
						butDoubleCoins.y, 20);
				}			
		   }
	
		   if (noSurrender) {
				   view.drawImage(imgButSurrender, butSurrender.x, butSurrender.y, 20);
		   } else {
			           butSurrender.paint(view);
		   }
   }

   for (int i = 0; i < player.length; i++) {
		for (int k = 0; k < player[i].animatingCard; k++) {
			if (player[i].myCardAnimated[k] == 1) {
				if (player[i].currentBet > 0)
					view.canvas.drawBitmap(imgCards[52],
							player[i].animatedCardcrntX[k],
							player[i].animatedCardcrntY[k], null);
			} else if (player[i].myCardAnimated[k] == 2) {
				if (playerX[i] > ((player[i].animatedCardPostX[0]) -
						 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
	                playerX[i]--;
	            } else {
	                playerX[i] = (player[i].animatedCardPostX[0] - (
	                		cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
	            }

				f = player[i].rotateCounter[k] * 0.1f;
				player[i].rotateCounter[k]--;
				if (player[i].rotateCounter[k] > 0) {
					if (player[i].currentBet > 0)
					   view.drawScaledImage(imgCards[52], playerX[i]
							+ (cardGap * k),
							player[i].animatedCardPostY[k], Math
									.abs(f), 1.0f,
							20);
				} else if (f < 0) {
					if (player[i].rotateCounter[k] < -10) {
						player[i].rotateCounter[k] = -10;
						player[i].myCardAnimated[k] = 3;
						// cardTempTotal copies cardTotal only when a card settles, so the total in
						// the circle changes after the flip ends, not when the card is dealt.
						player[i].cardTempTotal = player[i].cardTotal;
					}
					if (player[i].currentBet > 0)
					   view.drawScaledImage(imgCards[player[i].currentCards[k]],
							playerX[i] + (cardGap * k), player[i].animatedCardPostY[k],
							Math.abs(f), 1.0f,20);
				}
			} else {
				if (playerX[i] >
						((player[i].animatedCardPostX[0])
								- (cardGap * k)
								- (cardGap * (player[i].animatingCard-1) / 2))) {
	                playerX[i]--;
	            } else {
	                playerX[i] = (player[i].animatedCardPostX[0]
	                		- (cardGap * k)
	                		- (cardGap * (player[i].animatingCard-1) / 2));
	            }

				if (player[i].currentBet > 0)
			    	 view.drawImage(imgCards[player[i].currentCards[k]],playerX[i]
					+ (cardGap * k),player[i].animatedCardPostY[k],20);
			}
		}
	}
	   
   // notHittable is only cleared here, never set. It is cleared while the current player can still
   // act: not doubled, blackjack, busted, stood, surrendered or idle.
   if ((!player[playerIndex].hasDoubled)
				&& (!player[playerIndex].hasBlackJack)
				&& (!player[playerIndex].busted)
				&& (!player[playerIndex].hasStand)
				&& (!player[playerIndex].hasSurrendered)
				&& (!player[playerIndex].isIdle)) {
			notHittable = false;
   }
   for (int i = 0; i < 2; i++) {
			if (dealer.myCardAnimated[i] == 1) {
				view.canvas.drawBitmap(imgCards[52],
						dealer.animatedCardcrntX[i],
						dealer.animatedCardcrntY[i], null);
			} else if (dealer.myCardAnimated[i] == 2) {
				if (i == 0) {

					if (dealerX > dealer.animatedCardPostX[0] -
							(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
	                    dealerX--;
	                } else {
	                    dealerX = dealer.animatedCardPostX[0] - 
	                    		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
	                }

					f = dealer.rotateCounter[i] * 0.1f;

					dealer.rotateCounter[i]--;

					if (f > 0) {
						view.drawScaledImage(imgCards[52],
								dealerX + (cardGap * i),
								dealer.animatedCardPostY[i],
								Math.abs(f), 1.0f,
								20);
					} else if (f < 0) {
						if (dealer.rotateCounter[i] < -10) {
							dealer.rotateCounter[i] = -10;
							dealer.myCardAnimated[i] = 3;
						}
						view.drawScaledImage(imgCards[dealer.currentCards[i]],
								dealerX + (cardGap * i),
								dealer.animatedCardPostY[i], Math
										.abs(f), 1.0f,
								20);
					}
				} else {
					if (dealerX > dealer.animatedCardPostX[i]-
							(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
	                    dealerX--;
	                } else {
	                    dealerX = dealer.animatedCardPostX[i]-
	                    		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
	                }

					view.canvas.drawBitmap(imgCards[52], dealerX
							+ (cardGap * i),
							dealer.animatedCardPostY[i],null);

					f = 1.0f;

					dealer.rotateCounter[i]--;
					if (dealer.rotateCounter[i] > 0) {
					} else {
						if (dealer.rotateCounter[i] < -10) {
							dealer.rotateCounter[i] = -10;
							dealer.myCardAnimated[i] = 3;
						}
					}

				}

			} else if (dealer.myCardAnimated[i] == 3) {

				if (dealerX > dealer.animatedCardPostX[0] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
	                    dealerX--;
	            } else {
	                    dealerX =dealer.animatedCardPostX[0] - 
	                		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
	            }

				if (i == 0)
					view.canvas.drawBitmap(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i],null);
				else
					view.canvas.drawBitmap(imgCards[52], dealerX+ (cardGap * i), dealer.animatedCardcrntY[i], null);
			}
		}
  for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {

					// The bust icon waits until the hand's last card has settled (state 3). Until
					// then the plain circle with the running total is shown. The local player's
					// device vibrates once per bust, because canVibrate is cleared right after.
					if (player[i].myCardAnimated[player[i].animatingCard-1] == 3) {
						if (i == playerIndex && canVibrate) {
							vibrate();
							canVibrate = false;
						}
						view.drawImage(imgBustCircle,
								(player[i].animatedCardPostX[0]+
										(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()),
								player[i].animatedCardPostY[0]
										+ (imgRedCircle.getHeight() >> 1),
										17);
					} else {
				
			    		view.drawImage(imgRedCircle,(player[i].animatedCardPostX[0]+(cardGap * 0)+
			    			(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
			    			player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
			    		//	for the value on the card circle
						view.drawString(String.valueOf((player[i].hasACE) ? ((player[i].cardTempTotal + 10 <= 21) ?
						player[i].cardTempTotal + "/" + (player[i].cardTempTotal + 10)
								: player[i].cardTempTotal):player[i].cardTempTotal),
								player[i].animatedCardPostX[0]+
								 (cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()
								 -(int)(5 * fScaleX),
								player[i].animatedCardPostY[0]
								+ imgRedCircle.getHeight() + (int) (10 * fScaleY));
			     
			     }
				 } else if (player[i].hasBlackJack) {
				view.drawImage(imgBJCircle, (player[i].animatedCardPostX[0]+
						(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
						player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1), 17);
			} else {
				view.drawImage(imgRedCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()),player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
			}	
		}
  }
    
 
	 view.drawImage(imgRedCircle,(dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()), dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);

	 // The dealer label in this state reflects only currentCards[0], the face-up card. A card
	 // value of 1 is written as "1/11".
	 view.setColor(0xffffff);
    view.setFontSize((int) (40 * fScaleX));
    view.fontCenterAlign();
 for (int i = 0; i < player.length; i++) {

			if (player[i].currentBet > 0) {

				if (player[i].busted) {

				} else if (player[i].hasBlackJack) {

				} else {
					// Soft total. cardTempTotal counts an ace as 1, and the label adds the 11
					// option only while it stays within 21. Ace + 6 has cardTempTotal 7 and shows
					// "7/17". Ace + 6 + 9 is 16, and 26 > 21, so it shows "16".
					view.drawString(String.valueOf( (player[i].hasACE) ? (
	         			(player[i].cardTempTotal + 10 <= 21) ? player[i].cardTempTotal + "/" + (player[i].cardTempTotal + 10)
								: player[i].cardTempTotal):player[i].cardTempTotal),
								player[i].animatedCardPostX[0]+
								 (cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()
								 -(int)(5 * fScaleX),
					player[i].animatedCardPostY[0]+ imgRedCircle.getHeight() + (int) (10 * fScaleY));
				}
			}
	      
		}
 
 
// for dealer
if(calculateCardValues(dealer.currentCards[0])==1)
	view.drawString("1/11",dealer.animatedCardPostX[0] + (cardGap * 0) +(cardGap * (dealer.animatingCard-1) / 2)+
						 imgCards[0].getWidth()-(int)(5 * fScaleX),
			dealer.animatedCardPostY[0] + imgRedCircle.getHeight() + (int) (10 * fScaleY));
  else
	view.drawString(String.valueOf((calculateCardValues(dealer.currentCards[0]))),dealer.animatedCardPostX[0] + (cardGap * 0) +(cardGap * (dealer.animatingCard-1) / 2)+
						 imgCards[0].getWidth()-(int)(5 * fScaleX),
			dealer.animatedCardPostY[0] + imgRedCircle.getHeight() + (int) (10 * fScaleY));
	 	 
     // The insurance box and the alert are drawn after cards and totals so they sit on top. The
     // alert comes last, so it covers the insurance box.
     if (showInsureAlert) {

			view.drawImage(imgInsuranceBox, WIDTH >> 1, HEIGHT >> 1,
					3);

			butYes.paint(view);
			butNo.paint(view);

	   }

	   if (showAlert) {

			view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
            view.setColor(0xFFFFFF);
            view.setFontSize((int) (60 * fScaleX));
            view.fontCenterAlign();
            view.drawString("Are you still here ?", (WIDTH >> 1)
					- (int) (180 * mainView.fScaleX), (HEIGHT >> 1)
					+ (int) (20 * mainView.fScaleY));

			butYes.paint(view);
	   }
  
     break;
     case 4:

	for (int i = 0; i < player.length; i++) {

			for (int k = 0; k < player[i].animatingCard; k++) {

				if (player[i].myCardAnimated[k] == 1) {
					if (player[i].currentBet > 0)
					view.canvas.drawBitmap(imgCards[52],
							player[i].animatedCardcrntX[k],
							player[i].animatedCardcrntY[k], null);

				} else if (player[i].myCardAnimated[k] == 2) {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] -
                        		 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }

					f = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);
					} else if (f < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
							player[i].cardTempTotal = player[i].cardTotal;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);

					}
				} else {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] -
                        		 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }
					if (player[i].currentBet > 0)
						view.drawImage(imgCards[player[i].currentCards[k]],
								playerX[i] + (cardGap * k),
								player[i].animatedCardPostY[k], 20);
				}
			}
		}
      
    
   if ((!player[playerIndex].hasDoubled)
				&& (!player[playerIndex].hasBlackJack)
				&& (!player[playerIndex].busted)
				&& (!player[playerIndex].hasStand)
				&& (!player[playerIndex].hasSurrendered)
				&& (!player[playerIndex].isIdle)) {
		notHittable = false;
   }
   
   // Unlike states 2 and 3, this loop covers every dealer card up to animatingCard, not just the
   // first two.
   for (int i = 0; i < dealer.animatingCard; i++) {
			if (dealer.myCardAnimated[i] == 1) {
				view.canvas.drawBitmap(imgCards[52],
						dealer.animatedCardcrntX[i],
						dealer.animatedCardcrntY[i], null);
			} else if (dealer.myCardAnimated[i] == 2) {
				if (dealerX > dealer.animatedCardPostX[0] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
                    dealerX--;
                } else {
                    dealerX = dealer.animatedCardPostX[0] - 
                    		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
                }

				f = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				if (f > 0) {
					view.drawScaledImage(imgCards[52],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(f), 1.0f,
							20);
				} else if (f < 0) {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = 10;
						dealer.myCardAnimated[i] = 3;
						dealer.cardTempTotal = dealer.cardTotal;
					}
					view.drawScaledImage(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(f), 1.0f,
							20);
				}
			} else if (dealer.myCardAnimated[i] == 3) {

				if (dealerX > dealer.animatedCardcrntX[0] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
	                    dealerX--;
	            } else {
	                    dealerX = dealer.animatedCardcrntX[0] - 
	                		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
	            }

				view.canvas.drawBitmap(imgCards[dealer.currentCards[i]],
						dealerX + (cardGap * i),
						dealer.animatedCardPostY[i], null);
			}
		}
    for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {

				if (player[i].busted) {

					view.drawImage(imgBustCircle, (player[i].animatedCardPostX[0]+
							(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
							player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);

				} else if (player[i].hasBlackJack) {
					view.drawImage(imgBJCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
							player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1), 17);
				} else {
					view.drawImage(imgRedCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
							player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				}
			}

		} 
    
 if (dealer.busted) {

	   // The dealer's bust icon waits until the dealer's last card has settled. Until then the
	   // circle and running total show.
	   if (dealer.myCardAnimated[dealer.animatingCard-1] == 3) {
		  view.drawImage(imgBustCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+
				  (cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()),
				  dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
	   } else {
		   view.drawImage(imgRedCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()), 
				   dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
		   //for dealer circle number 
		   view.drawString(String.valueOf((dealer.hasACE) ? (
					(dealer.cardTempTotal + 10 <= 21) ? dealer.cardTempTotal + "/" + (dealer.cardTempTotal + 10)
						: dealer.cardTempTotal):dealer.cardTempTotal),
						dealer.animatedCardPostX[0]+(cardGap * 0)+
						 (cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()
						 -(int)(5 * fScaleX),
			    dealer.animatedCardPostY[0]	+ imgRedCircle.getHeight() + (int) (10 * fScaleY));
	   }
   } else {
	   if (dealer.hasBlackJack) {
		view.drawImage(imgBJCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+
				(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()),
				dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
	  } else {
		  view.drawImage(imgRedCircle,(dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()),
				  dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
	   }
    }
    view.setColor(0xffffff);
    view.setFontSize((int) (40 * fScaleX));
    view.fontCenterAlign();

    for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {
				} else if (player[i].hasBlackJack) {
				} else {
					view.drawString(String.valueOf((player[i].hasACE) ? (
		         			(player[i].cardTempTotal + 10 <= 21) ? player[i].cardTempTotal + "/" + (player[i].cardTempTotal + 10)
										: player[i].cardTempTotal):player[i].cardTempTotal),
										player[i].animatedCardPostX[0]+(cardGap * 0)+
										 (cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()
										 -(int)(5 * fScaleX),
							player[i].animatedCardPostY[0]+ imgRedCircle.getHeight() + (int) (10 * fScaleY));
				}
			}

		}
   // No dealer total is drawn under a bust or blackjack icon.
   if ((dealer.busted) || (dealer.hasBlackJack)) {
   } else {
	   view.drawString( String.valueOf((dealer.hasACE) ? (
						 (dealer.cardTempTotal + 10 <= 21) ? dealer.cardTempTotal + "/" + (dealer.cardTempTotal + 10)
						 :dealer.cardTempTotal):dealer.cardTempTotal),
						 dealer.animatedCardPostX[0]+(cardGap * 0)+
						 (cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()-
						 (int)(5 * fScaleX),dealer.animatedCardPostY[0]+imgRedCircle.getHeight() + (int) (10 * fScaleY));
   }
     break;
	case 5:

	   for (int i = 0; i < player.length; i++) {

			for (int k = 0; k < player[i].animatingCard; k++) {

				if (player[i].myCardAnimated[k] == 1) {
					if (player[i].currentBet > 0)
						view.canvas.drawBitmap(imgCards[52],
								player[i].animatedCardcrntX[k],
								player[i].animatedCardcrntY[k], null);

				} else if (player[i].myCardAnimated[k] == 2) {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] - 
                        		(cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }

					f = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);
					} else if (f < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
							player[i].cardTempTotal = player[i].cardTotal;
						}

						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(f), 1.0f,
									20);

					}
				} else {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] -
                        		(cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }
					if (player[i].currentBet > 0)
					    view.drawImage(imgCards[player[i].currentCards[k]],
								playerX[i] + (cardGap * k),
								player[i].animatedCardPostY[k], 20);
				}
			}
		}
	   
   if ((!player[playerIndex].hasDoubled)
				&& (!player[playerIndex].hasBlackJack)
				&& (!player[playerIndex].busted)
				&& (!player[playerIndex].hasStand)
				&& (!player[playerIndex].hasSurrendered)
				&& (!player[playerIndex].isIdle)) {
		notHittable = false;
   }
   
   // Only settled dealer cards (state 3) are drawn in the result state.
   for (int i = 0; i < dealer.animatingCard; i++) {
			if (dealer.myCardAnimated[i] == 3) {

				if (dealer.myCardAnimated[i] == 3) {

					if (dealerX > dealer.animatedCardcrntX[0] -
							(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
                        dealerX--;
                    } else {
                        dealerX = dealer.animatedCardcrntX[0] - 
                        		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
                    }

					view.canvas.drawBitmap(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], null);
				}
			}
	   }
   
    for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {
				   view.drawImage(imgBustCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+
						   (cardGap * (player[i].animatingCard-1) / 2)+
						   imgCards[0].getWidth()), player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				        } else if (player[i].hasBlackJack) {
				        	view.drawImage(imgBJCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
				        			player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				        } else {
				        	view.drawImage(imgRedCircle, (player[i].animatedCardPostX[0]+(cardGap * 0)+(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()), 
				        			player[i].animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				}
			}

		}
    
     if (dealer.busted) {
    	 
				    view.drawImage(imgBustCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()), 
				    		dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
						
     } else {
    	    	 
				if (dealer.hasBlackJack) {
					view.drawImage(imgBJCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()), 
							dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				}else{
					view.drawImage(imgRedCircle, (dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()),
							dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);
				   		}
    }
    	 
      view.setColor(0xffffff);
      view.setFontSize((int) (40 * fScaleX));
      view.fontCenterAlign();

      for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {
				} else if (player[i].hasBlackJack) {
				} else {
					
					view.drawString( String.valueOf((player[i].hasACE) ?
							((player[i].cardTempTotal + 10 <= 21) ?
									player[i].cardTempTotal + "/" + (player[i].cardTempTotal + 10) : player[i].cardTempTotal):
							player[i].cardTempTotal),player[i].animatedCardPostX[0]+(cardGap * 0)+
							(cardGap * (player[i].animatingCard-1) / 2)+imgCards[0].getWidth()
							-(int)(5 * fScaleX),
							player[i].animatedCardPostY[0] + imgRedCircle.getHeight() + (int) (10 * fScaleY));
		       }		
			}
      }

      // The dealer total here uses cardTotal directly, not the lagging cardTempTotal. It is
      // skipped under a bust or blackjack icon.
      if ((dealer.busted) || (dealer.hasBlackJack)) {
    	 
      } else {

	/*-----------------------Dealer's circle number-------------------------------------*/ 
		
				view.drawString(String.valueOf((dealer.hasBlackJack) ? "21" :(dealer.hasACE) ? 
					((dealer.cardTotal + 10 <= 21) ?dealer.cardTotal + "/" + (dealer.cardTotal + 10)
						:dealer.cardTotal) :dealer.cardTotal),dealer.animatedCardPostX[0]+
					(cardGap * 0)+
					(cardGap * (dealer.animatingCard-1) / 2)+
					imgCards[0].getWidth()
	               -(int)(5 * fScaleX),
			      dealer.animatedCardPostY[0]+ imgRedCircle.getHeight() + (int) (10 * fScaleY));

    }
    
    // Result labels scale with tempLevelCounter * 0.1 and reach full size at 10.
    for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {
					view.drawScaledImage(imgBust, player[i].animatedCardPostX[0],
							player[i].animatedCardPostY[0]
							+ (int) (200 * fScaleX), (float) tempLevelCounter
							* 0.1f, (float) tempLevelCounter * 0.1f,
							6);
				}

			}
		}
	// The dealer's labels are drawn only when the local player has a bet.
	if (dealer.busted) {
		if (player[playerIndex].currentBet > 0) {
			view.drawScaledImage(imgBust, dealer.animatedCardPostX[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), (float) tempLevelCounter
							* 0.1f, (float) tempLevelCounter * 0.1f,
					6);
		}
	}
	if (dealer.hasWon == 1) {
		if (player[playerIndex].currentBet > 0) {
			view.drawScaledImage(imgWin, playerPosX[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), (float) tempLevelCounter
							* 0.1f, (float) tempLevelCounter * 0.1f,
					3);
			// The shine is clipped to a scaled 250 x 96 box centred on positionX, so
			// tempShineCounter can sweep it past without it showing outside. The clip is reset to
			// the full screen right after; otherwise every later draw this frame would be cut to
			// the box.
			view.setClip(player[0].positionX - (int) (250 * fScaleX / 2), dealer.animatedCardPostY[0]
					+ (int) (200 * fScaleX) - (int) (96 * fScaleY / 2),
					(int) (250 * fScaleX), (int) (96 * fScaleX));

			view.drawScaledImage(imgShine, tempShineCounter[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), (float) tempLevelCounter
							* 0.1f, (float) tempLevelCounter * 0.1f,
					3);
			view.setClip(0, 0, WIDTH, HEIGHT);
		}
	}
 
	for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].hasWon == 1) {
					view.drawScaledImage(imgWin, playerPosX[i],
							player[i].animatedCardPostY[0]
									+ (int) (200 * fScaleX), (float) tempLevelCounter
									* 0.1f, (float) tempLevelCounter * 0.1f,
							3);
					if (i == playerIndex) {
						view.setClip(player[i].positionX - (int) (250 * fScaleX / 2),
								player[i].animatedCardPostY[0]
								+ (int) (200 * fScaleX) - (int) (96 * fScaleY / 2),
								(int) (250 * fScaleX), (int) (96 * fScaleX));
						view.drawScaledImage(imgShine, tempShineCounter[i],
								player[i].animatedCardPostY[0]
										+ (int) (200 * fScaleX), (float) tempLevelCounter
										* 0.1f, (float) tempLevelCounter * 0.1f,
								3);
						view.setClip(0, 0, WIDTH, HEIGHT);

					}
				} else if (player[i].hasWon == 0) {
						if (player[i].hasWon == 2) {

					} else {
						// hasWon 1 is a win, 2 a push, 0 otherwise. A busted hand keeps its Bust
						// label, so Lose is drawn only for hands that did not bust.
						if ((!player[i].busted)) {
							view.drawScaledImage(imgLose,
									player[i].animatedCardPostX[0],
									player[i].animatedCardPostY[0]
											+ (int) (200 * fScaleX), (float) tempLevelCounter
											* 0.1f, (float) tempLevelCounter * 0.1f,
									6);
						}
					}
				}
			}

		}
	// The dealer gets Lose only when hasWon is 0 and it has not busted.
	if ((dealer.hasWon == 1) || (dealer.hasWon == 2)) {

		} else {
			if (!dealer.busted) {
				if (dealer.hasWon == 0) {

					if (player[playerIndex].currentBet > 0) {
						view.drawScaledImage(imgLose, dealer.animatedCardPostX[0],
								dealer.animatedCardPostY[0]
										+ (int) (200 * fScaleX), (float) tempLevelCounter
										* 0.1f, (float) tempLevelCounter * 0.1f,
								6);
					}
				}
			}
		} 
	for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].hasWon == 2) {
					view.drawScaledImage(imgPush, player[i].animatedCardPostX[0],
							player[i].animatedCardPostY[0]
									+ (int) (200 * fScaleX), (float) tempLevelCounter
									* 0.1f, (float) tempLevelCounter * 0.1f,
							6);
				}
			}
		}
	if (player[playerIndex].currentBet > 0)
			if (dealer.hasWon == 2) {

				view.drawScaledImage(imgPush, dealer.animatedCardPostX[0],
						dealer.animatedCardPostY[0]
								+ (int) (200 * fScaleX), (float) tempLevelCounter
								* 0.1f, (float) tempLevelCounter * 0.1f,
						6);
		  }
     break;
	case 6:
	  for (int i = 0; i < player.length; i++) {

			for (int k = 0; k < player[i].animatingCard; k++) {

				if (player[i].myCardAnimated[k] == 1) {
					if (player[i].currentBet > 0)
						view.canvas.drawBitmap(imgCards[52],player[i].animatedCardcrntX[k],
								player[i].animatedCardcrntY[k], null);

				} else if (player[i].myCardAnimated[k] == 2) {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = player[i].animatedCardPostX[0] - 
                        		(cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2);
                    }

					f = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k],
									Math.abs(f), 1.0f,
									20);
					} else if (f < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
							player[i].cardTempTotal = player[i].cardTotal;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math.abs(f),
									1.0f, 20);

					}
				} else if (player[i].myCardAnimated[k] == 3) {

					if (playerX[i] > ((player[i].animatedCardPostX[0])-
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] - 
                        		(cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2));
                    }

					if (player[i].currentBet > 0)
						view.drawImage(imgCards[player[i].currentCards[k]],
								playerX[i] + (cardGap * k),
								player[i].animatedCardPostY[k], 20);
				}

				// state 4: flip the card face down and shrink it away
				if (player[i].myCardAnimated[k] == 4) {

					if (playerX[i] > ((player[i].animatedCardPostX[0]) -
							 (cardGap * k)-(cardGap * (player[i].animatingCard-1) / 2))) {
                        playerX[i]--;
                    } else {
                        playerX[i] = (player[i].animatedCardPostX[0] - 
                        		((cardGap * k))-(cardGap * (player[i].animatingCard-1) / 2));
                    }

					// Clearing flip. While f > 0 the face narrows. Once f < 0 the back is drawn
					// tempCardClearCounterX*0.1 wide and tempCardClearCounterY*0.1 high. Both
					// counters start at 10 (scale 1.0) and only the dealer loop below lowers them,
					// so player cards shrink in step with the dealer's. Nothing is drawn in the
					// frame where f is 0.
					f = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (f > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math.abs(f),
									1.0f, 20);
					} else if (f < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k],
									Math.abs(f * (tempCardClearCounterX * 0.1f)),
									0.1f * tempCardClearCounterY, 20);
					}
				}

			}
		}
   
   if ((!player[playerIndex].hasDoubled)
				&& (!player[playerIndex].hasBlackJack)
				&& (!player[playerIndex].busted)
				&& (!player[playerIndex].hasStand)
				&& (!player[playerIndex].hasSurrendered)
				&& (!player[playerIndex].isIdle)) {
		notHittable = false;
	}
  
   for (int i = 0; i < dealer.animatingCard; i++) {
			if (dealer.myCardAnimated[i] == 4) {
				if (dealerX > dealer.animatedCardPostX[0] -
						(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2)) {
                    dealerX--;
                } else {
                    dealerX = dealer.animatedCardPostX[0] -
                    		(cardGap * i)-(cardGap * (dealer.animatingCard-1) / 2);
                }

				f = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				if (f > 0) {
					view.drawScaledImage(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i), dealer.animatedCardPostY[i],
							Math.abs(f), 1.0f,
							20);
				}

				else if (f < 0) {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = -10;

						// Each dealer card pinned at -10 takes one step off both clear counters
						// per frame, stopping at 0. With two such cards that is two steps a frame,
						// so 10 reaches 0 in five frames.
						if (tempCardClearCounterX > 0) {
							tempCardClearCounterX--;
							tempCardClearCounterY--;
						}

					}

					// The back is drawn down to counter 0, where its scale is 0.
					if (tempCardClearCounterX >= 0) {
						view
								.drawScaledImage(imgCards[52], dealerX
										+ (cardGap * i),
										dealer.animatedCardPostY[i],
										Math.abs(f * (tempCardClearCounterX * 0.1f)),
										(float) tempCardClearCounterY * 0.1f,
										20);
					}
				}
			}
		}
     break;
     default:
     break;
     }
 // This sits outside the switch, so it covers every state. It is drawn last, so nothing paints
 // over it. It is not shown while quitting or after the group game is over.
 if(MainActivity.isInactive==true && !wantToQuit && !groupGameOver)
      {	
	      view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
	      view.setColor(0xFFFFFF);
	      view.setFontSize((int) (50 * fScaleX));
	    
	      if (counter % 20 > 9) { 
	          view.drawString("PLEASE WAIT FOR NEXT ROUND", WIDTH >> 1, HEIGHT >> 1);
	       }
	
	 } 
}
}
