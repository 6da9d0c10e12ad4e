package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.util.Random;

public class GameView {
	// GAME_MODE to indicate whether player will fight with multiple players or Dealer

	public static final byte GAME_SINGLE_PLAYER 			= 0x01;
	public static final byte GAME_GROUP_PLAYER 				= 0x02;

	/**
	 * This field is static, so every GameView shares it. The constructor and init() both overwrite
	 * it.
	 */
	public static int GAME_MODE 							= 0x00;
	public static int GAME_WIDTH 							= 0;
	public static int GAME_HEIGHT 							= 0;

	public static int WIDTH 								= 0;
	public static int HEIGHT 								= 0;

	private static Random rand = null;
	/*
	 * Image loading variables
	 */
	public static MainView mainView							= null;
	public static Bitmap imgLetters 						= null;
	public static Bitmap imgGameBg 							= null;
	public static Bitmap imgButClear 						= null;
	public static Bitmap imgButConfirm 						= null;
	public static Bitmap imgButMinus 						= null;
	public static Bitmap imgButPlus 						= null;
	public static Bitmap imgButRebet 						= null;
	public static Bitmap imgRedCircle 						= null;
	public static Bitmap imgPlayerCircle 					= null;
	public static Bitmap imgBJCircle 						= null;
	public static Bitmap imgBust 							= null;
	public static Bitmap imgWin 							= null;
	public static Bitmap imgLose 							= null;
	public static Bitmap imgPush	 						= null;
	public static Bitmap[] imgCards 						= new Bitmap[53];
	public static Bitmap imgBigCircle 						= null;

	public static Bitmap imgButStand 						= null;
	public static Bitmap imgButDouble 						= null;
	public static Bitmap imgButHit 							= null;
	public static Bitmap imgButSurrender 					= null;

	public static Bitmap imgPlayerPlate 					= null;
	public static Bitmap imgPlayerPlate2 					= null;
	public static Bitmap imgBottomCircle 					= null;
	public static Bitmap imgBustCircle 						= null;

	public static Bitmap imgTopBar 							= null;
	public static Bitmap imgBottomCut 						= null;
	public static Bitmap imgDownPad 						= null;

	public static Bitmap imgInsuranceBox 					= null;
	public static Bitmap imgShine 							= null;

	public static Bitmap imgPopUp 							= null;
	public static Bitmap imgDisconnected 					= null;
	/*
	 * Sound Variables
	 */
	MediaPlayer soundClick 									= null;
	MediaPlayer soundBlackjack 								= null;
	MediaPlayer soundWin 									= null;
	MediaPlayer soundLose 									= null;
	MediaPlayer soundPush 									= null;
	MediaPlayer soundBust 									= null;
	MediaPlayer soundGameBG 								= null;
	MediaPlayer soundChip 									= null;
	MediaPlayer sounddragCard 								= null;
	MediaPlayer soundShuffleCard 							= null;

	private static int KEY 									= 0;
	private static int counter 								= 0;
	private static final int KEY_LEFT_SOFT 					= -6;
	private static final int KEY_RIGHT_SOFT 				= -7;
	/*
	 * Buttons
	 */
	Button1 butClear;
	Button1[] butCoin;
	Button1 butCoins;
	Button1 butConfirm;
	Button1 butDoubleCoins;
	Button1 butHelp;
	Button1 butHit;
	Button1 butHome;
	Button1 butLeftArrow;
	Button1 butMinus;
	Button1 butNo;
	Button1 butPlayerChanger;
	Button1 butPlus;
	Button1 butRebet;
	Button1 butRightArrow;
	Button1 butSplit;
	Button1 butStand;
	Button1 butSurrender;
	Button1 butYes;
	Button1 lostButton;
	Button1 wonButton;
	/*
	 * Player Variables
	 */
	public boolean wantToQuit								= false;
	public boolean canVibrate;
	public int customizeIndex								= 0;
	public int[] playersChipBalance 						= null;
	private boolean gameResult 								= false;
	public int[] playerPosX 								= null;
	public int[] playerPosY 								= null;
	public int dealerPosX 									= 0;
	public int dealerPosY 									= 0;
	/*
	 * Game Flow Variables
	 */
	public int[] cardsDeck 									= new int[52];
	public int noOfPlayers 									= 1;
	public int[] tempCurrentCards 							= new int[12];
	public boolean[] tempCurrentBool 						= new boolean[12];
	public int nextCardDeck 								= 0;
	public int coinIndex 									= 0;
	public int postDistributeCounter 						= 0;
	public int dealerCheckCounter 							= 0;
	public int noOfAnimCards 								= 0;
	public int levelCompletedCounter 						= 0;
	public int initialCardDistIndex  						= 0;

