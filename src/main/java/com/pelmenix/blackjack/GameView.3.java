package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

/**
 * Holds the blackjack table screen: shared bitmaps, button objects, the deck and the per-round
 * dealer logic driven by repeated per-tick calls to dealerCheck.
 */
public class GameView {


	// static variables...
	static public MainView mainView;
	static public Bitmap imgGameBg, imgTopBar, imgDownPad;
	static public Bitmap imgPlayerCircle, imgRedCircle, 
			imgBJCircle, imgBustCircle;
	static public Bitmap imgPlayerPlate, imgPlayerPlate2,imgBottomCircle;
	static public Bitmap[] imgCards = new Bitmap[53];
	static public Bitmap imgWin, imgLose, imgPush, imgBust, imgShine,  // images that popup on the screen
			imgLetters, imgBigCircle;
	static public Bitmap imgBottomCut, imgInsuranceBox;
	static public Bitmap imgButMinus, imgButPlus, imgButClear, imgButConfirm,  // image sets for buttons.
			imgButRebet, imgButHit, imgButStand, imgButDouble,
			imgButSurrender;
	static public Bitmap imgPopUp;
	
	/**
	 * A value of 1 runs the single-device flow in dealerCheck and dealerHit; any other value runs
	 * the networked flow, where only the server draws dealer cards.
	 */
	static public int GAME_MODE = 0;
	static public int GAME_STATE = 0;
	static private int  counter = 0;

	Button1  butHome, butHelp,  // buttons from the game screen
			butCoins, butClear, butConfirm, 
			butMinus, butPlus, butRebet, butLeftArrow, butRightArrow,
			butPlayerChanger, butHit,
			butStand, butDoubleCoins, butSplit, butSurrender, butYes, butNo;

	Button1[] butCoin; // buttons are set for the coins
	public  boolean betInvisible, showAlert, helpShow;
	boolean isGameOver; // flag for checking of game status
	MediaPlayer soundGameBG;
	/**
	 * Indexed by nextCardDeck, so nextCardDeck must stay below 52 whenever dealerHit reads from
	 * it.
	 */
	public  int[] cardsDeck = new int[52];
	public  int noOfPlayers = 1;
	public  int nextCardDeck = 0;
	public int dealerCheckCounter = 0, levelCompletedCounter = 0, notEnoughChipsCounter = 0;
	int playerIndex = 0;
	PlayerBJ player[];
	PlayerBJ dealer;
	PlayerBJ splitPlayer;
	
	public  boolean isSplit,isRebet;
	
	
	public int scaleFont;
	public int customizeIndex;
	
