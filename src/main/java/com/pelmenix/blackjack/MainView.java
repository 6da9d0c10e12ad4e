/*
 * Hosts the blackjack game on a SurfaceView and acts as its top-level screen state machine. The
 * two-argument constructor measures the display, sets per-device height overrides and derives
 * scale factors against a 1920x1080 base. surfaceCreated then starts a MainThread. update()
 * advances a frame counter and the current mode, and paint() draws that mode through an
 * ExtendedView. Touch and key input is routed to menuView or gameView according to the static
 * GAME_MODE, which resetGameMode sets only after loading that mode's assets. Integer fixed-point
 * sin, cos, angle and distance helpers and asset bitmap loaders are shared with the other views.
 */
package com.pelmenix.blackjack;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

//USE FOLDER 1280

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
	//////////Super Screen Data
		
		public long time;
		
		/**
		 * Build values are read once per instance when it is constructed; the constructor compares
		 * modelName and manufacName against the constants below.
		 */
		String manufacName = Build.MANUFACTURER;
		String modelName = Build.MODEL;

		public final String SAMSUNGTEGRA = "GT-P7300";
		public final String KINDLEFIREGEN1 = "Kindle Fire";
		public final String SAMSUNG = "samsung";
		
		/**
		 * update() overwrites startTime with the wall clock on every call; it is static, so all
		 * instances share it.
		 */
		public static long startTime;
		public static long duration;
		
		/**
		 * Filled by casting the constructor's context, so the view can only be built from a
		 * MainActivity; any other context throws ClassCastException.
		 */
		public MainActivity mainActivity;
		public boolean groupPlayable;
		
		/**
		 * Created lazily in onDraw around the first canvas it receives, then reused for every
		 * later draw.
		 */
		ExtendedView extView;
		DisplayMetrics dismet;
		
		public boolean MULTIPLAYER = false;
	////////////////////////////////////////
	    
	//BASE Width and Height
	public static int BASE_WIDTH = 1920, BASE_HEIGHT=1080;
	//SCALE factor according to screen Width and Height
	public float fScaleX,fScaleY;

	//GLOBAL VARIABLES
	public static int GAME_WIDTH , WIDTH ;
	/**
	 * GAME_HEIGHT keeps the constructor's per-device override, while surfaceCreated overwrites
	 * HEIGHT with the raw display metrics, so the two can differ afterwards.
	 */
	public static int GAME_HEIGHT, HEIGHT ;
		
	private static boolean isPaused;

	public static int DENSITYDPI ;
	public static float DENSITY;

	public static long timeThen = System.currentTimeMillis();

	//*%%%%%%%%%%%%%%GLOBAL SPRITES GOES HERE%%%%%%%%%%%%%%%%
	public static Bitmap imgBG,imgSplash,imgNextwaveLogo,imgGameMenuBg,imgTitle;

	public GroupPlayBlackJack groupPlay;

	// %%%%%%%%%%%%%%GLOBAL VARIABLES GOES HERE%%%%%%%%%%%%%%%%
	public final static byte GAME_SPLASH = 1,
			GAME_MENU = 2, 
			GAME_PLAY = 3, NEXTWAVE_LOGO =0;

	/**
	 * Holds one of the four byte mode constants; resetGameMode and showGameView write it, and
	 * update, paint and the pointer handlers switch on it.
	 */
	public static int GAME_MODE;
	
	/**
	 * KEY_STAR and KEY_LEFT_SOFT share -6, and KEY_POUND and KEY_RIGHT_SOFT share -7, so a
	 * comparison cannot tell either pair apart.
	 */
	public static final byte KEY_STAR = -6;
	public static final byte KEY_POUND = -7;
	public static final byte KEY_LEFT_SOFT = -6;
	public static final byte KEY_RIGHT_SOFT = -7;

	/**
	 * These carry the same values as UP, DOWN, LEFT, RIGHT and FIRE below (KEY_NUM2 equals UP, and
	 * so on up to KEY_NUM5 equals FIRE), so the two sets compare equal.
	 */
	public static final byte KEY_NUM2 = 1;
	public static final byte KEY_NUM8 = 2;
	public static final byte KEY_NUM4 = 3;
	public static final byte KEY_NUM6 = 4;
	public static final byte KEY_NUM5 = 5;

	public static final byte UP = 1;
	public static final byte DOWN = 2;
	public static final byte LEFT = 3;
	public static final byte RIGHT = 4;
	public static final byte FIRE = 5;

	// %%%%%%%%%%%%%%GLOBAL VARIABLES END%%%%%%%%%%%%%%%%

	private MainThread thread;

	public GameView gameView;
	public MenuView menuView;

	private static int KEY = 0;

	private static Random rand;
	public String playerName,groupName;

	public Button1 homeButton;
	
	public long sTime;
	public long pauseTime;
	private String avgFps;
	
	boolean showInfo; 
	
	
	/**
	 * Counts update() calls since the last mode change; resetGameMode, showGameView and showMenu
	 * zero it, and the logo and splash timeouts read it.
	 */
	private static int counter = 0;

	public void setAvgFps(String avgFps) {
		this.avgFps = avgFps;
	}

	// %%%%%%%%%%%%%CONSTRUCTOR%%%%%%%%%%%%%%
	public MainView(Context context) {
		// Unlike the two-argument form, this one neither measures the screen nor registers the
		// surface callback, and it calls resetGameMode before gameView and menuView exist.
		super(context);
		mainActivity = (MainActivity) context;

		setFocusable(true);
		setClickable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		requestFocusFromTouch();

		// ////////////////////////////////////////////////////////////////////////////

		rand = new Random();
		resetGameMode(NEXTWAVE_LOGO);

		// //////////////////////////

		gameView = new GameView(this);
		menuView = new MenuView(this);
	}

	
	
	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainActivity = (MainActivity) context;

		setFocusable(true);
		setClickable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		requestFocusFromTouch();
		
		// ////////////////////////////////////////////////////////////////////////////

		// Super Screen Data
				rand = new Random(System.currentTimeMillis());
				dismet = new DisplayMetrics();
				WindowManager winman = ((Activity) context).getWindowManager();
				winman.getDefaultDisplay().getMetrics(dismet);

				// Super Screen Data
				// ////////////////////////////////////////////////////////////

				// Super Screen Data Resolutions
				WIDTH = dismet.widthPixels;
				HEIGHT = dismet.heightPixels;
				GAME_WIDTH = dismet.widthPixels;
				GAME_HEIGHT = dismet.heightPixels;
				// On SAMSUNGTEGRA at density 1.0 and width 1280, or KINDLEFIREGEN1 at density 1.0
				// and width 1024, the measured height is replaced by a fixed smaller value.
				if (dismet.density == 1.0 && WIDTH == 1280
						&& SAMSUNGTEGRA.equals(modelName)) {
					HEIGHT = 752;
					GAME_HEIGHT = 752;
				} else if (dismet.density == 1.0 && WIDTH == 1024
						&& KINDLEFIREGEN1.equals(modelName)) {
					HEIGHT = 580;
					GAME_HEIGHT = 580;
				}
				// groupPlayable becomes true only on SDK 14 or later when the manufacturer matches
				// SAMSUNG exactly, including case; otherwise it keeps its default of false.
				if (Build.VERSION.SDK_INT >= 14) {
					if (SAMSUNG.equals(manufacName))
						groupPlayable = true;
				}

				System.out.println("manufacName = " + manufacName);
				System.out.println("groupPlayable = " + groupPlayable);

				// /////////////////////////////////////////////////////////////////////////

				// setScaleFactors
				fScaleX = WIDTH * 10000;
				fScaleY = HEIGHT * 10000;
				fScaleX = fScaleX / BASE_WIDTH / 10000;
				fScaleY = fScaleY / BASE_HEIGHT / 10000;
				System.out.println("fScaleX" + fScaleX + " WIDTH + " + WIDTH);
				System.out.println("fScaleY" + fScaleY + " HEIGHT + " + HEIGHT);

				Log.d("Screen Info", "Game Width = " + GAME_WIDTH
						+ " Game Height = " + GAME_HEIGHT);
		
		getHolder().addCallback(this);

		gameView = new GameView(this);
		menuView = new MenuView(this);
		// Runs after the views are built, so later modes that reach into menuView or gameView find
		// them present.
		resetGameMode(NEXTWAVE_LOGO);
	}

	/**
	 * Only the first canvas is wrapped; every later call passes the same ExtendedView to paint.
	 */
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (extView == null) {
			extView = new ExtendedView(canvas,mainActivity);
		}
		paint(extView);
	}

	// %%%%%%%%%%%%%RESET GAME MODE%%%%%%%%%%%%%%
		public void showGameView(){
			// Switches mode directly without going through resetGameMode, so the player count and
			// gameView reset of the GAME_PLAY branch are not redone here.
			GAME_MODE = GAME_PLAY;
			counter=0;
		}

		public  void showMenu(boolean hasContinue) {
			gameView.stopGameSounds();
			resetGameMode(GAME_MENU);
			// Places the back button at 974 on the 1080-high base, scaled by fScaleY; with fScaleY
			// 0.696 it lands at y = 678.
			menuView.butBack.setY((int)(974*fScaleY));
			counter=0;
		}
	
		/**
		 * Loads or resets what the target mode needs and assigns GAME_MODE last, so the mode
		 * changes only after its setup has run.
		 */
		public void resetGameMode(int toMode) {
			
			counter = 0;
			switch (toMode) {
			case NEXTWAVE_LOGO:
				try {
					// A failed load is swallowed, leaving imgNextwaveLogo unchanged.
					imgNextwaveLogo=getScaledBitmapFromAssets("res_1280/nextwavelogo.png");	
				} catch (Exception e) {
				}
				break;
			case GAME_SPLASH:
				try {
					// Clearing the field first means a failed load of logo.png leaves it null
					// rather than holding the previous logo.
					imgNextwaveLogo=null;
					imgNextwaveLogo=getScaledBitmapFromAssets("res_1280/logo.png");
					imgBG = getScaledBitmapFromAssets("res_1280/bg.png");
					imgSplash = getScaledBitmapFromAssets("res_1280/splash.png");
					imgTitle=getScaledBitmapFromAssets("res_1280/title.png");
				}catch (Exception e) {
				}
				break;
				
			case GAME_MENU:
					
				// The title is scaled by width on both axes so it keeps its proportions; with no
				// try here, exceptions from this case reach the caller.
				imgTitle=getWidthScaledBitmapFromAssets("res_1280/menuTitle.png");
				menuView.reset();
				mainActivity.restoreRecords();
				break;

			case GAME_PLAY:
				// The player count is set before gameView.resetGameMode so that reset sees it: the
				// size of listPlayerNames in multiplayer, otherwise 1.
				if(MULTIPLAYER)
					gameView.noOfPlayers=mainActivity.listPlayerNames.size();
				else
					gameView.noOfPlayers=1;
				gameView.resetGameMode();
				break;
			}

			GAME_MODE = toMode;
		}

		
		
		
	// %%%%%%%%%%%%%PUBLIC UPDATE LOOP%%%%%%%%%%%%%%
	public void update() {
		startTime = System.currentTimeMillis();
		try{
		// Incremented before the checks, so the logo stays for 50 calls and switches on the 51st;
		// resetGameMode zeroes the counter, so the splash then switches to the menu on its 101st
		// call.
		counter++;
		switch (GAME_MODE) {
		case NEXTWAVE_LOGO:
			if(counter > 50)
				resetGameMode(GAME_SPLASH);
			break;
		case GAME_SPLASH:
			if(counter > 100)
				resetGameMode(GAME_MENU);
			break;
		case GAME_MENU:
			menuView.run();
			break;
		case GAME_PLAY:
			gameView.run();
			break;
		}
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	// paint
	public void paint(ExtendedView extView) {
		
		switch (GAME_MODE) {
		case NEXTWAVE_LOGO:
			// The logo screen is a white fill with the logo image passed at the screen centre,
			// e.g. (640, 376) for 1280x752, with flag 3.
			extView.setColor(0xffffff);
			extView.fillRect(0, 0, GAME_WIDTH,GAME_HEIGHT);
			extView.drawImage(imgNextwaveLogo, GAME_WIDTH>>1, GAME_HEIGHT>>1,3);
			break;

		case GAME_SPLASH:
			extView.drawImage(imgBG, 0, 0,20);
			extView.drawImage(imgSplash, GAME_WIDTH>>1, GAME_HEIGHT>>1,3);
			break;
		case GAME_MENU:
			menuView.paint(extView);
			break;
		case GAME_PLAY:
			gameView.paint(extView);
			break;
		}
	}

	
	// %%%%%%%%%%%%%%%%%CALLBACKS FUNTIONS%%%%%%%%%%%%%%%%%%%%%

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * Re-reads the display into MainActivity's statics, then copies width, height, density and dpi
	 * into this class.
	 */
	public void surfaceCreated(SurfaceHolder holder) {	
		
		WindowManager wm = mainActivity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		MainActivity.WIDTH = dm.widthPixels;
		MainActivity.HEIGHT = dm.heightPixels;
		MainActivity.DENSITYDPI = dm.densityDpi;
		MainActivity.DENSITY = dm.density;
		MainActivity.SCALEDDENSITY= dm.scaledDensity;

		WIDTH= MainActivity.WIDTH;
		HEIGHT = MainActivity.HEIGHT;
		DENSITYDPI= MainActivity.DENSITYDPI;
		DENSITY = MainActivity.DENSITY;
		
		Log.d("TAG", "W:"+WIDTH+" H"+HEIGHT+" DEN"+DENSITY+" DPI"+DENSITYDPI);
		
		// A fresh MainThread is made on every surface creation because a Java Thread can be
		// started only once.
		thread = new MainThread(getHolder(), this);
		
		thread.setRunning(true);
		try {
			thread.start();
		} catch (Exception e) {
		}
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("TAG", "Surface is being destroyed");
		thread.setRunning(false);
		boolean retry = true;
		// Keeps joining until the thread has ended, retrying after each interrupt, so this
		// callback returns only once the thread has stopped.
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		Log.d("TAG", "Thread was shut down cleanly");
	}

	public void destroyThread()
	{
		
		// Only clears the run flag and returns at once, without waiting for the thread to finish.
		thread.setRunning(false);
		
	}
	
	public void restartThread()
	{
		// Sets the flag on the existing thread only; before surfaceCreated has made a thread, this
		// does nothing.
		if(thread!=null){
			thread.setRunning(true);
		}
	}

	// %%%%%%%%%%%%%EVENT HANDLING%%%%%%%%%%%%%%

	public boolean hasPoint(int pX, int pY, int rX, int rY, int rWidth,int rHeight) {
		// The bounds are strict, so edge points count as outside: with rX 10 and rWidth 20, only
		// pX 11 to 29 pass.
		return rX < pX && rX + rWidth > pX && rY < pY && rY + rHeight > pY;
	}

	/**
	 * Back is handled by the current mode, the D-pad is mapped to KEY_NUM codes, and every key
	 * except the volume keys reports true, including keys that the default case passes to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnFlag = true;
		
		switch (keyCode) {
		
		case KeyEvent.KEYCODE_BACK:
			 if(GAME_MODE == GAME_PLAY){
				if (GAME_MODE == GAME_PLAY)
					{
						// Pausing (for the quit prompt) needs the game's own mode to be 1 and no help
						// shown; the quit prompt or help closing below happens in any game mode.
						if (GameView.GAME_MODE == GameView.GAME_SINGLE_PLAYER && !gameView.helpShow)
					{
						MainActivity.singlePaused = true;
						gameView.inGamePause = true;
						gameView.stopGameSounds();
					}
						
					// While help is showing, Back closes the help layout and does not raise the
					// quit prompt.
					if(!gameView.helpShow) {
						gameView.wantToQuit = true;
					} else {
						gameView.helpShow = false;
						if(mainActivity.helpMainLayout != null && mainActivity.helpMainLayout.getVisibility() == View.VISIBLE) {
							mainActivity.helpMainLayout.removeAllViews();
							mainActivity.helpMainLayout.setVisibility(View.INVISIBLE);
						}
					}
					
				}
				} else if (GAME_MODE == GAME_MENU) {
				
					// From these submenus, Back returns to the main menu unless the name popup is
					// open. On the main menu it exits the app. Any other mode is handled by faking
					// a release on the back button.
					if ((menuView.mode == MenuView.MODE_ABOUT) || (menuView.mode == MenuView.MODE_HELP)
							|| (menuView.mode == MenuView.MODE_OPTION) || (menuView.mode == MenuView.MODE_CUSTOMIZE)
							|| (menuView.mode == MenuView.MODE_SINGLE_NAME)) {
						if(mainActivity.helpMainLayout != null && mainActivity.helpMainLayout.getVisibility() == View.VISIBLE) {
							mainActivity.helpMainLayout.removeAllViews();
							mainActivity.helpMainLayout.setVisibility(View.INVISIBLE);
						} 
						if(!menuView.namePopup)
							menuView.resetMode(MenuView.MODE_MENU);
					} else if(menuView.mode == MenuView.MODE_MENU) {
						mainActivity.destroyApp(true);
					} else {
						// The button is marked pressed, released at a point 2 pixels inside its
						// top-left corner so the menu's hit test matches it, and then cleared.
						menuView.butBack.buttonState = 1;
						menuView.pointerReleased(menuView.butBack.x + 2, menuView.butBack.y + 2);
						menuView.butBack.buttonState = 0;
					}
				}
				break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Volume keys are forwarded to super.onKeyUp, and its result becomes this method's
			// return value.
			returnFlag = super.onKeyUp(keyCode, event);
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			returnFlag = super.onKeyUp(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			// D-pad presses reach keyPressed, which only records them in menuView.tempKey.
			keyPressed(KEY_NUM2);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			keyPressed(KEY_NUM8);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyPressed(KEY_NUM4);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyPressed(KEY_NUM6);
			break;
		default:
			super.onKeyDown(keyCode, event);
		}
		
		return returnFlag;
		
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		int x = (int) event.getX();
		int y = (int) event.getY();

		// getAction() is compared without masking, so secondary-pointer actions match no case and
		// are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		}
		
		super.onTouchEvent(event);
		// Returning true from ACTION_DOWN keeps the later move and up events of the gesture coming
		// to this view.
		return true;
	}

	protected void pointerPressed(int x, int y) {
		
		// Touches during the logo and splash modes match no case and are dropped.
		switch (GAME_MODE) {
		case GAME_MENU:
			menuView.pointerPressed(x, y);
			break;
		case GAME_PLAY:
			gameView.pointerPressed(x, y);
			break;
		}

	}

	protected void pointerReleased(int x, int y) {
		
		switch (GAME_MODE) {
		case GAME_MENU:
			menuView.pointerReleased(x, y);
			break;
		case GAME_PLAY:
			gameView.pointerReleased(x, y);
			break;
		}

	}

	protected void keyPressed(int keyCode) {
		// The key is stored for the menu in every mode; the switch cases below take no further
		// action.
		menuView.tempKey = keyCode;
		switch (GAME_MODE) {

		case GAME_MENU:
			break;

		case GAME_PLAY:
			break;
		}
	}

	protected void keyReleased(int keyCode) {
		switch (GAME_MODE) {

		case GAME_MENU:
			break;

		case GAME_PLAY:
			break;
		}
	}

	protected void pointerDragged(int x, int y) {
		
		switch (GAME_MODE) {
		case GAME_MENU:
			menuView.pointerDragged(x, y);
			break;
		case GAME_PLAY:
			gameView.pointerDragged(x, y);
			break;
		}

	}

	/**
	 * Holds 91 entries for 0 to 90 degrees, rising from 0 to 16384, so results carry 14 fractional
	 * bits.
	 */
	public final short[] sinValue = {0, 286, 572, 857, 1143, 1428,1713, 1997, 2280, 2563,
	      					2845, 3126, 3406, 3686, 3964, 4240,4516, 4790, 5063, 5334,
	      					5604, 5872, 6138, 6402, 6664, 6924,7182, 7438, 7692, 7943,
	      					8192, 8438, 8682, 8923, 9162, 9397,9630, 9860, 10087, 10311,
	      					10531, 10749, 10963, 11174, 11381, 11585,11786, 11982, 12176, 12365,
	      					12551, 12733, 12911, 13085, 13255, 13421,13583, 13741, 13894, 14044,
	      					14189, 14330, 14466, 14598, 14726, 14849,14968, 15082, 15191, 15296,
	      					15396, 15491, 15582, 15668, 15749,15826, 15897, 15964, 16026, 16083,
	      					16135, 16182, 16225, 16262, 16294,16322, 16344, 16362, 16374, 16382,
	      					16384};
 /**
  * Holds 46 entries for 0 to 45 degrees, rising from 0 to 1024; angle() compares them with ratios
  * shifted left by 10.
  */
 public final short[] tanValue= {0,18,36,54,72,90,108,126,144,162,181,199,218,236,255,274,
 		294,313,333,353,373,393,414,435,456,477,499,522,544,568,591,615,640,665,691,717,744,
 		772,800,829,859,890,922,955,989,1024};
 
 /**
  * Folds any angle onto the 0 to 90 table, e.g. 200 gives -sinValue[20] = -5604, -30 becomes 330
  * and gives -8192, and exactly 360 gives 0.
  */
 public int sin(int degree){ //degree is equivalent to angle in triangle
	    if(degree<0)
	      degree=(degree%360)+360;
	    else if(degree>360)
	      degree=(degree%360);
	    if (degree<91)   
	      return sinValue[degree]; 
	    else if (degree<181) 
	      return sinValue[180-degree];
	    else if (degree<271)
	      return -sinValue[degree-180];
	    else  
	      return  -sinValue[360-degree];
 }

 /**
  * Uses the identity cos(d) = sin(90 - d), e.g. cos(27) = sin(63) = 14598.
  */
 public int cos(int degree) {
	   return sin(90-degree);
	}
 
public int distance(int ox, int oy, int tx, int ty) {
 	// The length comes from the dominant axis difference divided by cos or sin, e.g. (0,0) to
 	// (100,50) gives angle 27 and (100<<14)/14598 = 112.
 	int ang=angle(ox,oy,tx,ty);
 	// (ang+45)%360/90 gives 0 for 315 to 44, 1 for 45 to 134, 2 for 135 to 224 and 3 for 225 to
 	// 314, so the divisor is whichever of cos or sin is far from zero.
 	int quadrant=(ang+45)%360/90;	//find quadrant
 	int dist;
 	if(quadrant==0||quadrant==2)
      dist=((tx-ox)<<14)/cos(ang); //<<14 as sin|cos range is from -16384 to 16384
    else
      dist=((ty-oy)<<14)/sin(ang);
    return Math.abs(dist);
  }

    /**
     * Returns the direction from origin to target in whole degrees 0..360 in screen coordinates,
     * where y grows downward, so ty < oy lands in 180..360. The same point for both gives 0.
     */
    public int angle(int ox, int oy, int tx, int ty){
      // Works on absolute differences in the first octant and reflects the result into the right
      // quadrant afterwards.
      int dx=Math.abs(tx-ox);
      int dy=Math.abs(ty-oy);
      int ratio;
      int ang;
      if(dx>=dy)
        ratio = (dx==0) ? 0 : (dy<<10)/dx; 
      else
        ratio = (dx<<10)/dy;
      // Exact 0 and 1024 map straight to 0 and 45 degrees; other ratios start the scan from a
      // table bucket and step up to the first degree whose tangent is at least the ratio.
      switch(ratio){
        case 0:     ang=0;
                    break;
        case 1024:  ang=45;
                    break;
        default:    if(ratio<181)ang=1;
                    else if(ratio<353)ang=10;
                    else if(ratio<544)ang=19;
                    else if(ratio<772)ang=28;
                    else ang=37;
                    while(ratio>tanValue[ang])ang++;
         }
        
       // e.g. dx 100, dy 50 gives ratio 512, and the scan from 19 stops at 27 since tanValue[27] =
       // 522; a steeper line is mirrored as 90 minus that.
       if(dx<dy)ang=90-ang;
       if(tx<ox)ang=180-ang;
       if(ty<oy)ang=360-ang;
       return ang;
    }
    public void getSettings()
	{
		
	}

    	/**
    	 * Decodes the asset at its stored pixel size, with no density scaling, into RGB_565, which
    	 * has no alpha channel; on failure it logs the name and returns null.
    	 */
    	public Bitmap getBitmapFromAssets(String fileName) {
			AssetManager assetManager = mainActivity.getAssets();
			Bitmap bitmap = null;
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			options.inJustDecodeBounds = false;
			options.inScaled = false;
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream istr = null;
			try {
				istr = assetManager.open(fileName);
				bitmap = BitmapFactory.decodeStream(istr, null, options);
			} catch (Exception e) {
				Log.d("assets", "getBitmapassetsnull :"+fileName);
			} finally {
				if (istr != null) {
					try {
						istr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return bitmap;
		}

			/**
			 * Same decode as getBitmapFromAssets, followed by a separate stretch on each axis from
			 * the 1920x1080 base to WIDTH by HEIGHT.
			 */
			public Bitmap getScaledBitmapFromAssets(String fileName) {
				AssetManager assetManager = mainActivity.getAssets();
				Bitmap bitmap = null;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				options.inJustDecodeBounds = false;
				options.inScaled = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				InputStream istr = null;
				try {
					istr = assetManager.open(fileName);
					bitmap = BitmapFactory.decodeStream(istr, null, options);
				} catch (Exception e) {
					Log.d("assets", "getBitmapassets2null :"+fileName);
				} finally {
					if (istr != null) {
						try {
							istr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
					// Scaling happens only when both dimensions differ from the base; if just one
					// differs, the bitmap is returned at its original size.
					if (WIDTH != BASE_WIDTH && HEIGHT != BASE_HEIGHT) {
						int wid = bitmap.getWidth();
						int hei = bitmap.getHeight();

					// Integer division happens before the float conversion, e.g. WIDTH 1280 gives
					// 12800000/1920 = 6666, a factor of 0.6666.
					float scaleWidth = (10000 * WIDTH) / BASE_WIDTH;
					float scaleHeight = (10000 * HEIGHT) / BASE_HEIGHT;
					
					// CREATE A MATRIX FOR THE MANIPULATION
					Matrix matrix = new Matrix();
					
					// RESIZE THE BIT MAP
					matrix.postScale(scaleWidth / 10000, scaleHeight / 10000);

					if (WIDTH <= BASE_WIDTH)
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
					else
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);

				}

				return bitmap;
			}

			/**
			 * Scales the asset by the same factor on both axes, taken from MainActivity.WIDTH over
			 * the 1920 base, so the aspect ratio is preserved.
			 */
			public Bitmap getWidthScaledBitmapFromAssets(String fileName) {
				AssetManager assetManager = mainActivity.getAssets();
				Bitmap bitmap = null;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				options.inJustDecodeBounds = false;
				options.inScaled = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				InputStream istr = null;
				try {
					istr = assetManager.open(fileName);
					bitmap = BitmapFactory.decodeStream(istr, null, options);
				} catch (Exception e) {
					Log.d("assets", "getBitmapassets2null :"+fileName);
				} finally {
					if (istr != null) {
						try {
							istr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
					
					// Reads MainActivity's statics, which surfaceCreated fills, rather than this
					// class's WIDTH and HEIGHT.
					if (MainActivity.WIDTH != BASE_WIDTH && MainActivity.HEIGHT != BASE_HEIGHT) {
						int wid = bitmap.getWidth();
						int hei = bitmap.getHeight();

					float scaleWidth = (10000 * MainActivity.WIDTH) / BASE_WIDTH;
					float scaleHeight = (10000 * MainActivity.WIDTH) / BASE_WIDTH;
					
					// CREATE A MATRIX FOR THE MANIPULATION
					Matrix matrix = new Matrix();
					
					// RESIZE THE BIT MAP
					matrix.postScale(scaleWidth / 10000, scaleHeight / 10000);

					// Bilinear filtering is used only for screens up to 1280 wide; wider screens
					// get an unfiltered stretch.
					if (MainActivity.WIDTH <= 1280)
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
					else
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, false);

				}

				return bitmap;
			}

			/**
			 * Draws src through a scale matrix onto a new bitmap of the exact target size in src's
			 * config, and filter decides whether the stretch is smoothed.
			 */
			public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, boolean filter) {
				    Matrix m = new Matrix();
				    m.setScale((float) dstWidth / src.getWidth(), (float) dstHeight / src.getHeight());
				    Bitmap result = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());
				    Canvas canvas = new Canvas(result);
				    Paint paint = new Paint();
					paint.setFilterBitmap(filter);
				    canvas.drawBitmap(src, m, paint);
				    return result;
			}

			/**
			 * Uses the out sizes from a bounds-only decode and picks the smaller rounded ratio,
			 * e.g. 2560x1600 against 1280x752 gives min(2, 2) = 2; an image that fits both limits
			 * gives 1.
			 */
			public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
				// Raw height and width of image
				final int height = options.outHeight;
				final int width = options.outWidth;
				int inSampleSize = 1;
				
				if (height > reqHeight || width > reqWidth) {

					// Calculate ratios of height and width to requested height and width
					final int heightRatio = Math
							.round((float) height / reqHeight);
					final int widthRatio = Math.round((float) width / reqWidth);

					// Choose the smallest ratio as inSampleSize value
					inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
				}

				return inSampleSize;
			}

			/**
			 * Decodes twice: first for bounds only, to pick a power-down sample size against WIDTH
			 * and HEIGHT, then for pixels, before a final per-axis stretch.
			 */
			public Bitmap decodeSampledBitmapFromAssets(String fileName) {
				AssetManager assetManager = mainActivity.getAssets();
				Bitmap bitmap = null;
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				options.inJustDecodeBounds = true;
				try {
					InputStream bounds = assetManager.open(fileName);
					BitmapFactory.decodeStream(bounds, null, options);
					bounds.close();
				} catch (IOException e) {
				}
				// The sample size is chosen against this class's screen size, while the later
				// stretch reads MainActivity's statics.
				options.inSampleSize = calculateInSampleSize(options, WIDTH, HEIGHT);
				options.inJustDecodeBounds = false;
				options.inScaled = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				
				InputStream istr = null;
				try {
					istr = assetManager.open(fileName);
					bitmap = BitmapFactory.decodeStream(istr, null, options);
				} catch (Exception e) {
					Log.d("assets", "getBitmapassets2null :"+fileName);
				} finally {
					if (istr != null) {
						try {
							istr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
				// This method scales from a 1280x800 base, e.g. 1920x1080 gives 19200000/1280 =
				// 15000 and 10800000/800 = 13500, factors 1.5 and 1.35.
				if (MainActivity.WIDTH != 1280 && MainActivity.HEIGHT != 800) {
					int wid = bitmap.getWidth();
					int hei = bitmap.getHeight();

				float scaleWidth = (10000 * MainActivity.WIDTH) / 1280;
				float scaleHeight = (10000 * MainActivity.HEIGHT) / 800;
				
				// CREATE A MATRIX FOR THE MANIPULATION
				Matrix matrix = new Matrix();
				
				// RESIZE THE BIT MAP
				matrix.postScale(scaleWidth / 10000, scaleHeight / 10000);

				if (MainActivity.WIDTH <= 1280)
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);
				else
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix, true);

			}

			return bitmap;
			}




}
