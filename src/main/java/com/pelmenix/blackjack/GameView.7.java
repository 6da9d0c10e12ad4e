package com.pelmenix.blackjack;

import android.graphics.Bitmap;

/**
 * Holds the table images and the per-round state for blackjack and paints the single-player table.
 * Static fields are shared by every instance.
 */
public class GameView
{
    public static MainView 	   mainView;
    public static int 		   WIDTH, HEIGHT;
    /**
     * Values used by paintSinglePlayer are 1 place bets, 2 deal, 3 player's turn, 4 dealer's turn,
     * 5 results and 6 clearing. Any other value draws only the plates, name, balance and the home
     * and help buttons.
     */
    public static int 		   GAME_STATE = 0;
    public static int 		   DISTRIBUTE_MODE = 0; // 1 animates the deal
    /**
     * Indices 0 to 51 are looked up through currentCards values, and index 52 is the image drawn
     * for every face-down card.
     */
    public static Bitmap 	   imgCards[] 	   = new Bitmap[53];
    public static Bitmap 	   imgBJCircle,imgRedCircle,imgBottomCircle,imgPopUp,imgInsuranceBox,imgPlayerPlate,imgPlayerPlate2;
    public static Bitmap 	   imgButHit,imgButStand,imgButDouble,imgButSurrender,imgButRebet;
    public static Bitmap 	   imgButMinus,imgButPlus,imgButClear,imgButConfirm;
    public static Bitmap 	   imgBust,imgLose,imgWin,imgPush,imgShine,imgBustCircle;
    
    public int 				   scaleFont;
    public boolean 			   isDoublable,singleOver;
    public boolean 			   notHittable;
    public boolean 			   noSurrender;
    public boolean 			   isRebet;
    public boolean 			   isSplit;
    public boolean 			   showInsureAlert;
    public boolean 			   splitPlayerTurn;
    public boolean 			   showSplitAlert;
    public boolean 			   notEnoughChips;
    public boolean 			   notEnoughRebet;
    public int 				   coinIndex = 0;
    public int 				   notEnoughChipsCounter = 0;
    public int 				   playerX[];
    public int 				   splitPlayerX;
    public int 				   dealerX;
    public int 				   playerPosX[];
    public int				   splitPlayerPosX;
    public int 				   cardGap;
    /**
     * f holds the current flip scale, rotateCounter/10, and its sign picks between the back and
     * the face.
     */
    float 					   f = 0;
    PlayerBJ 				   player[];
    PlayerBJ				   splitPlayer,dealer;
    Button1 				   butHit,butStand,butDoubleCoins,butCoins,butSurrender,butYes,
                               butNo,butMinus,butPlus,butClear,butConfirm,butCoin[];
    Button1 				   butHome,butRebet,butHelp;
    public int 				   tempTopCounter=0,tempBottomCounter=0,tempPlayerCounter=0;
    public int 				   tempShineCounter[],tempCardClearCounterX=10,tempCardClearCounterY=10,tempLevelCounter=0;
    public float 			   fScaleX,fScaleY;
    public boolean 			   canVibrate;
    
