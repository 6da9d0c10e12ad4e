/*
 * Runs a blackjack game as a fullscreen Android activity and bridges the drawn game to Android
 * widgets, stored settings, ads and string messages from group play. onCreate reads the display
 * metrics into static fields, builds the help text, loads a hidden banner and an interstitial, and
 * creates a UI-thread handler that hides the help overlay. Dialogs collect the player and group
 * names, and a scrollable button list reports the chosen group to mainView.groupPlay by button id.
 * The receive methods split comma-separated strings and write the values into the player and
 * dealer objects of mainView.gameView, checking seats with isPlayerIndex first. Bets gather in the
 * static isBetCompleted array; on the server, startRound deals and sends the deck, round number
 * and active seats once enough seats are done, and receiveThePlayerAsActive clears the array for
 * the next betting phase.
 */
package com.pelmenix.blackjack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Serves as the click listener for every group-list button and as the ad listener for the
 * interstitial.
 */
public class MainActivity extends Activity implements View.OnClickListener,AdListener  {


	/**
	 * Every game, menu and group-play call in this class goes through this view, so it must be
	 * found in onCreate before any other method runs.
	 */
	public MainView mainView;
	
	/**
	 * Set true by receiveThePlayerAsInactive and cleared by receiveThePlayerAsActive.
	 */
	public  static boolean isInactive = false;
	/**
	 * Screen metrics copied once in onCreate; restoreRecords reads WIDTH as MainActivity.WIDTH to
	 * place the toggle overlays.
	 */
	public static float SCALEDDENSITY;
	public static float DENSITY;
	public static int DENSITYDPI;
	public static int WIDTH;
	public static int HEIGHT;
	/**
	 * This device's own seat, set by receiveThePlayerIndex; receiveThePlayerAsIdle and
	 * receiveThePlayerAsActive compare or index with it.
	 */
	public static int playerIndex;
	/**
	 * Only when true does receiveTheBetCompleted count finished seats and call startRound;
	 * otherwise it just records bets.
	 */
	public  static boolean isServer = false;
	/**
	 * Set to null when the group list reply is NO_GROUPS_FOUND, so it is filled only when there
	 * are groups to show.
	 */
	public ArrayList<String> listGroupNames;
	public ArrayList<String> listPlayerNames;
	public int roundNo;
	/**
	 * One flag per seat for the current betting phase. It stays null until the first positive bet
	 * arrives and is reset to null by receiveThePlayerAsActive, so each phase starts with a fresh
	 * array.
	 */
	public static boolean[] isBetCompleted  ;
	public InterstitialAd interstitial;
	
	public AdView adView;
	LinearLayout adHolder;
	static Handler handler;
	/**
	 * Set true in onPause and cleared only when the window regains focus.
	 */
	public static boolean singlePaused = false;
	
	DisplayMetrics dismet;
	SharedPreferences namesPref;
	SharedPreferences.Editor editorName; 
	
	/**
	 * Mirrors the last window focus state so onResume restarts music only while the window has
	 * focus.
	 */
	static boolean hasFocus = true;
	/**
	 * Set true whenever receiveThePlayerAsActive opens a new betting phase.
	 */
	static boolean canStartBet = true;
	
	LinearLayout xmlLinearLayout;
	
	LinearLayout helpMainLayout;
	Typeface helpTypeFace;
	/**
	 * Chosen once in onCreate from mainView.groupPlayable and shown by showTheHelpScroll.
	 */
	public static String helpText ;
	
	LinearLayout scrollLayout;
	ScrollView scrollView;
	TextView textView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		


		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, which is why the
		// title and fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Makes the hardware volume keys change the music stream that the game sounds use.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_main);
		
		xmlLinearLayout = findViewById(R.id.layoutSub);
		
		mainView = findViewById(R.id.view1);

		// Fills the static size and density fields that the layout code in this class scales
		// against.
		dismet = new DisplayMetrics();
		WindowManager winman = getWindowManager();
		winman.getDefaultDisplay().getMetrics(dismet);

		WIDTH = dismet.widthPixels;
		HEIGHT = dismet.heightPixels;
		DENSITYDPI = dismet.densityDpi;
		DENSITY = dismet.density;
		SCALEDDENSITY = dismet.scaledDensity;

		// Mode 0 is private storage; the editor is kept in a field so storeRecords can reuse it.
		namesPref = getSharedPreferences("names", 0);
		editorName = namesPref.edit();
		
		helpTypeFace = Typeface.createFromAsset(getAssets(),"fonts/BELWEL.TTF");
		helpMainLayout = findViewById(R.id.layoutHelp);
		// The help overlay starts hidden and is filled only when showTheHelpScroll runs.
		helpMainLayout.setVisibility(View.INVISIBLE);
		