	public boolean singleOver								= false;
	public boolean helpShow;
	public boolean groupGameOver							= false;
	public boolean betInvisible								= false;
	public boolean showInsureAlert							= false;
	public boolean cardAnimStop;
	public boolean isContinue 								= false;
	public boolean isRebet 									= false;
	public boolean soundEnabled;
	public boolean vibrateEnabled;
	public boolean noSurrender 								= false;
	public boolean isInsurable 								= false;
	public boolean showSplitAlert 							= false;
	public boolean notHittable 								= false;
	public boolean isDoublable 								= false;
	public boolean notEnoughChips							= false;
	public boolean notEnoughRebet							= false;
	public boolean showAlert								= false;
	public boolean splitPlayerTurn 							= false;
	boolean showInfo;
	boolean isGameOver;
	public int gravity 										= 5;
	public int notEnoughChipsCounter 						= 0;
	/*
	 * GAME_STATE to indicate Multiplayer state
	 */
	public static int GAME_STATE 							= 0x00;
	/*
	 * GAME_MODE to indicate either Placing Bets or Distributing Cards
	 */
	public static final byte MODE_PLACE_BETS 				= 0x01;
	public static final byte MODE_CARD_DISTRIBUTION 		= 0x02;
	public static final byte MODE_PLAYER_ACTIVITIES 		= 0x03;
	public static final byte MODE_DEALER_ACTIVITIES 		= 0x04;
	public static final byte MODE_LEVEL_COMPLETED 			= 0x05;
	public static final byte MODE_CARDS_CLEARED 			= 0x06;


	public static int DISTRIBUTE_MODE = 0;
	public int[] tempShineCounter 							= null;
	public int tempTopCounter 								= 0;
	public int tempBottomCounter 							= 0;
	public int tempPlayerCounter 							= 0;
	public int tempCardClearCounterX 						= 10;
	public int tempCardClearCounterY 						= 10;
	public int tempLevelCounter 							= 0;
	public int finishedRoundCounter							= 0;

	public static final byte DISTRIBUTE_PLAYER_INITIAL 		= 0x01;

	RectF mArcRect 											= new RectF();
	Paint paint1 											= new Paint();
	public long time 										= 0;

	int yCenter 											= 0;
	int xCenter 											= 0;
	int radius 												= 0;

	public int idleCounter 									= 0;
	public int totalIdleCounter 							= 250;
	public int alertIdleCounter 							= 200;

	/**
	 * Degrees per idle tick, which is 360/250 = 1.44. It is computed once when the object is
	 * built, so a later change to totalIdleCounter does not rescale it.
	 */
	public float circleRatio 								= ((float)360)/(float)totalIdleCounter;


	PlayerBJ player[] 										= null, dealer = null, splitPlayer = null;
	public int dealerX 										= 0, splitPlayerX = 0;
	public int splitPlayerPosX 								= 0;
	public int splitPlayerPosY 								= 0;

	public int cardGap 										= 0;
	public int playerCardsGapY 								= 0;
	public int[] playerX 									= null;
	public Bitmap imgTimeBorder;
	public int scaleFont;
	public long pauseTime									= 0;
	public long sTime										= 0;
	Vibrator v 												= null;



	private static boolean isPaused 						= false;
	boolean inGamePause										= false;

	private static int pointerX 							= 0;
	private static int pointerY 							= 0;
	public boolean isSplit 									= false;

