package com.pelmenix.blackjack;

/**
 * Declares the shared view state and the fields for the on-screen buttons,
 * and handles pointer presses by checking which button was hit for the
 * current game mode and state.
 */
public class GameView {
	
	/**
	 * Only modes 1 and 2 and states 1 (bet) and 3 (play) are handled; any other value leaves only
	 * the won and lost checks.
	 */
	public static int GAME_MODE = 0,GAME_STATE = 0;
	
    public static MainView mainView;
	
	Button1 butPlus,butMinus,butConfirm,butClear,butRebet,butHit,butStand,butDoubleCoins,butSplit,butSurrender,
	 			  butYes,butNo,butHome,
				  butCoins,butHelp;
	
	Button1 wonButton,lostButton;
	
	Button1 butLeftArrow,butRightArrow; 
	Button1 butPlayerChanger;

    /**
     * Static, so the last press is shared by every instance.
     */
    private static int pointerX =0,pointerY=0;

	public boolean betInvisible;

	public boolean isRebet,
	isDoublable,notHittable;

	public boolean showInsureAlert,showSplitAlert,showAlert,wantToQuit,groupGameOver,singleOver,helpShow;
	
	private boolean gameResult;
	
	public boolean hasPoint(int x,int y,int rectX,int rectY, int rectW,int rectH)
	{
		
		// Edges count as outside because every comparison is strict: with rectX 10 and rectW 20, x
		// from 11 to 29 hits, while 10 and 30 miss.
		return ((rectX < x && (rectX+rectW) > x )&& (rectY< y && (rectY+rectH) > y)? true:false);
		
	}

	boolean isGameOver;
	
/**
 * Buttons are tried in a fixed order, and a true result from isPressed keeps the later buttons in
 * that path from being tried. The won and lost checks at the end run after any break but are
 * skipped by the early returns in mode 2.
 */
protected void pointerPressed(int x,int y)
{
    GameView.pointerX = x;
    GameView.pointerY = y;
	boolean inputConsumed = false;
	
	switch(GAME_MODE)
	{
	case 1:
		if(wantToQuit)
		{
			if(!butYes.isPressed(x,y))
				butNo.isPressed(x,y);
			// Only yes or no is tried while the quit prompt is open; break still reaches the won
			// and lost checks.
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
                // While help is shown, the menu view's back button is the only header button
                // tried.
                inputConsumed = mainView.menuView.butBack.isPressed(x,y);
			}
          
        }

		switch(GAME_STATE)
		{ 
			case 1:
					//bet
				if(singleOver)
                    butConfirm.isPressed(x,y);
				else
				{
                    if(!inputConsumed) {
                        if(isRebet)
                            inputConsumed = butRebet.isPressed(x, y);

                        // Short-circuit order: the right arrow is tried only when none of the
                        // other betting buttons reports a press.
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
			case 3:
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
                        // When notHittable, hit, stand and double are skipped, but split and
                        // surrender are still tried.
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
	case 2:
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

		// While the alert is shown only yes is tried, and returning skips the won and lost checks.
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
			case 1:
					//bet
                if(!inputConsumed) {
                    if(showAlert)
                        if(butYes.isPressed(x,y))
							;
                        else
                            butNo.isPressed(x,y);

                    // When isRebet, the rebet result replaces this value.
                    inputConsumed = butPlayerChanger.isPressed(x,y);

                    if(isRebet)
                        inputConsumed = butRebet.isPressed(x, y);

                    // Bet buttons respond only while the bet is visible and
                    // MainActivity.canStartBet is set.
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
			case 3:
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
}