    /**
     * Draws one frame for GAME_STATE. It also advances animation state (card positions, flip
     * counters, card states, popup timers, clear counters), so calling it more than once per frame
     * speeds the animations up.
     */
    public void paintSinglePlayer(ExtendedView g)
    {
	    // When the hand is split, the two plate images swap positions according to
	    // splitPlayerTurn. Both name labels are offset by imgPlayerPlate's size.
	    if(isSplit)
	    {
	    	if(splitPlayerTurn)
	    	{
	    		// Layout positions are design coordinates scaled to the screen by fScaleX and
	    		// fScaleY.
	    		g.drawImage(imgPlayerPlate2,(int)(777*fScaleX),(int)(744*fScaleY),20);
	    		g.drawImage(imgPlayerPlate,(int)(380*fScaleX),(int)(690*fScaleY),20);
	    	}
	    	else
	    	{
	    		g.drawImage(imgPlayerPlate2,(int)(380*fScaleX),(int)(690*fScaleY),20);
	    		g.drawImage(imgPlayerPlate,(int)(777*fScaleX),(int)(744*fScaleY),20);
	    	} 
	    	
	    	g.setColor(0X00000000);
	    	g.setFontSize((int)(45*fScaleX));
	    	g.drawString(mainView.mainActivity.mainView.playerName,(int)(380*fScaleX)+(imgPlayerPlate.getWidth()>>1),(int)(686*fScaleY)+(imgPlayerPlate.getHeight()>>1));
	    }
	    else
	    {
	    	g.drawImage(imgPlayerPlate,(int)(777*fScaleX),(int)(744*fScaleY),20);
	    }
	    
	    g.setColor(0X00000000);
    	g.setFontSize((int)(45*fScaleX));
    	g.drawString(mainView.mainActivity.mainView.playerName,(int)(777*fScaleX)+(imgPlayerPlate.getWidth()>>1),(int)(740*fScaleY)+(imgPlayerPlate.getHeight()>>1));
	    
	    g.setColor(0X0fffffff);
	    // The balance font pulses with scaleFont. It is 37 at 0, rises to 42 at 5 and falls back
	    // to 37 at 10, all times fScaleX.
	    if(scaleFont < 5)
	    	g.setFontSize((int)((37+scaleFont)*fScaleX));
	    else
	    	g.setFontSize((int)((37+(10-scaleFont))*fScaleX));
	    
	    // The balance sits at 7/8 of the plate's height, below the centred name.
	    g.drawString("$ "+player[0].chipBalance,(int)(777*fScaleX)+(imgPlayerPlate.getWidth()>>1),(int)(744*fScaleY)+(imgPlayerPlate.getHeight()*7/8));
	    
	    butHome.paint(g);
	    butHelp.paint(g);
        switch(GAME_STATE)
        {
	        case 1: // place bets
	        	
	        	if(!singleOver)
	        	{
	        		g.drawImage(imgBottomCircle,(int)(182*fScaleX),(int)(872*fScaleY),20);
	        		// Bet controls grow in while tempBottomCounter is below 23. Their scale is
	        		// counter*0.05, which reaches 1.0 at 20 and 1.1 at 22; from 23 on they are
	        		// painted at normal size.
	        		if(tempBottomCounter < 23)
	        		{
	        			butRebet.scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
		        		butMinus.scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
		        		butPlus.scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
		            	butClear.scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
		            	butConfirm.scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
		            	if(coinIndex <= butCoin.length)
		            		butCoin[coinIndex].scaleAndPaint(g, 0.05f*tempBottomCounter, 0.05f*tempBottomCounter);
	            	}
	            	else
	            	{
	            		// Unavailable controls are drawn as plain images at the button positions
	            		// instead of being painted. Rebet needs isRebet, Minus, Clear and Confirm
	            		// need a nonzero tempBet, and Plus needs a balance of at least 10.
	            		if(isRebet)
	            			butRebet.paint(g);
	            		else
	            			g.drawImage(imgButRebet,butRebet.x,butRebet.y,20);
	            		if(player[0].tempBet==0)
	            		{
	            			g.drawImage(imgButMinus,butMinus.x,butMinus.y,20);
	            			g.drawImage(imgButClear,butClear.x,butClear.y,20);
	            			g.drawImage(imgButConfirm,butConfirm.x,butConfirm.y,20);
	            		}
	            		else
	            		{
	            			butMinus.paint(g);
	            			butClear.paint(g);
	            			butConfirm.paint(g);
	            		}	
	            		if(player[0].chipBalance<10)
	            			g.drawImage(imgButPlus,butPlus.x,butPlus.y,20);
	            		else
	            			butPlus.paint(g);
	            		if(coinIndex <= butCoin.length)
	            			butCoin[coinIndex].paint(g);
	            	}
	        	}
        		// With singleOver the bet controls are skipped and only this popup is shown.
        		if(singleOver)
				{
					g.drawImage(imgPopUp, WIDTH>>1, HEIGHT>>1, 3);
					g.setColor(0X00ffffff);
					g.setFontSize((int)(50*fScaleX));
					g.fontCenterAlign();
					g.drawString("Not enough chips. Go back to Menu.", WIDTH>>1, (HEIGHT>>1)-(int)(50*fScaleY));
					// This moves the same butConfirm that the bet row uses to the centre of the
					// popup.
					butConfirm.setXY((WIDTH>>1)-(butConfirm.width>>1), HEIGHT>>1);
	            	butConfirm.paint(g);
				}
	            else if(notEnoughChips)
	            {
	            	// The message stays for 51 frames, the counter running 0 to 50, and then
	            	// clears its flag. Both popups share notEnoughChipsCounter.
	            	if(notEnoughChipsCounter <= 50)
	            	{
	            		notEnoughChipsCounter++;
	            		g.drawImage(imgPopUp, WIDTH>>1, HEIGHT>>1, 3);
	            		g.setColor(0X00ffffff);
	            		g.setFontSize((int)(50*fScaleX));
	            		g.fontCenterAlign();
	            		g.drawString("Place a bet of 10 or more", WIDTH>>1, HEIGHT>>1);
	            	}
	            	else
	            	{
	            		notEnoughChipsCounter=0;
	            		notEnoughChips = false;
	            	}
	            }
	            else if(notEnoughRebet)
	            {
	            	if(notEnoughChipsCounter <= 50)
	            	{
	            		notEnoughChipsCounter++;
	            		g.drawImage(imgPopUp, WIDTH>>1, HEIGHT>>1, 3);
	            		g.setColor(0X00ffffff);
	            		g.setFontSize((int)(50*fScaleX));
	            		g.fontCenterAlign();
	            		g.drawString("Not enough chips. Change the bet.", WIDTH>>1, HEIGHT>>1);
	            	}
	            	else
	            	{
	            		notEnoughChipsCounter=0;
	            		notEnoughRebet = false;
	            	}
	            }
	            // The home, coins and help buttons follow tempTopCounter vertically on every
	            // betting frame.
	            butHome.setY(tempTopCounter);
	            butCoins.setY(tempTopCounter);
            	butHelp.setY(tempTopCounter);
        		break;
	        	
	        case 2: // deal cards
	        	
	        	// With any other mode, no cards are drawn in state 2.
	        	if(DISTRIBUTE_MODE == 1)
	        	{
	        		// The deal animates only the first two cards of each hand.
	        		for(int i=0;i<2;i++)
		       		{
		        		if(player[0].myCardAnimated[i] == 1)
		        		{
		        	    	g.canvas.drawBitmap(imgCards[52],(player[0].animatedCardcrntX[i]) ,player[0].animatedCardcrntY[i],null);
		        		}
		        		else if(player[0].myCardAnimated[i] == 2)
		        		{
		        			// playerX is one origin shared by every card of the hand. Each check
		        			// moves it left one pixel toward the target that recentres the hand,
		        			// and sets it exactly to the target once it is at or past it. The
		        			// centring term is cardGap*(cards-1)/2; a gap of 40 with three cards
		        			// shifts the hand 40 left.
		        			if(playerX[0] > player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
		        			{
		        				playerX[0] -= 1;
		        			}
		        			else
		        			{
		        				playerX[0] = player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
		        			}
	        	    		
	        	    		// f is rotateCounter/10, read before the decrement. A counter started
	        	    		// at 10 gives 1.0, 0.9 … 0.1 while the back narrows, then -0.1 … -1.0
	        	    		// while the face widens. Here the back is tested on the counter after
	        	    		// the decrement, so the frames where f is 0.1 and 0 draw nothing.
	        	    		f = player[0].rotateCounter[i]*0.1f;
	        	    		
		            		player[0].rotateCounter[i]--;
		            		
		            		if(player[0].rotateCounter[i]>0)
		            		{
		            			g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f),1,20);
		            		}
		            		else if(f<0)
		            		{
		            			// Once the counter passes -10 it is clamped back and the card
		            			// moves to state 3. A completed flip therefore always ends with
		            			// the face at full scale, f = -1.0.
		            			if(player[0].rotateCounter[i]<-10)
		            			{
		            				player[0].rotateCounter[i]=-10;
		            				player[0].myCardAnimated[i] = 3;
		            			}
		            			
		            			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f),1,20);
		            		
		            		}
		        		}
		        		else if(player[0].myCardAnimated[i] == 3)
				        {
		        			if(playerX[0] > player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
		        			{
		        				playerX[0] -= 1;
		        			}
		        			else
		        	    	{
		        				playerX[0] = player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
		        	    	}
		        			g.canvas.drawBitmap(imgCards[player[0].currentCards[i]],(playerX[0]+cardGap*i) ,player[0].animatedCardPostY[i],null);
				        }
		        	}
					
		       		for(int i=0;i<2;i++)
		       		{
		       			if(dealer.myCardAnimated[i] == 1)
		       			{
		            		g.canvas.drawBitmap(imgCards[52],(dealer.animatedCardcrntX[i]) ,dealer.animatedCardcrntY[i],null);
		       			}
		        		else if(dealer.myCardAnimated[i] == 2)
		        		{
		        			// Card 0 flips like a player card. Any later dealer card keeps the
		        			// back during the deal and only runs its counter down so that it
		        			// reaches state 3.
		        			if(i==0)
		        			{
		        				if(dealerX > dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
		            	    	{
		        					dealerX -= 1;
		            	    	}
		            			else
		            	    	{
		            				dealerX = dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
		            	    	}
		            			f = dealer.rotateCounter[i]*0.1f;
		            			
		            			dealer.rotateCounter[i]--;
		            			
		            			if(f>0)
		            			{
		            				g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f),1,20);
			            			
		            			}
		            			else if(f<0)
		            			{
		            				if(dealer.rotateCounter[i]<-10)
			            			{
			            				dealer.rotateCounter[i]=-10;
			            				dealer.myCardAnimated[i] = 3;
			            			}
		            				
		            				g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f),1,20);
		            			}
		        			}
		        			else
		        			{
		        				if(dealerX > dealer.animatedCardPostX[i]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
		            	    	{
		        					dealerX -= 1;
		            	    	}
		            			else
		            	    	{
		            				dealerX = dealer.animatedCardPostX[i]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
		            	    	}
		        				g.canvas.drawBitmap(imgCards[52],(dealerX+cardGap*i) ,dealer.animatedCardPostY[i],null);
		        				f = 1;
		            			
		            			dealer.rotateCounter[i]--;
		            			
		            			// the hole card stays face down
		            			if(dealer.rotateCounter[i]<-10)
		            			{
		            				dealer.rotateCounter[i]=-10;
		            				dealer.myCardAnimated[i] = 3;
		            			}
		        				
		        			}
		        		}
		        		else if(dealer.myCardAnimated[i] == 3)
				        {
		        			if(dealerX > dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
	            	    	{
	        					dealerX -= 1;
	            	    	}
	            			else
	            	    	{
	            				dealerX = dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
	            	    	}
		        			// In state 3 only card 0 shows its face. The others stay as backs,
		        			// drawn at their current Y rather than their target Y.
		        			if(i==0)
		        			{
		        				g.canvas.drawBitmap(imgCards[dealer.currentCards[i]],(dealerX+cardGap*i) ,dealer.animatedCardPostY[i],null);
		        			}
		        			else
		        			{
		        				g.canvas.drawBitmap(imgCards[52],(dealerX+cardGap*i) ,dealer.animatedCardcrntY[i],null);
		        			}
				        }
		        	}
	        	}
        		break;
	        	
	        case 3: // player's turn
	        	
	        	// Action buttons unfold vertically at full width, with height counter*0.05
	        	// reaching 1.1 at 22 before normal painting begins.
	        	if(tempPlayerCounter < 23)
		        {
		        	butHit.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butStand.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butDoubleCoins.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butSurrender.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
		        }
		        else
		        {
		        	// While notHittable is set, Hit, Stand and Double are drawn as plain images.
		        	// Double also needs isDoublable, and Surrender is controlled by noSurrender
		        	// alone.
		        	if(notHittable)
		        	{
		        		g.drawImage(imgButHit,butHit.x,butHit.y,20);
		        		g.drawImage(imgButStand,butStand.x,butStand.y,20);
		        		g.drawImage(imgButDouble,butDoubleCoins.x,butDoubleCoins.y,20);
		        	}
		        	else
		        	{
		        		butHit.paint(g);
		        		butStand.paint(g);
		        		if(isDoublable)
		        			butDoubleCoins.paint(g);
		        		else
		        			g.drawImage(imgButDouble,butDoubleCoins.x,butDoubleCoins.y,20);
		        	}
		        		
		        	if(noSurrender)
		        		g.drawImage(imgButSurrender,butSurrender.x,butSurrender.y,20);
		        	else
		        		butSurrender.paint(g);
		        }
	        	
	        	if(isSplit)
	        	{
		       		for(int i=0;i<splitPlayer.animatingCard;i++)
		       		{
		        		if(splitPlayer.myCardAnimated[i] == 1)
		        		{
		        			g.canvas.drawBitmap(imgCards[52],(splitPlayer.animatedCardcrntX[i]) ,splitPlayer.animatedCardcrntY[i],null);
		        		}
		        		else if(splitPlayer.myCardAnimated[i] == 2)
		        		{
		        			if(splitPlayerX > splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2))
		            	    {
		        				splitPlayerX -= 1;
		            	    }
		    	    		else
		            	    {
		    	    			splitPlayerX = splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2);
		            	    }
		        	    	
		        	    	f = splitPlayer.rotateCounter[i]*0.1f;
		        	    	
		        	    	splitPlayer.rotateCounter[i]--;
		            		
		        	    	if(f>0)
		            		{
		        	    		g.drawScaledImage(imgCards[52],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(f),1,20);
		            		}
		            		else if(f<0)
		            		{
		            			if(splitPlayer.rotateCounter[i]<-10)
		            			{
		            				splitPlayer.rotateCounter[i]=-10;
		            				splitPlayer.myCardAnimated[i] = 3;
		            				// The shown total and the Hit, Stand and Double buttons only
		            				// update once the new card has fully flipped. The number never
		            				// reveals a card before its face is visible.
		            				splitPlayer.cardTempTotal = splitPlayer.cardTotal;
		            				notHittable = false;
		            			}
		            			
		            			g.drawScaledImage(imgCards[splitPlayer.currentCards[i]],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(f),1,20);
		            		}
		        		}
		        		else if(splitPlayer.myCardAnimated[i] == 3)
				        {
		        			if(splitPlayerX > splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2))
		            	    {
		        				splitPlayerX -= 1;
		            	    }
		            		else
		    	    		{
		            			splitPlayerX = splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2);
		            	    }
		            		
		            		g.canvas.drawBitmap(imgCards[splitPlayer.currentCards[i]],(splitPlayerX+cardGap*i) ,splitPlayer.animatedCardPostY[i],null);
				        }
		        	}
		       		
		       		if(splitPlayer.busted)
		       		{
		       			// The bust circle appears only after the last card has finished flipping;
		       			// until then the ordinary circle and total are shown.
		       			if(splitPlayer.myCardAnimated[splitPlayer.animatingCard - 1] == 3)
		       	    	{
		       	    		g.drawImage(imgBustCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       	    	}
		       	    	else
		       	    	{
		       	    		g.drawImage(imgRedCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       	    		// With an ace the label reads low/high, adding 10 only while that
		       	    		// stays at 21 or below. A total of 7 with an ace reads "7/17", while
		       	    		// 12 with an ace reads only "12" because 22 is over 21.
		       	    		g.drawString((splitPlayer.hasACE?(splitPlayer.cardTempTotal+10<=21?splitPlayer.cardTempTotal+"/"+(splitPlayer.cardTempTotal+10):splitPlayer.cardTempTotal):splitPlayer.cardTempTotal)+"",(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), splitPlayer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       	    	}
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    		g.drawString((splitPlayer.hasACE?(splitPlayer.cardTempTotal+10<=21?splitPlayer.cardTempTotal+"/"+(splitPlayer.cardTempTotal+10):splitPlayer.cardTempTotal):splitPlayer.cardTempTotal)+"",(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), splitPlayer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
	        	}
        		
	        	for(int i=0;i<player[0].animatingCard;i++)
	       		{
	        		if(player[0].myCardAnimated[i] == 1)
	        		{
	        			g.canvas.drawBitmap(imgCards[52],(player[0].animatedCardcrntX[i]) ,player[0].animatedCardcrntY[i],null);
	        		}
	        		else if(player[0].myCardAnimated[i] == 2)
	        		{
	        			if(playerX[0] > player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
	            	    {
	        				playerX[0] -= 1;
	            	    }
	    	    		else
	            	    {
	    	    			playerX[0] = player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
	            	    }
	        	    	
	        	    	f = player[0].rotateCounter[i]*0.1f;
	        	    	
	        	    	player[0].rotateCounter[i]--;
	            		
	        	    	if(f>0)
	            		{
	        	    		g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f),1,20);
	            		}
	            		else if(f<0)
	            		{
	            			if(player[0].rotateCounter[i]<-10)
	            			{
	            				player[0].rotateCounter[i]=-10;
	            				player[0].myCardAnimated[i] = 3;
	            				// As with the split hand, the total and the action buttons follow
	            				// the flip, not the deal.
	            				player[0].cardTempTotal = player[0].cardTotal;
	            				notHittable = false;
	            			}
	            			
	            			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f),1,20);
	            		}
	        		}
	        		else if(player[0].myCardAnimated[i] == 3)
			        {
	        			if(playerX[0] > player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
	            	    {
	        				playerX[0] -= 1;
	            	    }
	            		else
	    	    		{
	            			playerX[0] = player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
	            	    }
	            		
	            		g.canvas.drawBitmap(imgCards[player[0].currentCards[i]],(playerX[0]+cardGap*i) ,player[0].animatedCardPostY[i],null);
			        }
	       		}
	       		
	       		// During the player's turn, dealer cards are drawn at their targets without any
	       		// flip: card 0 face up and the rest as backs.
	       		for(int i=0;i<dealer.animatingCard;i++)
	       		{
	       			if(i==0)
           			{
           				g.canvas.drawBitmap(imgCards[dealer.currentCards[i]],(dealer.animatedCardPostX[i]+i*cardGap-(cardGap*(dealer.animatingCard-1)/2)) ,dealer.animatedCardPostY[i],null);
           			}
           			else
           			{
           				g.canvas.drawBitmap(imgCards[52],(dealer.animatedCardPostX[i]+i*cardGap-(cardGap*(dealer.animatingCard-1)/2)) ,dealer.animatedCardPostY[i],null);
           			}
	       		}
	       		
	       		g.setColor(0X00ffffff);
		    	g.setFontSize((int)(40*fScaleX));
		    	g.fontCenterAlign();
	       		if(player[0].busted)
	       		{
	       	    	// Bust is shown only after the last card lands. Clearing canVibrate makes the
	       	    	// vibration fire once rather than on every frame.
	       	    	if(player[0].myCardAnimated[player[0].animatingCard - 1] == 3)
	       	    	{
	       	    		if(canVibrate)
			            {
			            	vibrate();
			            	canVibrate = false;
			            }
	       	    		g.drawImage(imgBustCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    	}
	       	    	else
	       	    	{
	       	    		g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    		g.drawString((player[0].hasACE?(player[0].cardTempTotal+10<=21?player[0].cardTempTotal+"/"+(player[0].cardTempTotal+10):player[0].cardTempTotal):player[0].cardTempTotal)+"",(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
	       	    	}
	       		}
		       	else
		       	{
		       		if(player[0].hasBlackJack)
		       		{
		       			if(isSplit)
		       			{
		       				g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
			        		g.drawString((player[0].hasACE?(player[0].cardTempTotal+10<=21?player[0].cardTempTotal+"/"+(player[0].cardTempTotal+10):player[0].cardTempTotal):player[0].cardTempTotal)+"",(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       			}
		       			else
		       			{
		       				g.drawImage(imgBJCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       			}
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		        		g.drawString((player[0].hasACE?(player[0].cardTempTotal+10<=21?player[0].cardTempTotal+"/"+(player[0].cardTempTotal+10):player[0].cardTempTotal):player[0].cardTempTotal)+"",(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
		       	}
		       	    	
	       	if(dealer.busted)
	       	{
	       		if(dealer.myCardAnimated[dealer.animatingCard - 1] == 3)
	       	    {
	       			g.drawImage(imgBustCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    }
	       	    else
	       	    {
	       	    	g.drawImage(imgRedCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    	// While the hole card is down, the dealer label shows only card 0's value,
	       	    	// reading "1/11" when that card counts as 1.
	       	    	g.drawString((calculateCardValues(dealer.currentCards[0])==1?"1/11":calculateCardValues(dealer.currentCards[0])+"")+"",(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), dealer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
	       	    }    		
	       	}
	       	else
	       	{
	       		g.drawImage(imgRedCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       		g.drawString((calculateCardValues(dealer.currentCards[0])==1?"1/11":calculateCardValues(dealer.currentCards[0])+"")+"",(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), dealer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
	       	}
	       	
	        if(showInsureAlert)
			{
				g.drawImage(imgInsuranceBox, WIDTH>>1, HEIGHT>>1, 3);
	        	butYes.paint(g);
	        	butNo.paint(g);
			}
	        // The split question is shown only when the insurance box is not up, because both use
	        // butYes and butNo.
	        if(showSplitAlert && !showInsureAlert)
			{
				g.drawImage(imgPopUp, WIDTH>>1, HEIGHT>>1, 3);
				g.setColor(0X00ffffff);
        		g.setFontSize((int)(50*fScaleX));
        		g.fontCenterAlign();
        		g.drawString("Do you want to split ?", (WIDTH>>1)-(int)(150*fScaleX), (HEIGHT>>1)+(int)(10*fScaleY));
	        	butYes.paint(g);
	        	butNo.paint(g);
			}
        	break;
	        	
	        case 4: // dealer's turn
	        	
	        	// In this state only player cards already in state 3 are drawn.
	        	for(int i=0;i<player[0].animatingCard;i++)
	       		{
	        		if(player[0].myCardAnimated[i] == 3)
			        {
	        			if(playerX[0] > player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
	            	    {
	        				playerX[0] -= 1;
	            	    }
	            		else
	    	    		{
	            			playerX[0] = player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
	            	    }
	            		
	            		g.canvas.drawBitmap(imgCards[player[0].currentCards[i]],(playerX[0]+cardGap*i) ,player[0].animatedCardPostY[i],null);
			        }
	       		}
	        	
	        	if(isSplit)
	        	{
		       		for(int i=0;i<splitPlayer.animatingCard;i++)
		       		{
			       		if(splitPlayer.myCardAnimated[i] == 3)
				        {
			       			if(splitPlayerX > splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2))
		            	    {
		        				splitPlayerX -= 1;
		            	    }
		            		else
		    	    		{
		            			splitPlayerX = splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2);
		            	    }
		            		
		            		g.canvas.drawBitmap(imgCards[splitPlayer.currentCards[i]],(splitPlayerX+cardGap*i) ,splitPlayer.animatedCardPostY[i],null);
				        }
		       		}
		       		
		       		if(splitPlayer.busted)
		       		{
		       			g.drawImage(imgBustCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       	    	
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    		g.drawString((splitPlayer.hasACE?(splitPlayer.cardTempTotal+10<=21?splitPlayer.cardTempTotal+"/"+(splitPlayer.cardTempTotal+10):splitPlayer.cardTempTotal):splitPlayer.cardTempTotal)+"",(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), splitPlayer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
	        	}
	        	
	        	// Dealer cards flip here as they are drawn, using the same state 1, 2, 3 cycle as
	        	// the deal.
	        	for(int i=0;i<dealer.animatingCard;i++)
	       		{
	        		if(dealer.myCardAnimated[i] == 1)
	        		{
	        			g.canvas.drawBitmap(imgCards[52],(dealer.animatedCardcrntX[i]) ,dealer.animatedCardcrntY[i],null);
	        		}
	        		else if(dealer.myCardAnimated[i] == 2)
	        		{
	        			if(dealerX > dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
	            	    {
	        				dealerX -= 1;
	            	    }
	    	    		else
	            	    {
	    	    			dealerX = dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
	            	    }
	        	    	f = dealer.rotateCounter[i]*0.1f;

	        	    	dealer.rotateCounter[i]--;
	            		
	        	    	if(f>0)
	            		{
	        	    		g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f),1,20);
	            		}
	            		else if(f<0)
	            		{
	            			if(dealer.rotateCounter[i]<-10)
	            			{
	            				dealer.rotateCounter[i]=10;
	            				dealer.myCardAnimated[i] = 3;
	            				// The dealer's shown total catches up only when the card's flip
	            				// finishes.
	            				dealer.cardTempTotal = dealer.cardTotal;
	            			}
	            			
	            			g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f),1,20);
	            		}
	        		}
	        		else if(dealer.myCardAnimated[i] == 3 && dealer.myCardAnimated[i] == 3)
	        		{
		            	if(dealerX > dealer.animatedCardcrntX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
		            	{
		        			dealerX -= 1;
		            	}
		            	else
		            	{
		            		dealerX = dealer.animatedCardcrntX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
		            	}
		        		g.canvas.drawBitmap(imgCards[dealer.currentCards[i]],(dealerX+cardGap*i) ,dealer.animatedCardPostY[i],null);
	        		}
	       		}
	        	
	        	g.setColor(0X00ffffff);
		    	g.setFontSize((int)(40*fScaleX));
		    	g.fontCenterAlign();
	       		if(player[0].busted)
	       		{
	       			g.drawImage(imgBustCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       		}
		       	else
		       	{
		       		if(player[0].hasBlackJack)
		       		{
		       			if(isSplit)
		       			{
		       				g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
			        		g.drawString(player[0].cardTempTotal+"",player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       			}
		       			else
		       			{
		       				g.drawImage(imgBJCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       			}
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		        		g.drawString(player[0].cardTempTotal+"",player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
		       	}	
	       	
	       	if(dealer.busted)
	       	{
	       		if(dealer.myCardAnimated[dealer.animatingCard - 1] == 3)
	       	    {
	       			g.drawImage(imgBustCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    }
	       	    else
	       	    {
	       	    	g.drawImage(imgRedCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       	    	g.drawString((dealer.hasACE?(dealer.cardTempTotal+10<=21?dealer.cardTempTotal+"/"+(dealer.cardTempTotal+10):dealer.cardTempTotal):dealer.cardTempTotal)+"",(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), dealer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
	       	    }    		
	       	}
	       	else
	       	{
	       		if(dealer.hasBlackJack)
	       		{
	       			g.drawImage(imgBJCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	       		}
	       		else
	       		{
	       			g.drawImage(imgRedCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
	        		g.drawString((dealer.hasACE?(dealer.cardTempTotal+10<=21?dealer.cardTempTotal+"/"+(dealer.cardTempTotal+10):dealer.cardTempTotal):dealer.cardTempTotal)+"",(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), dealer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
	       		}
	       	}
        	
	       	break;
	       	
	        case 5: // show results
	           	
	        	for(int i=0;i<player[0].animatingCard;i++)
	       		{
	        		if(player[0].myCardAnimated[i] == 3)
			        {
	        			if(playerX[0] > player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
		       			{
		        			playerX[0] -= 1;
		       			}
		       			else
		       			{
		       				playerX[0] = player[0].animatedCardcrntX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
		       			}
	        			g.canvas.drawBitmap(imgCards[player[0].currentCards[i]],(playerX[0]+cardGap*i) ,player[0].animatedCardPostY[i],null);
	        		}
	        	}
	        	
	        	if(isSplit)
	        	{
			       	for(int i=0;i<splitPlayer.animatingCard;i++)
			       	{
				       	if(splitPlayer.myCardAnimated[i] == 3)
					    {
				       		if(splitPlayerX > splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2))
				       		{
				       			splitPlayerX -= 1;
				       		}
				       		else
				       		{
				       			splitPlayerX = splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2);
				       		}
				       		g.canvas.drawBitmap(imgCards[splitPlayer.currentCards[i]],(splitPlayerX+cardGap*i) ,splitPlayer.animatedCardPostY[i],null);
					    }
			       	}
			       	if(splitPlayer.busted)
		       		{
		       			g.drawImage(imgBustCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       			g.drawString((splitPlayer.hasACE?(splitPlayer.cardTempTotal+10<=21?splitPlayer.cardTempTotal+"/"+(splitPlayer.cardTempTotal+10):splitPlayer.cardTempTotal):splitPlayer.cardTempTotal)+"",(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), splitPlayer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
			       	if(splitPlayer.hasWon==0)
			       	{
			       		// The split hand gets its own result banner, scaled up by
			       		// tempLevelCounter/10.
			       		g.drawScaledImage(imgLose, splitPlayer.animatedCardPostX[0], splitPlayer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
			       	}
			       	if(splitPlayer.busted)
			       	{
			       		g.drawScaledImage(imgBust, splitPlayer.animatedCardPostX[0], splitPlayer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
			       	}
			       	if(splitPlayer.hasWon==1)
			       	{
			       		g.drawScaledImage(imgWin, splitPlayerPosX, splitPlayer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
			       	}
			       	if(splitPlayer.hasWon==2)
			       	{
			       		g.drawScaledImage(imgPush, splitPlayer.animatedCardPostX[0], splitPlayer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
			       	}
	        	}
	        	
		       	for(int i=0;i<dealer.animatingCard;i++)
		       	{
		       		if(dealer.myCardAnimated[i] == 3 && dealer.myCardAnimated[i] == 3)
			        {
		       			if(dealerX > dealer.animatedCardcrntX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
	            	    {
	        				dealerX -= 1;
	            	    }
	    	    		else
	            	    {
	    	    			dealerX = dealer.animatedCardcrntX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
	            	    }
		       			
		       			g.canvas.drawBitmap(imgCards[dealer.currentCards[i]],(dealerX+cardGap*i) ,dealer.animatedCardPostY[i],null);
			        }
		       	}
		       	
		       	g.setColor(0X00ffffff);
		    	g.setFontSize((int)(40*fScaleX));
		    	g.fontCenterAlign();
		    	if(player[0].busted)
				{
					g.drawImage(imgBustCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
				}
				else
				{
					if(player[0].hasBlackJack)
		       		{
		       			if(isSplit)
		       			{
		       				g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
			        		// At the results, labels use the final cardTotal rather than
			        		// cardTempTotal, and a blackjack always reads 21.
			        		g.drawString((player[0].hasBlackJack?"21":(player[0].hasACE?(player[0].cardTotal+10<=21?player[0].cardTotal+"/"+(player[0].cardTotal+10):player[0].cardTotal):player[0].cardTotal))+"",(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       			}
		       			else
		       			{
		       				g.drawImage(imgBJCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       			}
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth()),player[0].animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
			       		g.drawString((player[0].hasBlackJack?"21":(player[0].hasACE?(player[0].cardTotal+10<=21?player[0].cardTotal+"/"+(player[0].cardTotal+10):player[0].cardTotal):player[0].cardTotal))+"",(player[0].animatedCardcrntX[0]+0*cardGap+(cardGap*(player[0].animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), player[0].animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
				}
		       	if(dealer.busted)
				{
		       		g.drawImage(imgBustCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
				}
		       	else
		       	{
		       		if(dealer.hasBlackJack)
		       		{
		       			g.drawImage(imgBJCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       		}
		       		else
		       		{
		       			g.drawImage(imgRedCircle,(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth()),dealer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
			       		g.drawString((dealer.hasBlackJack?"21":(dealer.hasACE?(dealer.cardTotal+10<=21?dealer.cardTotal+"/"+(dealer.cardTotal+10):dealer.cardTotal):dealer.cardTotal))+"",(dealer.animatedCardcrntX[0]+0*cardGap+(cardGap*(dealer.animatingCard-1)/2)+imgCards[0].getWidth())-(int)(5*fScaleX), dealer.animatedCardPostY[0]+(imgRedCircle.getHeight()+(int)(10*fScaleY)));
		       		}
		       	}
		       	
		       	if(player[0].busted)
		       	{
		       		g.drawScaledImage(imgBust, player[0].animatedCardPostX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       	}
		       	// In a split round the dealer's bust and win banners are not drawn.
		       	if(dealer.busted && !isSplit)
		       	{
		       		g.drawScaledImage(imgBust, dealer.animatedCardPostX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       	}
		       	if(dealer.hasWon==1 && !isSplit)
		       	{
		       		g.drawScaledImage(imgWin, playerPosX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		// The shine is clipped to a 250 by 96 box, scaled and centred on
		       		// player[0].positionX. The clip is reset to the full screen straight after so
		       		// that later drawing is not cut off.
		       		g.setClip(player[0].positionX-(int)(250*fScaleX/2), dealer.animatedCardPostY[0]+(int)(200*fScaleX)-(int)(96*fScaleY/2), (int)(250*fScaleX), (int)(96*fScaleX));
		       		g.drawScaledImage(imgShine, tempShineCounter[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(0, 0, WIDTH, HEIGHT);
		       	}
		       	if(player[0].hasWon==1)
		       	{
		       		g.drawScaledImage(imgWin, playerPosX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		// Same clip, shine and reset as above, placed on the player's row.
		       		g.setClip(player[0].positionX-(int)(250*fScaleX/2), player[0].animatedCardPostY[0]+(int)(200*fScaleX)-(int)(96*fScaleY/2), (int)(250*fScaleX), (int)(96*fScaleX));
		       		g.drawScaledImage(imgShine, tempShineCounter[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(0, 0, WIDTH, HEIGHT);
		       	}
		       	if(player[0].hasWon == 1 || player[0].hasWon == 2 || player[0].busted){}
		       	else
		       	{
		       		g.drawScaledImage(imgLose, player[0].animatedCardPostX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       	}
		       	if(player[0].hasWon == 1 || player[0].hasWon == 2 || player[0].busted){}
		       	else
		       	{
		       		if(player[0].hasWon == 0)
		       		{
		       			g.drawScaledImage(imgLose, player[0].animatedCardPostX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       		}
		       	}
		       	if(dealer.hasWon == 1 || dealer.hasWon == 2 || dealer.busted){}
		       	else
		       	{
		       		if(dealer.hasWon == 0)
		       		{
		       			g.drawScaledImage(imgLose, dealer.animatedCardPostX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       		}
		       	}
		       	g.setColor(0X00000000);
		    	g.setFontSize((int)(100*fScaleX));
		    	g.fontCenterAlign();
		       	
		    	// Push banners go on both hands only when neither side has won and either one
		    	// reports hasWon 2.
		    	if(player[0].hasWon != 1 && dealer.hasWon != 1)
		       	{
		    		if(dealer.hasWon == 2 || player[0].hasWon == 2)
		    		{
		    			g.drawScaledImage(imgPush, player[0].animatedCardPostX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		    			g.drawScaledImage(imgPush, dealer.animatedCardPostX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       		}
		       	}
	           	
		       	break;
		       	
	        case 6: // clear cards
	        	
	        	for(int i=0;i<player[0].animatingCard;i++)
		       	{
	        		if(player[0].myCardAnimated[i] == 4)
			        {
	        			if(playerX[0] > player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
		       			{
		        			playerX[0] -= 1;
		       			}
		       			else
		       			{
		       				playerX[0] = player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
		       			}
	        			// Clearing runs the flip in reverse, drawing the face while f is positive
	        			// and the back once it is negative.
	        			f = player[0].rotateCounter[i]*0.1f;
		        		player[0].rotateCounter[i]--;
		        		
		        		if(f>0)
		        		{
		        			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f),1,20);
                    	}
                    	else if(f<0)
                    	{
                    		if(player[0].rotateCounter[i]<-10)
                    		{
                    			player[0].rotateCounter[i]=-10;
                    		}
                    		
                    		// Backs shrink with the shared clear counters: width is |f| times X/10
                    		// and height is Y/10. At X = Y = 5 a fully turned back is drawn at
                    		// half size.
                    		g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(f*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
                    	}
	        		}
	        	}
	        	
	        	if(isSplit)
	        	{
		        	for(int i=0;i<splitPlayer.animatingCard;i++)
			       	{
				       	if(splitPlayer.myCardAnimated[i] == 4)
				       	{
				       		if(splitPlayerX > splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2))
				       		{
				       			splitPlayerX -= 1;
				       		}
				       		else
				       		{
				       			splitPlayerX = splitPlayer.animatedCardPostX[0]-cardGap*i-(cardGap*(splitPlayer.animatingCard-1)/2);
				       		}
				       		f = splitPlayer.rotateCounter[i]*0.1f;
				       		splitPlayer.rotateCounter[i]--;
				       		
				       		if(f>0)
				       		{
				       			g.drawScaledImage(imgCards[splitPlayer.currentCards[i]],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(f),1,20);
		                	}
		                	else if(f<0)
		                	{
		                		if(splitPlayer.rotateCounter[i]<-10)
		                		{
		                			splitPlayer.rotateCounter[i]=-10;
		                		}
		                		g.drawScaledImage(imgCards[52],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(f*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
		                	}
				       	}
			       	}
	        	}
	        	
	        	// Only dealer cards advance the shrink counters and the return to betting, so the
	        	// round ends on the dealer's timing whatever the player's cards are doing.
	        	for(int i=0;i<dealer.animatingCard;i++)
		       	{
	        		if(dealer.myCardAnimated[i] == 4)
	        		{
	        			if(dealerX > dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
	            	    {
	        				dealerX -= 1;
	            	    }
	            		else
	            	    {
	            			dealerX = dealer.animatedCardPostX[0]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
	            	    }
	            		
	            		f = dealer.rotateCounter[i]*0.1f;
	            		
	            		dealer.rotateCounter[i]--;
	                	
	            		if(f>0)
	            		{
							g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f),1,20);
	            		}
	            		else if(f<0)
	            		{
	            			if(dealer.rotateCounter[i]<-10)
	            			{
	            				dealer.rotateCounter[i]=-10;
	            				// A dealer card that has finished its clear flip re-clamps here on
	            				// every later frame. Both shrink counters therefore drop by one
	            				// per dealer card per frame, so with two dealer cards the ten
	            				// steps take five frames.
	            				tempCardClearCounterX--;
	            				tempCardClearCounterY--;
	            				if(tempCardClearCounterX<=0)
	            				{
	            					// A round with a current bet of 0 leaves rebet as it was.
	            					if(player[0].currentBet != 0)
		            				{
		        						if(player[0].hasDoubled)
		            					{
		        							if(player[0].hasInsurance)
		        							{
		        								// The rebet ratios turn the round's total stake back
		        								// into one base bet. They multiply before dividing
		        								// so integer division keeps precision. With a base
		        								// of 100, a doubled or split stake of 200 gives
		        								// 200/2, insurance alone gives 150*2/3, and doubled
		        								// or split with insurance gives 250*2/5; each is
		        								// 100. Stakes that do not divide evenly round down,
		        								// so 155*2/3 gives 103.
		        								player[0].rebet = (player[0].currentBet*2)/5;
		        							}
		        							else
		        							{
		        								player[0].rebet = player[0].currentBet/2;
		        							}
		            					}
		            					else
		            					{
		            						if(player[0].hasInsurance)
		                					{
		            							if(isSplit)
		            							{
		            								player[0].rebet = (player[0].currentBet*2)/5;
		            							}
		            							else
		            							{
		            								player[0].rebet = (player[0].currentBet*2)/3;
		            							}
		                					}
		                					else
		                					{
		                						if(isSplit)
		                						{
		                							player[0].rebet = player[0].currentBet/2;
		                						}
		                						else
		                						{
		                							player[0].rebet = player[0].currentBet;
		                						}
		                					}
		            					}
		            				}
		        					
		        					// The state returns to betting before startPlaceBets runs, and
		        					// the shrink counters are zeroed after it. The backs drawn
		        					// below in this frame get zero size.
		        					GAME_STATE = 1;
	        	        				
	        	        			startPlaceBets();
		        					
	        	        			tempCardClearCounterX=0;
	        	            		tempCardClearCounterY=0;
	            				}
	            			}
	        		        // The back is not drawn once the shrink counters have gone below zero.
	        		        if(tempCardClearCounterX >= 0)
	        		        {
	        		        	g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(f*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
	        		        }
	            		}
	        		}
		       	}
	        	
		       	break;
        }
		
    }
}
