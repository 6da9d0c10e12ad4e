/*
 * Runs a blackjack table, either one player against the dealer or a group game with seat layouts
 * for one to five players, where one device acts as server: it shuffles and deals, animates the
 * cards, settles bets, draws the screen and handles touches. Each frame the host calls run() to
 * advance the round held in the static GAME_STATE (betting, dealing, player turns, dealer turn,
 * results, clearing), then paint(), which hands off to paintSinglePlayer or paintGroupPlayer
 * according to GAME_MODE. Touches go through pointerPressed and pointerReleased, which change bets
 * and call hit, doubled, splitTheCards and the dealer logic. Setup must follow the order used by
 * resetGameMode and loadGameAgain: loadResources, setPlayerXYPos, loadResourcePositions, init,
 * then loadDistributeCards, because each step reads bitmaps, seat positions or seats made by an
 * earlier one. In group play the server sends its deals and actions through mainView.groupPlay as
 * comma-separated strings.
 */
package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import java.util.Random;

public class GameView {
	// GAME_MODE to indicate whether player will fight with multiple players or Dealer

	public static final byte GAME_SINGLE_PLAYER 			= 0x01;
	public static final byte GAME_GROUP_PLAYER 				= 0x02;

	/**
	 * Static, so every GameView shares it; run(), paint() and both pointer handlers switch on it
	 * before they look at GAME_STATE, so the same state number runs different code in the two
	 * modes.
	 */
	public static int GAME_MODE 							= 0x00;
	/**
	 * GAME_WIDTH/GAME_HEIGHT and WIDTH/HEIGHT are copied from MainView in the constructor. paint()
	 * clips to the GAME_ size and centres the table image in it, while popups, the bottom strip
	 * and centred text are placed from WIDTH and HEIGHT.
	 */
	public static int GAME_WIDTH 							= 0;
	public static int GAME_HEIGHT 							= 0;

	public static int WIDTH 								= 0;
	public static int HEIGHT 								= 0;

	/**
	 * Created in the constructor and read only by createDeck, which uses it to pick the swap
	 * position for each slot of the shuffle.
	 */
	private static Random rand = null;
	/*
	 * Image loading variables
	 */
	public static MainView mainView							= null;
	/**
	 * These bitmaps are static and are loaded by loadResources, which skips the whole block once
	 * imgDownPad is non-null, so a later GameView reuses the images already loaded rather than
	 * loading its own.
	 */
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
	/**
	 * Indices 0 to 51 hold the face for the deck value with the same number, and index 52 is the
	 * image drawn wherever a card is face down. loadResources fills index i from the file numbered
	 * i + 1.
	 */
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
	/**
	 * Each MediaPlayer here is created the first time its play method runs. stopGameSounds stops,
	 * releases and sets back to null only those that are playing when it is called.
	 */
	MediaPlayer soundBlackjack 								= null;
	MediaPlayer soundWin 									= null;
	MediaPlayer soundLose 									= null;
	MediaPlayer soundPush 									= null;
	MediaPlayer soundBust 									= null;
	MediaPlayer soundGameBG 								= null;
	MediaPlayer soundChip 									= null;
	MediaPlayer soundDragCard 								= null;
	MediaPlayer soundShuffleCard 							= null;

	private static int KEY 									= 0;
	/**
	 * Frame counter. run() adds one per frame in group mode, and in single mode only while the
	 * game is neither paused nor showing help. paintGroupPlayer blinks its wait messages with
	 * counter % 20 > 9, ten frames shown and ten hidden, and the server's idle timer ticks only
	 * when counter & 7 is 0, once every eight frames.
	 */
	private static int counter 								= 0;
	private static final int KEY_LEFT_SOFT 					= -6;
	private static final int KEY_RIGHT_SOFT 				= -7;
	/*
	 * Buttons
	 */
	Button1 butClear;
	/**
	 * Seven chip buttons, of which paint shows one at a time. coinIndex 0 to 6 picks the visible
	 * chip and the amount that plus and minus move, in order 10, 50, 100, 500, 1000, 5000 and
	 * 10000.
	 */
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
	/**
	 * Lets the bust vibration fire once per round: the painters set it false right after
	 * vibrating, and reset() or loadDistributeCards set it back to true for the next deal.
	 */
	public boolean canVibrate;
	public int customizeIndex								= 0;
	public int[] playersChipBalance 						= null;
	private boolean gameResult 								= false;
	/**
	 * Seat centres filled by setPlayerXYPos for noOfPlayers seats. init() passes them to each new
	 * PlayerBJ, so setPlayerXYPos has to run before init builds seats, and the results badges read
	 * them too.
	 */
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
	/**
	 * Index of the next undealt card in cardsDeck. loadDistributeCards sets it back to 0 and past
	 * the opening cards; hit, splitHit, doubled and dealerHit raise it by one when they place a
	 * card into an empty slot.
	 */
	public int nextCardDeck 								= 0;
	/**
	 * Starts at 0 and is moved by the right arrow, wrapping from 6 back to 0; the plus and minus
	 * handlers switch on it to choose the chip amount.
	 */
	public int coinIndex 									= 0;
	/**
	 * Frames counted once the opening cards are all face up; when it passes 15, run() moves to
	 * MODE_PLAYER_ACTIVITIES and sets it back to 0.
	 */
	public int postDistributeCounter 						= 0;
	/**
	 * Paces the dealer's draws in dealerCheck: a card is drawn on the call where it reads 1 and
	 * again each time it reaches a multiple of 30.
	 */
	public int dealerCheckCounter 							= 0;
	/**
	 * Opening cards still to be launched. loadDistributeCards sets 4 in single mode and reset()
	 * sets one per seat plus one for the dealer in group mode; initialCardDistribution counts it
	 * down as it launches cards.
	 */
	public int noOfAnimCards 								= 0;
	/**
	 * Frames spent showing the results. run() plays the result sound on the frame it reads 1 and
	 * starts clearing the cards after 150 frames in single mode or 250 in a group.
	 */
	public int levelCompletedCounter 						= 0;
	/**
	 * Which opening card, 0 or 1, the server is launching to each seat in group mode; it moves to
	 * 1 once the dealer's first card is face up.
	 */
	public int initialCardDistIndex  						= 0;

	/**
	 * Set by run() in single mode when the pending bet, the placed bet and the balance are each
	 * under 10, so no bet of 10 can be made; paintSinglePlayer then hides the bet buttons and
	 * shows a popup whose confirm returns to the menu.
	 */
	public boolean singleOver								= false;
	public boolean helpShow;
	public boolean groupGameOver							= false;
	/**
	 * Hides the betting controls. run() sets it when a seat can no longer bet, and in group mode
	 * pointerReleased sets it once the local bet is confirmed, so the seat waits for the others.
	 */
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
	/**
	 * notHittable greys out hit, stand and double; noSurrender greys out surrender. Actions set
	 * them while a drawn card is still moving, and they are cleared when that card lands or, in
	 * group mode, when the painter finds the local seat still able to act.
	 */
	public boolean notHittable 								= false;
	public boolean isDoublable 								= false;
	public boolean notEnoughChips							= false;
	public boolean notEnoughRebet							= false;
	public boolean showAlert								= false;
	/**
	 * After a split, false while the first hand (player[0]) plays and true once it stands or
	 * busts; hits then go to splitPlayer through splitHit.
	 */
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
	 * GAME_STATE to indicate Placing Bets, Distributing Cards and the later stages of a round
	 */
	public static final byte MODE_PLACE_BETS 				= 0x01;
	/**
	 * A round runs MODE_PLACE_BETS, MODE_CARD_DISTRIBUTION, MODE_PLAYER_ACTIVITIES,
	 * MODE_DEALER_ACTIVITIES, MODE_LEVEL_COMPLETED and MODE_CARDS_CLEARED, then returns to
	 * betting. In single mode a confirmed bet starts the deal, run() starts the player's turn,
	 * stand, bust, blackjack or a landed double start the dealer's, dealerCheck or dealerHit end
	 * the round, and the clearing animation in paintSinglePlayer returns to betting.
	 */
	public static final byte MODE_CARD_DISTRIBUTION 		= 0x02;
	public static final byte MODE_PLAYER_ACTIVITIES 		= 0x03;
	public static final byte MODE_DEALER_ACTIVITIES 		= 0x04;
	public static final byte MODE_LEVEL_COMPLETED 			= 0x05;
	public static final byte MODE_CARDS_CLEARED 			= 0x06;


	/**
	 * Sub-state of MODE_CARD_DISTRIBUTION; only DISTRIBUTE_PLAYER_INITIAL is set or handled. That
	 * constant's value 0x01 is also what the constructor and init() store in GAME_STATE, where it
	 * reads as MODE_PLACE_BETS.
	 */
	public static int DISTRIBUTE_MODE = 0;
	/**
	 * One x per seat position for the shine that sweeps over a win badge. startPlaceBets sets the
	 * five starts and run() moves them 4 pixels per frame during the results.
	 */
	public int[] shineX 							= null;
	/**
	 * Vertical offset of the sliding top bar. startPlaceBets sets it to minus the bar's height and
	 * run() raises it until it settles at 1; home, coins and help take their y from it.
	 */
	public int tempTopCounter 								= 0;
	/**
	 * Grows from 1 to 23 while betting. The painters scale the bet buttons by 0.05 times it, so at
	 * 10 they are half size, and from 23 on they are drawn at normal size. tempPlayerCounter plays
	 * the same part for the height of the play buttons.
	 */
	public int tempBottomCounter 							= 0;
	public int tempPlayerCounter 							= 0;
	/**
	 * Tenths of full size for card backs while the table is cleared. They start at 10; the
	 * dealer's clearing loop lowers both, and each back is drawn at X/10 of its flipped width and
	 * Y/10 of its height, so 5 gives a half-size back.
	 */
	public int tempCardClearCounterX 						= 10;
	public int tempCardClearCounterY 						= 10;
	public int tempLevelCounter 							= 0;
	/**
	 * Frames waited in MODE_CARDS_CLEARED in group mode; after 150, run() returns to betting and
	 * sets it back to 0.
	 */
	public int finishedRoundCounter							= 0;

	public static final byte DISTRIBUTE_PLAYER_INITIAL 		= 0x01;

	/**
	 * Square around the idle timer circle, centred on xCenter/yCenter with the scaled radius;
	 * paintGroupPlayer moves its top and bottom each frame to follow the home button.
	 */
	RectF mArcRect 											= new RectF();
	Paint idleTimerPaint 											= new Paint();
	public long time 										= 0;

	int yCenter 											= 0;
	int xCenter 											= 0;
	int radius 												= 0;

	public int idleCounter 									= 0;
	/**
	 * The idle counter runs up to totalIdleCounter (250); the "still here" alert appears when it
	 * equals alertIdleCounter (200), and reaching 250 ends the wait.
	 */
	public int totalIdleCounter 							= 250;
	public int alertIdleCounter 							= 200;

	/**
	 * Degrees of the idle pie per tick: 360/250 = 1.44, so an idleCounter of 125 fills 180 degrees
	 * and 250 the whole circle.
	 */
	public float circleRatio 								= ((float)360)/totalIdleCounter;


	/**
	 * player has one PlayerBJ per seat, dealer is the house hand and splitPlayer is the second
	 * hand after a split in single mode. init() builds all three.
	 */
	PlayerBJ player[] 										= null, dealer = null, splitPlayer = null;
	/**
	 * Running left edges used to draw the dealer's and the split hand's cards; the painters move
	 * them one pixel per frame toward each card's target x and snap them there.
	 */
	public int dealerX 										= 0, splitPlayerX = 0;
	public int splitPlayerPosX 								= 0;
	public int splitPlayerPosY 								= 0;

	/**
	 * Horizontal step between cards in a hand, 30 base pixels scaled; set in reset() and
	 * loadDistributeCards before any card flies.
	 */
	public int cardGap 										= 0;
	public int playerCardsGapY 								= 0;
	/**
	 * Running x of each seat's cards in the painters, used like dealerX; playerXYReset and reset
	 * set it to the seat's target x before a deal.
	 */
	public int[] playerX 									= null;
	public Bitmap imgTimeBorder;
	/**
	 * Pulse counter for balance and bet text. Setting it to 1 starts a pulse; run() adds one per
	 * frame and sets it back to 0 after 10. The painters add scaleFont to the font size while it
	 * is below 5 and 10 minus it from 5 on, so the text grows by up to 5 and shrinks back over ten
	 * frames.
	 */
	public int scaleFont;
	public long pauseTime									= 0;
	public long sTime										= 0;
	Vibrator vibrator 												= null;



	private static boolean isPaused 						= false;
	boolean inGamePause										= false;

	private static int pointerX 							= 0;
	private static int pointerY 							= 0;
	/**
	 * True from the moment the player accepts a split until the next round's reset; while set,
	 * settlement uses findSplitResultWithDealer, doubling stays off and the rebet is halved.
	 */
	public boolean isSplit 									= false;

	/**
	 * Copies the screen sizes from MainView, creates the shuffler, puts the deck in order and
	 * computes the scale factors and the idle timer circle. No images are loaded here, so
	 * loadResources must run before init, startPlaceBets or any paint.
	 */
	public GameView(MainView game) {
		GameView.mainView 	= game;
		mPath 				= new Path();
		WIDTH = MainView.WIDTH;
		HEIGHT = MainView.HEIGHT;
		GAME_WIDTH = MainView.GAME_WIDTH;
		GAME_HEIGHT = MainView.GAME_HEIGHT;

		rand = new Random();

		// Both values here are 0x01, so until init() runs the mode reads as GAME_SINGLE_PLAYER and
		// the state as MODE_PLACE_BETS.
		GAME_MODE = GameView.MODE_PLACE_BETS;
		GAME_STATE = this.DISTRIBUTE_PLAYER_INITIAL;

		// Values 0 to 51 in order. createDeck permutes this same array each time, so every shuffle
		// starts from the order the previous shuffle left, not from a sorted deck.
		for(int i=0;i<52;i++){
			cardsDeck[i] = i;
		}
		// Scale factors from the base resolution to the actual screen
		this.fScaleX = (float)(WIDTH*10000);
		this.fScaleY = (float)(HEIGHT*10000);
		this.fScaleX = (this.fScaleX/MainView.BASE_WIDTH)/10000;
		this.fScaleY = (this.fScaleY/MainView.BASE_HEIGHT)/10000;

		// Idle timer centre and radius from base coordinates 408, 51 and 42. paintGroupPlayer
		// recomputes yCenter from the home button's y every frame, so only xCenter and radius keep
		// these values.
		this.yCenter = (int)(fScaleY*51);
		this.xCenter = (int)(fScaleX*408);
		this.radius = (int)(fScaleX*42);
		idleTimerPaint.setStyle(Paint.Style.FILL);
		mArcRect.top =  yCenter - radius;
		mArcRect.bottom = yCenter + radius;
		mArcRect.left = xCenter - radius;
		mArcRect.right = xCenter + radius;
	}