	public GameView(MainView game) {
		GameView.mainView 	= game;
		mPath 				= new Path();
		WIDTH = MainView.WIDTH;
		HEIGHT = MainView.HEIGHT;
		GAME_WIDTH = MainView.GAME_WIDTH;
		GAME_HEIGHT = MainView.GAME_HEIGHT;

		rand = new Random();

		// The MODE_ constants share values with GAME_SINGLE_PLAYER and GAME_GROUP_PLAYER (0x01 and
		// 0x02), and init() overwrites this field with one of those. The number alone does not say
		// which set it holds.
		GAME_MODE = GameView.MODE_PLACE_BETS;
		GAME_STATE = this.DISTRIBUTE_PLAYER_INITIAL;

		// The deck holds the indices 0..51 in order. calculateCardValues turns each index into
		// points.
		for(int i=0;i<52;i++){
			cardsDeck[i] = i;
		}
		// Scale factors from the base resolution to the actual screen
		this.fScaleX = (float)(WIDTH*10000);
		this.fScaleY = (float)(HEIGHT*10000);
		// Gives WIDTH/BASE_WIDTH as a float. For example, WIDTH 960 and BASE_WIDTH 1920 give
		// 9600000/1920 = 5000, then 5000/10000 = 0.5. WIDTH*10000 is an int product, so it is
		// computed before the cast.
		this.fScaleX = (this.fScaleX/MainView.BASE_WIDTH)/10000;
		this.fScaleY = (this.fScaleY/MainView.BASE_HEIGHT)/10000;

		this.yCenter = (int)((float)fScaleY*51);
		this.xCenter = (int)((float)fScaleX*408);
		// The radius is scaled by fScaleX for both axes so the arc stays circular. mArcRect is the
		// bounding square around the scaled centre (408, 51).
		this.radius = (int)((float)fScaleX*42);
		paint1.setStyle(Paint.Style.FILL);
		mArcRect.top =  yCenter - radius;
		mArcRect.bottom = yCenter + radius;
		mArcRect.left = xCenter - radius;
		mArcRect.right = xCenter + radius;
	}


	/**
	 * Requires playerPosX and playerPosY to have at least noOfPlayers entries, and imgBigCircle to
	 * be loaded, before it runs. Every new player starts with 25000 chips.
	 */
	public void init(){
		if(noOfPlayers > 1){
			GAME_MODE = GAME_GROUP_PLAYER;
		}else{
			GAME_MODE = GAME_SINGLE_PLAYER;
		}
		GAME_STATE = this.DISTRIBUTE_PLAYER_INITIAL;
		if(GAME_MODE == GAME_SINGLE_PLAYER){
			createDeck();
		}else{
			// In group play only the server builds the deck. Other devices keep the deck they
			// already have.
			if(MainActivity.isServer)
				createDeck();
		}

		switch (GAME_MODE) {
		case GAME_SINGLE_PLAYER:
			// Seats are created only once. Later calls keep the existing players and their chip
			// balances.
			if(player == null){
				player = new PlayerBJ[1];
				playerX = new int[1];
				playersChipBalance = new int[1];
				dealer = new PlayerBJ(0, dealerPosX, dealerPosY);
				for(int i=0;i<player.length;i++){
					player[i] = new PlayerBJ(25000, playerPosX[i], playerPosY[i]);
				}
			}
			if(splitPlayer  == null){

				// Both offsets use the width of imgBigCircle, so the split seat sits half a circle
				// right of and below its base point (436, 489).
				splitPlayer = new PlayerBJ(0, (int)(fScaleX*436.0) + (imgBigCircle.getWidth()>>1) , (int)(fScaleY*489.0) + ((imgBigCircle.getWidth()>>1)));
			}
			break;

		case GAME_GROUP_PLAYER:
			if(player == null){
				player = new PlayerBJ[noOfPlayers];
				playerX = new int[noOfPlayers];
				playersChipBalance = new int[noOfPlayers];
				dealer = new PlayerBJ(0, dealerPosX, dealerPosY);
				for(int i=0;i<player.length;i++){
					player[i] = new PlayerBJ(25000, playerPosX[i], playerPosY[i]);
				}
			}else{
				// The arrays and the dealer are rebuilt only when the player count changes. That
				// wipes every balance and starts each player again at 25000.
				if(player.length != noOfPlayers){
					player = new PlayerBJ[noOfPlayers];
					playerX = new int[noOfPlayers];
					playersChipBalance = new int[noOfPlayers];
					dealer = new PlayerBJ(0, dealerPosX, dealerPosY);
					for(int i=0;i<player.length;i++){
						player[i] = new PlayerBJ(25000, playerPosX[i], playerPosY[i]);
					}
				}
			}

			break;
		}
	}

