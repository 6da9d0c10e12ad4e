package com.pelmenix.blackjack;

import android.graphics.Bitmap;

public class GameView {
	public static int GAME_HEIGHT;
	public static int GAME_WIDTH;
	
	public static int GAME_MODE = 0;
	public static int GAME_STATE = 0;
	
	public int noOfPlayers = 1;
	public static int WIDTH,HEIGHT;
	int playerIndex = 0;
	public int scaleFont;
	public int tempTopCounter = 0;
	boolean inGamePause;
	Button1 butYes,butNo;
	public boolean helpShow;
    
	public boolean wantToQuit;
	
	public final void paint(ExtendedView g)
	{
		g.setClip(0, 0, GAME_WIDTH, GAME_HEIGHT);
		g.drawImage(MainView.imgBG, 0, 0, 20);
		// Centres the table image by halving the spare space. For example, a 1920-wide game and a
		// 1800-wide image give x = 60.
		g.drawImage(imgGameBg,(GAME_WIDTH - imgGameBg.getWidth()) >> 1, (GAME_HEIGHT - imgGameBg.getHeight()) >> 1, 20);
		
		// the top bar slides in while tempTopCounter is still below 1
		if (tempTopCounter < 1)
			g.drawImage(imgTopBar, (int) (52 * fScaleX), tempTopCounter - 1, 20);
		else
			g.drawImage(imgTopBar, (int) (52 * fScaleX), 0, 20);
		
		g.setColor(0xffffff);
		g.fontCenterAlign();
		
		int i;
		for (i = 0; i < noOfPlayers; i++) {
			g.drawImage(imgPlayerCircle, player[i].positionX, player[i].positionY, 3);
			// the active player's bet pulses: the font grows for scaleFont below 5 and shrinks above
			if (i == playerIndex) {
				// Worked numbers for bets under 1000000: scaleFont 0..4 gives sizes 35..39, and
				// 5..10 gives 40 back down to 35, before fScaleX is applied.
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
						g.setFontSize((int) ((scaleFont + 30) * fScaleX));	
				}
			}
			else
			{
				if(player[i].tempBet<1000000)
				g.setFontSize((int) (35  * fScaleX ));
				else
					g.setFontSize((int) ((scaleFont + 30) * fScaleX));
			}
			if(GAME_STATE ==1)
			g.drawString("$ "+player[i].tempBet , player[i].positionX , player[i].positionY);
			else
			g.drawString("$ "+player[i].currentBet , player[i].positionX , player[i].positionY);
		}

		
		// The five seats sit at fixed positions in a reference layout, scaled per axis. For
		// example, 843 at fScaleX 0.5 gives 421.
		g.drawImage(imgBigCircle, (int)(62 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(319 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(436 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(489 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(843 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(540 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(1247 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(489 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBigCircle, (int)(1620 * fScaleX + (imgBigCircle.getWidth() >> 1)), (int)(319 * fScaleY + (imgBigCircle.getWidth() >> 1)), 3);
		g.drawImage(imgBottomCut,  WIDTH >> 1,  HEIGHT - imgBottomCut.getHeight(), 17);
		g.drawImage(imgLetters, WIDTH >> 1, 0, 17);

		switch (GAME_MODE) {
		case 2:
			paintGroupPlayer(g);
			// Help covers the table with the menu background and leaves only the back button, so
			// it must come after the mode's own paint.
			if(helpShow){
				g.drawImage(MainView.imgBG, 0, 0, 20);
				mainView.menuView.butBack.setXY(0, 0);
				mainView.menuView.butBack.paint(g);
			}
			break;

		case 1:
				if (MainActivity.singlePaused == false) {
					paintSinglePlayer(g);
					if(helpShow){
						
						g.drawImage(MainView.imgBG, 0, 0, 20);
						mainView.menuView.butBack.setXY(0, 0);
						mainView.menuView.butBack.paint(g);
					}
				} else {
					// A pause from inside the game keeps the table visible; any other pause shows
					// the loading image.
					if (inGamePause == true)
						paintSinglePlayer(g);
					else
						g.drawImage(mainView.menuView.imgLoading, 0, 0, 20);
				}
			break;
		}
		
		// Painted last so the quit prompt sits above every layer.
		if (wantToQuit) {
			g.drawImage(imgPopUp, WIDTH >> 1, HEIGHT >> 1, 3);
			g.setColor(0xffffff);
			g.setFontSize((int) (70 * fScaleX));
			g.drawString("Want to quit ?", (int) (800 * fScaleX), (HEIGHT >> 1) + (int) (25 * fScaleY));
			butYes.paint(g);
			butNo.paint(g);
		}
	}
	
	public static Bitmap imgBigCircle, imgPlayerCircle, imgBottomCut, imgTopBar, imgPopUp, imgLetters, imgGameBg;
	PlayerBJ player[];
	
	public static MainView mainView;
	
	public float fScaleX,fScaleY;
	
}
