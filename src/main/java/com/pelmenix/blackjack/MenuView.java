/*
 * Runs the menu side of the game as a screen state machine held in mode, and draws and animates
 * each screen. After reset has loaded the bitmaps, paint draws the current screen and run moves
 * the slide-in counters that paint reads back as button positions. Touch input goes through
 * pointerPressed, then pointerDragged, then pointerReleased: a press marks a button and may store
 * selectedMode, and the release acts on it, usually through resetMode. resetMode shows or hides
 * the activity's layouts, prepares group play and sets mode last. The sound and vibrate flags live
 * on mainView.gameView, so menu and game share them.
 */
package com.pelmenix.blackjack;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;

public class MenuView 
{
	/**
	 * Mode(COMMON) constants
	 */
	public static final byte MODE_OPTION = 2;
	public static final byte MODE_HELP = 3;
	public static final byte MODE_ABOUT = 4;
	public static final byte MODE_EXIT = 5;
	public static final byte MODE_CUSTOMIZE = 6;
	public static final byte MODE_SINGLE_NAME = 7;
	public static final byte MODE_MENU = 8;
	public static final byte MODE_MULTIPLE_NAME = 11;
	/**
	 * Group-play screens: players enter a name, choose to create or join a group, then wait in a
	 * player list. The numeric codes 1 and 10 are also passed to resetMode but have no constant
	 * here.
	 */
	public static final byte MODE_GROUP_INIT = 12;//Group play 
	public static final byte MODE_GROUP_LIST = 13;
	public static final byte MODE_GROUP_NAME = 14;
	public static final byte MODE_PLAYER_LIST = 15;
	public static int GAME_MODE;
	//Variables =====================

	public  int mode;
	/**
	 * Created lazily by reset and playMenuBGSound, and set back to null by stopMenuSounds after
	 * release, so every use checks for null first.
	 */
	MediaPlayer soundMenuBG;
	/**
	 * Y of the bottom button row in MODE_MENU. setMenuXY starts it at HEIGHT, below the screen,
	 * and run lowers it to its resting y.
	 */
	private int tempBottomCounter;
	/**
	 * Frame count from 1 to 23 for the zoom-in of the large menu buttons. paint scales them by
	 * 0.05 times this value: at 10 they are drawn at 0.5, at 20 at 1.0, at 21 and 22 slightly
	 * larger (1.05, 1.1), and from 23 at natural size.
	 */
	private int tempMiddleCounter;
	/**
	 * Y of the home button. It starts at minus the button's width, above the top edge, and run
	 * raises it to 0.
	 */
	private int tempHomeCounter;
	/**
	 * X of the back button, sliding in from the left edge to 51*fScaleX.
	 */
	private int tempBackCounter;
	/**
	 * X of the next button, sliding in from WIDTH to 1662*fScaleX.
	 */
	private int tempNextCounter;
	/**
	 * X of customize tiles 0 and 1 while they slide in from the left. Tiles 2 and 3 use
	 * tempRightCustomize from the right, and paint stops each tile at its resting x.
	 */
	private int tempLeftCustomize;
	private int tempRightCustomize;
	/**
	 * Set by run only once the customize slide-in is done, so the selection marker appears after
	 * the tiles settle.
	 */
	private boolean customizeVisible;
	/**
	 * While true, the name screens draw the length popup and send presses only to butConfirm, and
	 * the home button is not checked.
	 */
	public boolean namePopup;
	/**
	 * Which slider knob the current press in MODE_OPTION grabbed. The vibrate checks run after the
	 * sound checks, so at most one of the two is true and vibrate wins if both hit.
	 */
	private boolean soundHolder;
	private boolean vibrateHolder;
	/**
	 * True once the finger has moved more than 10 px horizontally from pressStartX. The release
	 * then sets on or off from the knob position instead of toggling as a tap.
	 */
	private boolean isDragged;
	/**
	 * Last x seen during a press. pointerDragged moves the knob by the difference from it and then
	 * updates it.
	 */
	private int pressedX;
	private int pressedY;
	private int pressStartX;

	/**
	 * Set by pointerPressed in MODE_MENU to the screen the pressed button leads to. The matching
	 * release passes it to resetMode, and every release that is not during loading sets it back to
	 * -1.
	 */
	public static byte selectedMode=-1;

	//Images=========================
	public Bitmap imgLoading;
	/**
	 * reset calls loadImages whenever menuText[0] is null. loadImages then returns without work
	 * once butSinglePlayer exists.
	 */
	public Bitmap[] menuText = new Bitmap[4];
	public Bitmap imgAbout;
	public Bitmap imgSettings;
	public Bitmap imgCustomizeTitle;
	public Bitmap imgCusSelected;
	/**
	 * Knob bitmaps for the sound slider [0] and the vibrate slider [1], both from the same asset.
	 * The slider range uses only imgHold[0]'s width.
	 */
	public Bitmap[] imgHold=new Bitmap[2];
	public Bitmap imgSound;
	public Bitmap imgVibrate;
	public Bitmap imgInstruction;
	public Bitmap imgPopUp;
	public Bitmap imgPlayerTitle;
	public Bitmap imgPlayerList;

	Button1 buttonHelpData;
	//Positions======================
	public int soundOverX;
	public int vibrateOverX;

	//Buttons========================	
	//Menu
	Button1 butSinglePlayer;
	Button1 butMultiPlayer;
	Button1 butCustomize;//Customize
	Button1 butOption;//Change Music & Vibrate mode
	Button1 butHelp;//Help Screen
	Button1 butAbout;//About
	Button1 butExit;//Exit App
	public Button1 butCreate,butJoin;
	//Option
	Button1 butSoundon;
	Button1 butSoundoff;	
	Button1 butVibrateon;
	Button1 butVibrateoff;
	public Button1[] butCustomizers = new Button1[4];//Customize
	//Single player
	public Button1 butMyName;
	public Button1 butSubmit;
	Button1 butConfirm;
	public Button1 butStartGame;

	//Common
	public Button1 butBack;
	public Button1 butNext;
	Button1 butHome;
	Button1 butContinue;
	
	public MainView mainView;

	/**
	 * Copied from MainView in the constructor. They are static, so every MenuView shares them, and
	 * layout and hit areas are computed from them.
	 */
	public static int GAME_WIDTH, GAME_HEIGHT, WIDTH, HEIGHT;
	public int noofline;
	public boolean isLoading;
	public boolean hasContinue;
	public int tempKey;
	public int helpIndex=1;

	/**
	 * Copies the screen sizes and starts in MODE_MENU. No bitmaps are loaded here, so reset (or
	 * loadImages) must run before paint or any pointer method.
	 */
	public MenuView(MainView mView)
	{
		this.mainView=mView;
		WIDTH=MainView.WIDTH;
		HEIGHT=MainView.HEIGHT;
		GAME_WIDTH=MainView.GAME_WIDTH;
		GAME_HEIGHT=MainView.GAME_HEIGHT;
		this.mode=MODE_MENU;
	}