		// The two help texts are the same except for the last sentence: the group-playable version
		// adds that splitting works only in single player mode.
		if(mainView.groupPlayable)
			helpText = "\n\nThe objective of the game is to attain a score as close as possible to 21 without exceeding the number 21.\nThe player is dealt an initial two card hand ,now the score of player's hand is compared with the dealer's.\nIf the score is higher than dealer's and lower than 21, player wins equivalent of the bet placed.\nIf score is lower than that of the dealer player loses the bet to the dealer.\n" +
					"\nOptions for the player  :\n" +
					"\nHit : Ask for another card to bring the total near or equal to 21.\n" +
					"Bust : Having a total over 21, resulting in an automatic loss.\n" +
					"Stand: You decide to take no more cards, finalizing the scores in hand.\n" +
					"Push : A tie; the player and dealer have same total.\n" +
					"Surrender : To surrender is to abandon your hand, which means you give up and lose at the cost of half of the bet.\n" +
					"Insurance : When the dealer's turned up card is an Ace, the player can choose to place a side bet of half the value of the original bet.If the dealer has a \"blackjack\" (i.e.a total of 21 )then this bet pays 2 for 1(for each $ of insurance , you get 2 $). If not, the player loses the amount put forward.\n" +
					"Double : Before a player makes any other choice, the player may \"double\" the bet amount, but will have to 'Stand' after receiving next one card.\n"+
					"Values of the Cards :\n"+
					"The cards are valued by the number on the card (2 to 10 are as printed).\n"+
					"All face-cards are valued as 10 points, and Aces can be either 1 or 11 whichever is best for the player during the play to score 21.\n" +
					"\nThe dealer's total of cards should not be less than 16,if the total score is under 16, he must take another card, and continue to do so until his score exceeds 16.\n"+
					"A hand with an Ace can have a score that can be called hard or soft. A soft score is one in which the ace can be used as either a 1 or 11. But a hard score would be one in which the ace can only be used as a 1 .\n" +
					"Split : If the first two cards have the same value, the player can split them into two hands, by moving a second bet equal to the first.\n" +
					"The dealer separates the two cards and draws a further card on each, placing one bet with each hand. The player then plays out the two separate hands in turn. This is available only in single player mode."+
					"\n\n\n\n";
		else helpText = "\n\nThe objective of the game is to attain a score as close as possible to 21 without exceeding the number 21.\nThe player is dealt an initial two card hand ,now the score of player's hand is compared with the dealer's.\nIf the score is higher than dealer's and lower than 21, player wins equivalent of the bet placed.\nIf score is lower than that of the dealer player loses the bet to the dealer.\n" +
				"\nOptions for the player  :\n" +
				"\nHit : Ask for another card to bring the total near or equal to 21.\n" +
				"Bust : Having a total over 21, resulting in an automatic loss.\n" +
				"Stand: You decide to take no more cards, finalizing the scores in hand.\n" +
				"Push : A tie; the player and dealer have same total.\n" +
				"Surrender : To surrender is to abandon your hand, which means you give up and lose at the cost of half of the bet.\n" +
				"Insurance : When the dealer's turned up card is an Ace, the player can choose to place a side bet of half the value of the original bet.If the dealer has a \"blackjack\" (i.e.a total of 21 )then this bet pays 2 for 1(for each $ of insurance , you get 2 $). If not, the player loses the amount put forward.\n" +
				"Double : Before a player makes any other choice, the player may \"double\" the bet amount, but will have to 'Stand' after receiving next one card.\n"+
				"Values of the Cards :\n"+
				"The cards are valued by the number on the card (2 to 10 are as printed).\n"+
				"All face-cards are valued as 10 points, and Aces can be either 1 or 11 whichever is best for the player during the play to score 21.\n" +
				"\nThe dealer's total of cards should not be less than 16,if the total score is under 16, he must take another card, and continue to do so until his score exceeds 16.\n"+
				"A hand with an Ace can have a score that can be called hard or soft. A soft score is one in which the ace can be used as either a 1 or 11. But a hard score would be one in which the ace can only be used as a 1 .\n" +
				"Split : If the first two cards have the same value, the player can split them into two hands, by moving a second bet equal to the first.\n" +
				"The dealer separates the two cards and draws a further card on each, placing one bet with each hand. The player then plays out the two separate hands in turn."+
				"\n\n\n\n";
		
		// The banner is added to its holder and its request is sent, but the holder is hidden
		// right away, so the ad loads without being shown.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adLayout = findViewById(R.id.admoblayout);
		
	    // Initiate a generic request to Admob	
		adLayout.addView(adView);
	    adView.loadAd(new AdRequest());
	    adLayout.setVisibility(View.INVISIBLE);

	    
	    // The interstitial starts loading at startup; with this activity as listener, onReceiveAd
	    // marks it loaded and dismissing or leaving it ends the activity through destroyApp.
	    interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
	 // Load ads into Interstitial Ads
	    interstitial.loadAd(new AdRequest());
	    interstitial.setAdListener(this);
	    
	    try
	    {
	    	// Made in onCreate on the UI thread, so handleMessage runs there and can change views
	    	// even when the message comes from another thread. Any exception inside is printed and
	    	// swallowed.
	    	handler = new Handler()
	    	{
	    		public void handleMessage(Message msg)
	    		{
	    			super.handleMessage(msg);

	    			try
	    			{
	    				switch(msg.what)
	    				{
						// Message 1 closes the help overlay: it hides the layout, drops its views
						// and clears the game's helpShow flag so the two stay in step.
						case 1:
												System.out.println("==============handler================");
								    			helpMainLayout.setVisibility(View.INVISIBLE);
								    			helpMainLayout.removeAllViews();
												mainView.gameView.helpShow = false;
						}


	    			}catch(Exception e){
	    				System.out.println("Error in handleMessage "+ e.toString());
	    			}
	    		}
	    	};
	    }catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
	
	
	///ALERT SHOWN TO TURN ON SETTINGS
	public void showWifiAlert()
	{
			System.out.println("ALERT ALERT ALERT");
			// OK hands over to groupPlay.showTheWifiSettings; Cancel only closes the dialog.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Your Wi-fi is turned off. Please turn it on to start group play.");

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				
					mainView.groupPlay.showTheWifiSettings();
					
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});

			alert.show();

		
	}
	
	/**
	 * Opens a one-line dialog prefilled with the current name. On OK the trimmed text is kept only
	 * if it has 2 to 8 characters and is saved at once through storeRecords; for example "Al" is
	 * kept, while "A" or a nine-letter name leaves the old name and sets menuView.namePopup.
	 */
	public void enterName()
	{
			System.out.println("ALERT ALERT ALERT");
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Enter Your Name:");

			// Set an EditText view to get user input 
			final EditText input = new EditText(this);
			if(mainView.playerName!=null)
			{
				input.setText(""+mainView.playerName);
			}
			
			input.setLines(1);
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					String value = input.getText().toString().trim();
					// Both bounds are exclusive, so the length must be 2 to 8 after trimming.
					if( value.length() > 1 && value.length() < 9) {
						
						mainView.playerName = value;
						
						storeRecords();
						
						
					}else {
						mainView.menuView.namePopup = true;
					}
					
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});

			alert.show();

		
	}
	
	/**
	 * Same dialog and 2-to-8-character rule as enterName, but it updates and saves
	 * mainView.groupName.
	 */
	public void enterGroupName()
	{
		
			System.out.println("ALERT ALERT ALERT");
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Enter Your Group Name:");

			// Set an EditText view to get user input 
			final EditText input = new EditText(this);
			if(mainView.groupName!=null)
			{
				input.setText(""+mainView.groupName);
			}
			input.setLines(1);
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					
					String value = input.getText().toString().trim();
					if( value.length() > 1 && value.length() < 9) {
						mainView.groupName = value;
						
						storeRecords();
						
					}else {
						mainView.menuView.namePopup = true;
					}
					
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});

			alert.show();
			
			
		
		
	}
	
	
	
