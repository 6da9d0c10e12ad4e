package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.Random;

public class GameView {
		
		private static Random rand;
		public int [] cardsDeck = new int [52];
		
		public static int GAME_STATE = 0;
		public static int GAME_MODE = 0;
		
		public static int HEIGHT;
		public static Bitmap imgBigCircle;
		
		public static MainView mainView;
	
		
		/*vibrator*/
		Vibrator v;
		
		
		/*sounds*/
		public boolean soundEnabled;
		public boolean vibrateEnabled;
		MediaPlayer soundGameBG, soundChip, soundShuffleCard, sounddragCard;
		MediaPlayer soundBlackjack, soundBust, soundLose, soundPush, soundWin;
		MediaPlayer soundClick;
		
		/*players realated*/
		public int noOfPlayers=1;	
		public int [] playerPosX, playerPosY;
		public int splitPlayerPosX, splitPlayerPosY;
		PlayerBJ dealer;
		PlayerBJ [] player;
		
		/*screen scaling*/
		public int tempTopCounter = 0;
		public float fScaleX, fScaleY;
		
		/*GameWindow Screen Button*/
		Button1 butHelp, butSurrender, butHit, butStand, butSplit, butDoubleCoins, butHome;
		Button1 butRightArrow, butLeftArrow, butMinus, butPlus, butRebet, butConfirm, butClear;
		Button1 [] butCoin;
		Button1 butYes, butNo;
		
		public void loadResourcePositions () {
			// Multiplayer puts Home and Help closer to the left than single-player does. Help
			// always takes Home's y, so Home must be placed first.
			if (mainView.MULTIPLAYER) {
				butHome.setXY ( (int)(95*fScaleX), tempTopCounter);
				butHelp.setXY ((int)(225*fScaleX), butHome.y);
			}
			else {
				butHome.setXY ((int) (145*fScaleX), tempTopCounter);
				butHelp.setXY ((int) (305*fScaleX), butHome.y);
			}
			// Positions are given on a reference layout and multiplied by the per-axis scale, then
			// truncated. For example, 940 * 0.5 = 470.
			butMinus.setXY (((int)(31*fScaleX)), (int) (940*fScaleY));
			butPlus.setXY ((int)(31*fScaleX), (int) (794*fScaleY));
			butClear.setXY ((int)(1583*fScaleX), (int) (878*fScaleY));
			butConfirm.setXY ((int)(1748*fScaleX), (int) (796*fScaleY));
			butRebet.setXY ((int)(1743*fScaleX), (int) (941*fScaleY));
			butLeftArrow.setXY ((int)(898*fScaleX), (int) (912*fScaleY));
			butRightArrow.setXY ((int)(182*fScaleX), (int) (872*fScaleY));
			// Every coin button gets the same spot, so they draw stacked on one another.
			for(int i=0; i<butCoin.length; i++){
				butCoin[i].setXY ((int)(195*fScaleX), (int) (888*fScaleY));
			}
			butHit.setXY ((int)(1598*fScaleX), (int) (781*fScaleY));
			butStand.setXY ((int)(1649*fScaleX), (int) (891*fScaleY));
			butSplit.setXY ((int)(836*fScaleX), (int) (922*fScaleY));
			butSurrender.setXY ((int)(23*fScaleX), (int)(766*fScaleY));
			butDoubleCoins.setXY ((int)(4*fScaleX), (int) (894*fScaleY));
			
			// This centres the Yes button vertically on the screen. For example, HEIGHT 1080 and
			// height 200 give (1080 - 200) >> 1 = 440. No takes the same y.
			butYes.setXY ((int)(1036*fScaleX), (HEIGHT - butYes.height) >> 1);
			butNo.setXY ((int)(1200*fScaleX), butYes.y);
		}
		