	/**
	 * Needs imgTopBar, imgBigCircle and imgWin loaded, and player to hold at least noOfPlayers
	 * entries.
	 */
	public void startPlaceBets(){
		isSplit = false;
		// Starting at minus the bar height puts the top bar fully above the screen before it moves
		// in.
		this.tempTopCounter = -imgTopBar.getHeight();

		this.tempCardClearCounterX = 10;
		this.tempCardClearCounterY = 10;
		this.tempShineCounter = new int[5];

		// There is one x position per seat, in the same seat order that reset() uses: centre,
		// left, right, far left, far right.
		this.tempShineCounter[0] = (int)((float)fScaleX*843) + (imgBigCircle.getWidth()>>1) - (int)((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.tempShineCounter[1] = (int)((float)fScaleX*436) + (imgBigCircle.getWidth()>>1) - (int)((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.tempShineCounter[2] = (int)((float)fScaleX*1247) + (imgBigCircle.getWidth()>>1) - (int)((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.tempShineCounter[3] = (int)((float)fScaleX*62) + (imgBigCircle.getWidth()>>1) - (int)((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.tempShineCounter[4] = (int)((float)fScaleX*1620) + (imgBigCircle.getWidth()>>1) - (int)((imgWin.getWidth()>>2) + (int)(30*fScaleX));

		this.tempBottomCounter = 1;
		this.tempPlayerCounter = 1;
		this.tempLevelCounter = 1;
		for(int i=0;i<this.noOfPlayers;i++){
			this.player[i].currentBet = 0;
			this.player[i].tempBet = 0;
		}
	}

	/**
	 * Maps a deck index to its blackjack points. value%13 gives the rank 0..12: ranks 0..8 score
	 * rank+1 and ranks 9..12 score 10. For example, 13 gives 1, 8 gives 9 and 22 gives 10. An ace
	 * always comes back as 1 here, so any 11-point handling has to happen in the caller.
	 */
	public int calculateCardValues(int value){
		int cardValue = 0;
		cardValue = value%13;
		if(cardValue > 8){
			cardValue = 10;
		}else{
			cardValue++;
		}
		return cardValue;
	}



	public void reset(){
		this.noSurrender = false;
		this.notHittable = false;
		this.betInvisible = false;
		this.showInsureAlert = false;
		this.showSplitAlert = false;
		MainActivity.singlePaused = false;
		isSplit = false;
		singleOver = false;
		groupGameOver = false;
		this.notEnoughChips = false;
		this.notEnoughRebet = false;
		this.canVibrate = true;

		// dealer.currentCards.length bounds the myCardAnimated arrays of both the dealer and every
		// player, so all of these arrays must be at least that long.
		for(int i=0;i<this.dealer.currentCards.length;i++){
			this.dealer.myCardAnimated[i] = 0;
			for(int j=0;j<this.player.length;j++){
				this.player[j].myCardAnimated[i] = 0;
			}
		}
		playerXYReset();

		PlayerBJ.cardForce = (int)(30*fScaleX);
		idleCounter = 0;

		for(int i=0;i<player.length;i++){
			player[i].animatingCard = 0;
			player[i].cardTotal = 0;
			player[i].cardTempTotal = 0;
			player[i].hasWon = 0;
			player[i].hasACE = false;
			player[i].hasBlackJack = false;
			player[i].hasSurrendered = false;
			player[i].hasStand = false;
			player[i].busted = false;
			player[i].hasDoubled = false;
			player[i].hasInsurance = false;
			player[i].isIdle = false;
			player[i].tempBet = 0;
			MainActivity.isInactive = false;
			// player[0].rotateCounter.length is used for every player and for the dealer below it,
			// so all rotateCounter arrays must be at least as long as player[0]'s.
			for(int j=0;j<player[0].rotateCounter.length;j++){
				player[i].rotateCounter[j] = 10;
			}
		}

		dealer.animatingCard = 0;
		dealer.cardTotal = 0;
		dealer.cardTempTotal = 0;
		dealer.hasWon = 0;
		dealer.hasACE = false;
		dealer.hasBlackJack = false;
		dealer.busted = false;
		dealer.hasDoubled = false;
		dealer.hasInsurance = false;
		PlayerBJ.cardForce = (int)(30*fScaleX);
		for(int j=0;j<player[0].rotateCounter.length;j++){
			dealer.rotateCounter[j] = 10;
		}
		// The dealer's cards are cleared inside the player loop, so they are cleared only when
		// there is at least one player.
		for(int j=0;j<player.length;j++){
			for(int i=0;i<player[j].currentCards.length;i++){
				player[j].currentCards[i] = 0;
				dealer.currentCards[i] = 0;
			}
		}
		// One animated card per player plus one for the dealer.
		noOfAnimCards = player.length+1;
		nextCardDeck = 0;
		System.out.println("ENTERING DISTRIBUTION");

		// Every card starts its flight at base point (1438, 17).
		for(int i=0;i<this.dealer.animatedCardInitX.length;i++){
			this.dealer.animatedCardInitX[i] = (int)((float)fScaleX*1438);
			this.dealer.animatedCardInitY[i] = (int)((float)fScaleY*17);

			this.dealer.animatedCardPostX[i] = (int)((float)fScaleX*892);
			this.dealer.animatedCardPostY[i] = (int)((float)fScaleX*52);
			this.dealer.animatedCardcrntX[i] = this.dealer.animatedCardInitX[i];
			this.dealer.animatedCardcrntY[i] = this.dealer.animatedCardInitY[i];
		}

		for(int i=0;i<this.dealer.animatedCardInitX.length;i++){
			for(int j=0;j<this.player.length;j++){
				this.player[j].animatedCardInitX[i] = (int)((float)fScaleX*1438);
				this.player[j].animatedCardInitY[i] = (int)((float)fScaleY*17);
				this.player[j].animatedCardcrntX[i] = this.player[j].animatedCardInitX[i];
				this.player[j].animatedCardcrntY[i] = this.player[j].animatedCardInitY[i];
			}
			// Seat targets are set by index for up to five players. Any player past index 4 keeps
			// whatever target it had before.
			if(this.player.length > 0){
				this.player[0].animatedCardPostX[i] = (int)((float)fScaleX*892);
				this.player[0].animatedCardPostY[i] = (int)((float)fScaleX*366);
				this.playerX[0] = (int)((float)fScaleX*892);
				this.player[0].animatedCardPostX[0] = (int)((float)fScaleX*892);
			}

			if(1 < this.player.length){
				this.player[1].animatedCardPostX[i] = (int)((float)fScaleX*490);
				this.player[1].animatedCardPostY[i] = (int)((float)fScaleX*319);
				this.playerX[1] = (int)((float)fScaleX*490);
				this.player[1].animatedCardPostX[1] = (int)((float)fScaleX*490);
			}

			if(2 < this.player.length){
				this.player[2].animatedCardPostX[i] = (int)((float)fScaleX*1299);
				this.player[2].animatedCardPostY[i] = (int)((float)fScaleX*319);
				this.playerX[2] = (int)((float)fScaleX*1299);
				this.player[2].animatedCardPostX[2] = (int)((float)fScaleX*1299);
			}

			if(3 < this.player.length){
				this.player[3].animatedCardPostX[i] = (int)((float)fScaleX*115);
				this.player[3].animatedCardPostY[i] = (int)((float)fScaleX*160);
				this.playerX[3] = (int)((float)fScaleX*115);
				this.player[3].animatedCardPostX[3] = (int)((float)fScaleX*115);
			}

			if(4 < this.player.length){
				this.player[4].animatedCardPostX[i] = (int)((float)fScaleX*1671);
				this.player[4].animatedCardPostY[i] = (int)((float)fScaleX*160);
				this.playerX[4] = (int)((float)fScaleX*1671);
				this.player[4].animatedCardPostX[4] = (int)((float)fScaleX*1671);
			}
		}
		// The dealer's first card lands at base x 892. dealerX stores the same value.
		this.dealerX = this.dealer.animatedCardPostX[0] = (int)((float)fScaleX*892);
		this.splitPlayerX = (int)((float)fScaleX*490);
		this.cardGap = (int)(30*fScaleX);
		this.playerCardsGapY = (int)(150*fScaleX);
		this.finishedRoundCounter = 0;
	}

	/**
	 * There are 91 entries, indexed 0..90, rising to 16384. Products taken from this table have to
	 * be divided by 16384, which is a right shift by 14.
	 */
	public static final short[] sinValue = { 	0, 	286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845,
		3126, 3406, 3686, 3964, 4240, 4516, 4790, 5063,
		5334, 5604, 5872, 6138, 6402, 6664, 6924, 7182,
		7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162,
		9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963,
		11174, 11381, 11585, 11786, 11982, 12176, 12365, 12551,
		12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894,
		14044, 14189, 14330, 14466, 14598, 14726, 14849, 14968,
		15082, 15191, 15296, 15396, 15491, 15582, 15668, 15749,
		15826, 15897, 15964, 16026, 16083, 16135, 16182, 16225,
		16262, 16294, 16322, 16344, 16362, 16374, 16382, 16384 };
	/**
	 * There are 46 entries, indexed 0..45, rising to 1024. Products taken from this table have to
	 * be divided by 1024, which is a right shift by 10.
	 */
	public final short[] tanValue = { 	0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199,
		218, 236, 255, 274, 294, 313, 333,
		353, 373, 393, 414, 435, 456, 477, 499, 522, 544,
		568, 591, 615, 640, 665, 691, 717, 744, 772, 800,
		829, 859, 890, 922, 955, 989, 1024 };

	public float fScaleX = 0.0f;
	public float fScaleY = 0.0f;

	Path mPath;
	float f = 0;
	int playerIndex 										= 0;
}