	public Bitmap imgTimeBorder;
	
	
	// hasWon: 0 = lost, 1 = won, 2 = push
	public void findSplitResultWithDealer(int index)
	{
		if (dealer.hasBlackJack) {
			dealer.hasWon = 1;
			player[index].hasWon = 0;
			splitPlayer.hasWon = 0;
			if (player[index].hasInsurance) {
				// Payouts use integer division, so amounts truncate: a currentBet of 101 gives 202
				// / 5 = 40. A bet of 100 gives 40 here, 50 for currentBet / 2 and 80 for 4 / 5.
				player[index].chipBalance += player[index].currentBet * 2 / 5;
			} 
			
		} else {
			if (dealer.busted) {
				if (player[index].busted) {
					player[index].hasWon = 2;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 2 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet / 2;
					}
				} else {
					player[index].hasWon = 1;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 4 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet;
					}	
				}
				// The split hand is credited from player[index].currentBet, the same amount as the
				// main hand, so both hands pay out on one bet value.
				if (splitPlayer.busted) {
					splitPlayer.hasWon = 2;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 2 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet / 2;
					}
				} else {
					splitPlayer.hasWon = 1;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 4 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet;
					}	
				}
			} else {
				// The dealer did not bust, so each hand is settled by comparing totals; a busted
				// hand with a higher total still loses.
				if (dealer.cardTotal > player[index].cardTotal) {
					dealer.hasWon = 1;
					player[index].hasWon = 0;
				} else if (dealer.cardTotal < player[index].cardTotal) {
					if (player[index].busted) {
						player[index].hasWon = 0;
						dealer.hasWon = 1;
					} else {
						player[index].hasWon = 1;
						dealer.hasWon = 0;
						if (player[index].hasInsurance) {
							player[index].chipBalance += player[index].currentBet * 4 / 5;
						} else {
							player[index].chipBalance += player[index].currentBet;
						}
					}
				} else if (dealer.cardTotal == player[index].cardTotal) {
					dealer.hasWon = 2;
					player[index].hasWon = 2;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 2 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet / 2;
					}
				}
				
				// Settled independently of the main hand, so one hand can win while the other
				// pushes or loses.
				if (dealer.cardTotal > splitPlayer.cardTotal) {
					System.out.println("SPLIT PLAYER LOST");
					splitPlayer.hasWon = 0;
				} else if (dealer.cardTotal < splitPlayer.cardTotal) {
					if (splitPlayer.busted) {
						splitPlayer.hasWon = 0;
					} else {
						splitPlayer.hasWon = 1;
						if (player[index].hasInsurance) {
							player[index].chipBalance += player[index].currentBet * 4 / 5;
						} else {
							player[index].chipBalance += player[index].currentBet;
						}
					}
				} else if (dealer.cardTotal == splitPlayer.cardTotal) {
					splitPlayer.hasWon = 2;
					if (player[index].hasInsurance) {
						player[index].chipBalance += player[index].currentBet * 2 / 5;
					} else {
						player[index].chipBalance += player[index].currentBet / 2;
					}
				}
			}
		}
		
	}
	/**
	 * Called once per tick. Below 17 the dealer draws once when dealerCheckCounter is 1, then
	 * again each time the counter reaches a multiple of 30, giving a pause between cards for the
	 * animation.
	 */
	public void dealerCheck() {
		if (GAME_MODE == 1) {
			if (dealer.cardTotal < 17) {
				if(isSplit){
					
					if(dealerCheckCounter == 1){
						dealerHit();
						dealer.hitAnimation(dealer.animatingCard);
					}
					dealerCheckCounter++;
					if (dealerCheckCounter % 30 == 0) {
						dealerHit();
						dealer.hitAnimation(dealer.animatingCard);
					}
				}else{
					// With the player already busted, on blackjack or surrendered, the dealer
					// draws nothing and the round settles after more than 100 ticks.
					if (player[0].busted  || player[0].hasBlackJack || player[0].hasSurrendered) {
						player[0].bustedCounter++;
						if (player[0].bustedCounter > 100) {
							if(isSplit){
								findSplitResultWithDealer(playerIndex);
							}else{
								findTheResultWithDealer(playerIndex);
							}
							GAME_STATE = 5;
							player[0].bustedCounter = 0;
						}
					} else {
							
						if (dealerCheckCounter == 1){
							dealerHit();
							dealer.hitAnimation(dealer.animatingCard);
						}
						dealerCheckCounter++;
						if (dealerCheckCounter % 30 == 0) {
							dealerHit();
							dealer.hitAnimation(dealer.animatingCard);
						}
					}
				}
			} else {
				player[0].bustedCounter++;
				if (player[0].bustedCounter > 100) {
					// The balance is recorded before settling so scaleFont is set only when the
					// result actually changed the chips.
					int tempTot = player[playerIndex].chipBalance;
					if(isSplit){
						findSplitResultWithDealer(playerIndex);
					}else{
						findTheResultWithDealer(playerIndex);
					}
					if (player[0].chipBalance != tempTot) {
						scaleFont = 1;
					}
					GAME_STATE = 5;
					player[0].bustedCounter = 0;
				}
			}
		} else {
			if(dealer.cardTotal < 17){
				// Only the server draws; clients get each dealer card through the data sent from
				// dealerHit.
				if (MainActivity.isServer) {
					if(dealerCheckCounter == 1){
						dealerHit();
						dealer.hitAnimation(dealer.animatingCard);
					}
					dealerCheckCounter++;
					if (dealerCheckCounter % 30 == 0) {
						dealerHit();
						dealer.hitAnimation(dealer.animatingCard);
					}
				}
			}else{
				dealerCheckCounter = 0;
				dealer.bustedCounter++;
				// Settles after more than 150 ticks. Every other player is settled first; the
				// local player's and dealer's hasWon are cleared just before the local player is
				// settled.
				if(dealer.bustedCounter > 150){
					dealer.bustedCounter = 0;
					for (byte i = 0; i < player.length; i++) {
						if (i != playerIndex) {
							findTheResultWithDealer(i);
						}
					}
					
					player[playerIndex].hasWon = 0;
					dealer.hasWon = 0;
					
					int tempTot = player[playerIndex].chipBalance;
					findTheResultWithDealer(playerIndex);
					if (player[playerIndex].chipBalance != tempTot) {
						scaleFont = 1;
					}
					levelCompletedCounter = 0;
					GAME_STATE = 5;
					return;
				}
			}
		}
	}

	public void dealerHit() {
		if (GAME_MODE == 1) {
			if (!dealer.hasBlackJack) {
				// animatingCard counts cards held, so after the increment animatingCard - 1 is the
				// slot of the new card.
				dealer.animatingCard++;
				dealer.currentCards[dealer.animatingCard - 1] = cardsDeck[nextCardDeck];
				
				// The total and deck position advance only the first time a slot is filled, so
				// calling again for an already animated slot does not count a card twice.
				if (dealer.myCardAnimated[dealer.animatingCard - 1] == 0) {
					dealer.myCardAnimated[dealer.animatingCard - 1] = 1;
					dealer.cardTotal += calculateCardValues(cardsDeck[nextCardDeck]);
					nextCardDeck++;
				}
				
			} else {
				player[0].hasWon = 0;
				if(isSplit){
					splitPlayer.hasWon = 0;
				}
				dealer.hasWon = 1;
				dealer.bustedCounter++;
				// Waits more than 5 calls before settling the dealer blackjack. Insurance pays 2 /
				// 5 of the bet after a split and 2 / 3 otherwise: a bet of 150 gives 60 or 100.
				if (dealer.bustedCounter > 5) {
					dealer.bustedCounter = 0;
					if (isSplit) {
						if (player[0].hasInsurance) {
							player[0].chipBalance += player[0].currentBet * 2 / 5;
						}
					} else {
						if (player[0].hasInsurance) {
							player[0].chipBalance += player[0].currentBet * 2 / 3;
						}	
					}
					
					GAME_STATE = 5;
				}
			}
		} else {
			if (!dealer.hasBlackJack) {
				dealer.animatingCard++;
				dealer.currentCards[dealer.animatingCard - 1] = cardsDeck[nextCardDeck];
				System.out.println("cardsDeck[nextCardDeck] = "+cardsDeck[nextCardDeck]);
				if (dealer.myCardAnimated[dealer.animatingCard - 1] == 0) {
					dealer.myCardAnimated[dealer.animatingCard - 1] = 1;
					dealer.cardTotal += calculateCardValues(cardsDeck[nextCardDeck]);
					nextCardDeck++;
					
					// sent to the other players so they can draw the same dealer card
					String dealNextCardData = dealer.animatingCard+","+ dealer.currentCards[dealer.animatingCard - 1]+","+ 
								dealer.myCardAnimated[dealer.animatingCard - 1]+","+dealer.cardTotal+","+nextCardDeck;
					mainView.groupPlay.setTheDealCardData(dealNextCardData);
				}
				
			} else {
				for (int i = 0; i < player.length; i++) {
					player[i].hasWon = 0;
					dealer.hasWon = 1;
					dealer.bustedCounter++;
					GAME_STATE = 5;
				}
			}
			
		}
	}
	
	
	public  void resetGameMode()
	{
		// The background player is created once and reused across resets; if creation fails it
		// stays null.
		if (soundGameBG == null) {
			try{
				soundGameBG = MediaPlayer.create(mainView.mainActivity,
						R.raw.gamebg);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	
		playGameBGSound();
		counter = 0;
		notEnoughChipsCounter = 0;
		isGameOver = false;
		betInvisible = false;
		MainActivity.canStartBet = true;
		showAlert =  false;
		loadResources();
		setPlayerXYPos();
		loadResourcePositions();
		init();
		startPlaceBets();
		loadDistributeCards();
		// Each player from 0 to noOfPlayers - 1 starts at 25000 chips, so player must hold at
		// least noOfPlayers entries.
		for (int i = 0; i < noOfPlayers; i++) {
			player[i].chipBalance = 25000; 
			player[i].isIdle = false;
		}
		isRebet = false;
		helpShow = false;
	}
	/**
	 * Restarts the table like resetGameMode but keeps chip balances, does not restart the music or
	 * call startPlaceBets, and leaves isRebet and showAlert as they were.
	 */
	public void loadGameAgain()
	{
		counter = 0;
		notEnoughChipsCounter = 0;
		isGameOver = false;
		betInvisible = false;
		helpShow = false;
		loadResources();
		setPlayerXYPos();
		loadResourcePositions();
		init();
		loadDistributeCards();
	}
/**
 * Bitmaps are static and load once per process; later calls reuse them.
 */
public void loadResources() {
	
	try {
		
		// Because this loads only while null, a later change to customizeIndex shows a different
		// background only if imgGameBg is cleared first.
		if (imgGameBg == null) {
			imgGameBg = mainView.getScaledBitmapFromAssets("res_1280/gamescreen"+customizeIndex+".png");
		}

		
		// imgDownPad is the marker for the whole block. The buttons are instance fields but are
		// built only while it is still null, so they are created only by the call that first loads
		// the shared bitmaps.
		if (imgDownPad == null) {
			imgDownPad = mainView.getScaledBitmapFromAssets("res_1280/game/downpad.png");
			imgPlayerCircle = mainView.getScaledBitmapFromAssets("res_1280/game/playerCircle.png");
			imgBottomCircle = mainView.getScaledBitmapFromAssets2("res_1280/game/circle.png");
		
			
			imgPlayerPlate = mainView.getScaledBitmapFromAssets("res_1280/game/playersname.png");
			imgPlayerPlate2 = mainView.getScaledBitmapFromAssets("res_1280/game/playersname1.png");
			imgTopBar = mainView.getScaledBitmapFromAssets("res_1280/game/buttonHolder.png");
			imgRedCircle = mainView.getScaledBitmapFromAssets("res_1280/game/redcircle.png");
			
			imgBJCircle = mainView.getScaledBitmapFromAssets("res_1280/game/bjcircle.png");
			imgBustCircle = mainView.getScaledBitmapFromAssets("res_1280/game/bustcircle.png");
			imgWin = mainView.getScaledBitmapFromAssets("res_1280/game/win.png");
			imgShine = mainView.getScaledBitmapFromAssets("res_1280/game/shine.png");
			imgLose = mainView.getScaledBitmapFromAssets("res_1280/game/lose.png");
			imgBust = mainView.getScaledBitmapFromAssets("res_1280/game/bust.png");
			imgPush  = mainView.getScaledBitmapFromAssets("res_1280/game/push.png");
			
			// Card bitmap i comes from file i + 1, so the files are numbered 1 to 53.
			for (int i = 0; i < imgCards.length; i++) {
				imgCards[i] = mainView.getScaledBitmapFromAssets2("res_1280/cards/" + (i + 1)+ ".png");
			
			}
			imgLetters = mainView.getScaledBitmapFromAssets2("res_1280/game/letters.png");
			imgBigCircle = mainView.getScaledBitmapFromAssets2("res_1280/game/bigcircle.png");
			imgBottomCut = mainView.getScaledBitmapFromAssets("res_1280/game/bottomcut.png");
			imgInsuranceBox = mainView.getScaledBitmapFromAssets("res_1280/game/insurancebox.png");
			imgPopUp = mainView.getScaledBitmapFromAssets("res_1280/popup.png");
			imgButMinus = mainView.getScaledBitmapFromAssets2("res_1280/game/minus2.png");
			imgButPlus = mainView.getScaledBitmapFromAssets2("res_1280/game/plus2.png");
			imgButClear = mainView.getScaledBitmapFromAssets2("res_1280/game/clear2.png");
			imgButConfirm = mainView.getScaledBitmapFromAssets2("res_1280/game/confirm2.png");
			imgButRebet = mainView.getScaledBitmapFromAssets2("res_1280/game/rebet2.png");
			imgButHit = mainView.getScaledBitmapFromAssets2("res_1280/game/hit2.png");
			imgButDouble =  mainView.getScaledBitmapFromAssets2("res_1280/game/double2.png");
			imgButStand = mainView.getScaledBitmapFromAssets2("res_1280/game/stand2.png");
			imgButSurrender = mainView.getScaledBitmapFromAssets2("res_1280/game/surrender2.png");
			
			imgTimeBorder = mainView.getScaledBitmapFromAssets("res_1280/game/timeborder.png");
			
			butHome = new Button1(0, -50, mainView.getScaledBitmapFromAssets(
					"res_1280/game/home0.png"), mainView
					.getScaledBitmapFromAssets("res_1280/game/home1.png"),
					mainView);
			
			butHelp = new Button1(0,  0, mainView.getScaledBitmapFromAssets(
					"res_1280/game/help0.png"), mainView
					.getScaledBitmapFromAssets("res_1280/game/help1.png"),
					mainView);
			butCoins = new Button1(0, 0, mainView.getScaledBitmapFromAssets(
					"res_1280/game/coins0.png"), mainView
					.getScaledBitmapFromAssets("res_1280/game/coins1.png"),
					mainView);
			
			butClear = new Button1(0, 0, mainView.getScaledBitmapFromAssets2(
					"res_1280/game/clear0.png"), mainView
					.getScaledBitmapFromAssets2("res_1280/game/clear1.png"),
					mainView);
			butConfirm = new Button1(0, 0, mainView
					.getScaledBitmapFromAssets2("res_1280/game/confirm0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/confirm1.png"),
					mainView);
			butMinus = new Button1(0, 0, mainView
					.getScaledBitmapFromAssets2("res_1280/game/minus0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/minus1.png"),
					mainView);
			butPlus = new Button1(0, 0, mainView
					.getScaledBitmapFromAssets2("res_1280/game/plus0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/plus1.png"),
					mainView);

			butRebet = new Button1(0, 0, mainView.getScaledBitmapFromAssets2(
					"res_1280/game/rebet0.png"), mainView
					.getScaledBitmapFromAssets2("res_1280/game/rebet1.png"),
					mainView);
			butLeftArrow = new Button1(0, 0, mainView
					.getScaledBitmapFromAssets2("res_1280/game/arrowleft0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/arrowleft1.png"),
					mainView);
			butRightArrow = new Button1(0, 0, mainView
					.getScaledBitmapFromAssets2("res_1280/game/arrowright0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/arrowright1.png"),
					mainView);
			
			// The label is taken from playerIndex at load time and is not refreshed here when
			// playerIndex changes.
			butPlayerChanger = new Button1(50, 50, 100, 50, 0xFF0000, 0x00FF00, mainView);
			butPlayerChanger.name = ""+playerIndex;
			butPlayerChanger.nameColor = 0x0000FF;
			
			// Coin buttons are ordered by face value, 10 up to 10000, and have no pressed image.
			butCoin = new Button1[7];
			butCoin[0] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin10_0.png"), null,
					mainView);
			butCoin[1] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin50_0.png"), null,
					mainView);
			butCoin[2] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin100_0.png"), null,
					mainView);
			butCoin[3] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin500_0.png"), null,
					mainView);
			butCoin[4] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin1000_0.png"), null,
					mainView);
			butCoin[5] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin5000_0.png"), null,
					mainView);
			butCoin[6] = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/coin10000_0.png"), null,
					mainView);

			butHit = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/hit0.png"), mainView
					.getScaledBitmapFromAssets2("res_1280/game/hit1.png"),
					mainView);
			butStand = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/stand0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/stand1.png"),
					mainView);
			butDoubleCoins = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/double0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/double1.png"),
					mainView);

			butSplit = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/split0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/split1.png"),
					mainView);
			butSurrender = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/surrender0.png"),
					mainView
							.getScaledBitmapFromAssets2("res_1280/game/surrender1.png"),
					mainView);
			
			butYes = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/yes0.png"), 
					mainView.getScaledBitmapFromAssets2("res_1280/game/yes1.png"),
					mainView);
			
			butNo = new Button1(193, 153, mainView
					.getScaledBitmapFromAssets2("res_1280/game/no0.png"), 
					mainView.getScaledBitmapFromAssets2("res_1280/game/no1.png"),
					mainView);
		}

	} catch (Exception ex) {
		ex.printStackTrace();
	}
	
}
	

}