		public void setPlayerXYPos (){
			// Both arrays are rebuilt at the current noOfPlayers. A count outside 1..5 matches no
			// case and leaves every seat at 0,0.
			playerPosX = new int [noOfPlayers];
			playerPosY = new int [noOfPlayers];
			System.out.println ("noOfPlayers = " + noOfPlayers);
			
			// Both axes add half of the circle's width, not its height. The split seat falls on
			// the same point as seat 1 in the multi-seat layouts.
			splitPlayerPosX = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
			splitPlayerPosY = (int)(489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
			
			switch(noOfPlayers) {
			case 1:
				// Only the single-seat layout adds no half-circle offset.
				playerPosX[0] = (int) (961.0*fScaleX);
				playerPosY[0] = (int) (658.0*fScaleY);
		
				break;
			
			case 2:
				
				// For example, fScaleX 0.5 and a 200 px circle give 421 + 100 = 521.
				playerPosX[0] = (int) (843.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[0] = (int) (540.0*fScaleY) + (imgBigCircle.getWidth() >> 1); 
				
				playerPosX[1] = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[1] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				break;
				
			case 3:
				playerPosX[0] = (int) (843.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[0] = (int) (540.0*fScaleY) + (imgBigCircle.getWidth() >> 1); 
				
				playerPosX[1] = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[1] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[2] = (int) (1247.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[2] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
		
				break;
				
			case 4:
				playerPosX[0] = (int) (843.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[0] = (int) (540.0*fScaleY) + (imgBigCircle.getWidth() >> 1); 
				
				playerPosX[1] = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[1] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[2] = (int) (1247.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[2] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[3] = (int) (62.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[3] = (int) (319.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				break;
				
			case 5:
				playerPosX[0] = (int) (843.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[0] = (int) (540.0*fScaleY) + (imgBigCircle.getWidth() >> 1); 
				
				playerPosX[1] = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[1] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[2] = (int) (1247.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[2] = (int) (489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[3] = (int) (62.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[3] = (int) (319.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
				
				playerPosX[4] = (int) (1620.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
				playerPosY[4] = (int) (319.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
		
				break;
			}
		}
		
		/**
		 * This is an in-place Fisher-Yates shuffle of whatever cardsDeck already holds, and it
		 * never fills the values. rand must be assigned before the call.
		 */
		public void createDeck ()
		{
			System.out.println ("Entered CREATEDECK");
			int Last = 51;
			for (int i = 0; i < 52 ; i ++ ) // 52 with out joker
			{
				// The remainder lies between -Last and Last, so its absolute value lands in
				// 0..Last. For example, nextInt() = -100 with Last 51 gives -100 % 52 = -48, then
				// 48.
				int randno = Math.abs (rand.nextInt () % (Last + 1));
				int temp = cardsDeck [Last];
				cardsDeck [Last] = cardsDeck [randno];
				cardsDeck [randno] = temp;
				Last --;
			}
		}
		
		/************************ Sound Play ***********************/
		
		public void playGameBGSound (){
			// Each player is created on first use and reused after that. A call while it is still
			// playing is ignored rather than restarted. Failures, including a null from create,
			// are swallowed.
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundGameBG == null)
						soundGameBG = MediaPlayer.create (mainView.mainActivity, R.raw.gamebg);
					
					if (!soundGameBG.isPlaying ()) {
						soundGameBG.start ();
						// The background loops at one tenth volume.
						soundGameBG.setVolume (0.1f, 0.1f);
						soundGameBG.setLooping (true);
					}
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playClickSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundClick == null)
						soundClick = MediaPlayer.create (mainView.mainActivity, R.raw.click);
					if(!soundClick.isPlaying ())
						soundClick.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playChipSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundChip == null)
						soundChip = MediaPlayer.create (mainView.mainActivity, R.raw.chip);
					if(!soundChip.isPlaying ())
						soundChip.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playShuffleSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundShuffleCard == null)
						soundShuffleCard = MediaPlayer.create (mainView.mainActivity, R.raw.shufflecard);
					if(!soundShuffleCard.isPlaying ())
						soundShuffleCard.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playDragSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (sounddragCard == null)
						sounddragCard = MediaPlayer.create (mainView.mainActivity, R.raw.dragcard);
					if(!sounddragCard.isPlaying ())
						sounddragCard.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playBJSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundBlackjack == null)
						soundBlackjack = MediaPlayer.create (mainView.mainActivity, R.raw.blackjack);
					if(!soundBlackjack.isPlaying ())
						soundBlackjack.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playBustSound (){
			System.out.println ("hasFocus game = " + MainActivity.hasFocus);
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundBust == null)
						soundBust = MediaPlayer.create (mainView.mainActivity, R.raw.bust);
					if(!soundBust.isPlaying ())
						soundBust.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playLoseSound (){
			System.out.println ("hasFocus game = " + MainActivity.hasFocus);
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundLose == null)
						soundLose = MediaPlayer.create (mainView.mainActivity, R.raw.lose);
					if(!soundLose.isPlaying ())
						soundLose.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playPushSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundPush == null)
						soundPush = MediaPlayer.create (mainView.mainActivity, R.raw.push);
					if(!soundPush.isPlaying ())
						soundPush.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playWinSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundWin == null)
						soundWin = MediaPlayer.create (mainView.mainActivity, R.raw.win);
					if(!soundWin.isPlaying ())
						soundWin.start (); 
				}catch (Exception e) {
					
				}
			}
		}
		
		/**
		 * Only players that are currently playing are stopped and dropped. A stopped MediaPlayer
		 * cannot start again without prepare, so clearing the field forces the next play to create
		 * a new one. Idle players are kept.
		 */
		public void stopGameSounds (){
			if (soundGameBG != null)
			if (soundGameBG.isPlaying ()) {
				soundGameBG.stop ();
				soundGameBG = null;
			}
			
			if (soundBlackjack != null)
				if (soundBlackjack.isPlaying ()) {
					soundBlackjack.stop ();
					soundBlackjack = null;
				}
			
			if (soundBust != null)
				if (soundBust.isPlaying ()) {
					soundBust.stop ();
					soundBust = null;
				}
			
			if (soundChip != null)
				if (soundChip.isPlaying ()) {
					soundChip.stop ();
					soundChip = null;
				}
			
			if (soundClick != null)
				if (soundClick.isPlaying ()) {
					soundClick.stop ();
					soundClick = null;
				}
			
			if (sounddragCard != null)
				if (sounddragCard.isPlaying ()) {
					sounddragCard.stop ();
					sounddragCard = null;
				}
			
			if (soundLose != null)
				if (soundLose.isPlaying ()) {
					soundLose.stop ();
					soundLose = null;
				}
			
			if (soundPush != null)
				if (soundPush.isPlaying ()) {
					soundPush.stop ();
					soundPush = null;
				}
			
			if (soundShuffleCard != null)
				if (soundShuffleCard.isPlaying ()) {
					soundShuffleCard.stop ();
					soundShuffleCard = null;
				}
			
			if (soundWin != null)
				if (soundWin.isPlaying ()) {
					soundWin.stop ();
					soundWin = null;
				}
		}
		
		/************************** Vibrate *****************************/
		
		public void vibrate (){
			if (vibrateEnabled) {
				// "vibrator" is the system service name; the buzz lasts 300 ms.
				v = (Vibrator) mainView.mainActivity.getSystemService ("vibrator");
				v.vibrate (300L);
			}
		}
		
		public void playVibrate (){
			vibrate ();
		}
		
		
		/**************************** Initial Card Distribution ************************/
		
		public int postDistributeCounter  = 0;
		public int noOfAnimCards = 0;
		public int initialCardDistIndex = 0;
		
		/**
		 * In myCardAnimated, 1 marks a card to animate and 3 marks a card that has finished.
		 */
		public void initialCardDistribution (){
			switch (GAME_MODE) {
			case 1:
				 
				if (noOfAnimCards > 0) {
					System.out.println ("noOfAnimCards = "+noOfAnimCards);
					// Single play deals two cards each to player 0 and the dealer in one step, and
					// only when exactly four are pending.
					if (noOfAnimCards == 4) {
						player [0].myCardAnimated [0] = 1;
						player [0].myCardAnimated [1] = 1;
						dealer.myCardAnimated [0] = 1;
						dealer.myCardAnimated [1] = 1;
						
						player [0].animatingCard += 2;
						dealer.animatingCard += 2;
					
						noOfAnimCards-=4;
					}
				}
				
				// Once the dealer's second card lands, about 15 more calls pass before play moves
				// to state 3 and the totals are added.
				if ( dealer.myCardAnimated [1] == 3) {
				
					postDistributeCounter ++;
					
					if (postDistributeCounter> 15) {
					
						GAME_STATE = 3;
						postDistributeCounter = 0;
					
						// The loop bound is the player's count but it also reads the dealer's
						// cards, which is why both must hold the same number here. A card value of
						// 1 flags an ace.
						for (int i=0; i<player[0].animatingCard; i++) {
							
							if (calculateCardValues (player [0].currentCards [i]) == 1)
								player [0].hasACE = true;
							
							if (calculateCardValues (dealer.currentCards [i]) == 1)
								dealer.hasACE = true;
							
							player [0].cardTotal += calculateCardValues (player [0].currentCards [i]); 
							player [0].cardTempTotal = player [0].cardTotal;
							dealer.cardTotal += calculateCardValues (dealer.currentCards [i]);
							dealer.cardTempTotal = dealer.cardTotal;
						}
						
					}
				}
				
				break;
				
			case 2:
				
				// Only the server deals. Each card is sent to the group so the clients can repeat
				// the animation.
				if (mainView.mainActivity.isServer) {
					
					if (dealer.myCardAnimated [0] == 3) {
						// initialCardDistIndex moves to 1 once, after the first round reaches the
						// dealer, and that arms the second round with one card per seat plus the
						// dealer.
						if (initialCardDistIndex == 0) {
							initialCardDistIndex ++;
						
							noOfAnimCards = player.length + 1;
							System.out.println ("noOfAnimCards:" + noOfAnimCards);
						}
					}
					
					
					if (noOfAnimCards > 0) {
					// Each pass deals one card to every seat and then one to the dealer, taking
					// one pending card per step.
					for (int i=0; i<noOfPlayers + 1; i++) {
						
						if (i < noOfPlayers) {	
							player [i].myCardAnimated [initialCardDistIndex] = 1;
							player [i].animatingCard ++;
							noOfAnimCards --;
							
							mainView.groupPlay.setTheGameToTakeInitCardsAnim("PLAYER:" + i + "," + initialCardDistIndex + "," + player [i].animatingCard + "," + noOfAnimCards);
						}
					
						else {
							dealer.myCardAnimated [initialCardDistIndex] = 1;
							dealer.animatingCard ++;
							noOfAnimCards --;
							
							mainView.groupPlay.setTheGameToTakeInitCardsAnim("DEALER:" + initialCardDistIndex + "," + dealer.animatingCard + "," + noOfAnimCards);
						}
					}// for
					}// No of anim cards
				}//isServer
				break;	
			default: 
				
				break;
			}
	}
}
