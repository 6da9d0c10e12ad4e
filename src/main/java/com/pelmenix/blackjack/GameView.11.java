package com.pelmenix.blackjack;

public class GameView  {

	public static MainView mainView;
	private static int pointerX;
	private static int pointerY;
	/* Single player screen */
	public static int GAME_MODE = 0;
	public static int GAME_STATE = 0;

	public final short[] tanValue;

	public final static short[] sinValue;

	public int cardsDeck[]=new int[52];
	public int nextCardDeck=0;
	public boolean isSplit,isDoublable,notHittable,noSurrender;

	PlayerBJ player[];
	PlayerBJ dealer;
	PlayerBJ splitPlayer;
	int playerIndex=0;

	public void splitTheCards()
	{
		if( isSplit == true)
		{
			isDoublable=false;
			noSurrender=true;
			splitPlayer.currentBet = player[0].currentBet ;
			if( player[0].hasInsurance)
			{
				// With insurance, two thirds of the bet is charged, e.g. bet 30 charges 20 and
				// becomes 50.
				player[0].chipBalance -= (player[0].currentBet * 2) / 3;
				player[0].currentBet += (player[0].currentBet * 2) / 3;
			}
			else
			{
				player[0].chipBalance -= player[0].currentBet;
				player[0].currentBet += player[0].currentBet;
			}

			// Both cards of a split pair count the same, so each hand starts with half the total,
			// e.g. 16 gives 8 and 8.
			splitPlayer.cardTempTotal = splitPlayer.cardTotal = player[0].cardTempTotal = player[0].cardTotal = (player[0].cardTotal) / 2 ;

			splitPlayer.myCardAnimated[0] = player[0].myCardAnimated[1];
			splitPlayer.currentCards[0] = player[0].currentCards[1];
			// The split hand now holds one card, so splitHit places its new card in slot 1.
			splitPlayer.animatingCard++;
			player[0].animatingCard--;
			// Clearing the flag lets hit(0) deal a fresh second card into slot 1.
			player[0].myCardAnimated[1] = 0;
			player[0].rotateCounter[1] = 10;

			hit( 0);

			// With the flag already 1, splitHit stores the card but adds no value and does not
			// advance the deck, so the total is added below.
			splitPlayer.myCardAnimated[1] = 1;
			splitPlayer.rotateCounter[1] = 10;
			splitHit();
			splitPlayer.cardTotal += calculateCardValues(splitPlayer.currentCards[1]);
			nextCardDeck= nextCardDeck + 2;
		}
	}

	protected void pointerDragged(int x, int y) {
		switch( GAME_MODE)
		{
		case 1 :
			int currentState= GAME_STATE;
			switch (currentState)
			{
			case 0 :
				break;
			case 3 :
				break;
			}
			break;
		case 2:
			break;
		}
		int lastPointerX = pointerX;
		int lastPointerY = pointerY;
	}

	public int distance(int x1, int y1, int x2, int y2)
	{
		int dist;
		int theta = angle(x1,y1,x2, y2);
		// alpha 0 or 2 means theta is within 45 degrees of horizontal. Dividing by the larger of
		// cos and sin keeps the divisor away from zero. Example: theta 30 uses x, theta 100 uses
		// y, theta 330 gives 15 and uses x.
		int alpha = (theta + 45) % 360 / 90;
		if (alpha == 0 || alpha == 2) {
			// The shift by 14 must match the fixed-point scale of sinValue for the quotient to
			// come out in coordinate units.
			dist = ((x2 - x1) << 14) / cos(theta);
		} else {
			dist = ((y2 - y1) << 14) / sin(theta);
		}
		return Math.abs(dist);
	}

	private static int distance_angl(int x1, int y1, int x2, int y2, int angle)
	{
		int distan;
		int alpha_x = (angle + 45) % 360 / 90;
		if (alpha_x == 0 || alpha_x == 2) {
			// A zero divisor is replaced by 1.
			distan = ((x2 - x1) << 14) / ((sin(90 - angle) == 0) ? 1 : sin(90 - angle));
		} else {
			distan = ((y2 - y1) << 14) / ((sin(angle) == 0) ? 1 : sin(angle));
		}
		return Math.abs(distan);
	}