	/**
	 * Chooses the mode from noOfPlayers, shuffles, and makes seats. In single mode every call
	 * shuffles; in group mode only the server shuffles here. Seats are rebuilt only when missing
	 * or when their count changes, and rebuilt seats start at 25000 chips, so calling init between
	 * rounds keeps the existing balances.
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
			if(MainActivity.isServer)
				createDeck();
		}

		switch (GAME_MODE) {
		case GAME_SINGLE_PLAYER:
			// Seats are created once, and again after a group game left more than one. Later calls
			// keep the existing player and its chip balance.
			if(player == null || player.length != 1){
				// Uses playerPosX/Y, so setPlayerXYPos must already have sized those arrays for
				// this seat count. The dealer is rebuilt with 0 chips alongside the seats.
				player = new PlayerBJ[1];
				playerX = new int[1];
				playersChipBalance = new int[1];
				dealer = new PlayerBJ(0, dealerPosX, dealerPosY);
				for(int i=0;i<player.length;i++){
					player[i] = new PlayerBJ(25000, playerPosX[i], playerPosY[i]);
				}
			}
			if(splitPlayer  == null){

				// Built once and kept across rounds. Its position reads imgBigCircle, so
				// loadResources must have run, and it matches seat 1's spot left of centre, where
				// the split hand is drawn.
				splitPlayer = new PlayerBJ(0, (int)(fScaleX*436.0) + (imgBigCircle.getWidth()>>1) , (int)(fScaleY*489.0) + ((imgBigCircle.getWidth()>>1)));
			}
			break;

		case GAME_GROUP_PLAYER:
			// In group mode a change in seat count replaces all seats, the dealer and the helper
			// arrays, so balances return to 25000; an unchanged count keeps everything.
			if(player == null){
				player = new PlayerBJ[noOfPlayers];
				playerX = new int[noOfPlayers];
				playersChipBalance = new int[noOfPlayers];
				dealer = new PlayerBJ(0, dealerPosX, dealerPosY);
				for(int i=0;i<player.length;i++){
					player[i] = new PlayerBJ(25000, playerPosX[i], playerPosY[i]);
				}
			}else{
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
	 * Prepares the betting screen: resets the slide-in counters, sets the shine start for the five
	 * seat positions and clears each seat's pending and placed bets. It reads imgTopBar,
	 * imgBigCircle and imgWin, so resources must be loaded, and player must hold at least
	 * noOfPlayers seats.
	 */
	public void startPlaceBets(){
		isSplit = false;
		// Starting a full bar height above the screen, the bar slides down as run() raises this
		// value 4 pixels per frame.
		this.tempTopCounter = -imgTopBar.getHeight();

		this.tempCardClearCounterX = 10;
		this.tempCardClearCounterY = 10;
		this.shineX = new int[5];

		// Each start is a seat's circle x plus half the circle's width, minus a quarter of the win
		// badge width and 30 scaled pixels, the same margin run() uses to wrap the sweep. The
		// order matches setPlayerXYPos: centre, left, right, far left, far right.
		this.shineX[0] = (int)(fScaleX*843) + (imgBigCircle.getWidth()>>1) - ((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.shineX[1] = (int)(fScaleX*436) + (imgBigCircle.getWidth()>>1) - ((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.shineX[2] = (int)(fScaleX*1247) + (imgBigCircle.getWidth()>>1) - ((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.shineX[3] = (int)(fScaleX*62) + (imgBigCircle.getWidth()>>1) - ((imgWin.getWidth()>>2) + (int)(30*fScaleX));
		this.shineX[4] = (int)(fScaleX*1620) + (imgBigCircle.getWidth()>>1) - ((imgWin.getWidth()>>2) + (int)(30*fScaleX));

		this.tempBottomCounter = 1;
		this.tempPlayerCounter = 1;
		this.tempLevelCounter = 1;
		for(int i=0;i<this.noOfPlayers;i++){
			this.player[i].currentBet = 0;
			this.player[i].tempBet = 0;
		}
	}

	/**
	 * Maps a deck value to its blackjack count through value % 13: remainders 0 to 8 give 1 to 9
	 * and 9 to 12 give 10. For example 13 gives 1, which the blackjack and insurance tests treat
	 * as an ace, 21 gives 9 and 50 gives 10. Aces count 1 here; the extra 10 comes later from the
	 * stand handlers and the "x/y" labels.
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



	/**
	 * Clears every seat's and the dealer's round state before a group deal or a new group round:
	 * flags, totals, animation states, flip counters and card slots. It then points every card at
	 * the deck position and sets each seat's target. Bets and balances are left alone, and
	 * noOfAnimCards becomes one per seat plus the dealer for initialCardDistribution.
	 */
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

		// The bound is the dealer's slot count for every seat, so each seat's arrays are expected
		// to be at least as long as the dealer's.
		for(int i=0;i<this.dealer.currentCards.length;i++){
			this.dealer.myCardAnimated[i] = 0;
			for(int j=0;j<this.player.length;j++){
				this.player[j].myCardAnimated[i] = 0;
			}
		}
		playerXYReset();

		// cardForce is reached through the class, so this one value applies to every hand at once.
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
			// 10 is the start of a flip: the painters read rotateCounter/10 as the flip scale and
			// count it down each frame.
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
		for(int j=0;j<player.length;j++){
			for(int i=0;i<player[j].currentCards.length;i++){
				player[j].currentCards[i] = 0;
				dealer.currentCards[i] = 0;
			}
		}
		// One opening launch per seat plus one for the dealer; initialCardDistribution refills it
		// for the second card.
		noOfAnimCards = player.length+1;
		nextCardDeck = 0;
		System.out.println("ENTERING DISTRIBUTION");

		// Every dealer card starts at the deck position, base (1438, 17), and is aimed at base
		// (892, 52), both scaled.
		for(int i=0;i<this.dealer.animatedCardInitX.length;i++){
			this.dealer.animatedCardInitX[i] = (int)(fScaleX*1438);
			this.dealer.animatedCardInitY[i] = (int)(fScaleY*17);

			this.dealer.animatedCardPostX[i] = (int)(fScaleX*892);
			this.dealer.animatedCardPostY[i] = (int)(fScaleX*52);
			this.dealer.animatedCardcrntX[i] = this.dealer.animatedCardInitX[i];
			this.dealer.animatedCardcrntY[i] = this.dealer.animatedCardInitY[i];
		}

		for(int i=0;i<this.dealer.animatedCardInitX.length;i++){
			for(int j=0;j<this.player.length;j++){
				this.player[j].animatedCardInitX[i] = (int)(fScaleX*1438);
				this.player[j].animatedCardInitY[i] = (int)(fScaleY*17);
				this.player[j].animatedCardcrntX[i] = this.player[j].animatedCardInitX[i];
				this.player[j].animatedCardcrntY[i] = this.player[j].animatedCardInitY[i];
			}
			// Seat k's cards aim at the same table spot for seat k as in playerXYReset, and
			// playerX[k] starts there so the first frame has no slide.
			if(this.player.length > 0){
				this.player[0].animatedCardPostX[i] = (int)(fScaleX*892);
				this.player[0].animatedCardPostY[i] = (int)(fScaleX*366);
				this.playerX[0] = (int)(fScaleX*892);
				this.player[0].animatedCardPostX[0] = (int)(fScaleX*892);
			}

			if(1 < this.player.length){
				this.player[1].animatedCardPostX[i] = (int)(fScaleX*490);
				this.player[1].animatedCardPostY[i] = (int)(fScaleX*319);
				this.playerX[1] = (int)(fScaleX*490);
				this.player[1].animatedCardPostX[1] = (int)(fScaleX*490);
			}

			if(2 < this.player.length){
				this.player[2].animatedCardPostX[i] = (int)(fScaleX*1299);
				this.player[2].animatedCardPostY[i] = (int)(fScaleX*319);
				this.playerX[2] = (int)(fScaleX*1299);
				this.player[2].animatedCardPostX[2] = (int)(fScaleX*1299);
			}

			if(3 < this.player.length){
				this.player[3].animatedCardPostX[i] = (int)(fScaleX*115);
				this.player[3].animatedCardPostY[i] = (int)(fScaleX*160);
				this.playerX[3] = (int)(fScaleX*115);
				this.player[3].animatedCardPostX[3] = (int)(fScaleX*115);
			}

			if(4 < this.player.length){
				this.player[4].animatedCardPostX[i] = (int)(fScaleX*1671);
				this.player[4].animatedCardPostY[i] = (int)(fScaleX*160);
				this.playerX[4] = (int)(fScaleX*1671);
				this.player[4].animatedCardPostX[4] = (int)(fScaleX*1671);
			}
		}
		// dealerX starts at the dealer's target x so its first cards are not slid in from
		// elsewhere.
		this.dealerX = this.dealer.animatedCardPostX[0] = (int)(fScaleX*892);
		this.splitPlayerX = (int)(fScaleX*490);
		this.cardGap = (int)(30*fScaleX);
		this.playerCardsGapY = (int)(150*fScaleX);
		this.finishedRoundCounter = 0;
	}

	/**
	 * Entries for 0 to 90 degrees, read by sin(), which folds every other angle onto this range.
	 * The last entry, 16384, equals 1 << 14, the factor distance and distanceAtAngle shift by
	 * before dividing, so their results come out in plain pixels.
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
	 * 46 entries for 0 to 45 degrees, rising to 1024; angle() scales its leg ratio by 1 << 10 and
	 * walks this table to turn the ratio into whole degrees.
	 */
	public final short[] tanValue = { 	0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199,
		218, 236, 255, 274, 294, 313, 333,
		353, 373, 393, 414, 435, 456, 477, 499, 522, 544,
		568, 591, 615, 640, 665, 691, 717, 744, 772, 800,
		829, 859, 890, 922, 955, 989, 1024 };

	public float fScaleX = 0.0f;
	public float fScaleY = 0.0f;

	Path mPath;
    /**
     * flipScale is the current flip scale, rotateCounter/10, and its sign picks between the back and
     * the face.
     */
	float flipScale = 0;
	/**
	 * Seat of the local player. Group code uses it for the local prompts, buttons, alerts and
	 * sounds; single-player code mostly indexes seat 0 directly.
	 */
	int playerIndex 										= 0;

		/**
		 * Deals the opening hands from the start of cardsDeck, sets the blackjack, insurance and
		 * split flags and stores each card's flight angle and length, leaving the cards in state 0
		 * for initialCardDistribution to launch. The single branch resets the player, split and
		 * dealer hands itself; the group branch calls reset(). Because it reads from cardsDeck[0],
		 * the shuffle in init() must come first for a new deal.
		 */
		public void loadDistributeCards()
		{
			switch(GAME_MODE)
			{
			case GAME_SINGLE_PLAYER:	//Single Player Mode Initialization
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
					// Card animation states used throughout: 0 not dealt, 1 flying from the deck,
					// 2 flipping at its place, 3 resting face up, 4 being cleared; the painters
					// draw each state differently and move cards from 2 to 3.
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
					player[0].rotateCounter[i] =  10;
					
					splitPlayer.currentCards[i] = 0;
					splitPlayer.rotateCounter[i] =  10;
					
					dealer.currentCards[i] = 0;
					dealer.rotateCounter[i] =  10;
				}
				
				//no of anim = 4
				noOfAnimCards = 4;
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
				playerX[0]= player[0].animatedCardPostX[0] = (int)(892 * fScaleX);
	        	dealerX = dealer.animatedCardPostX[0] =(int)(892 * fScaleX);
	        	
	        	// x & Y axis
	        	
	        	cardGap = (int)(30 * fScaleX);
	        	playerCardsGapY = (int)(150 * fScaleX); 
	        	
				//deal the first 4 cards from cardsDeck[52], alternating player and dealer
				for(int c = 0;c <4; c++)
				{
					// c walks the first four deck cards: 0 and 2 go to the player, 1 and 3 to the
					// dealer. Each one also raises nextCardDeck, which ends at 4, so the first hit
					// takes cardsDeck[4].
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
					
					nextCardDeck = nextCardDeck + 1;
				}
					
				//is Player has BLACK_JACK/Normal BLACK_JACK
				
				if( (calculateCardValues(player[0].currentCards[0]) ==1 || calculateCardValues(player[0].currentCards[1]) ==1 ) && 
						(calculateCardValues(player[0].currentCards[0]) ==10 || calculateCardValues(player[0].currentCards[1]) ==10) )
				{
					// A blackjack needs one card counting 1 and one counting 10, so deck values 0
					// and 12 (counts 1 and 10) qualify while 0 and 8 (counts 1 and 9) do not.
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
					// Insurance is offered when the dealer's first, face-up card counts 1 and half
					// the bet fits in the balance. With a bet of 100 and 50 left, 50 <= 50 allows
					// it; with 49 left it is refused. A bet of 0 does not qualify.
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
					
					// A split is offered when both cards have the same count, so a 10 and a king
					// qualify, and the balance can cover a second stake equal to the first.
					if(player[0].chipBalance >= player[0].currentBet)
					{
						showSplitAlert = true;
						//Give Option o Split Button to be viewable
					}
				}
				
				DISTRIBUTE_MODE = DISTRIBUTE_PLAYER_INITIAL;cardAnimStop =false;
				
			// this is for dealer;
			for(int c = 0;c < dealer.cardAngle.length; c++)
			{
				// cardAngle and pathLength are stored per card slot on each hand for its flight
				// from the deck; slot c aims cardGap × c to the right of the hand's target x.
				// angle() returns whole degrees and distanceAtAngle the length along that heading.
				dealer.cardAngle[c] = angle(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[c]+cardGap*c),dealer.animatedCardPostY[0]);
				
				dealer.pathLength[c] = distanceAtAngle(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[0]+cardGap*c),dealer.animatedCardPostY[0],dealer.cardAngle[c]);

			}
			
			//this if for player
			for(int c = 0;c < dealer.cardAngle.length; c++)
			{
				player[0].cardAngle[c] = angle(player[0].animatedCardInitX[0],player[0].animatedCardInitY[0],(player[0].animatedCardPostX[0]+cardGap*c),player[0].animatedCardPostY[0]);
				player[0].pathLength[c] = distanceAtAngle(player[0].animatedCardInitX[0],player[0].animatedCardInitY[0],(player[0].animatedCardPostX[0]+cardGap*c),player[0].animatedCardPostY[0],player[0].cardAngle[c]);
			
				//this if for split player
				splitPlayer.cardAngle[c] = angle(splitPlayer.animatedCardInitX[0],splitPlayer.animatedCardInitY[0],(splitPlayer.animatedCardPostX[0]+cardGap*c),splitPlayer.animatedCardPostY[0]);
				splitPlayer.pathLength[c] = distanceAtAngle(splitPlayer.animatedCardInitX[0],splitPlayer.animatedCardInitY[0],(splitPlayer.animatedCardPostX[0]+cardGap*c),splitPlayer.animatedCardPostY[0],splitPlayer.cardAngle[c]);

			}
			
			break;
			
		}
			
		case GAME_GROUP_PLAYER:	//Multi-Player Mode Initialization/Distribution Animation Calling....
			{
				//two rounds over all players, the dealer last in each round
				
				reset();
				
				// k indexes cardsDeck across both passes, dealing round-robin with the dealer
				// last. With two seats, deck 0 goes to seat 0, 1 to seat 1, 2 to the dealer, then
				// 3, 4 and 5 give each its second card. nextCardDeck ends at 2 × (seats + 1).
				int k =0;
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
					
					// Only the local seat's bet and balance decide whether this device shows the
					// insurance prompt.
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
					dealer.pathLength[e] = distanceAtAngle(dealer.animatedCardInitX[0],dealer.animatedCardInitY[0],(dealer.animatedCardPostX[0]+cardGap*e),dealer.animatedCardPostY[0],dealer.cardAngle[e]);
				
				}
				
				//this if for player
				for(int e = 0;e < dealer.cardAngle.length; e++)
				{
					for(byte j = 0;j<player.length;j++)
					{
						player[j].cardAngle[e] = angle(player[j].animatedCardInitX[0],player[j].animatedCardInitY[0],(player[j].animatedCardPostX[0]+cardGap*e),player[j].animatedCardPostY[0]);
						player[j].pathLength[e] = distanceAtAngle(player[j].animatedCardInitX[0],player[j].animatedCardInitY[0],(player[j].animatedCardPostX[0]+cardGap*e),player[j].animatedCardPostY[0],player[j].cardAngle[e]);
					
					}
				}
		
					DISTRIBUTE_MODE = DISTRIBUTE_PLAYER_INITIAL;
				break;
			}
			}
			

		}
		/**
		 * Sets each seat's card target to its fixed table spot, for up to five seats, and puts the
		 * seat's running x there; reset() calls it before cards are dealt so slides start from the
		 * target.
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
				dealerX = dealer.animatedCardPostX[0] =  (int)(892 * fScaleX);
				
			}
			
		}

		/**
		 * Runs every frame of the player's turn for one seat. It greys out the local actions once
		 * the hand can no longer act and, after a delay counted in bustedCounter, hands play to
		 * the dealer by setting the dealer's second card to state 2 with a fresh flip counter. A
		 * blackjack waits 80 frames and a bust 100; in group mode any finished seat waits 80
		 * frames and the dealer starts only if checkActivityForAllPlayer agrees.
		 */
		public void playerCheck(int i)
		{
			if(GAME_MODE == GAME_SINGLE_PLAYER)
			{
			  	 if(player[0].hasBlackJack )
			  	 {
			  		 notHittable = true;
			  		 noSurrender = true;
			  		 player[0].bustedCounter++;
				 	 if(player[0].bustedCounter > 80)
					 {
						  player[0].bustedCounter =0;
				 		
					 		GAME_STATE = MODE_DEALER_ACTIVITIES;
					 	
					 		dealer.myCardAnimated[1] = 2;
					 		dealer.rotateCounter[1] = 10;
					 	 }
				 	 
				    }
			  	 // Without a split a bust ends the turn after 100 frames; with a split it only
			  	 // switches play to the split hand, whose own bust is handled below.
			  	 if(player[0].busted  )
			  	 {
			  		 if(!isSplit)
			  		 {
				  		 notHittable = true;
				  		 noSurrender = true;
				  		 player[0].bustedCounter++;
				  		
				  		 if(player[0].bustedCounter > 100)
						 {
							  player[0].bustedCounter =0;
						 
						dealer.myCardAnimated[0] = 2;
							 GAME_STATE = MODE_DEALER_ACTIVITIES;
						 	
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
			  	 // Only a bust of the split hand ends its turn here; standing on it is handled in
			  	 // pointerReleased.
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
							 GAME_STATE = MODE_DEALER_ACTIVITIES;
						 	
						dealer.myCardAnimated[1] = 2;
						dealer.rotateCounter[1] = 10;
						  }
              	 }
              }
			}
			
			
			else
            {
				// Any finished seat counts here, including one marked idle. The count pauses while
				// the insurance prompt is up, and passing 80 clears every seat's counter so the
				// next check starts from zero.
				if( player[i].hasBlackJack ||player[i].busted || player[i].hasStand || player[i].hasSurrendered || player[i].isIdle )
				{
					if(i == playerIndex)
					{
						notHittable = true;
						noSurrender = true;
					}
					 if(!showInsureAlert)
					   {player[i].bustedCounter++;
						 if(player[i].bustedCounter > 80)
						 {
							  player[i].bustedCounter =0;
							  
							  for(byte j = 0; j<player.length ; j++)
								{
								  player[j].bustedCounter = 0;
								}
							
						 		if(checkActivityForAllPlayer() )
						 		{
							 		GAME_STATE = MODE_DEALER_ACTIVITIES;
						 	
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
		 * Settles one seat against the dealer, setting hasWon (0 lost, 1 won, 2 push) on both and
		 * crediting chipBalance. The stake left the balance when the bet was placed, so credits
		 * include it: for a bet of 100, a push credits 100, a win currentBet × 2 = 200 and a
		 * blackjack currentBet × 5/2 = 250. Insurance raised currentBet by half, to 150, and the
		 * 2/3, 4/3 and 5/3 factors below work from that raised value.
		 */
		public void findTheResultWithDealer(int i)
		{
					// A dealer blackjack is tested first, so a player blackjack against it is a
					// push and any other hand loses here whatever its total.
					if(dealer.hasBlackJack )
		    		{
		    			
		    			if(player[i].hasBlackJack )
			      		{
			      			//there is a -2 hand situation
			      			
			      			dealer.hasWon	= 2;
		      			    player[i].hasWon = 2;
		      			    // Push of two blackjacks: an insured stake of 150 credits 150 × 4/3 =
		      			    // 200, an uninsured 100 credits 100.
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
				      				// Player blackjack against a dealer without one: insured 150
				      				// credits 150 × 5/3 = 250, uninsured 100 credits 100 × 5/2 =
				      				// 250.
				      				if(player[i].hasInsurance)
				      				{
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
		      				// A busted hand pushes only if the dealer also busted; otherwise it
		      				// loses and nothing is credited without insurance.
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
		      					// Totals are compared as stored; for a soft hand the stand
		      					// handlers have already added 10 before play reaches here.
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
		      							
		      							// An insured win credits 150 × 2/3 = 100; an uninsured win
		      							// credits 100 × 2 = 200.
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
		      						
		      						// A lower player total still wins when the dealer has busted.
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

	
	
	// hasWon: 0 = lost, 1 = won, 2 = push
	public void findSplitResultWithDealer(int index)
	{
		// Settles both hands after a split. player[index].currentBet holds both stakes, so each
		// hand's share is currentBet / 2: uninsured, a base of 100 becomes 200, a push credits 100
		// and a win 200. With insurance the 100 became 150 and the split added 100, so 250 × 2/5 =
		// 100 and 250 × 4/5 = 200. Both hands credit the same balance. A dealer blackjack loses
		// both hands, crediting 2/5 when insured.
		if (dealer.hasBlackJack) {
			dealer.hasWon = 1;
			player[index].hasWon = 0;
			splitPlayer.hasWon = 0;
			if (player[index].hasInsurance) {
				player[index].chipBalance += player[index].currentBet * 2 / 5;
			} 
			
		} else {
			// Against a busted dealer each hand wins unless it busted too, in which case it
			// pushes.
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
				// Otherwise each hand is compared by total, the first hand here and the split hand
				// below, with a busted hand losing even when its total is higher.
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
	 * Runs the dealer's turn each frame. Below 17 the dealer draws through dealerHit, paced by
	 * dealerCheckCounter. At 17 or more it waits out a delay in bustedCounter, 100 frames in
	 * single mode and 150 in a group, then settles and moves to MODE_LEVEL_COMPLETED. In single
	 * mode without a split, a busted, blackjack or surrendered hand skips the dealer's drawing and
	 * settles after the delay.
	 */
	public void dealerCheck() {
		if (GAME_MODE == GAME_SINGLE_PLAYER) {
			if (dealer.cardTotal < 17) {
				if(isSplit){
					
					// From 0, the first call only moves the counter to 1, the second draws and
					// moves it to 2, and later draws come as it reaches 30, 60 and so on;
					// hitAnimation then starts the new card moving.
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
					if (player[0].busted  || player[0].hasBlackJack || player[0].hasSurrendered) {
						player[0].bustedCounter++;
						if (player[0].bustedCounter > 100) {
							if(isSplit){
								findSplitResultWithDealer(playerIndex);
							}else{
								findTheResultWithDealer(playerIndex);
							}
							GAME_STATE = MODE_LEVEL_COMPLETED;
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
					// Comparing the balance before and after starts the font pulse only when
					// settlement credited something.
					int balanceBefore = player[playerIndex].chipBalance;
					if(isSplit){
						findSplitResultWithDealer(playerIndex);
					}else{
						findTheResultWithDealer(playerIndex);
					}
					if (player[0].chipBalance != balanceBefore) {
						scaleFont = 1;
					}
					GAME_STATE = MODE_LEVEL_COMPLETED;
					player[0].bustedCounter = 0;
				}
			}
		} else {
			if(dealer.cardTotal < 17){
				// Only the server draws dealer cards here; dealerHit sends each drawn card out
				// through setTheDealCardData.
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
				if(dealer.bustedCounter > 150){
					dealer.bustedCounter = 0;
					// Other seats are settled first. The local seat's hasWon and the dealer's are
					// set to 0 just before the local seat is settled, so dealer.hasWon ends up
					// holding the local seat's result for the badges.
					for (byte i = 0; i < player.length; i++) {
						if (i != playerIndex) {
							findTheResultWithDealer(i);
						}
					}
					
					player[playerIndex].hasWon = 0;
					dealer.hasWon = 0;
					
					int balanceBefore = player[playerIndex].chipBalance;
					findTheResultWithDealer(playerIndex);
					if (player[playerIndex].chipBalance != balanceBefore) {
						scaleFont = 1;
					}
					levelCompletedCounter = 0;
					GAME_STATE = MODE_LEVEL_COMPLETED;
					return;
				}
			}
		}
	}

	/**
	 * Appends the next deck card to the dealer's next slot. The total and nextCardDeck move only
	 * if that slot was still in state 0, so a slot already in use is overwritten with the same
	 * deck card without advancing. With a dealer blackjack nothing is drawn: the hands are marked
	 * lost and, in single mode, the sixth call refunds insurance and ends the round.
	 */
	public void dealerHit() {
		if (GAME_MODE == GAME_SINGLE_PLAYER) {
			if (!dealer.hasBlackJack) {
				dealer.animatingCard++;
				dealer.currentCards[dealer.animatingCard - 1] = cardsDeck[nextCardDeck];
				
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
				if (dealer.bustedCounter > 5) {
					dealer.bustedCounter = 0;
					if (isSplit) {
						// Insurance refund on a dealer blackjack: 2/5 of a split stake (250 gives
						// 100) or 2/3 of a single stake (150 gives 100).
						if (player[0].hasInsurance) {
							player[0].chipBalance += player[0].currentBet * 2 / 5;
						}
					} else {
						if (player[0].hasInsurance) {
							player[0].chipBalance += player[0].currentBet * 2 / 3;
						}	
					}
					
					GAME_STATE = MODE_LEVEL_COMPLETED;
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
					// The message carries slot count, card value, slot state, dealer total and
					// next deck index, for example "3,17,1,14,7".
					mainView.groupPlay.setTheDealCardData(dealNextCardData);
				}
				
			} else {
				for (int i = 0; i < player.length; i++) {
					player[i].hasWon = 0;
					dealer.hasWon = 1;
					dealer.bustedCounter++;
					GAME_STATE = MODE_LEVEL_COMPLETED;
				}
			}
			
		}
	}
	
	
	/**
	 * Starts a fresh game: background music, cleared popups and flags, resources, seat layout,
	 * buttons, seats, betting screen and an opening deal, then 25000 chips for each seat. The
	 * order matters: setPlayerXYPos needs imgBigCircle, init needs the seat positions, and
	 * startPlaceBets and loadDistributeCards need the seats.
	 */
	public  void resetGameMode()
	{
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
		// Balances are set after init, so seats kept from an earlier game also restart at 25000
		// and lose their idle mark.
		for (int i = 0; i < noOfPlayers; i++) {
			player[i].chipBalance = 25000; 
			player[i].isIdle = false;
		}
		isRebet = false;
		helpShow = false;
	}
	/**
	 * Re-runs setup between rounds without touching balances: init reshuffles in single mode or on
	 * the server, and loadDistributeCards deals the new opening cards. The single-player bet
	 * handlers call it right after a bet is confirmed.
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
 * Loads the bitmaps and builds the buttons. Everything but the table background sits behind the
 * imgDownPad null check, so it all loads together on the first call; the background has its own
 * check, so a customizeIndex change after that first load does not reload it. An exception is
 * printed and loading stops at the point of failure, leaving later fields as they were.
 */
public void loadResources() {
	
	try {
		
		if (imgGameBg == null) {
			imgGameBg = mainView.getScaledBitmapFromAssets("res_1280/gamescreen"+customizeIndex+".png");
		}

		
		if (imgDownPad == null) {
			imgDownPad = mainView.getScaledBitmapFromAssets("res_1280/game/downpad.png");
			imgPlayerCircle = mainView.getScaledBitmapFromAssets("res_1280/game/playerCircle.png");
			imgBottomCircle = mainView.getWidthScaledBitmapFromAssets("res_1280/game/circle.png");
		
			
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
			
			// Files 1.png to 53.png fill indices 0 to 52, so index 52 comes from 53.png.
			for (int i = 0; i < imgCards.length; i++) {
				imgCards[i] = mainView.getWidthScaledBitmapFromAssets("res_1280/cards/" + (i + 1)+ ".png");
			
			}
			imgLetters = mainView.getWidthScaledBitmapFromAssets("res_1280/game/letters.png");
			imgBigCircle = mainView.getWidthScaledBitmapFromAssets("res_1280/game/bigcircle.png");
			imgBottomCut = mainView.getScaledBitmapFromAssets("res_1280/game/bottomcut.png");
			imgInsuranceBox = mainView.getScaledBitmapFromAssets("res_1280/game/insurancebox.png");
			imgPopUp = mainView.getScaledBitmapFromAssets("res_1280/popup.png");
			imgButMinus = mainView.getWidthScaledBitmapFromAssets("res_1280/game/minus2.png");
			imgButPlus = mainView.getWidthScaledBitmapFromAssets("res_1280/game/plus2.png");
			imgButClear = mainView.getWidthScaledBitmapFromAssets("res_1280/game/clear2.png");
			imgButConfirm = mainView.getWidthScaledBitmapFromAssets("res_1280/game/confirm2.png");
			imgButRebet = mainView.getWidthScaledBitmapFromAssets("res_1280/game/rebet2.png");
			imgButHit = mainView.getWidthScaledBitmapFromAssets("res_1280/game/hit2.png");
			imgButDouble =  mainView.getWidthScaledBitmapFromAssets("res_1280/game/double2.png");
			imgButStand = mainView.getWidthScaledBitmapFromAssets("res_1280/game/stand2.png");
			imgButSurrender = mainView.getWidthScaledBitmapFromAssets("res_1280/game/surrender2.png");
			
			imgTimeBorder = mainView.getScaledBitmapFromAssets("res_1280/game/timeborder.png");
			
			// Buttons are built at placeholder positions; loadResourcePositions moves them, and
			// the painters move home, coins and help again as the top bar slides.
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
			
			butClear = new Button1(0, 0, mainView.getWidthScaledBitmapFromAssets(
					"res_1280/game/clear0.png"), mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/clear1.png"),
					mainView);
			butConfirm = new Button1(0, 0, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/confirm0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/confirm1.png"),
					mainView);
			butMinus = new Button1(0, 0, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/minus0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/minus1.png"),
					mainView);
			butPlus = new Button1(0, 0, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/plus0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/plus1.png"),
					mainView);

			butRebet = new Button1(0, 0, mainView.getWidthScaledBitmapFromAssets(
					"res_1280/game/rebet0.png"), mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/rebet1.png"),
					mainView);
			butLeftArrow = new Button1(0, 0, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/arrowleft0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/arrowleft1.png"),
					mainView);
			butRightArrow = new Button1(0, 0, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/arrowright0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/arrowright1.png"),
					mainView);
			
			// Built from colours rather than images and labelled with the local seat number as it
			// was when resources were first loaded.
			butPlayerChanger = new Button1(50, 50, 100, 50, 0xFF0000, 0x00FF00, mainView);
			butPlayerChanger.name = ""+playerIndex;
			butPlayerChanger.nameColor = 0x0000FF;
			
			// The seven chips in the order the plus and minus switches use: coinIndex 0 is the 10
			// chip and 6 the 10000 chip.
			butCoin = new Button1[7];
			butCoin[0] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin10_0.png"), null,
					mainView);
			butCoin[1] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin50_0.png"), null,
					mainView);
			butCoin[2] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin100_0.png"), null,
					mainView);
			butCoin[3] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin500_0.png"), null,
					mainView);
			butCoin[4] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin1000_0.png"), null,
					mainView);
			butCoin[5] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin5000_0.png"), null,
					mainView);
			butCoin[6] = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/coin10000_0.png"), null,
					mainView);

			butHit = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/hit0.png"), mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/hit1.png"),
					mainView);
			butStand = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/stand0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/stand1.png"),
					mainView);
			butDoubleCoins = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/double0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/double1.png"),
					mainView);

			butSplit = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/split0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/split1.png"),
					mainView);
			butSurrender = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/surrender0.png"),
					mainView
							.getWidthScaledBitmapFromAssets("res_1280/game/surrender1.png"),
					mainView);
			
			butYes = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/yes0.png"), 
					mainView.getWidthScaledBitmapFromAssets("res_1280/game/yes1.png"),
					mainView);
			
			butNo = new Button1(193, 153, mainView
					.getWidthScaledBitmapFromAssets("res_1280/game/no0.png"), 
					mainView.getWidthScaledBitmapFromAssets("res_1280/game/no1.png"),
					mainView);
		}

	} catch (Exception ex) {
		ex.printStackTrace();
	}
	
}
		