/**
 * Rebuilds the help overlay on every call: the old views are removed, then a fixed-size box
 * holding a scroll view and a white text view is added and the overlay is shown. The overlay is
 * hidden again by handler message 1, startRound, receiveTheInitialDecks or returnToMainMenu.
 */
public void showTheHelpScroll()
	
	{
	
			if (helpMainLayout != null) {
					helpMainLayout.removeAllViews();
			}
			
			helpMainLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); 
			
			
		    scrollLayout = new LinearLayout(this);
		    scrollLayout.setOrientation(LinearLayout.VERTICAL);
		    
		    ScrollView helpScrollview = new ScrollView(this);
		    textView = new TextView(this);
		    
		    textView.setTextColor(Color.WHITE);
		    textView.setTypeface(helpTypeFace);
		    
			// Text size is 25 when the density is exactly 1 and 20 otherwise.
			if(MainView.DENSITY==1)
			{
				textView.setTextSize(25);
			}
			else textView.setTextSize(20);
			
			
			
			textView.setText(helpText);
			textView.setPadding((int)(10*mainView.fScaleX), 0, (int)(10*mainView.fScaleX), 0);
			
			
			LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			scrollParam.width = (int)(1500*mainView.fScaleX);
			scrollParam.height = (int)(820*mainView.fScaleY);
			
			LinearLayout.LayoutParams scrollLayoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// Sizes are design units multiplied by the view's scale factors; with fScaleY 0.5 the
			// box gets a 153 px top margin and is 360 px tall, and with fScaleX 0.5 it is 750 px
			// wide.
			scrollLayoutParam.topMargin = (int)(306*mainView.fScaleY);
			scrollLayoutParam.bottomMargin = (int)(293*mainView.fScaleY);
			scrollLayoutParam.height = (int)(720*mainView.fScaleY);
			scrollLayoutParam.width = (int)(1500*mainView.fScaleX);
			
			scrollLayout.setLayoutParams(scrollLayoutParam);
			
			helpScrollview.addView(textView);
			
			scrollLayout.addView(helpScrollview);
			
			helpMainLayout.addView(scrollLayout);
			
			helpMainLayout.setVisibility(View.VISIBLE);
			
		
	}
	
	/**
	 * Replaces the contents of the XML container with a centred scroll view of group buttons, two
	 * per row. Each button's id is its index in listGroupNames, which onClick passes on unchanged.
	 * listGroupNames must be filled first, as receiveTheGroupNameList does before calling this.
	 */
	public void showTheGroupListUi()	
	{
		if(xmlLinearLayout != null)
		{
			xmlLinearLayout.removeAllViews();
		}
		int groupCount = listGroupNames.size();
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// The same top and bottom margins as the help box, so the list sits in the same screen
		// band.
		mainLayoutParams.topMargin = (int)(306*mainView.fScaleY);
		mainLayoutParams.bottomMargin = (int)(293*mainView.fScaleY);
	
		mainLayout.setLayoutParams(mainLayoutParams);

		FrameLayout.LayoutParams scrollViewParams;

		// This is our scroll view with the vertical scroll
		scrollView = new ScrollView(this);
		scrollViewParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(scrollViewParams);

		
		
		// This is our global linear layout with all buttons
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
		linearLayout.setLayoutParams(layoutParams);


		// For each row:
		// 1- define layout parameters, type of layout with sublayouts
		// 2- create button and set label + define width + define id to have an
		// onclick event
		// 3- set button onclick listener
		// 4- add button to sub layout
		// 5- add sub layout to the global layout
		// 6- add global layout to the scroll view
		// 7- add scroll view to the main view (the first one you declare)

		// We define the layout parameters for two buttons side by side

		LinearLayout.LayoutParams buttonParams0;
		LinearLayout.LayoutParams buttonParams1;
		// Both button layouts share one size; only the inner margin differs, which leaves a 10 px
		// gap between the two buttons of a row.
		buttonParams0= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams0.width = (int)(720*mainView.fScaleX);
		buttonParams0.height = (int)(144*mainView.fScaleY);
		buttonParams0.topMargin = 5;
		buttonParams0.bottomMargin = 5;
		buttonParams0.rightMargin = 5;
		buttonParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonParams1.width = buttonParams0.width;
		buttonParams1.height = buttonParams0.height;
		buttonParams1.topMargin = buttonParams0.topMargin;
		buttonParams1.bottomMargin = buttonParams0.bottomMargin;
		buttonParams1.leftMargin = 5;
		
		// Steps two names at a time; with 5 groups the rows start at 0, 2 and 4, and the last row
		// holds one button.
		for (byte i = 0; i < groupCount; i+=2) {

			LinearLayout linearLayout1 = new LinearLayout(this);
			linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout1.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
			linearLayout1.setLayoutParams(layoutParams1);
				
			Button b1 = new Button(this);
			b1.setBackgroundResource(R.drawable.selectorforlistbutton);
			
			if(MainView.DENSITY==1)
			{
				b1.setTextSize(25);
			}
			else b1.setTextSize(20);
			b1.setText(listGroupNames.get(i));
			// The id is the list index, so a click maps straight back to the chosen group.
			b1.setId(i);
			b1.setPadding(0,   0,   0, (int)(50*mainView.fScaleY));
			
			b1.setOnClickListener(this);
			linearLayout1.addView(b1, buttonParams0);

			// Guards an odd group count, where the last row has no second name.
			if (i + 1 < groupCount) {
				Button b2 = new Button(this);
				b2.setBackgroundResource(R.drawable.selectorforlistbutton);
				
				if(MainView.DENSITY==1)
				{
					b2.setTextSize(25);
				}
				else b2.setTextSize(20);
				b2.setText(listGroupNames.get(i + 1));
				b2.setId(i+ 1);
				b2.setPadding(0,   0,   0, (int)(50*mainView.fScaleY));
				
				b2.setOnClickListener(this);
				linearLayout1.addView(b2, buttonParams1);
				
			}
			
			
			linearLayout.addView(linearLayout1);
			

		}

		scrollView.addView(linearLayout);
		mainLayout.addView(scrollView);
		xmlLinearLayout.addView(mainLayout,mainLayoutParams);
		xmlLinearLayout.setVisibility(View.VISIBLE);
		System.out.println("GROUP LIST UP VISIBLE");
	}
	
	
	/**
	 * Saves the two names and the sound and vibration flags under the "names" preferences. The
	 * flags are stored as the strings "true" or "false", which restoreRecords parses back.
	 */
	public void storeRecords()
	{
		editorName.putString("UserName", mainView.playerName); 
		editorName.putString("GroupName", mainView.groupName);

		editorName.putString("Sound", "" + mainView.gameView.soundEnabled);
		editorName.putString("Vibration", "" + mainView.gameView.vibrateEnabled);
		editorName.commit();
	}

	/**
	 * Loads the names and flags saved by storeRecords. An empty stored string means nothing was
	 * saved, and sound and vibration then default to on. Each flag also sets the X position of its
	 * toggle overlay on the menu, and sound being on starts the menu music.
	 */
	public void restoreRecords()
	{
		mainView.playerName = namesPref.getString("UserName", "");
		mainView.groupName = namesPref.getString("GroupName", "");

		if(!(""+namesPref.getString("Sound", "")).equals(""))
		{
			mainView.gameView.soundEnabled = Boolean.parseBoolean(namesPref.getString("Sound", ""));

			if (mainView.gameView.soundEnabled) {
				mainView.menuView.playMenuBGSound();
				// On position: half the screen plus 10 scaled units, for example 640 + 10 on a
				// 1280 px wide screen with scale 1.
				mainView.menuView.soundOverX = (MainActivity.WIDTH >> 1)
						+ (int) (10 * mainView.fScaleX);

			} else {
				// Off position: half the screen plus the toggle button's width, minus the first
				// held image's width and 50 scaled units.
				mainView.menuView.soundOverX = (MainActivity.WIDTH >> 1)
						+ mainView.menuView.butSoundon.width
						- (mainView.menuView.imgHold[0]
								.getWidth() + (int) (50 * mainView.fScaleX));
			}
		}else {
			mainView.gameView.soundEnabled=true;
			mainView.menuView.playMenuBGSound();

			mainView.menuView.soundOverX = (MainActivity.WIDTH >> 1)
					+ (int) (10 * mainView.fScaleX);
		}
		
		System.out.println("SOUND = "+namesPref.getString("Sound", ""));

		if(!(""+namesPref.getString("Vibration", "")).equals("")){
			
			mainView.gameView.vibrateEnabled = Boolean.parseBoolean(namesPref.getString("Vibration", ""));
			
			if (mainView.gameView.vibrateEnabled) {
				mainView.menuView.vibrateOverX = (MainActivity.WIDTH >> 1)
						+ (int) (10 * mainView.fScaleX);
			} else {
				mainView.menuView.vibrateOverX = (MainActivity.WIDTH >> 1)
						+ mainView.menuView.butVibrateon.width
						- (mainView.menuView.imgHold[0]
								.getWidth() + (int) (50 * mainView.fScaleX));
			}
			
		}else {
			mainView.gameView.vibrateEnabled = true;

			mainView.menuView.vibrateOverX = (MainActivity.WIDTH >> 1)
					+ (int) (10 * mainView.fScaleX);
		}		
	
	}



	/**
	 * Marks the game paused and stops whichever sound set belongs to the current mode, game play
	 * or menu.
	 */
	public void onPause() {
		


		super.onPause();
		
		singlePaused  = true;
		System.out.println("ON PAUSE mainView.mainActivity.singlePaused = "
				+ MainActivity.singlePaused);

		if (MainView.GAME_MODE == MainView.GAME_PLAY) {

			mainView.gameView.stopGameSounds();
		} else if (MainView.GAME_MODE == MainView.GAME_MENU) {
			mainView.menuView.stopMenuSounds();
		}
	}
	
	@Override
	public void onStop() {
		


		super.onStop();
		
	}

	/**
	 * Restarts music for the current mode only if the window still has focus. In game play it also
	 * sets inGamePause.
	 */
	public void onResume() {

		super.onResume();

		if (MainView.GAME_MODE == MainView.GAME_PLAY) {
			if (hasFocus) {
				mainView.gameView.playGameBGSound();
				mainView.gameView.inGamePause = true;
			}
		} else if (MainView.GAME_MODE == MainView.GAME_MENU) {

			if (hasFocus) {
				mainView.menuView.playMenuBGSound();
			}
		}
		
	}

	

	/**
	 * The parameter hides the static field of the same name, so the field has to be written as
	 * MainActivity.hasFocus.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			// Gaining focus is the only place that clears the pause flag set in onPause.
			MainActivity.singlePaused = false;
			MainActivity.hasFocus = true;
			if (MainView.GAME_MODE == MainView.GAME_PLAY) {
				mainView.gameView.playGameBGSound();
			} else if (MainView.GAME_MODE == MainView.GAME_MENU) {
				mainView.menuView.playMenuBGSound();
			}

		} else {
			MainActivity.hasFocus = false;
			if (MainView.GAME_MODE == MainView.GAME_PLAY) {
				mainView.gameView.stopGameSounds();
			} else if (MainView.GAME_MODE == MainView.GAME_MENU) {
				mainView.menuView.stopMenuSounds();
			}

		}
		System.out.println("hasFocus = " + hasFocus);
	}

	/**
	 * Saves the records before anything is torn down, then releases the banner, stops the view's
	 * thread and ends the process.
	 */
	public void onDestroy() {

		storeRecords();

		super.onDestroy();
		
		if(adView!=null)
			adView.destroy(); 
		
		
		mainView.destroyThread();

		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	public void receiveThePlayerIndex(String index)
	{
		// The seat number arrives as text and is copied to the game view so both hold the same
		// seat.
		playerIndex =  Integer.parseInt(index);
		mainView.gameView.playerIndex = playerIndex;
	}
	
	/**
	 * Rebuilds the name list from a comma-separated string; an empty string gives a list with one
	 * empty name.
	 */
	public void receiveThePlayerList(String listNames)
	{
		String[] tempData = listNames.split(",");
		if(listPlayerNames!=null)
			listPlayerNames.remove(listPlayerNames);
		
		
		listPlayerNames = null;
		listPlayerNames = new ArrayList<String>();
		
		for(byte i=0;i<tempData.length;i++)
		{
				listPlayerNames.add(tempData[i]);
		}
		
	}
	
	
	/**
	 * The reply NO_GROUPS_FOUND leaves listGroupNames null and clears the list area. Any other
	 * reply is split on commas and shown as buttons through showTheGroupListUi.
	 */
	public void receiveTheGroupNameList(String groupNameList)
	{
		String[] tempData = groupNameList.split(",");
		
		if(listGroupNames!=null)
			listGroupNames.remove(listGroupNames);

		listGroupNames = null;
	if(!groupNameList.equals("NO_GROUPS_FOUND"))
		{
			listGroupNames = new ArrayList<String>();
			for(byte i=0;i<tempData.length;i++)
			{
				listGroupNames.add(tempData[i]);
			}
			this.showTheGroupListUi();
		} else
		
		{
			if(xmlLinearLayout != null)
			{
				xmlLinearLayout.removeAllViews();
			}
		}
	
	}
	
	/**
	 * Only the reply CAN_JOIN moves the menu to the player list; any other reply is ignored.
	 */
	public void goToFinalPlayersList(String joinReply)
	{
		System.out.println("===================goToFinalPlayersList==============");
		if(joinReply.equals("CAN_JOIN"))
		{
			mainView.menuView.resetMode(MenuView.MODE_PLAYER_LIST);
		}
			
	}
	
	/**
	 * Switches the view into multiplayer, stops the menu music and resets the menu mode to 10.
	 */
	public void receiveTheGameToStart()
	{
		mainView.MULTIPLAYER = true;

		mainView.menuView.stopMenuSounds();
		mainView.menuView.resetMode((byte) 10);
			
	}
	
	/**
	 * Handles a bet message of the form seat,bet,balance. For example "2,50,450" marks seat 2 done
	 * and sets its current and pending bet to 50 and its balance to 450. Fewer than three fields
	 * are ignored, and a bet of 0 or less is not recorded.
	 */
	public  void receiveTheBetCompleted(String indexWithBet) 
	{
		
		
		System.out.println("indexWithBet ===============" + indexWithBet);
		String[] data = indexWithBet.split(",");
		if(data.length < 3)
			return;
			// The first positive bet of a phase creates the array with one entry per game player,
			// all false. On the server this also restarts the idle countdown.
			if((isBetCompleted==null) && (Integer.parseInt(data[1])>0))
			{
				System.out.println("isBetCompleted nullllllllllllllllll receiveTheBetCompleted");
				isBetCompleted = new boolean[mainView.gameView.player.length];
				
				for(byte j=0;j<isBetCompleted.length;j++)
					isBetCompleted[j] = false;
			
				if(isServer)
				mainView.gameView.idleCounter  = 0;
				
			}
	
	if(isBetCompleted!=null)
	{
		// The seat must be a real player and also fit the array.
		if(Integer.parseInt(data[1])>0 && isPlayerIndex(Integer.parseInt(data[0]))
				&& Integer.parseInt(data[0]) < isBetCompleted.length)
		{
			System.out.println("playerIndex:====="+Integer.parseInt(data[0]));
			
			isBetCompleted[Integer.parseInt(data[0])] = true;
			mainView.gameView.player[Integer.parseInt(data[0])].currentBet =Integer.parseInt(data[1]);
			mainView.gameView.player[Integer.parseInt(data[0])].tempBet =Integer.parseInt(data[1]);
			mainView.gameView.player[Integer.parseInt(data[0])].chipBalance =Integer.parseInt(data[2]);
		}
		
		System.out.println("isServer:==="+isServer);
		if(isServer)
		{
			
			byte n=0;
			
			// Counts the seats that need not be waited for: seats that bet and are still
			// connected, and, when a disconnected list exists, connected seats that did not bet
			// and have under 10 in both balance and pending bet.
			for(byte i=0;i<isBetCompleted.length;i++)
			{
				if(isBetCompleted[i])
				{
					// A player who bet and then left is counted once, with the disconnected below.
					if(mainView.groupPlay.listDisconnectedNodes == null || mainView.groupPlay.listDisconnectedNodes
							.indexOf(mainView.groupPlay.listFinalPlayersNodes.get(i)) == -1)
					n++;
				}else {
					
										// Connected players who can no longer afford a bet count as done
										if(mainView.groupPlay.listDisconnectedNodes !=null)
										{
											// A seat that cannot put down a bet of 10 is treated
											// as done, so the round does not wait on it.
											if((mainView.groupPlay.listDisconnectedNodes 
													.indexOf(mainView.groupPlay.listFinalPlayersNodes
															.get(i))==-1) 
													&&	(mainView.gameView.player[i].chipBalance<10)
													&& (mainView.gameView.player[i].tempBet <10))
											{
												n++;
											}
											
										}
				}
				
			}
			
			if(mainView.groupPlay.listDisconnectedNodes !=null)
			{
				System.out.println("==========disconnecteddddddddddddddddddddddddddddddddd=============");
				// Each disconnected node then adds one, whether or not it bet, so a departed seat
				// is counted exactly once.
				n += mainView.groupPlay.listDisconnectedNodes.size();
			}
				
			System.out.println("n================"+n);
		// Starts the round when every seat is accounted for or when the idle counter reaches its
		// limit. For example, with 4 seats where two bet, one connected seat has 5 chips and no
		// bet, and one disconnected: 2 + 1 + 1 = 4, so the round starts.
		if(n == isBetCompleted.length|| mainView.gameView.idleCounter >= mainView.gameView.totalIdleCounter)
			{	
				startRound(n);
				
			}
			
			
		}

	}	
			
	}

	/**
	 * Server side of a new round. It resets the game view, closes help, enters card distribution,
	 * then sends the opening deck, the round number and the active-seat list through group play,
	 * in that order.
	 */
	public void startRound(int n)
	{

		System.out.println("==========================startRound==========================");
		mainView.gameView.initialCardDistIndex = 0;
		
		mainView.gameView.loadGameAgain();
		
		mainView.gameView.helpShow=false;
		
		if(mainView.mainActivity.helpMainLayout != null) 
		if(mainView.mainActivity.helpMainLayout.getVisibility() == View.VISIBLE)
		{
			mainView.mainActivity.helpMainLayout.removeAllViews();
			mainView.mainActivity.helpMainLayout.setVisibility(View.INVISIBLE);
	
		}
		
		GameView.GAME_STATE = GameView.MODE_CARD_DISTRIBUTION;
		
		mainView.gameView.loadDistributeCards();
		
		mainView.gameView.idleCounter  = 0;
		// CONVERT THE DECK INTO STRING AND SEND 
		String cardValues = ""+mainView.gameView.cardsDeck[0];
		
		int i;
		for(i=1;i<mainView.gameView.player.length*2;i++)
		{
			cardValues = cardValues+","+mainView.gameView.cardsDeck[i];

		}
		
		cardValues = cardValues+","+mainView.gameView.cardsDeck[i];
		cardValues = cardValues+","+mainView.gameView.cardsDeck[i+1];

		mainView.groupPlay.setTheInitialDeckValues(cardValues);
		
		mainView.groupPlay.setTheRoundNo(String.valueOf(roundNo));
		
		// The list always starts with "1" for seat 0, and each later seat adds 1 or 0 depending on
		// its bet flag, for example "1,1,0" for three seats.
		String activePlayersList ="1";
		
		// Seat 0 is marked active on this device only if its current bet is at least 10.
		if(mainView.gameView.player[0].currentBet >9)
			mainView.gameView.player[0].isIdle = false;
		else  mainView.gameView.player[0].isIdle = true;
		
		for(byte j=1;j<isBetCompleted.length;j++)
		{
			if(isBetCompleted[j])
			{
				activePlayersList = activePlayersList+","+1;
				mainView.gameView.player[j].isIdle = false;
			}else {
				activePlayersList = activePlayersList+","+0;
				mainView.gameView.player[j].isIdle = true;
			}
				
		}
		
		mainView.groupPlay.setThePlayersAsActiveOrInactive(activePlayersList);
			
	
	}
	
	/**
	 * Client side of startRound. It copies as many deck values as both the message and the deck
	 * allow, then runs the same reset, help-close and card-distribution steps, plus the shuffle
	 * sound.
	 */
	public void receiveTheInitialDecks(String initialDeck)
	{
		System.out.println("receiveTheInitialDecks:========================"+initialDeck);
		String[] data = initialDeck.split(",");
		
		
		for(byte i=0;i<data.length && i<mainView.gameView.cardsDeck.length;i++)
		{
			mainView.gameView.cardsDeck[i]=Integer.parseInt(data[i]);
		}
		
		mainView.gameView.idleCounter = 0;
		mainView.gameView.initialCardDistIndex = 0;
		
		mainView.gameView.loadGameAgain();
		 mainView.gameView.playShuffleSound();
		
		mainView.gameView.helpShow=false;
		
		if(mainView.mainActivity.helpMainLayout != null) 
		if(mainView.mainActivity.helpMainLayout.getVisibility() == View.VISIBLE)
		{
			mainView.mainActivity.helpMainLayout.removeAllViews();
			mainView.mainActivity.helpMainLayout.setVisibility(View.INVISIBLE);
	
		}
		
		GameView.GAME_STATE = GameView.MODE_CARD_DISTRIBUTION;
		
		mainView.gameView.loadDistributeCards();
	}
	
	/**
	 * Stores the round number sent by the server.
	 */
	public void receiveTheRoundNo(String roundNo) {this.roundNo = Integer.parseInt(roundNo);}
	
	
	/**
	 * Marks each seat active for "1" and idle for anything else. The loop stops at the shortest of
	 * the player names list, the message and the players array, so the names list must have been
	 * received first.
	 */
	public void receiveTheActivePlayers(String activePlayers)
	{
		String[] data = activePlayers.split(",");
		for(byte i=0;i<listPlayerNames.size() && i<data.length && i<mainView.gameView.player.length;i++)
		{
			if(Integer.parseInt(data[i])==1)
			{
				mainView.gameView.player[i].isIdle = false;
				
			}
			else mainView.gameView.player[i].isIdle = true;
				
				
		}
	}
	
	public void receiveThePlayerAsInactive()
	{
		// Sets the inactive flag that receiveThePlayerAsActive clears.
		isInactive = true;
	}
	
	
	/**
	 * Opens a new betting phase. It clears the bet flags, enters place-bets mode if not already
	 * there, returns each seat's pending bet to its balance and zeroes its bets, resets the game,
	 * then sets this seat's balance to the value sent.
	 */
	public void receiveThePlayerAsActive(String chipBalance)
	{
		isInactive = false;
		isBetCompleted = null;
		
		if(GameView.GAME_STATE != GameView.MODE_PLACE_BETS)
		{
			GameView.GAME_STATE = GameView.MODE_PLACE_BETS;
			mainView.gameView.showAlert = false;
			mainView.gameView.idleCounter = 0;
			mainView.gameView.startPlaceBets();
			
		} 
			for(int i=0;i<mainView.gameView.player.length;i++)
			{
				// A seat with 100 chips and 20 pending gets back to 120 before the balance sent
				// for this device's own seat replaces it.
				mainView.gameView.player[i].chipBalance = mainView.gameView.player[i].chipBalance + mainView.gameView.player[i].tempBet;
				mainView.gameView.player[i].tempBet = 0;
				mainView.gameView.player[i].currentBet = 0;
			}
			
			mainView.gameView.reset();
		
		if(isPlayerIndex(playerIndex))
			mainView.gameView.player[playerIndex].chipBalance = Integer.parseInt(chipBalance);
		
		canStartBet = true;
		
	}
	
	
	/**
	 * Handles a dealing animation message. A PLAYER prefix carries seat,slot,card,count; any other
	 * prefix carries slot,card,count for the dealer. The slot is flagged as animated, and a
	 * message with too few fields, or an out-of-range seat or slot, is dropped.
	 */
	public void receiveTheGameInitialCardsAnim(String cardAnimData)
	{
		System.out.println("receiveTheGameInitialCardsAnim========"+cardAnimData);
		String[] data1 = cardAnimData.split(":");
		if(data1.length < 2)
			return;
		String[] data2 = data1[1].split(",");
		if(cardAnimData.startsWith("PLAYER"))
		{
			if(data2.length < 4)
				return;
			int playerIndex = Integer.parseInt(data2[0]);
			if(!isPlayerIndex(playerIndex))
				return;
			int slot = Integer.parseInt(data2[1]);
			if(slot < 0 || slot >= mainView.gameView.player[playerIndex].myCardAnimated.length)
				return;
			
			mainView.gameView.player[playerIndex].myCardAnimated[Integer.parseInt(data2[1])] = 1;
			mainView.gameView.player[playerIndex].animatingCard = Integer.parseInt(data2[2]);
			
			mainView.gameView.noOfAnimCards = Integer.parseInt(data2[3]);
		}else {
			if(data2.length < 3)
				return;
			int slot = Integer.parseInt(data2[0]);
			if(slot < 0 || slot >= mainView.gameView.dealer.myCardAnimated.length)
				return;
			mainView.gameView.dealer.myCardAnimated[Integer.parseInt(data2[0])] = 1;
			mainView.gameView.dealer.animatingCard = Integer.parseInt(data2[1]);
			
			mainView.gameView.noOfAnimCards = Integer.parseInt(data2[2]);
			
		}
	}
	
	
	public void receiveToGetHitCard(String playerIndex)
	{
		// Seat-checked call that asks the game view to deal a hit to that seat.
		if(isPlayerIndex(Integer.parseInt(playerIndex)))
			mainView.gameView.hit(Integer.parseInt(playerIndex));	
	}
	
	public void receiveToGetDoubledCard(String playerIndex)
	{
		// Seat-checked call that asks the game view to run a double for that seat.
		if(isPlayerIndex(Integer.parseInt(playerIndex)))
			mainView.gameView.doubled(Integer.parseInt(playerIndex));	
	}
	
	/**
	 * Applies a hit of the form seat,card,value,animFlag,total,nextDeck. The card number counts
	 * from 1, so card 3 fills array slot 2.
	 */
	public void receiveTheHitCardData(String cardData)
	{
		String[] data = cardData.split(",");
		if(data.length < 6)
			return;
		
		int playerIndex = Integer.parseInt(data[0]);
		if(!isPlayerIndex(playerIndex))
			return;
		int card = Integer.parseInt(data[1]);
		// The card number must fit every per-card array it indexes, or the whole message is
		// dropped.
		if(card < 1
				|| card > mainView.gameView.player[playerIndex].currentCards.length
				|| card > mainView.gameView.player[playerIndex].myCardAnimated.length
				|| card > mainView.gameView.player[playerIndex].animatedCardcrntX.length
				|| card > mainView.gameView.player[playerIndex].animatedCardcrntY.length)
			return;
		
		mainView.gameView.player[playerIndex].animatingCard = Integer.parseInt(data[1]);
		mainView.gameView.player[playerIndex].currentCards[mainView.gameView.player[playerIndex].animatingCard -1]= Integer.parseInt(data[2]);
		mainView.gameView.player[playerIndex].myCardAnimated[mainView.gameView.player[playerIndex].animatingCard -1] = Integer.parseInt(data[3]);
		mainView.gameView.player[playerIndex].cardTotal= Integer.parseInt(data[4]);
		mainView.gameView.nextCardDeck = Integer.parseInt(data[5]);
		// The new card starts its animation from the first starting position.
		mainView.gameView.player[playerIndex].animatedCardcrntX[mainView.gameView.player[playerIndex].animatingCard -1] = mainView.gameView.player[playerIndex].animatedCardInitX[0];
		mainView.gameView.player[playerIndex].animatedCardcrntY[mainView.gameView.player[playerIndex].animatingCard -1] = mainView.gameView.player[playerIndex].animatedCardInitY[0];
		
		
	}
	/**
	 * Same as a hit with three more fields, balance, bet and pending bet, and it also marks the
	 * seat as doubled.
	 */
	public void receiveTheDoubledCardData(String cardData)
	{
		String[] data = cardData.split(",");
		if(data.length < 9)
			return;
		
		int playerIndex = Integer.parseInt(data[0]);
		if(!isPlayerIndex(playerIndex))
			return;
		int card = Integer.parseInt(data[1]);
		if(card < 1
				|| card > mainView.gameView.player[playerIndex].currentCards.length
				|| card > mainView.gameView.player[playerIndex].myCardAnimated.length
				|| card > mainView.gameView.player[playerIndex].animatedCardcrntX.length
				|| card > mainView.gameView.player[playerIndex].animatedCardcrntY.length)
			return;
		
		mainView.gameView.player[playerIndex].animatingCard = Integer.parseInt(data[1]);
		mainView.gameView.player[playerIndex].currentCards[mainView.gameView.player[playerIndex].animatingCard -1]= Integer.parseInt(data[2]);
		mainView.gameView.player[playerIndex].myCardAnimated[mainView.gameView.player[playerIndex].animatingCard -1] = Integer.parseInt(data[3]);
		mainView.gameView.player[playerIndex].cardTotal= Integer.parseInt(data[4]);
		mainView.gameView.nextCardDeck = Integer.parseInt(data[5]);
		mainView.gameView.player[playerIndex].chipBalance = Integer.parseInt(data[6]);
		mainView.gameView.player[playerIndex].currentBet = Integer.parseInt(data[7]);
		mainView.gameView.player[playerIndex].tempBet = Integer.parseInt(data[8]);
		mainView.gameView.player[playerIndex].animatedCardcrntX[mainView.gameView.player[playerIndex].animatingCard -1] = mainView.gameView.player[playerIndex].animatedCardInitX[0];
		mainView.gameView.player[playerIndex].animatedCardcrntY[mainView.gameView.player[playerIndex].animatingCard -1] = mainView.gameView.player[playerIndex].animatedCardInitY[0];
		
		mainView.gameView.player[playerIndex].hasDoubled=true;
		
	}
	
	/**
	 * Applies a dealer card of the form card,value,animFlag,total,nextDeck, with the card counted
	 * from 1 and checked against the dealer's arrays.
	 */
	public void receiveDealCardData(String cardData)
	{
		String[] data = cardData.split(",");
		if(data.length < 5)
			return;
		int card = Integer.parseInt(data[0]);
		if(card < 1
				|| card > mainView.gameView.dealer.currentCards.length
				|| card > mainView.gameView.dealer.myCardAnimated.length)
			return;
		
		mainView.gameView.dealer.animatingCard = Integer.parseInt(data[0]);
		mainView.gameView.dealer.currentCards[mainView.gameView.dealer.animatingCard -1]= Integer.parseInt(data[1]);
		mainView.gameView.dealer.myCardAnimated[mainView.gameView.dealer.animatingCard -1] = Integer.parseInt(data[2]);
		mainView.gameView.dealer.cardTotal= Integer.parseInt(data[3]);
		mainView.gameView.nextCardDeck = Integer.parseInt(data[4]);
		
	}
	
	
	/**
	 * Message seat,total: marks the seat as standing and copies the total into the temporary total
	 * too, so both agree.
	 */
	public void receiveTheStandData(String cardData)
	{
		String[] data = cardData.split(",");
		if(data.length < 2 || !isPlayerIndex(Integer.parseInt(data[0])))
			return;
		mainView.gameView.player[Integer.parseInt(data[0])].hasStand = true;
		mainView.gameView.player[Integer.parseInt(data[0])].cardTotal = Integer.parseInt(data[1]);
		mainView.gameView.player[Integer.parseInt(data[0])].cardTempTotal = mainView.gameView.player[Integer.parseInt(data[0])].cardTotal;
	}
	
	/**
	 * Message seat,balance: marks the seat surrendered and sets its balance.
	 */
	public void receiveTheSurrenderedData(String cardData)
	{
		String[] data = cardData.split(",");
		if(data.length < 2 || !isPlayerIndex(Integer.parseInt(data[0])))
			return;
		mainView.gameView.player[Integer.parseInt(data[0])].hasSurrendered = true;
		mainView.gameView.player[Integer.parseInt(data[0])].chipBalance = Integer.parseInt(data[1]);
	}
	
	
	/**
	 * Marks a seat idle; when it is this device's own seat, hit and surrender are also turned off.
	 */
	public void receiveThePlayerAsIdle(String idlePlayerIndex)
	{
		System.out.println("==============receiveThePlayerAsIdle===================:"+idlePlayerIndex);
		if(!isPlayerIndex(Integer.parseInt(idlePlayerIndex)))
			return;
		mainView.gameView.player[Integer.parseInt(idlePlayerIndex)].isIdle = true;
		if(Integer.parseInt(idlePlayerIndex)==playerIndex)
		{
			mainView.gameView.notHittable = true;
			mainView.gameView.noSurrender = true;
		}
	}
	
		
	/**
	 * Copies the server's idle counter so the countdown stays in step.
	 */
	public void receiveTheIdleCounter(String idleCounter)
	{
		
		mainView.gameView.idleCounter = Integer.parseInt(idleCounter);
	}
	
	
	/**
	 * Moves half the current bet from the balance into the bet, using integer division. A bet of
	 * 50 takes 25 from the balance and becomes 75; a bet of 25 moves 12.
	 */
	public void receiveTheInsurance(String playerIndex)
	{
		if(!isPlayerIndex(Integer.parseInt(playerIndex)))
			return;
		
		mainView.gameView.player[Integer.parseInt(playerIndex)].chipBalance = mainView.gameView.player[Integer.parseInt(playerIndex)].chipBalance - (mainView.gameView.player[Integer.parseInt(playerIndex)].currentBet/2) ;
		mainView.gameView.player[Integer.parseInt(playerIndex)].currentBet = mainView.gameView.player[Integer.parseInt(playerIndex)].currentBet+ (mainView.gameView.player[Integer.parseInt(playerIndex)].currentBet/2) ;
		mainView.gameView.player[Integer.parseInt(playerIndex)].hasInsurance = true;
		
	}
	
	
	/**
	 * Message seat,result,balance sets the seat's result code and balance.
	 */
	public void receiveTheResult(String result)
	{
		String[] data = result.split(",");
		if(data.length < 3 || !isPlayerIndex(Integer.parseInt(data[0])))
			return;
		mainView.gameView.player[Integer.parseInt(data[0])].hasWon = Integer.parseInt(data[1]);
		mainView.gameView.player[Integer.parseInt(data[0])].chipBalance = Integer.parseInt(data[2]);
	}

	/**
	 * True only for an index inside an existing players array. Every seat taken from a message is
	 * checked here before it is used as an index.
	 */
	private boolean isPlayerIndex(int index)
	{
		return mainView.gameView.player != null
				&& index >= 0 && index < mainView.gameView.player.length;
	}

	/**
	 * Clears the quit request, closes the help overlay if shown, then returns to the menu.
	 */
	public void returnToMainMenu() 
	{
		
		mainView.gameView.wantToQuit = false;
		
		if(helpMainLayout != null) 
			if(helpMainLayout.getVisibility() == View.VISIBLE)
			{
				helpMainLayout.removeAllViews();
				helpMainLayout.setVisibility(View.INVISIBLE);
		
			}
		
		mainView.showMenu(false);
		
	}
	
	
	public void goToGameModeSelection()
	{
	
		returnToMainMenu();
		
	}

	

	@Override
	public void onClick(View v) {
		// The button id is the group's list index set in showTheGroupListUi.
		mainView.groupPlay.setTheJoinedGroupIndex(v.getId());
	}

	
	 LinearLayout adLayout;
	 /**
	  * Set by onReceiveAd when the loaded ad is the interstitial.
	  */
	 boolean interstitialLoaded=false;
	 /**
	  * Closing the interstitial ends the activity through destroyApp.
	  */
	 @Override
	    public void onDismissScreen(Ad ad) {
	        System.out.println("onDismissScreen");
	        destroyApp(true);
	    }
	 @Override
	    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	        System.out.println("onFailedToReceiveAd");
	    }
	 @Override
	    public void onLeaveApplication(Ad ad) {
	        System.out.println("onLeaveApplication");
	        destroyApp(true);
	    }
	 @Override
	    public void onPresentScreen(Ad ad) {
	        System.out.println("onPresentScreen");
	    }
	 
	 /**
	  * Both the banner and the interstitial can report here, so the interstitial is picked out by
	  * comparing references.
	  */
	 @Override
		public void onReceiveAd(Ad ad) {
			// Remember that the interstitial ad has been loaded
			if(ad== interstitial){
				interstitialLoaded=true;
			}
	        
			      }
			 /**
			  * Releases the banner, sends group play back to its main menu if it exists, and
			  * finishes the activity.
			  */
			 public void destroyApp( boolean exit) {
					if(adView!=null)
						adView.destroy();
						if(mainView.groupPlay != null)
							mainView.groupPlay.goToMainMenu();
						finish();
				}
	
}