	/**
	 * Builds every button and bitmap once, guarded by butSinglePlayer being null. An exception is
	 * printed and stops loading at that point: fields after it stay null, and because
	 * butSinglePlayer may already be set, a later call does not retry.
	 */
	@SuppressLint("ParserError")
	public void loadImages()
	{
		try
		{
			//Loading menu images
			if(butSinglePlayer==null)
			{
				//Single player
				if(mainView.groupPlayable)
				{
					butSinglePlayer=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/singleplayer0.png"),mainView.getScaledBitmapFromAssets("res_1280/singleplayer1.png"),mainView);
				}
				else
				{
					butSinglePlayer=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/playnow0.png"),mainView.getScaledBitmapFromAssets("res_1280/playnow1.png"),mainView);
				}

				//Group Play
				butMultiPlayer=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/groupplay0.png"),mainView.getScaledBitmapFromAssets("res_1280/groupplay1.png"),mainView);

				//Customize
				butCustomize=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/customize0.png"),mainView.getScaledBitmapFromAssets("res_1280/customize1.png"),mainView);
				//Option
				butOption=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/option0.png"),mainView.getScaledBitmapFromAssets("res_1280/option1.png"),mainView);
				//Help
				butHelp=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/help0.png"),mainView.getScaledBitmapFromAssets("res_1280/help1.png"),mainView);
				//About
				butAbout=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/about0.png"),mainView.getScaledBitmapFromAssets("res_1280/about1.png"),mainView);
				//Exit
				butExit=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/exit0.png"),mainView.getScaledBitmapFromAssets("res_1280/exit1.png"),mainView);
				//Loading Images
				imgAbout=mainView.getScaledBitmapFromAssets("res_1280/about.png");
				imgHold[0]=mainView.getScaledBitmapFromAssets("res_1280/hold.png");
				imgHold[1]=mainView.getScaledBitmapFromAssets("res_1280/hold.png");
				imgInstruction=mainView.getScaledBitmapFromAssets("res_1280/instruction.png");
				imgSettings=mainView.getScaledBitmapFromAssets("res_1280/settings.png");
				imgCustomizeTitle=mainView.getScaledBitmapFromAssets("res_1280/customizationtitle.png");
				imgCusSelected=mainView.getScaledBitmapFromAssets("res_1280/cusselected.png");

				//For Options
				imgVibrate=mainView.getScaledBitmapFromAssets("res_1280/vibration.png");
				imgSound=mainView.getScaledBitmapFromAssets("res_1280/sound.png");
				//For popup
				imgPopUp=mainView.getScaledBitmapFromAssets("res_1280/popup.png");

				//For group play
				imgDisableStartButton=mainView.getWidthScaledBitmapFromAssets("res_1280/start2.png");
				imgPlayerTitle=mainView.getWidthScaledBitmapFromAssets("res_1280/playertitle.png");
				imgPlayerList=mainView.getWidthScaledBitmapFromAssets("res_1280/playerlist.png");
				//Loading
				imgLoading=mainView.getScaledBitmapFromAssets("res_1280/loading.png");
				//Common
				butHome=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/home0.png"),mainView.getScaledBitmapFromAssets("res_1280/home1.png"),mainView);

				//For sound and vibrate offset
				vibrateOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
				soundOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
				// Each on/off pair shares one position and paint draws only the one matching the
				// flag. The sound row is 160*fScaleY above the center and the vibrate row
				// 40*fScaleY below it.
				butSoundon=new Button1(GAME_WIDTH>>1,(GAME_HEIGHT>>1)-((int)(160*mainView.fScaleY)),mainView.getScaledBitmapFromAssets("res_1280/on.png"),null,mainView);
				butSoundoff=new Button1(GAME_WIDTH>>1,(GAME_HEIGHT>>1)-((int)(160*mainView.fScaleY)),mainView.getScaledBitmapFromAssets("res_1280/off.png"),null,mainView);
				butVibrateon=new Button1(GAME_WIDTH>>1,(GAME_HEIGHT>>1)+((int)(40*mainView.fScaleY)),mainView.getScaledBitmapFromAssets("res_1280/on.png"),null,mainView);
				butVibrateoff=new Button1(GAME_WIDTH>>1,(GAME_HEIGHT>>1)+((int)(40*mainView.fScaleY)),mainView.getScaledBitmapFromAssets("res_1280/off.png"),null,mainView);

				//For single player
				butSubmit=new Button1((GAME_WIDTH>>1)-((int)(257*mainView.fScaleX)),((GAME_HEIGHT>>1)+((int)(100*mainView.fScaleY))),mainView.getScaledBitmapFromAssets("res_1280/submit0.png"),mainView.getScaledBitmapFromAssets("res_1280/submit1.png"),mainView);
				butMyName=new Button1((GAME_WIDTH>>1)-((int)(341*mainView.fScaleX)),((GAME_HEIGHT>>1)-((int)(100*mainView.fScaleY))),mainView.getScaledBitmapFromAssets("res_1280/myname0.png"),null,mainView);
				butCreate=new Button1((GAME_WIDTH>>1)-((int)(427*mainView.fScaleX)),((GAME_HEIGHT>>1)-((int)(100*mainView.fScaleY))),mainView.getScaledBitmapFromAssets("res_1280/create0.png"),mainView.getScaledBitmapFromAssets("res_1280/create1.png"),mainView);
				butJoin=new Button1((GAME_WIDTH>>1)-((int)(427*mainView.fScaleX)),((GAME_HEIGHT>>1)+((int)(100*mainView.fScaleY))),mainView.getScaledBitmapFromAssets("res_1280/join0.png"),mainView.getScaledBitmapFromAssets("res_1280/join1.png"),mainView);
				// Centered horizontally on an assumed width of 515*fScaleX, at 380*fScaleY above
				// the bottom edge.
				butStartGame=new Button1(((WIDTH-((int)(515*mainView.fScaleX)))>>1),HEIGHT-((int)(380*mainView.fScaleY)),mainView.getWidthScaledBitmapFromAssets("res_1280/start0.png"),mainView.getWidthScaledBitmapFromAssets("res_1280/start1.png"),mainView);

				//common
				butBack=new Button1(((int)(51*mainView.fScaleX)),(int)(974*mainView.fScaleY),mainView.getWidthScaledBitmapFromAssets("res_1280/back0.png"),mainView.getWidthScaledBitmapFromAssets("res_1280/back1.png"),mainView);
				butNext=new Button1(((int)(1662*mainView.fScaleX)),(int)(974*mainView.fScaleY),mainView.getWidthScaledBitmapFromAssets("res_1280/next0.png"),mainView.getWidthScaledBitmapFromAssets("res_1280/next1.png"),mainView);
				butConfirm=new Button1((GAME_WIDTH>>1)-((int)(70*mainView.fScaleX)),(GAME_HEIGHT>>1)+((int)(50*mainView.fScaleY)),mainView.getWidthScaledBitmapFromAssets("res_1280/game/confirm0.png"),mainView.getWidthScaledBitmapFromAssets("res_1280/game/confirm1.png"),mainView);

				//Customize
				for(int i=0;i<butCustomizers.length;i++)
				{
					// Tile x is (10 - 8i + 487i)*fScaleX, with each term truncated on its own.
					// With fScaleX 1 this gives 10, 489, 968 and 1447, a step of 479. paint and
					// run reuse the same formula for resting positions.
					butCustomizers[i]=new Button1( ((int)(10*mainView.fScaleX ))-((int)((i*8)*mainView.fScaleX))+((int)(i*487*mainView.fScaleX)),(HEIGHT-((int)(500*mainView.fScaleY)))>>1, mainView.getScaledBitmapFromAssets("res_1280/customized"+i+".png"),null, mainView);
				}

				// Must come after all buttons exist, because it reads butHome, butBack and
				// butSinglePlayer widths.
				setMenuXY();//Sets X,Y values of menu buttons

			}
		}
		catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Puts the animation counters at their off-screen starts and places the main-menu buttons at
	 * design coordinates scaled by fScaleX and fScaleY. The bottom row's y values are overwritten
	 * each frame by tempBottomCounter, so only their x values last.
	 */
	public void setMenuXY()
	{
		tempBottomCounter=HEIGHT;
		tempMiddleCounter=1;
		tempHomeCounter=-butHome.width;
		tempBackCounter=-butBack.width;
		tempNextCounter=WIDTH;

		//Main Menu
		if(mainView.groupPlayable)
		{
			butSinglePlayer.setXY((int)(  330 * mainView.fScaleX	  ),(int)(290 * mainView.fScaleY));
		}
		else
		{
			// Without group play the single-player button is centered: (WIDTH - width)>>1.
			butSinglePlayer.setXY((WIDTH-butSinglePlayer.width)>>1,(int)(290 * mainView.fScaleY));
		}

		butMultiPlayer.setXY((int)(  1049 * mainView.fScaleX	 ),(int)(290 * mainView.fScaleY));
		butCustomize.setXY((int)(1186 * mainView.fScaleX),(int)(974 * mainView.fScaleY));		 
		butOption.setXY((int)(810 * mainView.fScaleX),(int)(974 * mainView.fScaleY));
		butHelp.setXY((int)(369 * mainView.fScaleX),(int)(974 * mainView.fScaleY));
		butAbout.setXY((int)(42 * mainView.fScaleX),(int)(974 * mainView.fScaleY));
		butExit.setXY((int)(1681 * mainView.fScaleX),(int)(974 * mainView.fScaleY));
	}

	/**
	 * While isLoading is set, only the loading image is drawn. Otherwise the background comes
	 * first and then the current mode's screen. Home, back and next are repositioned from the
	 * counters on every call, so run's changes show on the next paint.
	 */
	public final void paint(ExtendedView g)
	{
		if(isLoading)
		{
			g.drawImage(imgLoading,WIDTH>>1,HEIGHT>>1,3);
		}
		else
		{
			g.drawImage(MainView.imgBG,0, 0, 20);
			switch(mode)
			{
			case MODE_OPTION:
				// Drawing on the option screen is limited to the game area, and the clip goes back
				// to the full view size before the home button is drawn.
				g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
				g.drawImage(imgSettings,GAME_WIDTH>>1,(int)(25 * mainView.fScaleX),17);
				g.drawImage(imgSound,(WIDTH>>1)-imgSound.getWidth()-(int)(50*mainView.fScaleX),butSoundon.y+((int)(50*mainView.fScaleY)),20);
				g.drawImage(imgVibrate,(WIDTH>>1)-imgVibrate.getWidth()-(int)(50*mainView.fScaleX),butVibrateon.y+((int)(50*mainView.fScaleY)),20);
				if(mainView.gameView.soundEnabled)
				{
					butSoundon.paint(g);	
				}
				else
				{
					butSoundoff.paint(g);
				}
				if(mainView.gameView.vibrateEnabled)
				{	
					butVibrateon.paint(g);
				}
				else
				{
					butVibrateoff.paint(g);
				}
				// Knobs are drawn after the on/off buttons so they sit on top, offset 20*fScaleX
				// from soundOverX and vibrateOverX.
				g.drawImage(imgHold[0],soundOverX+((int)(20*mainView.fScaleX)),butSoundon.y+((int)(30*mainView.fScaleY)),20);
				g.drawImage(imgHold[1],vibrateOverX+((int)(20*mainView.fScaleX)),butVibrateon.y+((int)(30*mainView.fScaleY)),20);
				g.setClip(0, 0, MainView.WIDTH, MainView.HEIGHT);
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_HELP:
				g.drawImage(imgInstruction,WIDTH>>1,(int)(25 * mainView.fScaleX),17);
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_ABOUT:
				g.drawImage(MainView.imgNextwaveLogo,MainView.WIDTH>>1,MainView.HEIGHT>>1,3);
				g.drawImage(imgAbout,(WIDTH-imgAbout.getWidth())>>1,(int)(25 * mainView.fScaleX),20);
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_CUSTOMIZE:
				g.drawImage(imgCustomizeTitle,(WIDTH-imgCustomizeTitle.getWidth())>>1,(int)(25 * mainView.fScaleX),20);
				for(int i=0;i<butCustomizers.length;i++)
				{
					switch(i)
					{
					case 0:
					case 1:
						// A left tile follows tempLeftCustomize until the counter reaches the
						// tile's resting x, then stays there. Right tiles do the same from the
						// right with the comparison reversed.
						if(tempLeftCustomize<((int)(10*mainView.fScaleX))-((int)((i*8)*mainView.fScaleX))+((int)(i*487*mainView.fScaleX)))
						{	
							butCustomizers[i].setX(tempLeftCustomize);
						}
						else
						{	
							butCustomizers[i].setX(((int)(10*mainView.fScaleX))-((int)((i*8)*mainView.fScaleX))+((int)(i*487*mainView.fScaleX)));
						}
						break;
					case 2:
					case 3:
						if(tempRightCustomize>((int)(10*mainView.fScaleX))-((int)((i*8)*mainView.fScaleX))+((int)(i*487*mainView.fScaleX)))
						{	
							butCustomizers[i].setX(tempRightCustomize);
						}
						else
						{	
							butCustomizers[i].setX(((int)(10*mainView.fScaleX))-((int)((i*8)*mainView.fScaleX))+((int)(i*487*mainView.fScaleX)));
						}
						break;
					}
				}

				// Tile 1 is painted before tile 0, and 2 before 3, so where tiles overlap the
				// later one appears on top.
				butCustomizers[1].paint(g);
				butCustomizers[0].paint(g);

				butCustomizers[2].paint(g);
				butCustomizers[3].paint(g);

				if(customizeVisible)
				{
					// The marker uses the tile formula at customizeIndex plus an offset of
					// 46*fScaleX and 59*fScaleY, so it follows the selected tile.
					g.drawImage(imgCusSelected,(((int)(10*mainView.fScaleX))-((int)((mainView.gameView.customizeIndex*8)*mainView.fScaleX))+((int)(mainView.gameView.customizeIndex*487*mainView.fScaleX))+((int)(46*mainView.fScaleX))),((HEIGHT-((int)(500*mainView.fScaleY)))>>1)+((int)(59*mainView.fScaleY)),20);
				}
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_SINGLE_NAME:
				butMyName.paint(g);
				g.setColor(6372370);
				g.setFontSize((int)(65 * mainView.fScaleX));
				g.fontCenterAlign();
				if(mainView.playerName!="")
					g.drawString(""+mainView.playerName,(WIDTH>>1),(HEIGHT>>1) - ((int)(30 * mainView.fScaleY)));
				else
					g.drawString("Enter your name",(WIDTH>>1),(HEIGHT>>1) - ((int)(30 * mainView.fScaleY)));
				butSubmit.paint(g);
				// The popup and its confirm button are drawn after the name and submit so they
				// cover them.
				if(namePopup)
				{
					g.drawImage(imgPopUp,WIDTH>>1,HEIGHT>>1,3);
					g.setColor(268435455);
					g.setFontSize((int)(65 * mainView.fScaleX));
					g.fontCenterAlign();
					g.drawString("Enter only 2 to 8 characters",(WIDTH>>1),(HEIGHT>>1));
					//Button1
					butConfirm.paint(g);
				}
				butBack.setX(tempBackCounter);
				butNext.setX(tempNextCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);
				butNext.paint(g);

				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;
			case MODE_MULTIPLE_NAME:
				butMyName.paint(g);
				g.setColor(6372370);
				g.setFontSize((int)(65 * mainView.fScaleX));
				g.fontCenterAlign();
				if(mainView.playerName!="")
					g.drawString(""+mainView.playerName,(WIDTH>>1),(HEIGHT>>1) - ((int)(20 * mainView.fScaleY)));
				else
					g.drawString("Enter your name",(WIDTH>>1),(HEIGHT>>1) - ((int)(20 * mainView.fScaleY)));
				butBack.setX(tempBackCounter);
				butNext.setX(tempNextCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);
				butNext.paint(g);

				butSubmit.paint(g);	

				if(namePopup)
				{
					g.drawImage(imgPopUp,WIDTH>>1,HEIGHT>>1,3);
					g.setColor(268435455);
					g.setFontSize((int)(65 * mainView.fScaleX));
					g.fontCenterAlign();
					g.drawString("Enter only 2 to 8 characters",(WIDTH>>1),(HEIGHT>>1));
					//Button1
					butConfirm.paint(g);
				}

				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_MENU:
				g.drawImage(MainView.imgTitle,WIDTH>>1,(int)(80 * mainView.fScaleY),17);
				//Vertical Buttons
				if(tempMiddleCounter<23)
				{
					butSinglePlayer.scaleAndPaint(g,0.05f*tempMiddleCounter,0.05f*tempMiddleCounter);
					if(mainView.groupPlayable)
					{
						butMultiPlayer.scaleAndPaint(g,0.05f*tempMiddleCounter,0.05f*tempMiddleCounter);
					}
				}
				else
				{
					butSinglePlayer.paint(g);
					if(mainView.groupPlayable)
					{
						butMultiPlayer.paint(g);
					}
				}

				// All five bottom buttons share one y, so the whole row rises together.
				butCustomize.setY(tempBottomCounter);
				butOption.setY(tempBottomCounter);
				butHelp.setY(tempBottomCounter);
				butAbout.setY(tempBottomCounter);
				butExit.setY(tempBottomCounter);

				butCustomize.paint(g);
				butOption.paint(g);
				butHelp.paint(g);
				butAbout.paint(g);
				butExit.paint(g);
				break;

				///Group Play
			case MODE_GROUP_INIT:

				butCreate.paint(g);
				butJoin.paint(g);
				butBack.setX(tempBackCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);

				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_GROUP_LIST:
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				// Shows the scanning message while the group list is null or empty. The back
				// button is drawn in every case.
				if(mainView.mainActivity.listGroupNames!=null && mainView.mainActivity.listGroupNames.size()==0 || mainView.mainActivity.listGroupNames==null)
				{
					g.setColor(6372370);
					g.setFontSize((int)(75 * mainView.fScaleX));
					g.fontCenterAlign();
					g.drawString("Please wait, Scanning Devices...",(WIDTH)>>1,(HEIGHT>>1));	
				}
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				butBack.setX(tempBackCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);
				break;

			case MODE_GROUP_NAME:
				butMyName.paint(g);
				g.setColor(6372370);
				g.setFontSize((int)(65 * mainView.fScaleX));
				g.fontCenterAlign();
				if(mainView.groupName!="")
					g.drawString(""+mainView.groupName,(WIDTH>>1),(HEIGHT>>1) - ((int)(30 * mainView.fScaleY)));
				else
					g.drawString("Enter a group name",(WIDTH>>1),(HEIGHT>>1) - ((int)(30 * mainView.fScaleY)));
				butBack.setX(tempBackCounter);
				butNext.setX(tempNextCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);
				butNext.paint(g);

				butSubmit.paint(g);	

				if(namePopup)
				{
					g.drawImage(imgPopUp,WIDTH>>1,HEIGHT>>1,3);
					g.setColor(268435455);
					g.setFontSize((int)(65 * mainView.fScaleX));
					g.fontCenterAlign();
					g.drawString("Enter only 2 to 8 characters",(WIDTH>>1),(HEIGHT>>1));
					//Button1
					butConfirm.paint(g);
				}

				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				break;

			case MODE_PLAYER_LIST:
				g.drawImage(imgPlayerTitle,WIDTH>>1,(int)(25 * mainView.fScaleY),17);
				g.drawImage(imgPlayerList,(WIDTH)>>1,((HEIGHT)>>1) - ((int)(80 * mainView.fScaleY)),3);
				g.setColor(6372370);
				g.setFontSize((int)(50 * mainView.fScaleX));
				g.fontCenterAlign();
				// Player names are listed 80*fScaleY apart starting at 320*fScaleY; the third name
				// (i=2) is at 480*fScaleY.
				for(byte i=0;i<mainView.mainActivity.listPlayerNames.size();i++)
				{
					g.drawString(mainView.mainActivity.listPlayerNames.get(i),(WIDTH)>>1,(((int)(320 * mainView.fScaleY)))+(((int)(80 * mainView.fScaleY)))*i);
				}
				butHome.setY(tempHomeCounter);
				butHome.paint(g);
				// Only the host sees a start button. It is active only with more than one name,
				// and since the host adds its own name first, that means at least one other
				// player.
				if(MainActivity.isServer)
				{
					if(mainView.mainActivity.listPlayerNames != null && mainView.mainActivity.listPlayerNames.size()>1)
						butStartGame.paint(g);
					else
						g.drawImage(imgDisableStartButton,butStartGame.x,butStartGame.y,20);
				}
				butBack.setX(tempBackCounter);
				butBack.setY(((int)(974*mainView.fScaleY)));
				butBack.paint(g);
				break;
			}
		}
	}

	/**
	 * Returns to the main menu. It loads bitmaps if needed, clears the loading and continue flags,
	 * creates the menu music and plays it if sound is on, and hides adLayout. mode is set directly
	 * without resetMode, so the slide-in counters are not reset here.
	 */
	public void reset()
	{
		if(menuText[0]==null)
		{
			loadImages();
		}
		hasContinue=false;
		isLoading=false;

		//Menu BGSound
		if(soundMenuBG == null)
		{
			try
			{
				soundMenuBG=MediaPlayer.create(mainView.mainActivity, R.raw.menubg);
			}catch(Exception e){e.printStackTrace();}
		}

		if(mainView.gameView.soundEnabled)
		{
			playMenuBGSound();
		}
		//Page opened noLayout for color buttons
		mainView.mainActivity.adLayout.setVisibility(View.INVISIBLE);
		mode=MODE_MENU;
	}
	
	/**
	 * First applies the side effects for the target screen, then handles codes 1, 10 and
	 * MODE_EXIT, and stores toMode in mode last. This includes exit and the numeric codes.
	 */
	public void resetMode(byte toMode) 
	{
		switch (toMode) {
		case MODE_OPTION:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			mainView.mainActivity.adLayout.bringToFront();
			break;
		case MODE_HELP:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			mainView.mainActivity.adLayout.bringToFront();
			mainView.mainActivity.showTheHelpScroll();
			break;
		case MODE_CUSTOMIZE:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			mainView.mainActivity.adLayout.bringToFront();
			//Start the slide-in of the customize buttons from both sides
			tempLeftCustomize=-butCustomizers[0].width;
			tempRightCustomize=WIDTH;
			break;
		case MODE_MENU:
			mainView.mainActivity.adLayout.setVisibility(View.INVISIBLE);
			// Records are stored every time the menu is reached through resetMode.
			mainView.mainActivity.storeRecords();
			//Destroy xml.
			if(mainView.mainActivity.xmlLinearLayout!=null && mainView.mainActivity.xmlLinearLayout.getVisibility()==View.VISIBLE)
			{
				mainView.mainActivity.xmlLinearLayout.removeAllViews();
				mainView.mainActivity.xmlLinearLayout.setVisibility(View.INVISIBLE);
			}
			// Creates butHome if needed, because its width is read just below.
			if(butHome==null)
			{
				butHome=new Button1(0,0,mainView.getScaledBitmapFromAssets("res_1280/home0.png"),mainView.getScaledBitmapFromAssets("res_1280/home1.png"),mainView);
			}
			// Moving the counters back off screen makes the next screen replay its slide-in.
			tempHomeCounter=-butHome.width;
			tempBackCounter=-butBack.width;
			tempNextCounter=WIDTH;
			break;
		case MODE_GROUP_INIT:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			if(mainView.mainActivity.xmlLinearLayout!=null && mainView.mainActivity.xmlLinearLayout.getVisibility()==View.VISIBLE)
			{
				mainView.mainActivity.xmlLinearLayout.removeAllViews();
				mainView.mainActivity.xmlLinearLayout.setVisibility(View.INVISIBLE);
			}
			break;
		case MODE_PLAYER_LIST:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			//Destroy xml.
			if(mainView.mainActivity.xmlLinearLayout!=null && mainView.mainActivity.xmlLinearLayout.getVisibility()==View.VISIBLE)
			{
				mainView.mainActivity.xmlLinearLayout.removeAllViews();
				mainView.mainActivity.xmlLinearLayout.setVisibility(View.INVISIBLE);
			}	

					// Group play is created on first use. The host registers "player,group" and is
					// added to a new player list as its first entry.
					if(mainView.groupPlay==null)
					{
						mainView.groupPlay = new GroupPlayBlackJack(mainView.mainActivity);
					}
					
					
					if(mainView.mainActivity.listPlayerNames!=null)
					{
						mainView.mainActivity.listPlayerNames.remove(mainView.mainActivity.listPlayerNames);
					}
	
					mainView.mainActivity.listPlayerNames=null;				
					mainView.mainActivity.listPlayerNames=new ArrayList<String>();
					if(MainActivity.isServer)
					{
						mainView.groupPlay.setTheUserNameAndGroupName(mainView.playerName+","+mainView.groupName);
						mainView.mainActivity.listPlayerNames.add(mainView.playerName);
					}
			break;

		case MODE_GROUP_LIST:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			// Joining clears the host flag and sends the player name. The group list is replaced
			// with an empty one, which paint shows as the scanning message until names arrive.
			MainActivity.isServer=false;
			if(mainView.groupPlay==null)
			{
				mainView.groupPlay = new GroupPlayBlackJack(mainView.mainActivity);

			}
			
				System.out.println("==========================================================");
				mainView.groupPlay.setTheUserNameAndJoinWithOtherGroups(mainView.playerName);
			//Set again
			if(mainView.mainActivity.listGroupNames!=null)
			{
				mainView.mainActivity.listGroupNames.remove(mainView.mainActivity.listGroupNames);
			}
		
			mainView.mainActivity.listGroupNames=null;				
			mainView.mainActivity.listGroupNames=new ArrayList<String>();
			break;
		default:
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			break;
		}
		
		// Code 1 shows the loading image, stops the menu music and switches to game play on a new
		// thread. Code 10 does the same but keeps the music. run turns mode 1 back into MODE_MENU
		// once isLoading is cleared.
		if(toMode == 1)
		{
			//Loading
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			isLoading=true;		
			Thread t = new Thread()
			{
				public void run()
				{
					stopMenuSounds();
					mainView.resetGameMode(MainView.GAME_PLAY);
				}
			};
			t.start();
		}
		else if(toMode == 10)
		{
			//Loading
			mainView.mainActivity.adLayout.setVisibility(View.VISIBLE);
			isLoading=true;		
			Thread t = new Thread()
			{
				public void run()
				{
					mainView.resetGameMode(MainView.GAME_PLAY);
				}
			};
			t.start();
		}
		else if(toMode == MODE_EXIT)
		{
			// Exit shows the interstitial if one is loaded; otherwise it calls destroyApp(true)
			// directly.
			if(mainView.mainActivity.interstitialLoaded)
			{
				mainView.mainActivity.interstitial.show();
			}
			else
			{
				mainView.mainActivity.destroyApp(true);
			}
		}
		mode=toMode;
	}

	/**
	 * Ignored while loading. The home button is checked first unless the popup is open, and if it
	 * takes the press no screen button is checked. Most screens only mark buttons here and act on
	 * release.
	 */
	protected void pointerPressed(int x, int y) 
	{
		if(!isLoading)
		{
			boolean result=false;
			if(namePopup==false)
				result = butHome.isPressed(x, y);
			if(!result)
			{
				switch(mode) 
				{
				case MODE_CUSTOMIZE:
					for(int i=0;i<butCustomizers.length;i++)
					{
						// Customizing acts on press, not release. Choosing a different tile also
						// drops the cached GameView.imgGameBg; pressing the tile that is already
						// selected keeps it.
						if(butCustomizers[i].isPressed1(x,y))
						{
							if(i!=mainView.gameView.customizeIndex)
							{
								GameView.imgGameBg=null;
								mainView.gameView.customizeIndex=i;
							}
						}
					}
					break;

				case MODE_OPTION:
					soundHolder=false;
					vibrateHolder=false;
					isDragged=false;
					pressedX = x;
					pressedY=y;
					// pressStartX keeps the press point for the drag threshold, while pressedX
					// follows the finger.
					pressStartX = x;
					// The sound on/off checks use else-if, and the vibrate checks follow, so a
					// press that hits both rows ends on vibrate.
					if(butSoundon.isPressed1(x,y))
					{
						soundHolder=true;
						vibrateHolder=false;
					}
					else 				
						if(butSoundoff.isPressed1(x,y))
						{
							soundHolder=true;
							vibrateHolder=false;
						}
					if(butVibrateon.isPressed1(x,y))
					{
						soundHolder=false;
						vibrateHolder=true;
					}
					if(butVibrateoff.isPressed1(x,y))
					{
						soundHolder=false;
						vibrateHolder=true;
					}
					break;
				// The checks stop at the first hit, in this order: single, option, help, about,
				// exit, customize, then group play only when groupPlayable.
				case MODE_MENU:
					if(!result)
					{
						result = butSinglePlayer.isPressed(x,y);
						if(result) 
						{
							selectedMode = MODE_SINGLE_NAME;
						}
						if(!result)
						{
							result = butOption.isPressed(x,y);
							if(result) 
							{
								selectedMode = MODE_OPTION;
							}
							if(!result)
							{
								result = butHelp.isPressed(x,y);
								if(result) 
								{
									selectedMode = MODE_HELP;
								}
								if(!result)
								{
									result = butAbout.isPressed(x,y);
									if(result) 
									{
										selectedMode = MODE_ABOUT;
									}
									if(!result)
									{
										result = butExit.isPressed(x,y);	
										if(result) 
										{
											selectedMode = MODE_EXIT;
										}
										if(!result)
										{
											result = butCustomize.isPressed(x,y);		
											if(result) 
											{
												selectedMode = MODE_CUSTOMIZE;
											}
											
											if(!result)
											{
												if(mainView.groupPlayable)
												{
													result = butMultiPlayer.isPressed(x, y);
													if(result) 
													{
														selectedMode = MODE_MULTIPLE_NAME;
													}							
												}
											}
										}
									}
								}
							}
						}
					}
					break;

				case MODE_SINGLE_NAME:
					// With the popup open, only the confirm button reacts.
					if(namePopup == false)
					{
						butMyName.isPressed(x, y);
						butSubmit.isPressed(x, y);
						butBack.isPressed(x, y);
						butNext.isPressed(x, y);	
					}
					else
					{
						butConfirm.isPressed(x, y);
						//Button1 popup				
					}
					break;
				case MODE_MULTIPLE_NAME:
					if(namePopup == false)
					{
						butMyName.isPressed(x, y);
						butSubmit.isPressed(x, y);
						butBack.isPressed(x, y);
						butNext.isPressed(x, y);	
					}
					else
					{
						butConfirm.isPressed(x, y);
						//Button1 popup				
					}
					break;

				case MODE_GROUP_INIT:

					// Create, join and back are tried in that order and stop at the first button
					// pressed.
					if(!butCreate.isPressed(x,y))
						if(!butJoin.isPressed(x,y))
							butBack.isPressed(x,y);			

					break;
				case MODE_GROUP_LIST:
					butBack.isPressed(x,y);			
					break;

				case MODE_GROUP_NAME:
					if(namePopup == false)
					{
						butMyName.isPressed(x, y);
						butSubmit.isPressed(x, y);
						butBack.isPressed(x, y);
						butNext.isPressed(x, y);	
					}
					else
					{
						butConfirm.isPressed(x, y);
						//Button1 popup				
					}
					break;

				case MODE_PLAYER_LIST:
					if(MainActivity.isServer)
						butStartGame.isPressed(x, y);
					butBack.isPressed(x,y);				
					break;	

				}//Switch end
			}	

		}
	}
	
	/**
	 * Handles releases. selectedMode is cleared at the end whatever the outcome.
	 */
	protected void pointerReleased(int x, int y) 
	{
		if(!isLoading)
		{
			// The home release is checked first and is honored only with no popup. It tells
			// groupPlay to go to the main menu, removes the help views and then calls
			// resetMode(MODE_MENU).
			boolean result = butHome.isReleased(x, y);
			if(result)
			{
				//Back to HomeScreen
				if(namePopup == false)
				{
					if(mainView.groupPlay!=null)
					{
						mainView.groupPlay.goToMainMenu();
					}
					//Destroy xml views.
					if(mainView.mainActivity.helpMainLayout!=null && mainView.mainActivity.helpMainLayout.getVisibility()==View.VISIBLE)
					{
						mainView.mainActivity.helpMainLayout.removeAllViews();
						mainView.mainActivity.helpMainLayout.setVisibility(View.INVISIBLE);
					}
					resetMode(MODE_MENU);	
				}
			}	
			else
			{
				switch(mode) 
				{
				case MODE_OPTION:
					// After a drag the knob position decides: from the on end up to 50*fScaleX
					// past center means on, further means off. With WIDTH 1920 and fScaleX 1, x
					// 970 to 1009 turns it on and 1010 up to the far end turns it off.
					if(isDragged)
					{

						if(soundHolder)
						{
							if(soundOverX>=(WIDTH>>1)+((int)(10*mainView.fScaleX)) && soundOverX<(WIDTH>>1)+((int)(50 *mainView.fScaleX)))
							{
								mainView.gameView.soundEnabled=true;
								playMenuBGSound();
							}
							else
								if(soundOverX>=(WIDTH>>1)+((int)(50*mainView.fScaleX)) && soundOverX<=(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX))))
								{
									mainView.gameView.soundEnabled=false;
									stopMenuSounds();
								}
						}
						if(vibrateHolder)
						{
							if(vibrateOverX>=(WIDTH>>1)+((int)(10*mainView.fScaleX)) && vibrateOverX<(WIDTH>>1)+((int)(50 *mainView.fScaleX)))
							{
								mainView.gameView.vibrateEnabled=true;
								playMenuBGSound();
							}
							else
								if(vibrateOverX>=(WIDTH>>1)+((int)(50 *mainView.fScaleX)) && vibrateOverX<=(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX))))
								{
									mainView.gameView.vibrateEnabled=false;
								}
						}
					}	
					// A tap on either button of a row flips that flag and starts or stops the
					// music to match.
					if(!isDragged)
					{
						if(butSoundon.isReleased(x, y))
						{
							mainView.gameView.soundEnabled=!mainView.gameView.soundEnabled;	
							if(!mainView.gameView.soundEnabled)
							{
								stopMenuSounds();
							}
							else
							{
								playMenuBGSound();
							}
						}
						else 
							if(butSoundoff.isReleased(x, y))
							{
								mainView.gameView.soundEnabled=!mainView.gameView.soundEnabled;	
								if(!mainView.gameView.soundEnabled)
								{
									stopMenuSounds();
								}
								else
								{
									playMenuBGSound();
								}
							}
						if(butVibrateon.isReleased(x, y))
						{
							mainView.gameView.vibrateEnabled=!mainView.gameView.vibrateEnabled;	
						}
						else 		
							if(butVibrateoff.isReleased(x, y))
							{
								mainView.gameView.vibrateEnabled=!mainView.gameView.vibrateEnabled;	
							}
					}
					// After every release the knobs snap to the end matching their flag, so a
					// partial drag never leaves a knob between the ends.
					if(mainView.gameView.soundEnabled)
					{
						soundOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
					}
					else
					{
						soundOverX=(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX)));
					}
					if(mainView.gameView.vibrateEnabled)
					{
						vibrateOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
					}
					else
					{
						vibrateOverX=(WIDTH>>1)+(butVibrateon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX)));
					}

					soundHolder=false;
					vibrateHolder=false;
					break;
				case MODE_HELP:
					if(WIDTH==320)
						buttonHelpData.isReleased(x,y);
					break;
				case MODE_MENU:
					if(!result)
					{
						// Each menu button passes selectedMode from the press to resetMode, not a
						// value tied to the button released.
						if(butSinglePlayer.isReleased(x, y))
						{
							resetMode(selectedMode);
							// Runs after resetMode has already switched to the name screen.
							mainView.MULTIPLAYER=false;
						}
						else
							if(butOption.isReleased(x, y))
							{
								resetMode(selectedMode);
							}
							else 
								if(butHelp.isReleased(x, y))
								{
									resetMode(selectedMode);
								}
								else 
									if(butAbout.isReleased(x, y))
									{
										resetMode(selectedMode);
									}
									else 
										if(butExit.isReleased(x, y))
										{
											resetMode(selectedMode);
										}
										else 
											if(butCustomize.isReleased(x, y))
											{
												resetMode(selectedMode);
											}
											else			
												if(mainView.groupPlayable)									
												{
													if(butMultiPlayer.isReleased(x, y))
													{
														if(mainView.groupPlay==null)
														{
															mainView.groupPlay = new GroupPlayBlackJack(mainView.mainActivity);

														}
														// Group play requires a Wi-Fi connection: it sets
														// MULTIPLAYER, opens the name screen and shows the
														// network type. Without a connection the activity's
														// alert is shown instead.
														if(mainView.groupPlay.isWifiConnected())
														{
															mainView.MULTIPLAYER=true;
															resetMode(selectedMode);
															mainView.groupPlay.showTheToast("Connected to Wi-Fi network "+mainView.groupPlay.getTheWifiSubnetTypeName());
														}
														else
														{
															mainView.mainActivity.showWifiAlert();
														}
													}
												}	
					}
					selectedMode=-1;
				
					break;

				case MODE_SINGLE_NAME:
					if(namePopup == false)
					{
						if(butMyName.isReleased(x, y))
						{
							mainView.mainActivity.enterName();
						}
						else 
							if(butSubmit.isReleased(x, y))
							{
								// Submit and next behave the same: with a name they start play
								// through code 1, otherwise they open the popup.
								if(mainView.playerName!="")
								{
									resetMode((byte)1);//Start single play
								}
								else
								{
									this.namePopup=true;
								}
							}
							else 
								if(butBack.isReleased(x, y))
								{
									resetMode(MODE_MENU);
								}
								else 
									if(butNext.isReleased(x, y))
									{
										if(mainView.playerName!="")
										{
											resetMode((byte)1);//Start single play
										}
										else
										{
											this.namePopup=true;
										}
									}
					}
					else
					{
						// Confirm only closes the popup, and the name screen stays.
						if(butConfirm.isReleased(x, y))
						{
							this.namePopup=false;
						}
						//Button1 popup				
					}
					selectedMode=-1;
					break;

				case MODE_MULTIPLE_NAME:
					if(namePopup == false)
					{
						if(butMyName.isReleased(x, y))
						{
							mainView.mainActivity.enterName();
						}
						else 
							if(butSubmit.isReleased(x, y))
							{
								if(mainView.playerName!="")
								{
									resetMode(MODE_GROUP_INIT);
								}
								else
								{
									this.namePopup=true;
								}
							}
							else 
								if(butBack.isReleased(x, y))
								{
									resetMode(MODE_MENU);
								}
								else 
									if(butNext.isReleased(x, y))
									{
										if(mainView.playerName!="")
										{
											resetMode(MODE_GROUP_INIT);
										}
										else
										{
											this.namePopup=true;
										}
									}
					}
					else
					{
						if(butConfirm.isReleased(x, y))
						{
							this.namePopup=false;
						}
						//Button1 popup				
					}
					selectedMode=-1;
					break;

				case MODE_GROUP_INIT:
					// Create leads to naming a group, join to the group list, and back to the name
					// screen.
					if(butCreate.isReleased(x, y))
					{
						resetMode(MODE_GROUP_NAME);
					}
					else
						if(butJoin.isReleased(x, y))
						{
							System.out.println("welcomeeeeeeeeeeeeeeeeeeeeeeee");
							resetMode(MODE_GROUP_LIST);
						}
						else
							if(butBack.isReleased(x, y))
							{
								resetMode(MODE_MULTIPLE_NAME);
							}
					break;

				case MODE_GROUP_LIST:
					if(butBack.isReleased(x, y))
					{
						// Before returning to the create/join screen, group play is told to go to
						// the main menu.
						if(mainView.groupPlay!=null)
						{
							mainView.groupPlay.goToMainMenu();
						}
						resetMode(MODE_GROUP_INIT);
					}
					break;

				case MODE_GROUP_NAME:
					if(namePopup == false)
					{
						if(butMyName.isReleased(x, y))
						{
							mainView.mainActivity.enterGroupName();
						}
						else 
							if(butSubmit.isReleased(x, y))
							{
								// isServer must be true before resetMode(MODE_PLAYER_LIST),
								// because that call reads it to register the group and add the
								// host's name.
								if(mainView.groupName!="")
								{
									MainActivity.isServer=true;
									resetMode(MODE_PLAYER_LIST);
								}
								else
								{
									this.namePopup=true;
								}
							}
							else 
								if(butBack.isReleased(x, y))
								{
									resetMode(MODE_GROUP_INIT);
								}
								else 
									if(butNext.isReleased(x, y))
									{
										if(mainView.groupName!="")
										{
											MainActivity.isServer=true;
											resetMode(MODE_PLAYER_LIST);
										}
										else
										{
											this.namePopup=true;
										}
									}
					}
					else
					{
						if(butConfirm.isReleased(x, y))
						{
							this.namePopup=false;
						}
						//Button1 popup				
					}
					break;

				case MODE_PLAYER_LIST:
					if(MainActivity.isServer)
					{
						if(butStartGame.isReleased(x, y))
						{
							// isBetCompleted is cleared on any start release, but the game starts
							// only with more than one player.
							MainActivity.isBetCompleted=null;
							if(mainView.mainActivity.listPlayerNames != null && mainView.mainActivity.listPlayerNames.size()>1)
							{
								mainView.groupPlay.setTheGameToStart();
							}
						}
					}
					if(butBack.isReleased(x, y))
					{
						if(mainView.groupPlay!=null)
						{
							mainView.groupPlay.goToMainMenu();
						}
						resetMode(MODE_GROUP_INIT);
					}
					break;

				}//Switch end		
			}

			// Runs after every release that is not during loading, so a stale selectedMode can
			// never reach a later release.
			selectedMode=-1;//All Menuitems Reset Here

		}
	}

	/**
	 * Reacts only in MODE_OPTION. The grabbed knob moves by the x change since the last event and
	 * is clamped to its slider range.
	 */
	protected void pointerDragged(int x, int y)
	{
		if(!isLoading)
		{
			switch(mode) 
			{
			case MODE_OPTION:
				if(soundHolder)
				{
					if(pressedX<x)
					{
						// Adds x minus pressedX: with pressedX 500 and x 512 the knob moves 12 px
						// right.
						soundOverX=soundOverX +Math.abs(pressedX-x);
					}
					else if(pressedX>x)
					{
						soundOverX=soundOverX -Math.abs(pressedX-x);
					}
					if(soundOverX<(WIDTH>>1)+((int)(10*mainView.fScaleX)))
					{
						soundOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
					}
					else if(soundOverX >(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX))))
					{
						soundOverX=(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX)));
					}
				}
				if(vibrateHolder)
				{
					if(pressedX<x)
					{
						vibrateOverX=vibrateOverX +Math.abs(pressedX-x);
					}
					else if(pressedX>x)
					{
						vibrateOverX=vibrateOverX -Math.abs(pressedX-x);
					}

					if(vibrateOverX<(WIDTH>>1)+((int)(10*mainView.fScaleX)))
					{
						vibrateOverX=(WIDTH>>1)+((int)(10*mainView.fScaleX));
					}
					else if(vibrateOverX >(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX))))
					{
						vibrateOverX=(WIDTH>>1)+(butSoundon.width)-(imgHold[0].getWidth()+((int)(50 *mainView.fScaleX)));
					}
				}
				// The 10 px threshold is raw pixels, not scaled, measured from the first press
				// point.
				if(Math.abs(pressStartX-x)>10)
				{
					isDragged=true;
				}
				// Updating the last x makes each move relative, so the knob follows the finger
				// without jumps.
				pressedX = x;
				pressedY=y;
			}

		}

	}

	/**
	 * Advances the slide-in animations of the current screen.
	 */
	public final void run()
	{
		// Nothing moves while loading. Each call moves the current screen's counters one step
		// toward their resting values.
		if(!isLoading)
		{
			// A numeric code left in mode after loading is mapped back to the main menu.
			if(mode==1)
			{
				mode=MODE_MENU;
			}
			switch(mode) 
			{

			case MODE_OPTION:			 
			case MODE_HELP:
			case MODE_ABOUT:
			case MODE_SINGLE_NAME:
			case MODE_MULTIPLE_NAME:
				if(tempHomeCounter<0)
				{
					// Adds 10*fScaleX per call until 0: a button 100 px wide with fScaleX 1 is in
					// place after 10 calls, and any overshoot is clamped to 0 on the next.
					tempHomeCounter=(int)(tempHomeCounter+10*mainView.fScaleX);
				}
				else
				{
					tempHomeCounter=0;
				}
				if(tempBackCounter<(int)(51*mainView.fScaleX))
				{
					tempBackCounter=(int)(tempBackCounter+10*mainView.fScaleX);
				}
				else
				{
					tempBackCounter=(int)(51*mainView.fScaleX);
				}

				if(tempNextCounter>(int)(1662*mainView.fScaleX))
				{
					tempNextCounter=(int)(tempNextCounter-10*mainView.fScaleX);
				}
				else
				{
					tempNextCounter=(int)(1662*mainView.fScaleX);
				}
				break;	

			case MODE_CUSTOMIZE:

				if(tempHomeCounter<0)
				{
					tempHomeCounter=tempHomeCounter+(int)(10*mainView.fScaleX);
				}
				else
				{
					tempHomeCounter=0;
				}


				// Both customize counters move 20 px per call (unscaled) until the left one passes
				// tile 1's resting x. Only then does customizeVisible show the marker.
				if(tempLeftCustomize<((int)(10*mainView.fScaleX))-((int)((1*8)*mainView.fScaleX))+((int)(1*487*mainView.fScaleX)))
				{
					tempLeftCustomize=tempLeftCustomize+20;		
					tempRightCustomize=tempRightCustomize-20;		
					customizeVisible=false;
				}
				else
				{
					customizeVisible=true;
				}
				break;

			case MODE_GROUP_NAME:
			case MODE_GROUP_INIT:
			case MODE_GROUP_LIST:
			case MODE_PLAYER_LIST:
				// Group screens have no animation: their buttons jump straight to their resting
				// places.
				tempHomeCounter=0;
				tempBackCounter=(int)(51*mainView.fScaleX);
				tempNextCounter=(int)(1662*mainView.fScaleX);
				break;				

			case MODE_MENU:
				// The bottom row rises 8*fScaleX per call. With HEIGHT 1080 and both scales 1, it
				// passes 976 and 968 and settles at 974 on the 15th call.
				if(tempBottomCounter>((int)(974*mainView.fScaleY)))
				{
					tempBottomCounter=tempBottomCounter-((int)(8*mainView.fScaleX));
				}
				else
				{
					tempBottomCounter=(int)(974*mainView.fScaleY);
				}

				// Counts up to 23 and stays there, which ends the zoom in paint.
				if(tempMiddleCounter<=22)
				{
					tempMiddleCounter=tempMiddleCounter+1;
				}
				else
				{
					tempMiddleCounter=23;
				}
				break;
			} 
		}

	}

	/**
	 * Does nothing when sound is off. It creates a player if the last one was released, and starts
	 * looping playback only if it is not already playing. Exceptions are ignored.
	 */
	public void playMenuBGSound()
	{
		if(mainView.gameView.soundEnabled)
		{
			try
			{
				//Menu BGSound
				if(soundMenuBG == null)
				{
					soundMenuBG=MediaPlayer.create(mainView.mainActivity, R.raw.menubg);
				}
				if(!(soundMenuBG.isPlaying()))
				{
					soundMenuBG.start();
					soundMenuBG.setLooping(true);
				}
			}catch(Exception e)
			{}
		}
	}

	/**
	 * Stopping also releases the player, so the next playMenuBGSound creates a new one.
	 */
	public void stopMenuSounds()
	{
		// A player that exists but is not playing is left as it is, neither stopped nor released.
		if(soundMenuBG!=null)
		{
			if(soundMenuBG.isPlaying())
			{
				soundMenuBG.stop();
				soundMenuBG.release();
				soundMenuBG = null;
			}
		}
	}

	/**
	 * Edges are excluded because all comparisons are strict: for rectx 10 and rectw 20, only px 11
	 * to 29 counts.
	 */
	public boolean hasPoint(int px, int py, int rectx, int recty, int rectw, int recth) 
	{		
		if ((rectx < px)&&(rectx + rectw > px)&&( recty < py)&&(recty + recth > py))
		{
			return true;
		}
		return false;
	}

	/**
	 * imgDisableStartButton is loaded in loadImages and drawn at the start button's place while
	 * the host has fewer than two players.
	 */
	public Bitmap imgDisableStartButton,imgUpArrow,imgDownArrow;

}