		/**
		 * Places the buttons in scaled base coordinates. Home and help take their y from
		 * tempTopCounter so they start with the top bar, and the painters keep updating it. Yes is
		 * centred vertically using its own height and no shares its y.
		 */
		public void loadResourcePositions () {
			if (mainView.MULTIPLAYER) {
				butHome.setXY ( (int)(95*fScaleX), tempTopCounter);
				butHelp.setXY ((int)(225*fScaleX), butHome.y);
			}
			else {
				butHome.setXY ((int) (145*fScaleX), tempTopCounter);
				butHelp.setXY ((int) (305*fScaleX), butHome.y);
			}
			butMinus.setXY (((int)(31*fScaleX)), (int) (940*fScaleY));
			butPlus.setXY ((int)(31*fScaleX), (int) (794*fScaleY));
			butClear.setXY ((int)(1583*fScaleX), (int) (878*fScaleY));
			butConfirm.setXY ((int)(1748*fScaleX), (int) (796*fScaleY));
			butRebet.setXY ((int)(1743*fScaleX), (int) (941*fScaleY));
			butLeftArrow.setXY ((int)(898*fScaleX), (int) (912*fScaleY));
			butRightArrow.setXY ((int)(182*fScaleX), (int) (872*fScaleY));
			for(int i=0; i<butCoin.length; i++){
				butCoin[i].setXY ((int)(195*fScaleX), (int) (888*fScaleY));
			}
			butHit.setXY ((int)(1598*fScaleX), (int) (781*fScaleY));
			butStand.setXY ((int)(1649*fScaleX), (int) (891*fScaleY));
			butSplit.setXY ((int)(836*fScaleX), (int) (922*fScaleY));
			butSurrender.setXY ((int)(23*fScaleX), (int)(766*fScaleY));
			butDoubleCoins.setXY ((int)(4*fScaleX), (int) (894*fScaleY));
			
			butYes.setXY ((int)(1036*fScaleX), (HEIGHT - butYes.height) >> 1);
			butNo.setXY ((int)(1200*fScaleX), butYes.y);
		}
		