	/**
	 * Returns degrees in 0..360, measured from the +x axis toward +y. Example: (0,0) to (10,-10)
	 * gives ratio 1024, offset 45, then 360 - 45 = 315.
	 */
	public int angle(int x1, int y1, int x2, int y2)
	{
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		// tangent of the smaller angle, scaled by 1024
		int ratio;
		if (dx >= dy) {
			ratio = (dy << 10) / dx;
		} else {
			ratio = (dx << 10) / dy;
		}
		int offset;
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
			// tanValue is indexed by degree; the search stops at the first degree whose tangent is
			// at least ratio. The start points above only shorten the scan.
			while (ratio > tanValue[offset]) {
				offset++;
			}
			break;
		}
		// The ratio used the smaller leg, so the angle found is measured from the longer axis and
		// must be mirrored.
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
	public void hit(int index) {
		if( GAME_MODE == 1 )
		{
			player[index].animatingCard++;
			player[index].currentCards[player[index].animatingCard - 1] = cardsDeck[nextCardDeck];

			// A card is dealt only into a slot whose flag is 0. animatingCard is raised either
			// way.
			if(  player[index].myCardAnimated[ player[index].animatingCard - 1] == 0 )
			{
				player[index].myCardAnimated[player[index].animatingCard - 1] = 1;
				player[index].cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
				nextCardDeck++;
				player[index].animatedCardcrntX[player[index].animatingCard  - 1] =  player[index].animatedCardInitX[0];
				player[index].animatedCardcrntY[player[index].animatingCard  - 1] =  player[index].animatedCardInitY[0];
			}
		}
		else if( GAME_MODE == 2)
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

				// Fields in order: index, card count, card, flag, total, next deck position.
				String hitNextCardData=index+","+player[index].animatingCard+","+player[index].currentCards[player[index].animatingCard - 1]+","+player[index].myCardAnimated[player[index].animatingCard - 1]+","+player[index].cardTotal+","+nextCardDeck;
				mainView.groupPlay.setTheHitCardData(hitNextCardData);
			}
		}
	}

	public void doubled(int index) {

		player[index].animatingCard++;
		player[index].currentCards[player[index].animatingCard - 1] = cardsDeck[nextCardDeck];

		if(  player[index].myCardAnimated[ player[index].animatingCard - 1] == 0 )
		{

			player[index].myCardAnimated[player[index].animatingCard - 1] = 1;
			player[index].cardTotal+= calculateCardValues(cardsDeck[nextCardDeck]);
			// Doubling charges the current bet again, then doubles both bets.
			player[index].chipBalance -= player[index].currentBet;
			player[index].currentBet += player[index].currentBet;
			player[index].tempBet += player[index].tempBet;
			nextCardDeck++;
			player[index].animatedCardcrntX[player[index].animatingCard  - 1] =  player[index].animatedCardInitX[0];
			player[index].animatedCardcrntY[player[index].animatingCard - 1] =  player[index].animatedCardInitY[0];

			if( GAME_MODE == 2)
			{
				String hitNextCardData = index+","+player[index].animatingCard+","+player[index].currentCards[player[index].animatingCard - 1] +","+player[index].myCardAnimated[ player[index].animatingCard - 1] +","+player[index].cardTotal+","+nextCardDeck+","+player[index].chipBalance+","+player[index].currentBet+","+player[index].tempBet;
				mainView.groupPlay.setTheDoubledCardData(hitNextCardData);

				player[index].hasDoubled=true;
			}
		}
	}


	public void doubleCheck(int playerIndex) {

		if( GAME_MODE == 1)
		{
			// In single play the turn ends once the last card's flag reaches 3.
			if( player[0].myCardAnimated[player[0].animatingCard - 1] == 3)
			{
				GAME_STATE = 4;
				dealer.myCardAnimated[1] = 2;
				dealer.rotateCounter[1] = 10;


			}
		}
		else if( player[playerIndex].hasDoubled )
		{
			if( playerIndex == this.playerIndex )
				notHittable = true;
			player[playerIndex].bustedCounter++;
			// Waits more than 80 calls before checking, then resets every player's counter.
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
					GAME_STATE = 4;
					dealer.myCardAnimated[1] = 2;
					dealer.rotateCounter[1] = 10;
				}
			}
		}
	}

	/**
	 * Returns true only if every player's last card has flag 3 and that player has finished, or is
	 * player 0 with a bet under 10. An empty player array returns false.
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
		short sn = 1;
		int angle;
		// -30 becomes 330, and -360 becomes 360.
		if (angdeg < 0) {
			angle = angdeg % 360 + 360;
		} else if (angdeg > 360) {
			angle = angdeg % 360;
		} else {
			angle = angdeg;
		}

		// Only 0..90 is read from the table; the other quadrants are mirrored and negated from it.
		int alpha = angle < 91 ? sinValue[angle]
				: angle < 181 ? sinValue[180 - angle]
						: angle < 271 ? -sinValue[angle - 180]
								: -sinValue[360 - angle];
				return sn * alpha;
	}

	public int cos(int angdeg)
	{
		return sin(90 - angdeg);
	}
}