		/**
		 * Allocates the seat centre arrays and fills them for one to five seats; any other count
		 * leaves zeros. Each centre is a big circle's top-left corner plus half its width, the
		 * same points where paint draws the five circles, except the lone single-player seat,
		 * which uses a fixed point.
		 */
		public void setPlayerXYPos (){
			playerPosX = new int [noOfPlayers];
			playerPosY = new int [noOfPlayers];
			System.out.println ("noOfPlayers = " + noOfPlayers);
			
			// The split hand's centre is the same point as seat 1's, left of the table centre.
			splitPlayerPosX = (int) (436.0*fScaleX) + (imgBigCircle.getWidth() >> 1);
			splitPlayerPosY = (int)(489.0*fScaleY) + (imgBigCircle.getWidth() >> 1);
			
			switch(noOfPlayers) {
			case 1:
				playerPosX[0] = (int) (961.0*fScaleX);
				playerPosY[0] = (int) (658.0*fScaleY);
		
				break;
			
			case 2:
				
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
		 * Shuffles cardsDeck in place: last walks from 51 down to 0, and each step swaps the card
		 * at last with one at a random position from 0 to last. Swaps only exchange entries, so
		 * the array stays a permutation of 0 to 51.
		 */
		public void createDeck ()
		{
			System.out.println ("Entered CREATEDECK");
			int last = 51;
			for (int i = 0; i < 52 ; i ++ ) // 52 with out joker
			{
				// The remainder lies between -last and last, so its absolute value lands in
				// 0..last. For example, nextInt() = -100 with last 51 gives -100 % 52 = -48, then
				// 48.
				int randno = Math.abs (rand.nextInt () % (last + 1));
				int temp = cardsDeck [last];
				cardsDeck [last] = cardsDeck [randno];
				cardsDeck [randno] = temp;
				last --;
			}
		}
		
		/************************ Sound Play ***********************/
		
		public void playGameBGSound (){
			// Plays only while sound is enabled and the activity has focus. The player is created
			// on demand, started, set to a tenth of full volume and looped, and left alone if it
			// is already playing; errors are ignored.
			if (soundEnabled && MainActivity.hasFocus) {
				try {
					if (soundGameBG == null)
						soundGameBG = MediaPlayer.create (mainView.mainActivity, R.raw.gamebg);
					
					if (!soundGameBG.isPlaying ()) {
						soundGameBG.start ();
						soundGameBG.setVolume (0.1f, 0.1f);
						soundGameBG.setLooping (true);
					}
				}catch (Exception e) {
					
				}
			}
		}
		
		public void playClickSound (){
			if (soundEnabled && MainActivity.hasFocus) {
				// Each effect follows the same pattern: create on first use and start only if not
				// already playing, so a second trigger during playback is dropped rather than
				// restarting the sound.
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
					if (soundDragCard == null)
						soundDragCard = MediaPlayer.create (mainView.mainActivity, R.raw.dragcard);
					if(!soundDragCard.isPlaying ())
						soundDragCard.start (); 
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
		
		public void stopGameSounds (){
			// Stops, releases and nulls each player that is playing. One that exists but is not
			// playing keeps its instance, so the next play call reuses it instead of creating
			// another.
			if (soundGameBG != null)
			if (soundGameBG.isPlaying ()) {
				soundGameBG.stop ();
				soundGameBG.release ();
				soundGameBG = null;
			}
			
			if (soundBlackjack != null)
				if (soundBlackjack.isPlaying ()) {
					soundBlackjack.stop ();
					soundBlackjack.release ();
					soundBlackjack = null;
				}
			
			if (soundBust != null)
				if (soundBust.isPlaying ()) {
					soundBust.stop ();
					soundBust.release ();
					soundBust = null;
				}
			
			if (soundChip != null)
				if (soundChip.isPlaying ()) {
					soundChip.stop ();
					soundChip.release ();
					soundChip = null;
				}
			
			if (soundClick != null)
				if (soundClick.isPlaying ()) {
					soundClick.stop ();
					soundClick.release ();
					soundClick = null;
				}
			
			if (soundDragCard != null)
				if (soundDragCard.isPlaying ()) {
					soundDragCard.stop ();
					soundDragCard.release ();
					soundDragCard = null;
				}
			
			if (soundLose != null)
				if (soundLose.isPlaying ()) {
					soundLose.stop ();
					soundLose.release ();
					soundLose = null;
				}
			
			if (soundPush != null)
				if (soundPush.isPlaying ()) {
					soundPush.stop ();
					soundPush.release ();
					soundPush = null;
				}
			
			if (soundShuffleCard != null)
				if (soundShuffleCard.isPlaying ()) {
					soundShuffleCard.stop ();
					soundShuffleCard.release ();
					soundShuffleCard = null;
				}
			
			if (soundWin != null)
				if (soundWin.isPlaying ()) {
					soundWin.stop ();
					soundWin.release ();
					soundWin = null;
				}
		}
		
		/************************** Vibrate *****************************/
		
		public void vibrate (){
			// Vibrates for 300 ms when enabled, fetching the vibrator service by name on every
			// call.
			if (vibrateEnabled) {
				vibrator = (Vibrator) mainView.mainActivity.getSystemService ("vibrator");
				vibrator.vibrate (300L);
			}
		}
		
		public void playVibrate (){
			vibrate ();
		}
		/**************************** Initial Card Distribution ************************/

		
		public void initialCardDistribution (){
			// Launches the opening cards by setting their slots to state 1 and raising
			// animatingCard. Single mode launches all four in one call, then waits for the
			// dealer's second card to reach state 3, pauses 16 frames, starts the player's turn
			// and totals each hand's opening cards. Group mode runs only on the server and
			// launches one pass per opening card.
			switch (GAME_MODE) {
			case GAME_SINGLE_PLAYER:
				 
				if (noOfAnimCards > 0) {
					System.out.println ("noOfAnimCards = "+noOfAnimCards);
					// The count is 4 only until this launch uses it, so later calls in the same
					// deal skip straight to the end-of-deal check.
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
				
				// State 3 on the dealer's second card, the last card to settle, marks the end of
				// the opening animation.
				if ( dealer.myCardAnimated [1] == 3) {
				
					postDistributeCounter ++;
					
					if (postDistributeCounter> 15) {
					
						GAME_STATE = MODE_PLAYER_ACTIVITIES;
						postDistributeCounter = 0;
					
						// Totals start from the 0 set by the reset steps, so this sums exactly the
						// opening cards; an ace and a 6 give 7, which the label shows as 7/17.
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
				
			case GAME_GROUP_PLAYER:
				
				// Other devices skip this; the server sends each launch through
				// setTheGameToTakeInitCardsAnim.
				if (mainView.mainActivity.isServer) {
					
					// Once the dealer's first card is face up, the index moves to 1 and the count
					// is refilled for the second pass. With two seats reset sets 3, the first pass
					// uses all 3, and the refill gives 3 more.
					if (dealer.myCardAnimated [0] == 3) {
						if (initialCardDistIndex == 0) {
							initialCardDistIndex ++;
						
							noOfAnimCards = player.length + 1;
							System.out.println ("noOfAnimCards:" + noOfAnimCards);
						}
					}
					
					
					if (noOfAnimCards > 0) {
					// One pass launches card initialCardDistIndex to each seat and then the
					// dealer, all in a single frame.
					for (int i=0; i<noOfPlayers + 1; i++) {
						
						if (i < noOfPlayers) {	
							player [i].myCardAnimated [initialCardDistIndex] = 1;
							player [i].animatingCard ++;
							noOfAnimCards --;
							
							// Messages read "PLAYER:seat,cardIndex,animatingCard,remaining" or
							// "DEALER:cardIndex,animatingCard,remaining"; the first launch to seat
							// 1 of two seats sends "PLAYER:1,0,1,1".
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


	/**
	 * Per-frame update: advances the game state machine, runs the card and bet animations,
	 * plays the result sounds and handles player idle timeouts.
	 */
	public final void run() {
		try {
			// The frame counter runs all the time in group mode but stops in single mode while
			// paused or while help is shown, which also freezes the blink and idle timing tied to
			// it.
			if (GAME_MODE == GAME_GROUP_PLAYER) {
				counter += 1;
			} else if (GAME_MODE == GAME_SINGLE_PLAYER && !mainView.mainActivity.singlePaused&&!helpShow) {
				counter += 1;
			}
			switch (GAME_MODE) {
			case GAME_SINGLE_PLAYER:// Single Player Mode

				// A pulse started by setting 1 runs up to 10 and stops, ten frames in all.
				if (scaleFont > 0) {
					scaleFont += 1;
					if (scaleFont > 10) {
						scaleFont = 0;
					}
				}
				if (!mainView.mainActivity.singlePaused&&!helpShow) {
					switch (GAME_STATE) {
					case MODE_PLACE_BETS: // Placing bets
						// No pending bet, no placed bet and under 10 chips means no bet can be
						// made, so the game ends for this player.
						if (player[0].tempBet < 10 && player[0].currentBet < 10 && player[0].chipBalance < 10) {
							singleOver = true;
							betInvisible=true;
						}

						// The top bar slides down 4 pixels a frame from minus its height; the
						// first positive value is replaced by 1 and then held. With a height of 60
						// it reads -60, -56, ..., 0, then 4, then 1.
						if(tempTopCounter<=0)
						{
							tempTopCounter+=4;
						}else
						{
							tempTopCounter=1;
						}
						// Counts 1 to 23 and holds at 23, where the bet buttons stop scaling in.
						if (tempBottomCounter <= 22) {
							tempBottomCounter++;
						} else {
							tempBottomCounter=23;
						}
						break;
					}
					switch (GAME_STATE) {
					case MODE_CARD_DISTRIBUTION:
						switch (DISTRIBUTE_MODE) {
						case DISTRIBUTE_PLAYER_INITIAL:// Card Distribution
							MainView.timeThen = System.currentTimeMillis();
							// cardAnimation moves each hand's flying cards one step;
							// initialCardDistribution then launches cards and watches for the end
							// of the deal.
							player[0].cardAnimation(player[0].animatingCard);
							dealer.cardAnimation(dealer.animatingCard);
							initialCardDistribution();
							break;
						}
						break;
					case MODE_PLAYER_ACTIVITIES: // Players Current Turn
						// Every card held, the last one drawn included, is scanned for an ace.
						for (int i = 0; i < player[0].animatingCard; i++) {
							if (calculateCardValues(player[0].currentCards[i]) == 1) {
								player[0].hasACE = true;
							}
						}
						if (isSplit) {
							for (int i = 0; i < splitPlayer.animatingCard; i++) {
								if (calculateCardValues(splitPlayer.currentCards[i]) == 1) {
									splitPlayer.hasACE = true;
								}
							}
						}

						// Doubling needs another base stake in the balance: without insurance
						// currentBet itself, with insurance currentBet × 2/3 (150 gives 100).
						// During a split a passing check leaves the flag as splitTheCards set it.
						if (player[playerIndex].hasInsurance) {
							if (player[playerIndex].currentBet * 2 / 3 <= player[playerIndex].chipBalance) {
								if (!isSplit) {
									isDoublable = true;
								}
							} else {
								isDoublable = false;
							}
						} else {
							if (player[playerIndex].currentBet <= player[playerIndex].chipBalance) {
								if (!isSplit) {
									isDoublable = true;
								}
							} else {
								isDoublable = false;
							}
						}
						// Order matters: the player's cards move, hitCalculation updates totals
						// and flags, then playerCheck decides whether the turn is over. The split
						// hand is animated every frame even when no split was made.
						player[0].hitAnimation(player[0].animatingCard);
						player[0].hitCalculation();
						playerCheck(0);
						splitPlayer.hitAnimation(splitPlayer.animatingCard);
						splitPlayer.hitCalculation();
						// A double ends the turn once its card lands; doubleCheck watches for
						// that.
						if (player[0].hasDoubled) {
							doubleCheck(0);
						}
						if (tempPlayerCounter <= 22) {
							tempPlayerCounter++;
						} else {
							tempPlayerCounter=23;
						}
						break;
					case MODE_DEALER_ACTIVITIES:
						// Dealer Turn to play
						dealer.hitAnimation(dealer.animatingCard);
						dealer.hitCalculation();
						dealerCheck();
						break;
					case MODE_LEVEL_COMPLETED: // Ending the round
						// The result sound plays once, on the frame the counter reads 1, and only
						// when a bet of at least 10 was in play; surrender and bust have their own
						// sounds ahead of the win, lose and push checks.
						if(levelCompletedCounter==1){
							if(player[playerIndex].currentBet>9){
								if (player[playerIndex].hasBlackJack) {
									if (dealer.hasBlackJack) {
										playPushSound();
									} else {
										playBJSound();
									}
								} else if (player[playerIndex].hasSurrendered) {
									playLoseSound();
								} else if (player[playerIndex].busted) {
									if (dealer.busted) {
										playPushSound();
									} else {
										playBustSound();
									}
								} else if (player[playerIndex].hasWon == 1) {
									playWinSound();
								} else if (player[playerIndex].hasWon == 0) {
									playLoseSound();
								} else if (player[playerIndex].hasWon == 2) {
									playPushSound();
								}
							}
						}
						levelCompletedCounter++;
						// Grows 1 to 10 and holds there; the painters scale the result badges by a
						// tenth of it.
						if (tempLevelCounter < 10) {
							tempLevelCounter++;
						} else {
							tempLevelCounter =10;
						}

						// Each seat's shine moves 4 pixels right per frame and jumps back to the
						// left edge once it passes positionX + winWidth/4 + 30 scaled, so it
						// sweeps across the badge's clip box again and again.
						for (int i = 0; i < player.length; i++) {
							shineX[i] += 4;
							if (shineX[i] > player[i].positionX + ((imgWin.getWidth()>>2) + (int) (30 * fScaleX))) {
								shineX[i] = player[i].positionX
										- ((imgWin.getWidth()>>2) + (int) (30 * fScaleX));
							}
						}
						// After 150 frames each card is set to state 4 with a full flip counter;
						// paintSinglePlayer then plays the clearing flip and, once the dealer's
						// backs have shrunk away, returns to betting itself.
						if (levelCompletedCounter > 150) {
							levelCompletedCounter = 0;
							tempCardClearCounterX = 10;
							tempCardClearCounterY = 10;
							GAME_STATE = MODE_CARDS_CLEARED;
							for (int i = 0; i < player[0].animatingCard; i++) {
								player[0].myCardAnimated[i] = 4;
								player[0].rotateCounter[i] = 10;
							}
							for (int i = 0; isSplit && i < splitPlayer.animatingCard; i++) {
								splitPlayer.myCardAnimated[i] = 4;
								splitPlayer.rotateCounter[i] = 10;
							}
							for (int i = 0; i < dealer.animatingCard; i++) {
								dealer.myCardAnimated[i] = 4;
								dealer.rotateCounter[i] = 10;
							}
						}
						break;
					}
				}
				break;
			case GAME_GROUP_PLAYER: // Group Mode
				if (scaleFont > 0) {
					scaleFont += 1;
					if (scaleFont > 10) {
						scaleFont = 0;
					}
				}
				switch (GAME_STATE) {
				case MODE_PLACE_BETS: // Placing bets
					// The local seat's game ends when it cannot make a bet of 10; its betting
					// controls are hidden and the painter shows the game-over popup.
					if (player[playerIndex].tempBet < 10 && player[playerIndex].currentBet < 10
							&& player[playerIndex].chipBalance < 10) {
						groupGameOver = true;
						betInvisible=true;
					}

					if(tempTopCounter<=0)
					{
						tempTopCounter+=4;
					}else
					{
						tempTopCounter=1;
					}
					if (tempBottomCounter <= 22) {
						// The bet buttons only scale in while canStartBet is set, so a seat
						// waiting for the next round keeps them hidden.
						if(MainActivity.canStartBet)
						tempBottomCounter++;
					} else {
						if(MainActivity.canStartBet)
						tempBottomCounter=23;
					}
					break;
				case MODE_CARD_DISTRIBUTION:
					switch (DISTRIBUTE_MODE) {
					case DISTRIBUTE_PLAYER_INITIAL:// Card Distribution
						MainView.timeThen = System.currentTimeMillis();
						for (int i = 0; i < player.length; i++) {
							System.out.println("");
							player[i].cardAnimation(player[i].animatingCard);
						}
						dealer.cardAnimation(dealer.animatingCard);
						initialCardDistribution();
						// The deal is over only when every seat's and the dealer's second card has
						// reached state 3.
						boolean canChangeMode = true;
						for (int i = 0; i < player.length + 1; i++) {
							if (i < player.length) {
								if (player[i].myCardAnimated[1] != 3) {
									canChangeMode = false;
									break;
								}

							} else {
								if (dealer.myCardAnimated[1] != 3) {
									canChangeMode = false;
									break;
								}
							}

						}

						if (canChangeMode) {
							postDistributeCounter++;
							// At frame 11 help is closed and message 1 goes to the activity's
							// handler; at frame 16 play begins and the opening totals are added.
							if (postDistributeCounter > 10) {
								helpShow=false;
								MainActivity.handler.sendEmptyMessage(1);
							}
							if (postDistributeCounter > 15) {
								showAlert=false;
								helpShow=false;
								GAME_STATE = MODE_PLAYER_ACTIVITIES;
								postDistributeCounter = 0;
								// The card count comes from seat 0's animatingCard and is applied
								// to every seat and the dealer, two after a normal deal.
								for (int i = 0; i < player[0].animatingCard; i++) {
									for (int j = 0; j < player.length; j++) {
										if (calculateCardValues(player[j].currentCards[i]) == 1) {
											player[j].hasACE = true;
										}
										player[j].cardTotal += calculateCardValues(player[j].currentCards[i]);
										player[j].cardTempTotal = player[j].cardTotal;
									}
									if (calculateCardValues(dealer.currentCards[i]) == 1) {
										dealer.hasACE = true;
									}
									dealer.cardTotal += calculateCardValues(dealer.currentCards[i]);
									dealer.cardTempTotal = dealer.cardTotal;
								}

							}
						}
						break;
					}
					break;
				case MODE_PLAYER_ACTIVITIES: // Players Current Turn
					for (int j = 0; j < player.length; j++) {
						for (int i = 0; i < player[j].animatingCard; i++) {
							if (calculateCardValues(player[j].currentCards[i]) == 1) {
								player[j].hasACE = true;
							}
						}
					}
					// Same rule as single mode: another base stake must fit, currentBet without
					// insurance or two thirds of it with insurance.
					if (player[playerIndex].hasInsurance) {
						if (player[playerIndex].currentBet * 2 / 3 <= player[playerIndex].chipBalance) {

							isDoublable = true;
						} else {
							isDoublable = false;
						}
					} else {
						if (player[playerIndex].currentBet <= player[playerIndex].chipBalance) {
							isDoublable = true;
						} else {
							isDoublable = false;
						}
					}
					for (int j = 0; j < player.length; j++) {
						player[j].hitAnimation(player[j].animatingCard);
						player[j].hitCalculation();
						playerCheck(j);

						if (player[j].hasDoubled) {
							doubleCheck(j);
						}
						if (tempPlayerCounter <= 22) {
							tempPlayerCounter++;
						} else {
							tempPlayerCounter=23;
						}
						// A seat with under 10 chips and no bet is marked standing, so it does not
						// hold up checkActivityForAllPlayer; if it is the local seat its buttons
						// are greyed out too.
						if (player[j].chipBalance < 10&&player[j].currentBet==0) {
							player[j].hasStand = true;
							if(j==playerIndex){
								notHittable=true;
								noSurrender=true;
							}

						}
					}
					break;
				case MODE_DEALER_ACTIVITIES:
					// Dealer Turn to play
					dealer.hitAnimation(dealer.animatingCard);
					dealer.hitCalculation();

					// With a dealer blackjack the dealer draws nothing; once any insurance prompt
					// is closed it waits 150 frames and settles like dealerCheck.
					if (dealer.hasBlackJack) {
						if (!showInsureAlert) {
							dealerCheckCounter = 0;
							dealer.bustedCounter++;
							if (dealer.bustedCounter > 150) {
								dealer.bustedCounter = 0;
								for (byte i = 0; i < player.length; i++) {
									if (i != playerIndex) {
										findTheResultWithDealer(i);
									}
								}
								player[playerIndex].hasWon = 0;
								dealer.hasWon = 0;
								int balanceBefore = player[playerIndex].chipBalance;
								findTheResultWithDealer(playerIndex);
								if(player[playerIndex].chipBalance!=balanceBefore){
									scaleFont=1;
								}
								levelCompletedCounter = 0;
								GAME_STATE = MODE_LEVEL_COMPLETED;
							}
						}
					} else {
						dealerCheck();
					}

					break;
				case MODE_LEVEL_COMPLETED: // Ending the round
					idleCounter = 0;
					// Setting isBetCompleted to null stops the server's idle ticks, which need it
					// non-null, and clearing canStartBet keeps the bet buttons hidden until the
					// next round opens.
					mainView.mainActivity.isBetCompleted = null;
					MainActivity.canStartBet=false;
					if(levelCompletedCounter==1){
						if(!mainView.mainActivity.singlePaused)
						{
							if (player[playerIndex].hasBlackJack) {
								if (dealer.hasBlackJack) {
									playPushSound();
								} else {
									playBJSound();
								}

							} else if (player[playerIndex].hasSurrendered) {
								playLoseSound();
							} else if (player[playerIndex].busted) {
								if (dealer.busted) {
									playPushSound();
								} else {
									playBustSound();
								}
							} else if (player[playerIndex].hasWon == 1) {
								playWinSound();
							} else if (player[playerIndex].hasWon == 0) {
								playLoseSound();
							} else if (player[playerIndex].hasWon == 2) {
								playPushSound();
							}
						}
					}
					levelCompletedCounter++;
					// While the badges grow, the rebet is taken from the final stake with the
					// raises undone: a doubled 200 without insurance gives 100, an insured 150
					// gives 100, and a plain bet is kept as is.
					if (tempLevelCounter < 10) {
						if(player[playerIndex].currentBet!=0){
							player[playerIndex].rebet = player[playerIndex].currentBet;
							if (player[playerIndex].hasDoubled) {
								if (player[playerIndex].hasInsurance) {
									player[playerIndex].rebet = player[playerIndex].currentBet * 2 / 5;
								} else {
									player[playerIndex].rebet = player[playerIndex].currentBet / 2;
								}
							} else {
								if (player[playerIndex].hasInsurance) {
									player[playerIndex].rebet = player[playerIndex].currentBet * 2 / 3;
								} else {
									player[playerIndex].rebet = player[playerIndex].currentBet;
								}
							}
						}

						tempLevelCounter++;
					} else {
						tempLevelCounter =10;
					}
					for (int i = 0; i < player.length; i++) {
						shineX[i] += 4;
						if (shineX[i] > player[i].positionX + ((imgWin.getWidth()>>2) + (int) (30 * fScaleX))) {
							shineX[i] = player[i].positionX
									- ((imgWin.getWidth()>>2) + (int) (30 * fScaleX));
						}
					}
					// After 250 frames the cards of up to five seats and the dealer are set to
					// state 4 with full flip counters, starting the clearing animation.
					if (levelCompletedCounter > 250) {
						levelCompletedCounter = 0;
						tempCardClearCounterX = 10;
						tempCardClearCounterY = 10;
						if (player.length > 0) {
							for (int i = 0; i < player[0].animatingCard; i++) {
								player[0].myCardAnimated[i] = 4;
								player[0].rotateCounter[i] = 10;
							}
						}
						if (1 < player.length) {
							for (int i = 0; i < player[1].animatingCard; i++) {
								player[1].myCardAnimated[i] = 4;
								player[1].rotateCounter[i] = 10;
							}
						}
						if (2 < player.length) {
							for (int i = 0; i < player[2].animatingCard; i++) {
								player[2].myCardAnimated[i] = 4;
								player[2].rotateCounter[i] = 10;
							}
						}
						if (3 < player.length) {
							for (int i = 0; i < player[3].animatingCard; i++) {
								player[3].myCardAnimated[i] = 4;
								player[3].rotateCounter[i] = 10;
							}
						}
						if (4 < player.length) {
							for (int i = 0; i < player[4].animatingCard; i++) {
								player[4].myCardAnimated[i] = 4;
								player[4].rotateCounter[i] = 10;
							}
						}

						for (int i = 0; i < dealer.animatingCard; i++) {
							dealer.myCardAnimated[i] = 4;
							dealer.rotateCounter[i] = 10;
						}

						GAME_STATE = MODE_CARDS_CLEARED;
					}
					break;
				case MODE_CARDS_CLEARED: // New round
					// After 150 more frames the next round opens: state back to betting, every
					// seat reset, the betting screen prepared and all players marked active again
					// through groupPlay.
					finishedRoundCounter++;
					if (finishedRoundCounter > 150) {
						GAME_STATE = MODE_PLACE_BETS;
						reset();
						showAlert=false;
						idleCounter=0;
						startPlaceBets();
						mainView.groupPlay.setAllThePlayersAsActive();
						tempCardClearCounterX = 0;
						tempCardClearCounterY = 0;
						finishedRoundCounter = 0;
					}
					break;
				}
				// Idle handling while bets are placed or players take their turns
				if (GAME_STATE == MODE_PLACE_BETS||GAME_STATE == MODE_PLAYER_ACTIVITIES) {


					if(MainActivity.isServer){
						// With 5 ticks left the help overlay is closed and message 1 is sent, so
						// the timeout is not hidden behind help.
						if(idleCounter>=totalIdleCounter-5&&helpShow){
							helpShow=false;
							MainActivity.handler.sendEmptyMessage(1);
						}
						// Ticks every eighth frame and only while isBetCompleted exists, so 250
						// ticks take 2000 frames. Each value up to 250 is broadcast so other
						// devices show the same timer; past 250 the server's count keeps rising
						// without being sent.
						if (MainActivity.isBetCompleted != null&& (counter & 7) == 0) {
							idleCounter+=1;
							if(idleCounter<=totalIdleCounter)
							{
								mainView.groupPlay.setTheIdleCounter(""+idleCounter);
							}
							// At 200 ticks the local player is asked whether they are still there:
							// while betting only if the bet controls are shown and at least 10
							// chips remain, while playing only if the local hand can still act and
							// has a bet.
							if (idleCounter == alertIdleCounter) {

								if (GAME_STATE == MODE_PLACE_BETS) {
									if(!betInvisible)
									{
										if(player[playerIndex].chipBalance>=10){
											showAlert = true;
										}
									}
								} else {
									if (!player[playerIndex].busted && !player[playerIndex].hasDoubled
											&& !player[playerIndex].hasBlackJack && !player[playerIndex].hasStand
											&& !player[playerIndex].hasSurrendered && !player[playerIndex].isIdle
											&& player[playerIndex].currentBet > 0) {
										showAlert = true;
									}
								}

							} else if (idleCounter == totalIdleCounter) {
								// At 250 ticks while betting, the round starts with the seats that
								// confirmed; during play each confirmed seat that can still act is
								// marked idle and broadcast, and the local buttons are greyed out.
								showAlert = false;
								if (GAME_STATE == MODE_PLACE_BETS) {
									// Start the round with the players who completed their bets
									byte betsCompletedCount = 0;
									for (byte i = 0; i < MainActivity.isBetCompleted.length; i++) {
										if (MainActivity.isBetCompleted[i]) {
											betsCompletedCount++;
										}
									}
									System.out.println("Acitive noofplayers:========================" + betsCompletedCount);
									// A round starts only when at least two seats have confirmed
									// bets.
									if (betsCompletedCount > 1) {
										mainView.mainActivity.startRound(betsCompletedCount);
									}
								} else {
									for (byte i = 0; i < player.length; i++) {
										if (MainActivity.isBetCompleted[i]&&!player[i].busted && !player[i].hasDoubled) {
											if (!player[i].hasBlackJack && !player[i].hasStand && !player[i].hasSurrendered && !player[i].isIdle) {
												player[i].isIdle = true;
												mainView.groupPlay.setThePlayerAsIdle(""+i);
											}
										}
									}
									notHittable=true;
									noSurrender=true;
								}


							}
						}

					}else {

						// On other devices this branch only compares idleCounter and does not
						// advance it; at the limit it marks the local seat idle once, reports it
						// and sets the counter back to 0.
						if (idleCounter == alertIdleCounter) {

							if (GAME_STATE == MODE_PLACE_BETS) {
								if(!betInvisible){
									showAlert = true;
								}

							} else {
								if (!player[playerIndex].busted && !player[playerIndex].hasDoubled
										&& !player[playerIndex].hasBlackJack && !player[playerIndex].hasStand
										&& !player[playerIndex].hasSurrendered && !player[playerIndex].isIdle) {
									showAlert = true;
								}
							}

						} else if (idleCounter == totalIdleCounter) {
							showAlert = false;
							if (!player[playerIndex].isIdle) {
								player[playerIndex].isIdle = true;
								notHittable=true;
								noSurrender=true;
								mainView.groupPlay.setThePlayerAsIdle(""+playerIndex);
							}
							idleCounter = 0;
						}

					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scales speed by percent, with the fraction truncated. For example, speed 8 at percent 30
	 * gives 240/100 = 2.
	 */
	int calcSpeed(int percent, int speed) {
		return (speed * percent / 100);
	}
	
	/**
	 * Draws one frame: background, table, sliding top bar, each seat's bet, the five seat circles,
	 * bottom cut and lettering, then the mode's own painter, with the quit popup last so it covers
	 * everything. Help is drawn as a full background with only the back button over the game.
	 */
	public final void paint(ExtendedView g)
	{
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		g.drawImage(MainView.imgBG, 0, 0, 20);
		g.drawImage(imgGameBg,(GAME_WIDTH - imgGameBg.getWidth()) >> 1, (GAME_HEIGHT - imgGameBg.getHeight()) >> 1, 20);
		
		// the top bar slides in while tempTopCounter is still below 1
		if (tempTopCounter < 1)
			g.drawImage(imgTopBar, (int) (52 * fScaleX), tempTopCounter - 1, 20);
		else
			g.drawImage(imgTopBar, (int) (52 * fScaleX), 0, 20);
		
		g.setColor(0xffffff);
		g.fontCenterAlign();
		
		int i;
		// Bets show for noOfPlayers seats at their positions; the local seat's text pulses with
		// scaleFont and the others use a fixed size.
		for (i = 0; i < noOfPlayers; i++) {
			g.drawImage(imgPlayerCircle, player[i].positionX, player[i].positionY, 3);
			// the active player's bet pulses: the font grows for scaleFont below 5 and shrinks above
			if (i == playerIndex) {
				// Amounts of 1,000,000 or more start from a base size of 30 instead of 35.
				if (scaleFont < 5){
					if(player[i].tempBet<1000000)
					g.setFontSize((int) ((scaleFont + 35) * fScaleX));
					else
						g.setFontSize((int) ((scaleFont + 30) * fScaleX));
				}
				else{
					if(player[i].tempBet<1000000)
					g.setFontSize((int) ((10 - scaleFont + 35)  * fScaleX ));
					else
						g.setFontSize((int) ((10 - scaleFont + 30) * fScaleX));	
				}
			}
			else
			{
				if(player[i].tempBet<1000000)
				g.setFontSize((int) (35  * fScaleX ));
				else
					g.setFontSize((int) ((scaleFont + 30) * fScaleX));
			}
			// While betting the pending amount is shown; after that the placed amount, which
			// doubling, insurance and splitting raise.
			if(GAME_STATE ==MODE_PLACE_BETS)
			g.drawString("$ "+player[i].tempBet , player[i].positionX , player[i].positionY);
			else
			g.drawString("$ "+player[i].currentBet , player[i].positionX , player[i].positionY);
		}

		
		// Circles are drawn at all five seat spots whatever the seat count, centred on the points
		// setPlayerXYPos uses.
		g.drawImage(imgBigCircle, (int)(62 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(319 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(436 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(489 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(843 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(540 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(1247 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(489 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(1620 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(319 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBottomCut,  WIDTH >> 1,  HEIGHT - imgBottomCut.getHeight(), 17);
		g.drawImage(imgLetters, WIDTH >> 1, 0, 17);

		switch (GAME_MODE) {
		case GAME_GROUP_PLAYER:
			paintGroupPlayer(g);
			if(helpShow){
				g.drawImage(MainView.imgBG, 0, 0, 20);
				mainView.menuView.butBack.setXY(0, 0);
				mainView.menuView.butBack.paint(g);
			}
			break;

		case GAME_SINGLE_PLAYER:
				// While paused, the game is still drawn under the quit popup when the pause came
				// from the home button; otherwise the loading image is shown.
				if (MainActivity.singlePaused == false) {
					paintSinglePlayer(g);
					if(helpShow){
						
						g.drawImage(MainView.imgBG, 0, 0, 20);
						mainView.menuView.butBack.setXY(0, 0);
						mainView.menuView.butBack.paint(g);
					}
				} else {
					if (inGamePause == true)
						paintSinglePlayer(g);
					else
						g.drawImage(mainView.menuView.imgLoading, 0, 0, 20);
				}
			break;
		}
		
		if (wantToQuit) {
			g.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
			g.setColor(0xffffff);
			g.setFontSize((int) (70 * fScaleX));
			g.drawString("Want to quit ?", (int) (800 * fScaleX), (HEIGHT >> 1) + (int) (25 * fScaleY));
			butYes.paint(g);
			butNo.paint(g);
		}
	}

    
    /**
     * Draws the single-player table for the current GAME_STATE: name plates, balance, buttons,
     * cards, totals, prompts and result badges. Some game state changes here rather than in run():
     * a finished flip moves a card to state 3 and re-enables hitting, and the end of the clearing
     * animation computes the rebet and returns to MODE_PLACE_BETS.
     */
    public void paintSinglePlayer(ExtendedView g)
    {
	    // After a split the two plate images trade places when splitPlayerTurn changes, marking
	    // which hand is in play; the name is drawn on both.
	    if(isSplit)
	    {
	    	if(splitPlayerTurn)
	    	{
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
	    if(scaleFont < 5)
	    	g.setFontSize((int)((37+scaleFont)*fScaleX));
	    else
	    	g.setFontSize((int)((37+(10-scaleFont))*fScaleX));
	    
	    // The balance pulses with scaleFont, which bet changes and payouts restart.
	    g.drawString("$ "+player[0].chipBalance,(int)(777*fScaleX)+(imgPlayerPlate.getWidth()>>1),(int)(744*fScaleY)+(imgPlayerPlate.getHeight()*7/8));
	    
	    butHome.paint(g);
	    butHelp.paint(g);
        switch(GAME_STATE)
        {
	        case MODE_PLACE_BETS: // place bets
	        	
	        	if(!singleOver)
	        	{
	        		g.drawImage(imgBottomCircle,(int)(182*fScaleX),(int)(872*fScaleY),20);
	        		// While scaling in, the buttons are drawn at 0.05 × tempBottomCounter in both
	        		// directions, from 0.05 up to 1.1 at 22, and normally from 23 on.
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
	            		// A plain image stands for a disabled button: rebet is live only when
	            		// isRebet, minus, clear and confirm only with a pending bet, and plus only
	            		// with at least 10 chips.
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
        		// With no bet possible, the popup's confirm button is re-centred on screen;
        		// pointerReleased sends that press to the menu.
        		if(singleOver)
				{
					g.drawImage(imgPopUp, WIDTH>>1, HEIGHT>>1, 3);
					g.setColor(0X00ffffff);
					g.setFontSize((int)(50*fScaleX));
					g.fontCenterAlign();
					g.drawString("Not enough chips. Go back to Menu.", WIDTH>>1, (HEIGHT>>1)-(int)(50*fScaleY));
					butConfirm.setXY((WIDTH>>1)-(butConfirm.width>>1), HEIGHT>>1);
	            	butConfirm.paint(g);
				}
	            else if(notEnoughChips)
	            {
	            	// Each notice stays for 51 frames counted in notEnoughChipsCounter, then
	            	// clears its own flag.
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
	            // Home, coins and help follow the top bar's slide each frame.
	            butHome.setY(tempTopCounter);
	            butCoins.setY(tempTopCounter);
            	butHelp.setY(tempTopCounter);
        		break;
	        	
	        case MODE_CARD_DISTRIBUTION: // deal cards
	        	
	        	if(DISTRIBUTE_MODE == DISTRIBUTE_PLAYER_INITIAL)
	        	{
	        		for(int i=0;i<2;i++)
		       		{
		        		if(player[0].myCardAnimated[i] == 1)
		        		{
		        	    	g.canvas.drawBitmap(imgCards[52],(player[0].animatedCardcrntX[i]) ,player[0].animatedCardcrntY[i],null);
		        		}
		        		else if(player[0].myCardAnimated[i] == 2)
		        		{
		        			// playerX steps left one pixel per frame toward postX - cardGap × i -
		        			// cardGap × (n - 1)/2, where n is animatingCard, and snaps to it once
		        			// it is not above it. With postX 892, cardGap 30, n 2 and i 1 the
		        			// target is 892 - 30 - 15 = 847. Card i is drawn cardGap × i to the
		        			// right of playerX.
		        			if(playerX[0] > player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2))
		        			{
		        				playerX[0] -= 1;
		        			}
		        			else
		        			{
		        				playerX[0] = player[0].animatedCardPostX[0]-cardGap*i-(cardGap*(player[0].animatingCard-1)/2);
		        			}
	        	    		
	        	    		// flipScale is rotateCounter/10, read before the decrement. A counter started
	        	    		// at 10 gives 1.0, 0.9 … 0.1 while the back narrows, then -0.1 … -1.0
	        	    		// while the face widens. Here the back is tested on the counter after
	        	    		// the decrement, so the frames where flipScale is 0.1 and 0 draw nothing.
	        	    		flipScale = player[0].rotateCounter[i]*0.1f;
	        	    		
		            		player[0].rotateCounter[i]--;
		            		
		            		if(player[0].rotateCounter[i]>0)
		            		{
		            			g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale),1,20);
		            		}
		            		else if(flipScale<0)
		            		{
		            			// Once the counter passes -10 it is clamped back and the card
		            			// moves to state 3. A completed flip therefore always ends with
		            			// the face at full scale, flipScale = -1.0.
		            			if(player[0].rotateCounter[i]<-10)
		            			{
		            				player[0].rotateCounter[i]=-10;
		            				player[0].myCardAnimated[i] = 3;
		            			}
		            			
		            			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale),1,20);
		            		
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
		            			flipScale = dealer.rotateCounter[i]*0.1f;
		            			
		            			dealer.rotateCounter[i]--;
		            			
		            			if(flipScale>0)
		            			{
		            				g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale),1,20);
			            			
		            			}
		            			else if(flipScale<0)
		            			{
		            				if(dealer.rotateCounter[i]<-10)
			            			{
			            				dealer.rotateCounter[i]=-10;
			            				dealer.myCardAnimated[i] = 3;
			            			}
		            				
		            				g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale),1,20);
		            			}
		        			}
		        			else
		        			{
		        				// The second dealer card is drawn as a back throughout, but its
		        				// counter still runs from 10 to below -10, about 21 frames, so it
		        				// reaches state 3 at the same pace as a real flip.
		        				if(dealerX > dealer.animatedCardPostX[i]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2))
		            	    	{
		        					dealerX -= 1;
		            	    	}
		            			else
		            	    	{
		            				dealerX = dealer.animatedCardPostX[i]-cardGap*i-(cardGap*(dealer.animatingCard-1)/2);
		            	    	}
		        				g.canvas.drawBitmap(imgCards[52],(dealerX+cardGap*i) ,dealer.animatedCardPostY[i],null);
		        				flipScale = 1;
		            			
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
		        			// In state 3 the dealer's first card shows its face and the second its
		        			// back, drawn at its flight y.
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
	        	
	        case MODE_PLAYER_ACTIVITIES: // player's turn
	        	
	        	// The play buttons unfold vertically at 0.05 × tempPlayerCounter while it is below
	        	// 23.
	        	if(tempPlayerCounter < 23)
		        {
		        	butHit.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butStand.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butDoubleCoins.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
	        		butSurrender.scaleAndPaint(g, 1, 0.05f*tempPlayerCounter);
		        }
		        else
		        {
		        	// While notHittable, hit, stand and double are drawn as plain images;
		        	// otherwise double is live only when isDoublable.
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
		        	    	
		        	    	flipScale = splitPlayer.rotateCounter[i]*0.1f;
		        	    	
		        	    	splitPlayer.rotateCounter[i]--;
		            		
		        	    	if(flipScale>0)
		            		{
		        	    		g.drawScaledImage(imgCards[52],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(flipScale),1,20);
		            		}
		            		else if(flipScale<0)
		            		{
		            			if(splitPlayer.rotateCounter[i]<-10)
		            			{
		            				splitPlayer.rotateCounter[i]=-10;
		            				splitPlayer.myCardAnimated[i] = 3;
		            				splitPlayer.cardTempTotal = splitPlayer.cardTotal;
		            				// Once the split hand's new card lands, its total becomes
		            				// visible and hitting is enabled again.
		            				notHittable = false;
		            			}
		            			
		            			g.drawScaledImage(imgCards[splitPlayer.currentCards[i]],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(flipScale),1,20);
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
		       			// The bust circle replaces the total only after the busting card has
		       			// landed; until then the old total stays visible.
		       			if(splitPlayer.myCardAnimated[splitPlayer.animatingCard - 1] == 3)
		       	    	{
		       	    		g.drawImage(imgBustCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       	    	}
		       	    	else
		       	    	{
		       	    		g.drawImage(imgRedCircle,(splitPlayer.animatedCardPostX[0]+0*cardGap+(cardGap*(splitPlayer.animatingCard-1)/2)+imgCards[0].getWidth()),splitPlayer.animatedCardPostY[0]+imgRedCircle.getHeight()/2,17);
		       	    		// A soft hand shows both counts while the high one is 21 or less: a
		       	    		// stored 7 with an ace reads "7/17", a stored 16 with an ace reads
		       	    		// "16".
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
	        	    	
	        	    	flipScale = player[0].rotateCounter[i]*0.1f;
	        	    	
	        	    	player[0].rotateCounter[i]--;
	            		
	        	    	if(flipScale>0)
	            		{
	        	    		g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale),1,20);
	            		}
	            		else if(flipScale<0)
	            		{
	            			if(player[0].rotateCounter[i]<-10)
	            			{
	            				player[0].rotateCounter[i]=-10;
	            				player[0].myCardAnimated[i] = 3;
	            				// When a drawn card lands, the visible total catches up with
	            				// cardTotal and hit, stand and double become available again.
	            				player[0].cardTempTotal = player[0].cardTotal;
	            				notHittable = false;
	            			}
	            			
	            			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale),1,20);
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
	       		
	       		for(int i=0;i<dealer.animatingCard;i++)
	       		{
	       			// During the player's turn the dealer shows only the first card's face; every
	       			// later card is drawn as a back.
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
	       	    	// The vibration fires when the busting card lands and canVibrate blocks
	       	    	// repeats for the rest of the round.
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
		       			// With a split, a blackjack hand shows its number rather than the
		       			// blackjack circle.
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
	       	    	// While the player plays, the dealer's label shows only the up card's count,
	       	    	// "1/11" for an ace.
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
	        // Insurance is asked first; the split prompt waits until the insurance prompt is
	        // closed, and both use the same yes and no buttons.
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
	        	
	        case MODE_DEALER_ACTIVITIES: // dealer's turn
	        	
	        	// During the dealer's turn only landed player cards are drawn; the split hand,
	        	// when present, shows its cards and total or bust circle.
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
	        	    	flipScale = dealer.rotateCounter[i]*0.1f;

	        	    	dealer.rotateCounter[i]--;
	            		
	        	    	if(flipScale>0)
	            		{
	        	    		g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale),1,20);
	            		}
	            		else if(flipScale<0)
	            		{
	            			// When a dealer card lands its counter goes back to 10, its state to 3
	            			// and the visible total catches up with cardTotal.
	            			if(dealer.rotateCounter[i]<-10)
	            			{
	            				dealer.rotateCounter[i]=10;
	            				dealer.myCardAnimated[i] = 3;
	            				dealer.cardTempTotal = dealer.cardTotal;
	            			}
	            			
	            			g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale),1,20);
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
	       	
	        case MODE_LEVEL_COMPLETED: // show results
	           	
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
			       	// Each split-hand badge (lose, bust, win, push) is drawn on its own test,
			       	// scaled by a tenth of tempLevelCounter; win is centred on the split seat.
			       	if(splitPlayer.hasWon==0)
			       	{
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
		       	if(dealer.busted && !isSplit)
		       	{
		       		g.drawScaledImage(imgBust, dealer.animatedCardPostX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       	}
		       	// The shine is clipped to a scaled 250 × 96 box around the badge and the clip is
		       	// put back to the full screen straight after.
		       	if(dealer.hasWon==1 && !isSplit)
		       	{
		       		g.drawScaledImage(imgWin, playerPosX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(player[0].positionX-(int)(250*fScaleX/2), dealer.animatedCardPostY[0]+(int)(200*fScaleX)-(int)(96*fScaleY/2), (int)(250*fScaleX), (int)(96*fScaleY));
		       		g.drawScaledImage(imgShine, shineX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(0, 0, WIDTH, HEIGHT);
		       	}
		       	if(player[0].hasWon==1)
		       	{
		       		g.drawScaledImage(imgWin, playerPosX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(player[0].positionX-(int)(250*fScaleX/2), player[0].animatedCardPostY[0]+(int)(200*fScaleX)-(int)(96*fScaleY/2), (int)(250*fScaleX), (int)(96*fScaleY));
		       		g.drawScaledImage(imgShine, shineX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 3);
		       		g.setClip(0, 0, WIDTH, HEIGHT);
		       	}
		       	// The lose badge is skipped for wins, pushes and busts, which have their own
		       	// badges.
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
		       	
		    	// When neither side won, a push badge goes on both the player's and the dealer's
		    	// hand.
		    	if(player[0].hasWon != 1 && dealer.hasWon != 1)
		       	{
		    		if(dealer.hasWon == 2 || player[0].hasWon == 2)
		    		{
		    			g.drawScaledImage(imgPush, player[0].animatedCardPostX[0], player[0].animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		    			g.drawScaledImage(imgPush, dealer.animatedCardPostX[0], dealer.animatedCardPostY[0]+(int)(200*fScaleX), tempLevelCounter*0.1f, tempLevelCounter*0.1f, 6);
		       		}
		       	}
	           	
		       	break;
		       	
	        case MODE_CARDS_CLEARED: // clear cards
	        	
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
	        			// Clearing runs the flip in reverse, drawing the face while flipScale is positive
	        			// and the back once it is negative.
	        			flipScale = player[0].rotateCounter[i]*0.1f;
		        		player[0].rotateCounter[i]--;
		        		
		        		if(flipScale>0)
		        		{
		        			g.drawScaledImage(imgCards[player[0].currentCards[i]],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale),1,20);
                    	}
                    	else if(flipScale<0)
                    	{
                    		if(player[0].rotateCounter[i]<-10)
                    		{
                    			player[0].rotateCounter[i]=-10;
                    		}
                    		
                    		// Backs shrink with the shared clear counters: width is |flipScale| times X/10
                    		// and height is Y/10. At X = Y = 5 a fully turned back is drawn at
                    		// half size.
                    		g.drawScaledImage(imgCards[52],playerX[0]+cardGap*i,player[0].animatedCardPostY[i],Math.abs(flipScale*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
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
				       		flipScale = splitPlayer.rotateCounter[i]*0.1f;
				       		splitPlayer.rotateCounter[i]--;
				       		
				       		if(flipScale>0)
				       		{
				       			g.drawScaledImage(imgCards[splitPlayer.currentCards[i]],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(flipScale),1,20);
		                	}
		                	else if(flipScale<0)
		                	{
		                		if(splitPlayer.rotateCounter[i]<-10)
		                		{
		                			splitPlayer.rotateCounter[i]=-10;
		                		}
		                		g.drawScaledImage(imgCards[52],splitPlayerX+cardGap*i,splitPlayer.animatedCardPostY[i],Math.abs(flipScale*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
		                	}
				       	}
			       	}
	        	}
	        	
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
	            		
	            		flipScale = dealer.rotateCounter[i]*0.1f;
	            		
	            		dealer.rotateCounter[i]--;
	                	
	            		if(flipScale>0)
	            		{
							g.drawScaledImage(imgCards[dealer.currentCards[i]],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale),1,20);
	            		}
	            		else if(flipScale<0)
	            		{
	            			// Each frame a dealer back sits at -10, the counter drops to -11 and
	            			// is clamped again, lowering both clear counters by one. With two
	            			// dealer cards they fall by two per frame, so from 10 they reach 0 in
	            			// five frames.
	            			if(dealer.rotateCounter[i]<-10)
	            			{
	            				dealer.rotateCounter[i]=-10;
	            				tempCardClearCounterX--;
	            				tempCardClearCounterY--;
	            				// At zero the round is over: the rebet is taken from the final
	            				// stake with the double, insurance and split raises undone (a
	            				// split of 100 that reached 200 gives 100), then betting starts
	            				// again and the counters go to 0.
	            				if(tempCardClearCounterX<=0)
	            				{
	            					if(player[0].currentBet != 0)
		            				{
		        						if(player[0].hasDoubled)
		            					{
		        							if(player[0].hasInsurance)
		        							{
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
		        					
		        					GAME_STATE = MODE_PLACE_BETS;
	        	        				
	        	        			startPlaceBets();
		        					
	        	        			tempCardClearCounterX=0;
	        	            		tempCardClearCounterY=0;
	            				}
	            			}
	        		        // Backs are drawn only while the clear counter is not negative.
	        		        if(tempCardClearCounterX >= 0)
	        		        {
	        		        	g.drawScaledImage(imgCards[52],dealerX+cardGap*i,dealer.animatedCardPostY[i],Math.abs(flipScale*(tempCardClearCounterX*0.1f)),0.1f*tempCardClearCounterY,20);
	        		        }
	            		}
	        		}
		       	}
	        	
		       	break;
        }
		
    }


	/**
	 * Draws the group table: each seat's plate, name and balance, the idle timer pie, then the
	 * current GAME_STATE's cards, labels, prompts and badges for each seat, with a wait overlay
	 * while this device sits out. Like the single painter it also changes game state: landed flips
	 * move cards to state 3 and copy totals, and notHittable is cleared while the local seat can
	 * still act.
	 */
	public void paintGroupPlayer(ExtendedView view) {
	 for (int i = 0; i < noOfPlayers; i++) {
         // The local seat gets imgPlayerPlate and the others imgPlayerPlate2, 140 scaled pixels
         // below each seat centre.
         if (i == playerIndex) {               
                 view.drawImage(imgPlayerPlate, playerPosX[i], playerPosY[i]+(int)(140 * fScaleY), 3);
         } else {
             view.drawImage(imgPlayerPlate2, playerPosX[i], playerPosY[i]+(int)(140 * fScaleY), 3);
         }

         view.setColor(0);
         view.setFontSize((int) (45 * fScaleX));
         // Names come from listPlayerNames by seat index, so that list must hold an entry for each
         // of the noOfPlayers seats.
         view.drawString(mainView.mainActivity.listPlayerNames.get(i), playerPosX[i],
                 playerPosY[i]+(int) (135 * fScaleY));

         view.setColor(0xfffffff);
         if (i == playerIndex) {              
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
     butCoins.setXY((int) (355 * fScaleX), butHome.y);
 
     idleTimerPaint.setColor(Color.BLACK);
     idleTimerPaint.setStyle(Paint.Style.FILL);
     
     // The timer centre follows the home button's y, so it slides in with the top bar.
     yCenter=(int) ((butHome.y+50)*fScaleY);
     mArcRect.top = (yCenter) -  radius; 
     mArcRect.bottom = (yCenter) +  radius; 
     
     // A full black disc goes down first, then a red wedge from angle 0 sweeping idleCounter ×
     // 1.44 degrees clockwise, so 200 ticks give 288 degrees; at the limit the whole disc is red.
     view.canvas.drawArc(mArcRect, 0, 360, true, idleTimerPaint);
     
     // start angle 0, sweep angle grows with the idle counter
     if(idleCounter < totalIdleCounter){
         idleTimerPaint.setColor(Color.RED);
         idleTimerPaint.setStyle(Paint.Style.FILL);
         
         if(!groupGameOver)
             view.canvas.drawArc(mArcRect, 0, (int)(idleCounter * circleRatio), true, idleTimerPaint);

     }
     else{      
         idleTimerPaint.setColor(Color.RED);
         idleTimerPaint.setStyle(Paint.Style.FILL);    
         view.canvas.drawArc(mArcRect, 0, 360, true, idleTimerPaint);
     }
     
     view.drawImage(imgTimeBorder, xCenter, yCenter, 3); 
     
     butHelp.paint(view);

    switch (GAME_STATE) {
     case 0:
         break;
     case MODE_PLACE_BETS:

    	 if(!groupGameOver){
    	    	   
	    	 // Only the rebet call depends on isRebet; the minus, plus, clear, confirm and chip
	    	 // calls after it run whenever the buttons are scaling in.
	    	 if (tempBottomCounter < 23 && MainActivity.canStartBet) {
				 if(isRebet)
				     butRebet.scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
					 butMinus.scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
					 butPlus.scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
					 butClear.scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
					 butConfirm.scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
					 if(coinIndex<=butCoin.length)
					  butCoin[coinIndex].scaleAndPaint(view,tempBottomCounter * 0.05f, tempBottomCounter * 0.05f);
				 
	    	 }else{
	    		 
	    		 // Once this seat has confirmed its bet, or betting is not open, the controls give
	    		 // way to a blinking wait message shown while counter % 20 is 10 to 19.
	    		 if (!betInvisible && MainActivity.canStartBet) {    
	        	      view.drawImage(imgBottomCircle,(int) (182 * fScaleX), (int) (872 * fScaleY), 20);
	    		          if (isRebet)
					    		   butRebet.paint(view);
				   else
					    	view.drawImage(imgButRebet, butRebet.x, butRebet.y, 20);
					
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
				
				   if (player[playerIndex].chipBalance < 10)
					   view.drawImage(imgButPlus, butPlus.x, butPlus.y, 20);
				   else
					   butPlus.paint(view);
				   if (coinIndex <= butCoin.length)
					   butCoin[coinIndex].paint(view);
    	             }else {
			                 view.setColor(0xffffff);
			                 view.setFontSize((int) (50 * fScaleX));
				
			        if (counter % 20 > 9) { 
				
				            view.drawString("PLEASE WAIT FOR OTHERS",WIDTH>>1, HEIGHT - (int) (45 * fScaleY));
		        	                   }
		                             }  			
	    	                }	
            }
    	 // The server offers to end the game only when one connected seat is left, seats minus
    	 // disconnected nodes; otherwise it tells the player the others will keep playing.
    	 if(groupGameOver){
    		if (MainActivity.isServer) {
				view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
				                view.setColor(0xFFFFFF);
								view.setFontSize((int) (50 * fScaleX));
								view.fontCenterAlign();       
								if(player.length -  mainView.groupPlay.listDisconnectedNodes.size() == 1) {
									view.drawString("Everybody's Game is Over.", WIDTH >> 1,  (HEIGHT >> 1) - (int) (50* fScaleY));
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
	    	 // The "not enough" notices each last 51 frames and then clear their own flags.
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
	    	 
	      
	    butHome.setY(tempTopCounter); 
	    butCoins.setY(tempTopCounter);
	    butHelp.setY(tempTopCounter);
	
           // The alert is raised by run()'s idle handling and closed by the yes button in
           // pointerReleased.
           if (showAlert) {

                    view.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
                    view.setColor(0xFFFFFF);
                    view.setFontSize((int) (60 * fScaleX));
                    view.fontCenterAlign();                  
                    view.drawString("Are you still here?", (WIDTH >> 1)- (int) (180 * mainView.fScaleX),(HEIGHT >> 1) + (int) (20 * mainView.fScaleY));
                    butYes.paint(view);
            }
    
	      
	     // This shows while the counter is above 250, which happens on the server, where the count
	     // keeps rising after the timeout.
	     if(idleCounter > totalIdleCounter){
	             view.setColor(0xFFFFFF);
	    	     view.setFontSize((int) (50 * fScaleX));
	    	     view.fontCenterAlign();
	    	     view.drawString("Time's UP! Game will start if any one bets",WIDTH >> 1, (int) (100 * fScaleY));
	     }
	      
    
     break;
     case MODE_CARD_DISTRIBUTION:

	 if (DISTRIBUTE_MODE == DISTRIBUTE_PLAYER_INITIAL) {
		for (int i = 0; i < player.length; i++) {
			for (int k = 0; k < 2; k++) {
				if (player[i].myCardAnimated[k] == 1) {
					// Cards of seats without a bet still advance through their states but are not
					// drawn.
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

					flipScale = player[i].rotateCounter[k] * 0.1f;
					player[i].rotateCounter[k]--;
					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(flipScale), 1.0f,
									20);
					} else if (flipScale < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(flipScale), 1.0f,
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
				flipScale = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				// The dealer flip tests flipScale, the value before the decrement. From 10 the back shows
				// from 1.0 down to 0.1, and only the frame at 0 is blank, one frame more of back
				// than a player card gets.
				if (flipScale > 0) {
					view.drawScaledImage(imgCards[52],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i],
							Math.abs(flipScale), 1.0f,
							20);
				} else if (flipScale < 0) {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = -10;
						dealer.myCardAnimated[i] = 3;
					}
					view.drawScaledImage(imgCards[dealer
							.currentCards[i]], dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(flipScale), 1.0f,
							20);
				}
			} else {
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

				flipScale = 1.0f;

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
     case MODE_PLAYER_ACTIVITIES:
    
   if (tempPlayerCounter < 23) {

		   butHit.scaleAndPaint(view,1, tempPlayerCounter * 0.05f);
		   butStand.scaleAndPaint(view,1, tempPlayerCounter * 0.05f);
		   butDoubleCoins.scaleAndPaint(view,1, tempPlayerCounter * 0.05f);
		   butSurrender.scaleAndPaint(view,1, tempPlayerCounter * 0.05f);

   } else {
		   if (notHittable) {
				view.drawImage(imgButHit, butHit.x, butHit.y, 20);
				view.drawImage(imgButStand, butStand.x, butStand.y, 20);
				view.drawImage(imgButDouble, butDoubleCoins.x, butDoubleCoins.y, 20);
		   } else {
				butHit.paint(view);
				butStand.paint(view);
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

				flipScale = player[i].rotateCounter[k] * 0.1f;
				player[i].rotateCounter[k]--;
				if (player[i].rotateCounter[k] > 0) {
					if (player[i].currentBet > 0)
					   view.drawScaledImage(imgCards[52], playerX[i]
							+ (cardGap * k),
							player[i].animatedCardPostY[k], Math
									.abs(flipScale), 1.0f,
							20);
				} else if (flipScale < 0) {
					if (player[i].rotateCounter[k] < -10) {
						player[i].rotateCounter[k] = -10;
						player[i].myCardAnimated[k] = 3;
						player[i].cardTempTotal = player[i].cardTotal;
					}
					if (player[i].currentBet > 0)
					   view.drawScaledImage(imgCards[player[i].currentCards[k]],
							playerX[i] + (cardGap * k), player[i].animatedCardPostY[k],
							Math.abs(flipScale), 1.0f,20);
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
	   
   // The painter re-enables the local buttons each frame while the local hand is still open.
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

					flipScale = dealer.rotateCounter[i] * 0.1f;

					dealer.rotateCounter[i]--;

					if (flipScale > 0) {
						view.drawScaledImage(imgCards[52],
								dealerX + (cardGap * i),
								dealer.animatedCardPostY[i],
								Math.abs(flipScale), 1.0f,
								20);
					} else if (flipScale < 0) {
						if (dealer.rotateCounter[i] < -10) {
							dealer.rotateCounter[i] = -10;
							dealer.myCardAnimated[i] = 3;
						}
						view.drawScaledImage(imgCards[dealer.currentCards[i]],
								dealerX + (cardGap * i),
								dealer.animatedCardPostY[i], Math
										.abs(flipScale), 1.0f,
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

					flipScale = 1.0f;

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
  // Seats with a bet show a bust circle once the busting card lands, a blackjack circle, or the
  // total; only the local seat's bust vibrates.
  for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {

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
    
 
	 // The dealer's circle is drawn every frame of the player's turn, labelled with the up card's
	 // count.
	 view.drawImage(imgRedCircle,(dealer.animatedCardPostX[0]+(cardGap * 0)+(cardGap * (dealer.animatingCard-1) / 2)+imgCards[0].getWidth()), dealer.animatedCardPostY[0]+ (imgRedCircle.getHeight() >> 1),17);

	 view.setColor(0xffffff);
    view.setFontSize((int) (40 * fScaleX));
    view.fontCenterAlign();
 for (int i = 0; i < player.length; i++) {

			if (player[i].currentBet > 0) {

				if (player[i].busted) {

				} else if (player[i].hasBlackJack) {

				} else {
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
	 	 
     // The insurance prompt is drawn over the table until pointerReleased closes it.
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
     case MODE_DEALER_ACTIVITIES:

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

					flipScale = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(flipScale), 1.0f,
									20);
					} else if (flipScale < 0) {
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
											.abs(flipScale), 1.0f,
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

				flipScale = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				if (flipScale > 0) {
					view.drawScaledImage(imgCards[52],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(flipScale), 1.0f,
							20);
				} else if (flipScale < 0) {
					if (dealer.rotateCounter[i] < -10) {
						// When a dealer card lands here its counter goes back to 10, its state to
						// 3, and the visible total catches up.
						dealer.rotateCounter[i] = 10;
						dealer.myCardAnimated[i] = 3;
						dealer.cardTempTotal = dealer.cardTotal;
					}
					view.drawScaledImage(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i),
							dealer.animatedCardPostY[i], Math
									.abs(flipScale), 1.0f,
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
   // The dealer's total is written only when the circle is not already a bust or blackjack circle.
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
	case MODE_LEVEL_COMPLETED:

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

					flipScale = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k], Math
											.abs(flipScale), 1.0f,
									20);
					} else if (flipScale < 0) {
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
											.abs(flipScale), 1.0f,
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

      // During the results the dealer's label uses cardTotal, with the "x/y" form for a soft hand
      // up to 21.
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
    
    for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].busted) {
					view.drawScaledImage(imgBust, player[i].animatedCardPostX[0],
							player[i].animatedCardPostY[0]
							+ (int) (200 * fScaleX), tempLevelCounter
							* 0.1f, tempLevelCounter * 0.1f,
							6);
				}

			}
		}
	// The dealer's bust badge, like its other badges, is shown only when the local seat had a bet.
	if (dealer.busted) {
		if (player[playerIndex].currentBet > 0) {
			view.drawScaledImage(imgBust, dealer.animatedCardPostX[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), tempLevelCounter
							* 0.1f, tempLevelCounter * 0.1f,
					6);
		}
	}
	if (dealer.hasWon == 1) {
		if (player[playerIndex].currentBet > 0) {
			view.drawScaledImage(imgWin, playerPosX[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), tempLevelCounter
							* 0.1f, tempLevelCounter * 0.1f,
					3);
			// The shine is clipped to a scaled 250 x 96 box centred on positionX, so
			// shineX can sweep it past without it showing outside. The clip is reset to
			// the full screen right after; otherwise every later draw this frame would be cut to
			// the box.
			view.setClip(player[0].positionX - (int) (250 * fScaleX / 2), dealer.animatedCardPostY[0]
					+ (int) (200 * fScaleX) - (int) (96 * fScaleY / 2),
					(int) (250 * fScaleX), (int) (96 * fScaleY));

			view.drawScaledImage(imgShine, shineX[0],
					dealer.animatedCardPostY[0]
							+ (int) (200 * fScaleX), tempLevelCounter
							* 0.1f, tempLevelCounter * 0.1f,
					3);
			view.setClip(0, 0, WIDTH, HEIGHT);
		}
	}
 
	// Win badges go on each winning seat with a bet, with the clipped shine only on the local
	// seat; losing seats that did not bust get a lose badge.
	for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].hasWon == 1) {
					view.drawScaledImage(imgWin, playerPosX[i],
							player[i].animatedCardPostY[0]
									+ (int) (200 * fScaleX), tempLevelCounter
									* 0.1f, tempLevelCounter * 0.1f,
							3);
					if (i == playerIndex) {
						view.setClip(player[i].positionX - (int) (250 * fScaleX / 2),
								player[i].animatedCardPostY[0]
								+ (int) (200 * fScaleX) - (int) (96 * fScaleY / 2),
								(int) (250 * fScaleX), (int) (96 * fScaleY));
						view.drawScaledImage(imgShine, shineX[i],
								player[i].animatedCardPostY[0]
										+ (int) (200 * fScaleX), tempLevelCounter
										* 0.1f, tempLevelCounter * 0.1f,
								3);
						view.setClip(0, 0, WIDTH, HEIGHT);

					}
				} else if (player[i].hasWon == 0) {
						if (player[i].hasWon == 2) {

					} else {
						if ((!player[i].busted)) {
							view.drawScaledImage(imgLose,
									player[i].animatedCardPostX[0],
									player[i].animatedCardPostY[0]
											+ (int) (200 * fScaleX), tempLevelCounter
											* 0.1f, tempLevelCounter * 0.1f,
									6);
						}
					}
				}
			}

		}
	if ((dealer.hasWon == 1) || (dealer.hasWon == 2)) {

		} else {
			if (!dealer.busted) {
				if (dealer.hasWon == 0) {

					if (player[playerIndex].currentBet > 0) {
						view.drawScaledImage(imgLose, dealer.animatedCardPostX[0],
								dealer.animatedCardPostY[0]
										+ (int) (200 * fScaleX), tempLevelCounter
										* 0.1f, tempLevelCounter * 0.1f,
								6);
					}
				}
			}
		} 
	// Push badges go on each seat with a bet whose hand pushed.
	for (int i = 0; i < player.length; i++) {
			if (player[i].currentBet > 0) {
				if (player[i].hasWon == 2) {
					view.drawScaledImage(imgPush, player[i].animatedCardPostX[0],
							player[i].animatedCardPostY[0]
									+ (int) (200 * fScaleX), tempLevelCounter
									* 0.1f, tempLevelCounter * 0.1f,
							6);
				}
			}
		}
	if (player[playerIndex].currentBet > 0)
			if (dealer.hasWon == 2) {

				view.drawScaledImage(imgPush, dealer.animatedCardPostX[0],
						dealer.animatedCardPostY[0]
								+ (int) (200 * fScaleX), tempLevelCounter
								* 0.1f, tempLevelCounter * 0.1f,
						6);
		  }
     break;
	case MODE_CARDS_CLEARED:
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

					flipScale = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (player[i].rotateCounter[k] > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52], playerX[i]
									+ (cardGap * k),
									player[i].animatedCardPostY[k],
									Math.abs(flipScale), 1.0f,
									20);
					} else if (flipScale < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
							player[i].myCardAnimated[k] = 3;
							player[i].cardTempTotal = player[i].cardTotal;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math.abs(flipScale),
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

					// Clearing flip. While flipScale > 0 the face narrows. Once flipScale < 0 the back is drawn
					// tempCardClearCounterX*0.1 wide and tempCardClearCounterY*0.1 high. Both
					// counters start at 10 (scale 1.0) and only the dealer loop below lowers them,
					// so player cards shrink in step with the dealer's. Nothing is drawn in the
					// frame where flipScale is 0.
					flipScale = player[i].rotateCounter[k] * 0.1f;

					player[i].rotateCounter[k]--;

					if (flipScale > 0) {
						if (player[i].currentBet > 0)
							view.drawScaledImage(
									imgCards[player[i].currentCards[k]],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k], Math.abs(flipScale),
									1.0f, 20);
					} else if (flipScale < 0) {
						if (player[i].rotateCounter[k] < -10) {
							player[i].rotateCounter[k] = -10;
						}
						if (player[i].currentBet > 0)
							view.drawScaledImage(imgCards[52],
									playerX[i] + (cardGap * k),
									player[i].animatedCardPostY[k],
									Math.abs(flipScale * (tempCardClearCounterX * 0.1f)),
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

				flipScale = dealer.rotateCounter[i] * 0.1f;

				dealer.rotateCounter[i]--;

				if (flipScale > 0) {
					view.drawScaledImage(imgCards[dealer.currentCards[i]],
							dealerX + (cardGap * i), dealer.animatedCardPostY[i],
							Math.abs(flipScale), 1.0f,
							20);
				}

				else if (flipScale < 0) {
					if (dealer.rotateCounter[i] < -10) {
						dealer.rotateCounter[i] = -10;

						// Here the clear counters fall only while above 0, so they stop at 0; the
						// group game returns to betting through finishedRoundCounter in run(), not
						// through these counters.
						if (tempCardClearCounterX > 0) {
							tempCardClearCounterX--;
							tempCardClearCounterY--;
						}

					}

					if (tempCardClearCounterX >= 0) {
						view
								.drawScaledImage(imgCards[52], dealerX
										+ (cardGap * i),
										dealer.animatedCardPostY[i],
										Math.abs(flipScale * (tempCardClearCounterX * 0.1f)),
										tempCardClearCounterY * 0.1f,
										20);
					}
				}
			}
		}
     break;
     default:
     break;
     }
 // While this device sits out a round, a blinking wait message covers the table unless the quit
 // popup or the game-over popup is showing.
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

/*
 * Declares the shared view state and the fields for the on-screen buttons,
 * and handles pointer presses by checking which button was hit for the
 * current game mode and state.
 */
	
	public boolean hasPoint(int x,int y,int rectX,int rectY, int rectW,int rectH)
	{
		
		// Strict comparisons leave the edges outside: for a box at 10,10 of size 20, x of 10 or 30
		// misses and 11 to 29 hits.
		return ((rectX < x && (rectX+rectW) > x )&& (rectY< y && (rectY+rectH) > y)? true:false);
		
	}
	
/**
 * Passes a press to the buttons visible in the current mode and state. Each isPressed result is
 * kept as "consumed", so testing stops at the first button that reports the press, and the ||
 * chains with an empty statement do the same. The actions themselves run in pointerReleased.
 */
protected void pointerPressed(int x,int y)
{
    GameView.pointerX = x;
    GameView.pointerY = y;
	boolean inputConsumed = false;
	
	switch(GAME_MODE)
	{
	case GAME_SINGLE_PLAYER:
		// While the quit popup is up only yes and no receive the press.
		if(wantToQuit)
		{
			if(!butYes.isPressed(x,y))
				butNo.isPressed(x,y);
			break;
		}
		
        if(!inputConsumed){

            if(!helpShow)
            {
				if(!singleOver)
				{
                    inputConsumed = butHome.isPressed(x,y);
					
                    if(!inputConsumed)
					{
                        inputConsumed = butCoins.isPressed(x,y);
					
					
                        if(!inputConsumed)
                          inputConsumed = butHelp.isPressed(x, y);
					}
				}
			   
            }
            else
            {
                inputConsumed = mainView.menuView.butBack.isPressed(x,y);
			}
          
        }

		switch(GAME_STATE)
		{ 
			case MODE_PLACE_BETS:
					//bet
				if(singleOver)
                    butConfirm.isPressed(x,y);
				else
				{
                    if(!inputConsumed) {
                        if(isRebet)
                            inputConsumed = butRebet.isPressed(x, y);

                        if(!inputConsumed)
                            if(butPlus.isPressed(x,y)||
                               butMinus.isPressed(x,y)||
                               butClear.isPressed(x,y)||
								butConfirm.isPressed(x,y)||
								butLeftArrow.isPressed(x,y))
							;
                            else
                                butRightArrow.isPressed(x, y);
                    }
				}
				
				break;
			case MODE_PLAYER_ACTIVITIES:
					//play
				 if(showInsureAlert)
                 {
                     if(!inputConsumed)
                         if(butYes.isPressed(x,y))
							;
                         else
                             butNo.isPressed(x,y);
				 }	

                 else if(showSplitAlert)
                 {
                     if(butYes.isPressed(x,y))
						;
                     else
                        butNo.isPressed(x,y);
				 }
				   else if(!inputConsumed)
				   {
                        if(!notHittable)
                         inputConsumed = butHit.isPressed(x,y);
						
                        if(!inputConsumed) {
                            if(!notHittable)
                            inputConsumed = butStand.isPressed(x,y);

                            if(!inputConsumed)
                            {
                                if(!notHittable)
                                    if(isDoublable)
                                    inputConsumed = butDoubleCoins.isPressed(x,y);

                                if(!inputConsumed)
                                if(butSplit.isPressed(x,y))
								;
                                else
                                    butSurrender.isPressed(x,y);
							}
						}
				   }
				
				break;
		}
		break;
	case GAME_GROUP_PLAYER:
		// In group mode the help back button, the game-over confirm and the quit buttons are
		// checked before the inactive and alert checks, which end the handling early.
		if(MainActivity.isInactive && !wantToQuit && !groupGameOver && helpShow)
			inputConsumed = mainView.menuView.butBack.isPressed(x,y);

		if(groupGameOver)
			inputConsumed = butConfirm.isPressed(x,y);

		if(wantToQuit)
		{
			if(!butYes.isPressed(x,y))
				butNo.isPressed(x,y);
			break;
		}

		// while the activity is inactive no further input is handled
		if(MainActivity.isInactive)
			return;

		// While the "still here" alert shows, only yes is checked.
		if(showAlert)
		{
			butYes.isPressed(x,y);
			return;
		}

        if(!inputConsumed){

            if(!helpShow)
            {
				if(!groupGameOver)
				{
                    inputConsumed = butHome.isPressed(x,y);
					
                    if(!inputConsumed)
					{
                        inputConsumed = butCoins.isPressed(x,y);
					
                        if(!inputConsumed)
                          inputConsumed = butHelp.isPressed(x, y);
					}
				}
            }
            else
            {
				System.out.println("HELP SHOW = TRUE");
                inputConsumed = mainView.menuView.butBack.isPressed(x,y);
				if(inputConsumed)
					System.out.println("PRESSED BACK BUTTON");
			}
        }

		switch(GAME_STATE)
		{ 
			case MODE_PLACE_BETS:
					//bet
                if(!inputConsumed) {
                    if(showAlert)
                        if(butYes.isPressed(x,y))
							;
                        else
                            butNo.isPressed(x,y);

                    inputConsumed = butPlayerChanger.isPressed(x,y);

                    if(isRebet && !inputConsumed)
                        inputConsumed = butRebet.isPressed(x, y);

                    if(!inputConsumed && !betInvisible && MainActivity.canStartBet)
                        if(butPlus.isPressed(x,y)||
                           butMinus.isPressed(x,y)||
                           butClear.isPressed(x,y)||
							butConfirm.isPressed(x,y)||
							butLeftArrow.isPressed(x,y))
						;
                        else
                            butRightArrow.isPressed(x, y);
                }
				
				break;
			case MODE_PLAYER_ACTIVITIES:
					//play
				 if(showInsureAlert)
                 {
                     if(!inputConsumed)
                         if(butYes.isPressed(x,y))
							;
                         else
                             butNo.isPressed(x,y);
				 }	
				   else if(!inputConsumed)
				   {
                        if(!notHittable)
                         inputConsumed = butHit.isPressed(x,y);
						
                        if(!inputConsumed) {
                            if(!notHittable)
                            inputConsumed = butStand.isPressed(x,y);

                            if(!inputConsumed)
                            {
                                if(!notHittable)
                                    if(isDoublable)
                                    inputConsumed = butDoubleCoins.isPressed(x,y);

                                if(!inputConsumed)
                                if(butSplit.isPressed(x,y))
								;
                                else
                                    butSurrender.isPressed(x,y);
							}
						}
				   }
				
				break;
		}
		break;
	}

	if(gameResult)
		wonButton.isPressed(x,y);

	if(isGameOver)
		lostButton.isPressed(x,y);
}
	
	/**
	 * Handles pointer release input for the game screen, covering menu,
	 * help, bet, insurance, split, and play actions.
	 */
	protected void pointerReleased(int event_x, int event_y) {
		boolean isClicked = false;
		switch (GAME_MODE) {
		case GAME_SINGLE_PLAYER:
			// Single player mode.
			if (wantToQuit) {
				// In-Game menu is on.
				if (butYes.isReleased(event_x, event_y)) {
					// Yes leaves for the menu; no resumes the paused game and restarts the
					// background music.
					wantToQuit = false;
					mainView.showMenu(false);
				} else if (butNo.isReleased(event_x, event_y)) {
					MainActivity.singlePaused = false;
					playGameBGSound();
					inGamePause = false;
					wantToQuit = false;
				}
				break;
			} else if (!isClicked) {
				// Shows alerts if player request to see the game rules or quit
				// the game.

				// Check if the player help is shown or not.
				if (!helpShow) {
					if (!singleOver) {
						isClicked = butHome.isReleased(event_x, event_y);

						if (isClicked) {
							playClickSound();
							// Home opens the quit popup, pauses the game and stops all sounds
							// until the popup is answered.
							wantToQuit = true;
							MainActivity.singlePaused = true;
							inGamePause = true;
							stopGameSounds();
						} else if (!isClicked) {
							isClicked = butCoins.isReleased(event_x, event_y);
							if (!isClicked) {

								isClicked = butHelp.isReleased(event_x,
										event_y);
								if (isClicked) {
									playClickSound();
									mainView.mainActivity.showTheHelpScroll();
									helpShow = true;
								}
							}
						}
					}
				} else {
					// Player help is shown.
					isClicked = mainView.menuView.butBack.isReleased(event_x,
							event_y);
					if (isClicked) {
						helpShow = false;
							if (mainView.mainActivity.helpMainLayout != null) {
								if (mainView.mainActivity.helpMainLayout
										.getVisibility() == View.VISIBLE) {
									mainView.mainActivity.helpMainLayout
											.removeAllViews();
									mainView.mainActivity.helpMainLayout
											.setVisibility(View.INVISIBLE);
								}
							}
					}
				}
			}

			switch (GAME_STATE) {
			case MODE_PLACE_BETS:
				// Betting state.
				if (singleOver) {
					if (butConfirm.isReleased(event_x, event_y)) {
						mainView.showMenu(false);
					}
					break;
				} else if (!isClicked) {					
					// Checks if the player can Rebet or not
					
					if (isRebet) {
						// Rebet are active.
						isClicked = butRebet.isReleased(event_x, event_y);
						// A rebet first returns any pending chips, then takes the rebet: a balance
						// of 900 with 50 pending and a rebet of 200 becomes 950, then 750, with
						// 200 placed.
						if (isClicked) {
							// Checks if the player has sufficient 'Re-Bet'.
							if (player[0].rebet >= 10
									&& player[0].chipBalance >= player[0].rebet) {

								// If sufficient Re-Bet is available,
								// prepares the table
								player[0].chipBalance += player[0].tempBet;
								playShuffleSound();
								scaleFont = 1;
								// Deducts the Re-Bet amount
								player[0].chipBalance -= player[0].rebet;
								// Initializes the current Bet for playing the
								// game
								player[0].tempBet = player[0].rebet;
								player[0].currentBet = player[0].rebet;
								notEnoughRebet = false;
								isRebet = true;
								// loadGameAgain reshuffles and deals; loadDistributeCards then
								// runs a second time on the unchanged deck, giving the same four
								// cards, and initialCardDistribution launches them.
								loadGameAgain();
								GAME_STATE = MODE_CARD_DISTRIBUTION;
								loadDistributeCards();
								initialCardDistribution();
							} else {
								// Prompts, not enough Re-Bet for the player.
								notEnoughRebet = true;
							}
						}
					}
					
					
					if (!isClicked) {
						isClicked = butLeftArrow.isReleased(event_x, event_y);
						if (!isClicked) {
							isClicked = butRightArrow.isReleased(event_x,
									event_y);
							if (isClicked) {
								playChipSound();
								// The right arrow cycles the chip: after index 6 it wraps to 0.
								if (coinIndex >= butCoin.length - 1) {
									coinIndex = 0;
								} else {
									coinIndex++;
								}
							}
						}
					}
					if (!isClicked) {
						isClicked = butPlus.isReleased(event_x, event_y);
						if (isClicked) {
							// Chips move from the balance to the pending bet only when the balance
							// covers the chip: 40 chips with the 50 chip selected does nothing.
							switch (coinIndex) {
							case 0:
								// Checks if the player
								// can add $10 to the current bet.
								if (player[0].chipBalance >= 10) {
									scaleFont = 1;
									player[0].tempBet += 10;
									player[0].chipBalance -= 10;
								}
								break;
							case 1:
								// Checks if the player
								// can add $50 to the current bet.
								if (player[0].chipBalance >= 50) {
									scaleFont = 1;
									player[0].tempBet += 50;
									player[0].chipBalance -= 50;
								}
								break;
							case 2:
								// Checks if the player
								// can add $100 to the current bet.
								if (player[0].chipBalance >= 100) {
									scaleFont = 1;
									player[0].tempBet += 100;
									player[0].chipBalance -= 100;
								}
								break;
							case 3:
								// Checks if the player
								// can add $500 to the current bet.
								if (player[0].chipBalance >= 500) {
									scaleFont = 1;
									player[0].tempBet += 500;
									player[0].chipBalance -= 500;
								}
								break;
							case 4:
								// Checks if the player
								// can add $1000 to the current bet.
								if (player[0].chipBalance >= 1000) {
									scaleFont = 1;
									player[0].tempBet += 1000;
									player[0].chipBalance -= 1000;
								}
								break;
							case 5:
								// Checks if the player
								// can bet $5000
								if (player[0].chipBalance >= 5000) {
									scaleFont = 1;
									player[0].tempBet += 5000;
									player[0].chipBalance -= 5000;
								}
								break;
							case 6:
								// Checks if the player
								// can bet $10000
								if (player[0].chipBalance >= 10000) {
									scaleFont = 1;
									player[0].tempBet += 10000;
									player[0].chipBalance -= 10000;
								}
								break;
							}
						}
						if (!isClicked) {
							isClicked = butMinus.isReleased(event_x, event_y);
							if (isClicked) {
								// Minus moves chips back only when the pending bet holds at least
								// the chip amount, so a pending 30 with the 50 chip selected is
								// unchanged.
								switch (coinIndex) {
								case 0:
									// Checks if the player
									// can deduct $10
									// from the current bet.
									if (player[0].tempBet >= 10) {
										scaleFont = 1;
										player[0].tempBet -= 10;
										player[0].chipBalance += 10;
									}
									break;
								case 1:
									// Checks if the player
									// can deduct $50
									// from the current bet.
									if (player[0].tempBet >= 50) {
										scaleFont = 1;
										player[0].tempBet -= 50;
										player[0].chipBalance += 50;
									}
									break;
								case 2:
									// Checks if the player
									// can deduct $100
									// from the current bet.
									if (player[0].tempBet >= 100) {
										scaleFont = 1;
										player[0].tempBet -= 100;
										player[0].chipBalance += 100;
									}
									break;
								case 3:
									// Checks if the player
									// can deduct $500
									// from the current bet.
									if (player[0].tempBet >= 500) {
										scaleFont = 1;
										player[0].tempBet -= 500;
										player[0].chipBalance += 500;
									}
									break;
								case 4:
									// Checks if the player
									// can deduct $1000
									// from the current bet.
									if (player[0].tempBet >= 1000) {
										scaleFont = 1;
										player[0].tempBet -= 1000;
										player[0].chipBalance += 1000;
									}
									break;
								case 5:
									// Checks if the player
									// can deduct $5000
									// from the current bet.
									if (player[0].tempBet >= 5000) {
										scaleFont = 1;
										player[0].tempBet -= 5000;
										player[0].chipBalance += 5000;
									}
									break;
								case 6:
									// Checks if the player
									// can deduct $10000
									// from the current bet.
									if (player[0].tempBet >= 10000) {
										scaleFont = 1;
										player[0].tempBet -= 10000;
										player[0].chipBalance += 10000;
									}
									break;
								}
							}
							if (!isClicked) {
								isClicked = butClear
										.isReleased(event_x, event_y);

								// Clears the previous bet given to the player.
								if (isClicked) {
									if (player[0].tempBet > 0) {
										scaleFont = 1;
										player[0].chipBalance += player[0].tempBet;
										player[0].tempBet = 0;
									}

								}

								// Proceeds the game, if the player
								// bet at least the lowest amount, $10.
								if (!isClicked) {
									if (butConfirm
											.isReleased(event_x, event_y)) {
										// A bet under 10 is refused with a notice; otherwise the
										// pending bet is placed, rebet becomes available for later
										// rounds, and the deal starts.
										if (player[0].tempBet >= 10) {
											playShuffleSound();
											player[0].currentBet = player[0].tempBet;
											notEnoughChips = false;
											isRebet = true;
											loadGameAgain();
											loadDistributeCards();
											initialCardDistribution();
											GAME_STATE = MODE_CARD_DISTRIBUTION;
										} else {
											notEnoughChips = true;
										}
									}
								}
							}
						}
					}
				}
				break;
			case MODE_PLAYER_ACTIVITIES:
				if (showInsureAlert) {
					isClicked = butYes.isReleased(event_x, event_y);
					if (isClicked) {
						// Insurance costs half the bet and is added to it: a bet of 100 takes 50
						// more from the balance and becomes 150, the base for the settlement
						// factors.
						player[0].chipBalance -= player[0].currentBet / 2;
						player[0].currentBet += player[0].currentBet / 2;
						player[0].hasInsurance = true;
						showInsureAlert = false;
					}
					if (!isClicked) {
						if (butNo.isReleased(event_x, event_y)) {
							player[0].hasInsurance = false;
							showInsureAlert = false;
						}
					}
					break;
				} else if (showSplitAlert) {
					isClicked = butYes.isReleased(event_x, event_y);
					if (isClicked) {
						isSplit = true;
						showSplitAlert = false;
						splitTheCards();
					}
					if (!isClicked) {
						if (butNo.isReleased(event_x, event_y)) {
							isSplit = false;
							showSplitAlert = false;
						}
					}
					break;
				} else if (!isClicked) {
					if (!notHittable) {
						isClicked = butHit.isReleased(event_x, event_y);
						if (isClicked) {
							// Without a split, or before the split hand's turn, hits go to
							// player[0]; during the split hand's turn they go to splitHit.
							if (!isSplit) {
								noSurrender = true;
								notHittable = true;
								hit(0);
								playDragSound();
							} else if (!splitPlayerTurn) {
								noSurrender = true;
								notHittable = true;
								hit(0);
								playDragSound();
							} else {
								noSurrender = true;
								notHittable = true;
								splitHit();
								playDragSound();
							}
						}
					}
					if (!isClicked) {
						isClicked = butStand.isReleased(event_x, event_y);
						if (!notHittable && isClicked) {
							if (!isSplit) {
								// A soft hand counts one ace as 11 when its stored total is under
								// 12: ace and 7 stored as 8 becomes 18, and a blackjack stored as
								// 11 becomes 21.
								playClickSound();
								if ((((player[0].hasACE) && player[0].cardTotal < 12))
										|| player[0].hasBlackJack) {
									player[0].cardTotal += 10;
								}
								player[0].cardTempTotal = player[0].cardTotal;
								GAME_STATE = MODE_DEALER_ACTIVITIES;
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							} else if (!splitPlayerTurn) {
								playClickSound();
								if ((((player[0].hasACE) && player[0].cardTotal < 12))
										|| player[0].hasBlackJack) {
									player[0].cardTotal += 10;
								}
								player[0].cardTempTotal = player[0].cardTotal;
								// Standing on the first hand of a split passes play to the split
								// hand; the dealer's turn starts only when the split hand stands
								// or busts.
								splitPlayerTurn = true;
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							} else {
								playClickSound();
								if ((((splitPlayer.hasACE) && splitPlayer.cardTotal < 12) || splitPlayer.hasBlackJack)) {
									splitPlayer.cardTotal += 10;
								}
								splitPlayer.cardTempTotal = splitPlayer.cardTotal;
								splitPlayerTurn = false;
								GAME_STATE = MODE_DEALER_ACTIVITIES;
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							}
						}
					}
					if (!isClicked) {
						if (!notHittable) {
							isClicked = butDoubleCoins.isReleased(event_x,
									event_y);
							// Doubling draws one card and then doubles the stake: a bet of 100
							// takes another 100 from the balance and becomes 200. doubleCheck ends
							// the turn once that card lands.
							if (isClicked && !player[0].hasDoubled
									&& isDoublable) {
								playDragSound();
								hit(0);
								player[0].hasDoubled = true;
								noSurrender = true;
								notHittable = true;
								// Deducts the doubled bet from the balance.
								player[0].chipBalance -= player[0].currentBet;
								player[0].currentBet += player[0].currentBet;
								player[0].tempBet += player[0].tempBet;
							}
						}
						if (!isClicked) {
							isClicked = butSplit.isReleased(event_x, event_y);
							if (!isClicked) {
								// Surrender returns half the stake at once (150 gives 75) and goes
								// straight to the dealer's turn, where dealerCheck does not draw
								// for a surrendered hand.
								if (!noSurrender) {
									isClicked = butSurrender.isReleased(
											event_x, event_y);
									if (isClicked) {
										playClickSound();
										player[0].hasWon = 0;
										dealer.hasWon = 1;
										player[0].chipBalance += player[0].currentBet / 2;
										dealer.bustedCounter++;
										player[0].hasSurrendered = true;
										GAME_STATE = MODE_DEALER_ACTIVITIES;
										dealer.myCardAnimated[1] = 2;
										dealer.rotateCounter[1] = 10;
									}
								}
							}
						}
					}
				}
				break;
			}
			break;
		case GAME_GROUP_PLAYER:
			// Multiplayer Mode.
			if (MainActivity.isInactive && !wantToQuit && !groupGameOver) {
				// While this device sits out, the help back button can still be used.
				if (helpShow) {
					// If the in-game help shown to the user.
					isClicked = mainView.menuView.butBack.isReleased(event_x,
							event_y);
					if (isClicked) {
						helpShow = false;
							if (mainView.mainActivity.helpMainLayout != null) {
								if (mainView.mainActivity.helpMainLayout
										.getVisibility() == View.VISIBLE) {
									mainView.mainActivity.helpMainLayout
											.removeAllViews();
									mainView.mainActivity.helpMainLayout
											.setVisibility(View.INVISIBLE);
								}
							}
					}
				}
			}
			// On a client, confirming game over stops the game; on the server only when it is the
			// last connected seat.
			if (groupGameOver) {
				isClicked = butConfirm.isReleased(event_x, event_y);
				if (isClicked) {
					if (!MainActivity.isServer) {
						MainActivity.isInactive = false;
						mainView.groupPlay.setTheGameToStop();
					} else {
						if (player.length
								- mainView.groupPlay.listDisconnectedNodes
										.size() == 1) {
							MainActivity.isInactive = false;
							mainView.groupPlay.setTheGameToStop();
						}
					}
				}
			}
			if (wantToQuit) {
				// In-Game menu is on.
				if (butYes.isReleased(event_x, event_y)) {
					// If Yes button is clicked.
					MainActivity.isInactive = false;
					mainView.groupPlay.setTheGameToStop();
				} else if (butNo.isReleased(event_x, event_y)) {
					// If No button is clicked.
					wantToQuit = false;
				}
				break;
			} else if (!MainActivity.isInactive) {
				// While the alert shows, only its yes button is handled and the rest of the
				// release is ignored.
				if (showAlert) {
					if (butYes.isReleased(event_x, event_y)) {
						showAlert = false;
					}
					break;
				} else if (!isClicked) {
					
					// Check if the player show help or not.
					if (!helpShow) {
						// Checks if the group game is over or not.
						if (!groupGameOver) {
							isClicked = butHome.isReleased(event_x, event_y);

							// Checks if the player wants to quit or not.
							if (isClicked) {
								playClickSound();
								wantToQuit = true;
							} else if (!isClicked) {
								isClicked = butCoins.isReleased(event_x, event_y);
								if (!isClicked) {
									isClicked = butHelp.isReleased(event_x,
											event_y);
									if (isClicked) {
										playClickSound();
										mainView.mainActivity
												.showTheHelpScroll();
										helpShow = true;
									}
								}
							}
						}
					} else {
						// Player help is shown.
						isClicked = mainView.menuView.butBack.isReleased(
								event_x, event_y);
						if (isClicked) {
							helpShow = false;
								if (mainView.mainActivity.helpMainLayout != null) {
									if (mainView.mainActivity.helpMainLayout
											.getVisibility() == View.VISIBLE) {
										mainView.mainActivity.helpMainLayout
												.removeAllViews();
										mainView.mainActivity.helpMainLayout
												.setVisibility(View.INVISIBLE);
									}
								}
						}
					}
				}

				switch (GAME_STATE) {
				case MODE_PLACE_BETS:
					if (!isClicked) {
						// Check if the player can Rebet or not
						if (isRebet) {
							// Rebet are active.

							isClicked = butRebet.isReleased(event_x, event_y);
							// A rebet in group mode needs the bet controls open; it places the
							// bet, hides the controls and sends "seat,currentBet,chipBalance"
							// through setTheGameBetCompleted.
							if (isClicked && !betInvisible
									&& !MainActivity.isInactive
									&& MainActivity.canStartBet) {
								// Checks if the player has sufficient 'Rebet'.
								if (player[playerIndex].rebet >= 10
										&& player[playerIndex].chipBalance >= player[playerIndex].rebet) {
									// If sufficient Re-Bet is available,
									player[playerIndex].chipBalance += player[playerIndex].tempBet;
									// Deducts the Re-Bet amount
									player[playerIndex].chipBalance -= player[playerIndex].rebet;
									player[playerIndex].tempBet = player[playerIndex].rebet;
									// Initializes the current Bet for playing
									// the game
									player[playerIndex].currentBet = player[playerIndex].rebet;

									notEnoughRebet = false;
									isRebet = true;
									betInvisible = true;
									mainView.groupPlay
											.setTheGameBetCompleted(playerIndex
													+ ","
													+ player[playerIndex].currentBet
													+ ","
													+ player[playerIndex].chipBalance);
								} else {
									// Prompts, the player didn't have
									// sufficient Rebet to play the game.
									notEnoughRebet = true;
								}
							}
						}
					}
					if (!isClicked) {
						isClicked = butLeftArrow.isReleased(event_x, event_y);
						if (!isClicked) {
							isClicked = butRightArrow
									.isReleased(event_x, event_y);
							if (isClicked) {
								if (coinIndex >= butCoin.length - 1) {
									coinIndex = 0;
								} else {
									coinIndex++;
								}
							}
						}
					}
					if (!isClicked) {
						isClicked = butPlus.isReleased(event_x, event_y);
						if (isClicked) {
							switch (coinIndex) {
							case 0:
								// Adds $10 to the current bet, since the
								// selected coin amount is $10.
								if (player[playerIndex].chipBalance >= 10) {
									player[playerIndex].tempBet += 10;
									player[playerIndex].chipBalance -= 10;
									scaleFont = 1;
								}
								break;
							case 1:
								// Adds $50 to the current bet, since the
								// selected coin amount is $50.
								if (player[playerIndex].chipBalance >= 50) {
									player[playerIndex].tempBet += 50;
									player[playerIndex].chipBalance -= 50;
									scaleFont = 1;
								}
								break;
							case 2:
								// Adds $100 to the current bet, since the
								// selected coin amount is $100.
								if (player[playerIndex].chipBalance >= 100) {
									player[playerIndex].tempBet += 100;
									player[playerIndex].chipBalance -= 100;
									scaleFont = 1;
								}
								break;
							case 3:
								// Adds $500 to the current bet, since the
								// selected coin amount is $500.
								if (player[playerIndex].chipBalance >= 500) {
									player[playerIndex].tempBet += 500;
									player[playerIndex].chipBalance -= 500;
									scaleFont = 1;
								}
								break;
							case 4:
								// Adds $1000 to the current bet, since the
								// selected coin amount is $1000.
								if (player[playerIndex].chipBalance >= 1000) {
									player[playerIndex].tempBet += 1000;
									player[playerIndex].chipBalance -= 1000;
									scaleFont = 1;
								}
								break;
							case 5:
								// Adds $5000 to the current bet, since the
								// selected coin amount is $5000.
								if (player[playerIndex].chipBalance >= 5000) {
									player[playerIndex].tempBet += 5000;
									player[playerIndex].chipBalance -= 5000;
									scaleFont = 1;
								}
								break;
							case 6:
								// Adds $10000 to the current bet, since the
								// selected coin amount is $10000.
								if (player[playerIndex].chipBalance >= 10000) {
									player[playerIndex].tempBet += 10000;
									player[playerIndex].chipBalance -= 10000;
									scaleFont = 1;
								}
								break;
							}
						}
						if (!isClicked) {
							isClicked = butMinus.isReleased(event_x, event_y);
							if (isClicked) {
								switch (coinIndex) {
								case 0:
									// Deducts $10 from the current bet, since
									// the selected coin amount is $10.
									if (player[playerIndex].tempBet >= 10) {
										player[playerIndex].tempBet -= 10;
										player[playerIndex].chipBalance += 10;
										scaleFont = 1;
									}
									break;
								case 1:
									// Deducts $50 from the current bet, since
									// the selected coin amount is $50.
									if (player[playerIndex].tempBet >= 50) {
										player[playerIndex].tempBet -= 50;
										player[playerIndex].chipBalance += 50;
										scaleFont = 1;
									}
									break;
								case 2:
									// Deducts $100 from the current bet, since
									// the selected coin amount is $100.
									if (player[playerIndex].tempBet >= 100) {
										player[playerIndex].tempBet -= 100;
										player[playerIndex].chipBalance += 100;
										scaleFont = 1;
									}
									break;
								case 3:
									// Deducts $500 from the current bet, since
									// the selected coin amount is $500.
									if (player[playerIndex].tempBet >= 500) {
										player[playerIndex].tempBet -= 500;
										player[playerIndex].chipBalance += 500;
										scaleFont = 1;
									}
									break;
								case 4:
									// Deducts $1000 from the current bet, since
									// the selected coin amount is $1000.
									if (player[playerIndex].tempBet >= 1000) {
										player[playerIndex].tempBet -= 1000;
										player[playerIndex].chipBalance += 1000;
										scaleFont = 1;
									}
									break;
								case 5:
									// Deducts $5000 from the current bet, since
									// the selected coin amount is $5000.
									if (player[playerIndex].tempBet >= 5000) {
										player[playerIndex].tempBet -= 5000;
										player[playerIndex].chipBalance += 5000;
										scaleFont = 1;
									}
									break;
								case 6:
									// Deducts $10000 from the current bet, since
									// the selected coin amount is
									// $10000.
									if (player[playerIndex].tempBet >= 10000) {
										player[playerIndex].tempBet -= 10000;
										player[playerIndex].chipBalance += 10000;
										scaleFont = 1;
									}
									break;
								}
							}
							if (!isClicked) {
								isClicked = butClear
										.isReleased(event_x, event_y);

								// Clear the current bet
								if (isClicked) {
									// All coins bet by the player is cleared.
									if (player[playerIndex].tempBet > 0) {
										player[playerIndex].chipBalance += player[playerIndex].tempBet;
										player[playerIndex].tempBet = 0;
										scaleFont = 1;
									}
								}

								// Checks if the player had confirmed to
								// continue the game.
								if (!isClicked) {
									if (butConfirm
											.isReleased(event_x, event_y)) {
										if (groupGameOver) {
											if (!MainActivity.isServer) {
												MainActivity.isInactive = false;
												mainView.groupPlay
														.setTheGameToStop();
											} else {
												if (player.length
														- mainView.groupPlay.listDisconnectedNodes
																.size() == 1) {
													MainActivity.isInactive = false;
													mainView.groupPlay
															.setTheGameToStop();
												}
											}
										} else {
											// A confirmed bet of 10 or more is placed and sent the
											// same way as a rebet; a smaller one shows the notice.
											if (!betInvisible
													&& !MainActivity.isInactive
													&& MainActivity.canStartBet) {
												// Checks if the current bet is
												// at
												// least
												// $10.
												if (player[playerIndex].tempBet >= 10) {
													player[playerIndex].currentBet = player[playerIndex].tempBet;
													notEnoughChips = false;
													isRebet = true;
													betInvisible = true;
													mainView.groupPlay
															.setTheGameBetCompleted(playerIndex
																	+ ","
																	+ player[playerIndex].currentBet
																	+ ","
																	+ player[playerIndex].chipBalance);
												} else {
													notEnoughChips = true;
												}
											}
										}
									}
								}
							}
						}
					}
					break;
				case MODE_PLAYER_ACTIVITIES:
					if (showInsureAlert) {
						isClicked = butYes.isReleased(event_x, event_y);
						if (isClicked) {
							// Insurance takes half the bet from the balance, adds it to the stake
							// and reports the seat through setTheInsuranceBet.
							player[playerIndex].chipBalance -= player[playerIndex].currentBet / 2;
							player[playerIndex].currentBet += player[playerIndex].currentBet / 2;
							mainView.groupPlay
									.setTheInsuranceBet(playerIndex + "");
							player[playerIndex].hasInsurance = true;
							showInsureAlert = false;
						}
						if (!isClicked) {
							if (butNo.isReleased(event_x, event_y)) {
								player[playerIndex].hasInsurance = false;
								showInsureAlert = false;
							}
						}
						break;
					} else if (!isClicked) {
						if (!notHittable) {
							isClicked = butHit.isReleased(event_x, event_y);
							if (isClicked) {
								playDragSound();
								// The player have choosen to hit the table.
								notHittable = true;
								noSurrender = true;
								for (int i = 0; i < player.length; i++) {
									player[i].bustedCounter = 0;
								}
								// Every seat's counter is cleared first. The server deals the card
								// itself with hit, which broadcasts it; a client asks the server
								// with getTheCardFromServer.
								if (MainActivity.isServer) {
									hit(playerIndex);
								} else {
									mainView.groupPlay
											.getTheCardFromServer(playerIndex);
								}
							}
						}
						if (!isClicked) {
							if (!notHittable) {
								isClicked = butStand
										.isReleased(event_x, event_y);
								if (isClicked) {
									// Standing applies the same soft-ace rule as single mode, then
									// sends "seat,total" through setThePlayerAsStand.
									playClickSound();
									// The player have choosen the stand the
									// game.
									if ((((player[playerIndex].hasACE) && player[playerIndex].cardTotal < 12))
											|| player[playerIndex].hasBlackJack) {
										player[playerIndex].cardTotal += 10;
									}
									player[playerIndex].hasStand = true;
									notHittable = true;
									noSurrender = true;
									mainView.groupPlay
											.setThePlayerAsStand(playerIndex
													+ ","
													+ player[playerIndex].cardTotal);
									player[playerIndex].cardTempTotal = player[playerIndex].cardTotal;
								}
							}
							if (!isClicked) {
								if (!notHittable) {

									isClicked = butDoubleCoins.isReleased(
											event_x, event_y);
									if (isClicked) {
										playDragSound();
										// Checks if the player can Double or
										// not.
										if (!player[playerIndex].hasDoubled
												&& isDoublable) {
											for (int i = 0; i < player.length; i++) {
												player[i].bustedCounter = 0;
											}
											noSurrender = true;
											notHittable = true;
											// The server doubles directly; a client asks the
											// server, which sends back the doubled card and stake.
											if (MainActivity.isServer) {
												doubled(playerIndex);
												player[playerIndex].hasDoubled = true;
											} else {
												mainView.groupPlay
														.getTheDoubledCardFromServer(playerIndex);
											}
										}
									}
								}
								if (!isClicked) {
									if (!noSurrender) {
										isClicked = butSurrender.isReleased(
												event_x, event_y);
										if (isClicked) {
											playClickSound();
											// The player have choosen to
											// Surrender the game.
											notHittable = true;
											noSurrender = true;
											player[playerIndex].hasSurrendered = true;
											// Surrender returns an insured 150 as 100 or an
											// uninsured 100 as 50, and sends "seat,chipBalance"
											// through setThePlayerAsSurrendered.
											player[playerIndex].hasWon = 0;
											dealer.hasWon = 1;
											// Returns part of the current bet
											// to the player.
											if (player[playerIndex].hasInsurance)
												player[playerIndex].chipBalance += player[playerIndex].currentBet * 2 / 3;
											else
												player[playerIndex].chipBalance += player[playerIndex].currentBet / 2;
											dealer.bustedCounter++;

											mainView.groupPlay
													.setThePlayerAsSurrendered(playerIndex
															+ ","
															+ player[playerIndex].chipBalance);
										}
									}
								}
							}
						}
					}
					break;
				}
			}
			break;
		}

	}

	/**
	 * Splits the opening pair into player[0] and splitPlayer: raises the stake by another base
	 * stake (100 becomes 200, an insured 150 becomes 250), halves the total, moves the second card
	 * to the split hand and deals one new card to each. Halving the total works because a split is
	 * offered only for equal counts: 8 + 8 = 16 gives 8 each.
	 */
	public void splitTheCards()
	{
		if( isSplit == true)
		{
			isDoublable=false;
			noSurrender=true;
			splitPlayer.currentBet = player[0].currentBet ;
			if( player[0].hasInsurance)
			{
				player[0].chipBalance -= (player[0].currentBet * 2) / 3;
				player[0].currentBet += (player[0].currentBet * 2) / 3;
			}
			else
			{
				player[0].chipBalance -= player[0].currentBet;
				player[0].currentBet += player[0].currentBet;
			}

			splitPlayer.cardTempTotal = splitPlayer.cardTotal = player[0].cardTempTotal = player[0].cardTotal = (player[0].cardTotal) / 2 ;

			splitPlayer.myCardAnimated[0] = player[0].myCardAnimated[1];
			splitPlayer.currentCards[0] = player[0].currentCards[1];
			splitPlayer.animatingCard++;
			// player[0] drops to one card and slot 1 goes back to state 0, so the hit below
			// refills slot 1 and counts its value.
			player[0].animatingCard--;
			player[0].myCardAnimated[1] = 0;
			player[0].rotateCounter[1] = 10;

			hit( 0);

			// The split hand's slot 1 is set to state 1 before splitHit, so splitHit places the
			// card without counting it or advancing the deck; the next two lines do both.
			splitPlayer.myCardAnimated[1] = 1;
			splitPlayer.rotateCounter[1] = 10;
			splitHit();
			splitPlayer.cardTotal += calculateCardValues(splitPlayer.currentCards[1]);
			nextCardDeck= nextCardDeck + 1;
		}
	}

	/**
	 * Drags are received but change nothing in either mode.
	 */
	protected void pointerDragged(int x, int y) {
		switch( GAME_MODE)
		{
		case GAME_SINGLE_PLAYER :
			switch (GAME_STATE)
			{
			case 0 :
				break;
			case MODE_PLAYER_ACTIVITIES :
				break;
			}
			break;
		case GAME_GROUP_PLAYER:
			break;
		}
	}

	/**
	 * Length of the segment in pixels along the heading from angle(): headings near 0 or 180
	 * degrees divide dx by cos, the others divide dy by sin. The << 14 cancels the 16384 scale of
	 * sin and cos, so a 100-pixel horizontal segment gives (100 << 14)/16384 = 100.
	 */
	public int distance(int x1, int y1, int x2, int y2)
	{
		int dist;
		int theta = angle(x1,y1,x2, y2);
		// (theta + 45) % 360 / 90 is 0 for 315 to 44 degrees, 1 for 45 to 134, 2 for 135 to 224
		// and 3 for 225 to 314, picking the axis with the larger share of the length.
		int alpha = (theta + 45) % 360 / 90;
		if (alpha == 0 || alpha == 2) {
			dist = ((x2 - x1) << 14) / cos(theta);
		} else {
			dist = ((y2 - y1) << 14) / sin(theta);
		}
		return Math.abs(dist);
	}

	/**
	 * Same as distance but with the heading passed in, as loadDistributeCards does with the angle
	 * it already stored.
	 */
	private static int distanceAtAngle(int x1, int y1, int x2, int y2, int angle)
	{
		int dist;
		int alpha = (angle + 45) % 360 / 90;
		if (alpha == 0 || alpha == 2) {
			// sin(90 - angle) is the cosine; a zero divisor is replaced by 1 so the integer
			// division cannot throw.
			dist = ((x2 - x1) << 14) / ((sin(90 - angle) == 0) ? 1 : sin(90 - angle));
		} else {
			dist = ((y2 - y1) << 14) / ((sin(angle) == 0) ? 1 : sin(angle));
		}
		return Math.abs(dist);
	}

	/**
	 * Heading from (x1, y1) to (x2, y2) in whole degrees, 0 along +x and rising toward +y, so with
	 * screen y growing downward 90 points down. The shorter leg over the longer, times 1024, is
	 * looked up in tanValue to get 0 to 45, mirrored to 90 minus that when the vertical leg is
	 * longer, then to 180 minus it for leftward and 360 minus it for upward.
	 */
	public int angle(int x1, int y1, int x2, int y2)
	{
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		// tangent of the smaller angle, scaled by 1024
		int ratio;
		if (dx >= dy) {
			// Both legs zero (the same point) give ratio 0.
			ratio = (dx == 0) ? 0 : (dy << 10) / dx;
		} else {
			ratio = (dx << 10) / dy;
		}
		int offset;
		// For dx 100 and dy 50 the ratio is 512: the search starts at 19 and stops at 27, the
		// first entry not below 512 (522). Leftward turns it into 153, and upward then into 207. A
		// ratio of 0 gives 0 and exactly 1024, equal legs, gives 45 without searching.
		switch (ratio) {
		case 0:
			offset = ratio;
			break;
		case 1024:
			offset = 45;
			break;
		default:
			// start the table search near the expected angle
			if (ratio < 181) {
				// Each start index has a table entry at or below the ratio's band start, so the
				// loop only walks upward, and because the ratio is under 1024 here it stops by
				// index 45.
				offset = 1;
			} else if (ratio < 353) {
				offset = 10;
			} else if (ratio < 544) {
				offset = 19;
			} else if (ratio < 772) {
				offset = 28;
			} else {
				offset = 37;
			}
			while (ratio > tanValue[offset]) {
				offset++;
			}
			break;
		}
		// When dy is the longer leg the lookup measured from the vertical, so the angle is
		// mirrored about 45 degrees.
		if (dx < dy) {
			offset = 90 - offset;
		}
		if (x2 < x1) {
			offset = 180 - offset;
		}
		if (y2 < y1) {
			offset = 360 - offset;
		}
		return offset;
	}


	/**
	 * Appends the next deck card to the split hand; as in hit, the total and deck index move and
	 * the card starts at the deck point only when the slot was still in state 0.
	 */
	public void splitHit() {
		splitPlayer.animatingCard++;
		splitPlayer.currentCards[splitPlayer.animatingCard - 1] = cardsDeck[nextCardDeck];

		if(  splitPlayer.myCardAnimated[splitPlayer.animatingCard - 1] == 0 )
		{
			splitPlayer.myCardAnimated[splitPlayer.animatingCard - 1] = 1;
			splitPlayer.cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
			nextCardDeck++;
			splitPlayer.animatedCardcrntX[splitPlayer.animatingCard  - 1] = splitPlayer.animatedCardInitX[0];
			splitPlayer.animatedCardcrntY[splitPlayer.animatingCard  - 1] = splitPlayer.animatedCardInitY[0];
		}
	}
	/**
	 * Appends cardsDeck[nextCardDeck] to a seat's next slot. When that slot is in state 0 it
	 * becomes 1, its count is added, the deck advances and the card starts at the deck point;
	 * otherwise the slot is overwritten without counting. In group mode the server then broadcasts
	 * the card.
	 */
	public void hit(int index) {
		if( GAME_MODE == GAME_SINGLE_PLAYER )
		{
			player[index].animatingCard++;
			player[index].currentCards[player[index].animatingCard - 1] = cardsDeck[nextCardDeck];

			if(  player[index].myCardAnimated[ player[index].animatingCard - 1] == 0 )
			{
				player[index].myCardAnimated[player[index].animatingCard - 1] = 1;
				player[index].cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
				nextCardDeck++;
				player[index].animatedCardcrntX[player[index].animatingCard  - 1] =  player[index].animatedCardInitX[0];
				player[index].animatedCardcrntY[player[index].animatingCard  - 1] =  player[index].animatedCardInitY[0];
			}
		}
		else if( GAME_MODE == GAME_GROUP_PLAYER)
		{
			player[index].animatingCard++;
			player[index].currentCards[player[index].animatingCard - 1] = cardsDeck[nextCardDeck];

			if(  player[index].myCardAnimated[ player[index].animatingCard - 1] == 0 )
			{
				player[index].myCardAnimated[ player[index].animatingCard - 1] = 1;
				player[index].cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
				nextCardDeck++;
				player[index].animatedCardcrntX[player[index].animatingCard  - 1] =  player[index].animatedCardInitX[0];
				player[index].animatedCardcrntY[player[index].animatingCard  - 1] =  player[index].animatedCardInitY[0];

				// The message carries seat, card count, card value, slot state, total and next
				// deck index, for example "1,3,25,1,17,9".
				String hitNextCardData=index+","+player[index].animatingCard+","+player[index].currentCards[player[index].animatingCard - 1]+","+player[index].myCardAnimated[player[index].animatingCard - 1]+","+player[index].cardTotal+","+nextCardDeck;
				mainView.groupPlay.setTheHitCardData(hitNextCardData);
			}
		}
	}

	/**
	 * Server-side double: draws one card like hit and, when it was placed, takes another stake
	 * from the balance and doubles currentBet and tempBet. In group mode it sends the nine fields
	 * seat, card count, card, state, total, next deck index, balance, currentBet and tempBet, and
	 * marks the seat doubled.
	 */
	public void doubled(int index) {

		player[index].animatingCard++;
		player[index].currentCards[player[index].animatingCard - 1] = cardsDeck[nextCardDeck];

		if(  player[index].myCardAnimated[ player[index].animatingCard - 1] == 0 )
		{

			player[index].myCardAnimated[player[index].animatingCard - 1] = 1;
			player[index].cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
			player[index].chipBalance -= player[index].currentBet;
			player[index].currentBet += player[index].currentBet;
			player[index].tempBet += player[index].tempBet;
			nextCardDeck++;
			player[index].animatedCardcrntX[player[index].animatingCard  - 1] =  player[index].animatedCardInitX[0];
			player[index].animatedCardcrntY[player[index].animatingCard - 1] =  player[index].animatedCardInitY[0];

			if( GAME_MODE == GAME_GROUP_PLAYER)
			{
				String doubledCardData = index+","+player[index].animatingCard+","+player[index].currentCards[player[index].animatingCard - 1] +","+player[index].myCardAnimated[ player[index].animatingCard - 1] +","+player[index].cardTotal+","+nextCardDeck+","+player[index].chipBalance+","+player[index].currentBet+","+player[index].tempBet;
				mainView.groupPlay.setTheDoubledCardData(doubledCardData);

				player[index].hasDoubled=true;
			}
		}
	}


	/**
	 * In single mode the turn ends as soon as the doubled card lands. In group mode the doubled
	 * seat counts 80 frames with its local buttons greyed out, clears every counter, and the
	 * dealer starts only if every seat is done.
	 */
	public void doubleCheck(int playerIndex) {

		if( GAME_MODE == GAME_SINGLE_PLAYER)
		{
			if( player[0].myCardAnimated[player[0].animatingCard - 1] == 3)
			{
				GAME_STATE = MODE_DEALER_ACTIVITIES;
				dealer.myCardAnimated[1] = 2;
				dealer.rotateCounter[1] = 10;


			}
		}
		else if( player[playerIndex].hasDoubled )
		{
			if( playerIndex == this.playerIndex )
				notHittable = true;
			player[playerIndex].bustedCounter++;
			if( (player[playerIndex].bustedCounter>80) )
			{
				player[playerIndex].bustedCounter=0;
				for( byte i=0; i<player.length;i++)
				{
					player[i].bustedCounter = 0;
				}
				dealer.myCardAnimated[0] = 2;
				if(checkActivityForAllPlayer() == true)
				{
					System.out.println( "===============PLAYERS DOUBLEDDD==================");
					GAME_STATE = MODE_DEALER_ACTIVITIES;
					dealer.myCardAnimated[1] = 2;
					dealer.rotateCounter[1] = 10;
				}
			}
		}
	}

	/**
	 * True when every seat's last card has landed (state 3) and the seat can no longer act, or it
	 * is seat 0 with a bet under 10. The first seat that fails ends the loop with false; success
	 * clears every bustedCounter. It reads slot animatingCard - 1, so each seat needs at least one
	 * card, and with no seats the result stays false.
	 */
	public boolean checkActivityForAllPlayer() {
		boolean allCardsPlayed= false;
		for( byte i=0;i<player.length;i++)
		{
			if(( player[i].myCardAnimated[ player[i].animatingCard - 1] == 3 ))
			{
				if( player[i].busted || player[i].hasDoubled ||  player[i].hasBlackJack || player[i].hasStand || player[i].hasSurrendered || player[i].isIdle)
				{
					allCardsPlayed = true;

				}
				else
				{
					// check for first player
					if( i==0 )
					{
						if( player[0].currentBet<10 )
						{
							allCardsPlayed = true;
						}
						else
						{
							allCardsPlayed = false;
							break;
						}
					}
					else
					{
						allCardsPlayed = false;
						break;
					}
				}
			}
			else
			{
				allCardsPlayed = false;
				break;
			}
		}
		if(allCardsPlayed == true )
		{
			for( byte i=0;i<player.length;i++)
			{
				player[i].bustedCounter=0;
			}
		}
		return allCardsPlayed;
	}

	/**
	 * sin function
	 *
	 * @param angdeg
	 *            angle in degrees
	 * @return sin value
	 */

	public static int sin(int angdeg) {
		int angle;
		// Angles are brought into 0 to 360: -30 becomes 330, 400 becomes 40, and 360 itself is
		// kept. The quadrant then picks the mirrored table entry and its sign: sin(120) reads
		// index 60, sin(200) is minus index 20 and sin(300) minus index 60.
		if (angdeg < 0) {
			angle = angdeg % 360 + 360;
		} else if (angdeg > 360) {
			angle = angdeg % 360;
		} else {
			angle = angdeg;
		}

		int alpha = angle < 91 ? sinValue[angle]
				: angle < 181 ? sinValue[180 - angle]
						: angle < 271 ? -sinValue[angle - 180]
								: -sinValue[360 - angle];
				return alpha;
	}

	public int cos(int angdeg)
	{
		// Uses sin shifted by 90 degrees; cos(180) is sin(-90), normalised to 270, which gives
		// -16384.
		return sin(90 - angdeg);
	}
}
