package com.pelmenix.blackjack;

import android.graphics.Bitmap;

/**
 * Holds the table state and advances it one frame per run() call. GAME_MODE is 1 for single player
 * and 2 for group play. GAME_STATE goes 1 bets, 2 deal, 3 player turns, 4 dealer, 5 results, 6
 * next round.
 */
public class GameView {
	public static int GAME_MODE = 0;
	public static MainView mainView;
	public static Bitmap imgWin;

	public int scaleFont;

	public static int GAME_STATE = 0;
	public static int DISTRIBUTE_MODE = 0;

	public boolean noSurrender;
	public boolean notHittable;
	public boolean betInvisible;
	private static int counter = 0;
	PlayerBJ[] player;
	PlayerBJ dealer;
	PlayerBJ splitPlayer;
	public int[] tempShineCounter;
	public boolean isSplit;
	public boolean isDoublable;
	public int postDistributeCounter = 0;
	public int dealerCheckCounter = 0;
	public int levelCompletedCounter = 0;
	public boolean groupGameOver;
	int playerIndex = 0;
	public boolean singleOver;
	public int tempTopCounter = 0;
	public int tempBottomCounter = 0;
	public int tempPlayerCounter = 0;
	public int tempCardClearCounterX = 10;
	public int tempCardClearCounterY = 10;
	public int tempLevelCounter = 0;
	public int finishedRoundCounter = 0;
	public boolean showAlert;
	public boolean showInsureAlert;
	public boolean helpShow;
	public int idleCounter = 0;
	public int totalIdleCounter = 250;
	public int alertIdleCounter = 200;
	public float fScaleX;

	/**
	 * Per-frame update: advances the game state machine, runs the card and bet animations,
	 * plays the result sounds and handles player idle timeouts.
	 */
	public final void run() {
		long timeNow = System.currentTimeMillis();
		long timeThen = MainView.timeThen;
		try {
			long timeElapsed = timeNow - timeThen;
			// Group mode counts every frame, but single mode counts only while not paused and
			// without help shown. The idle timer below ticks on every eighth value of counter.
			if (GAME_MODE == 2) {
				counter += 1;
			} else if (GAME_MODE == 1 && !mainView.mainActivity.singlePaused&&!helpShow) {
				counter += 1;
			}
			switch (GAME_MODE) {
			case 1:// Single Player Mode

				// A nonzero scaleFont runs a 10-frame pulse and then rests at 0. Setting it to 1
				// (as after a dealer-blackjack settlement) starts one pulse.
				if (scaleFont > 0) {
					scaleFont += 1;
					if (scaleFont > 10) {
						scaleFont = 0;
					}
				}
				if (!mainView.mainActivity.singlePaused&&!helpShow) {
					switch (GAME_STATE) {
					case 1: // Placing bets
						// Under 10 chips in the pending bet, the placed bet and the balance means
						// no further bet can be placed, so the game ends.
						if (player[0].tempBet < 10 && player[0].currentBet < 10 && player[0].chipBalance < 10) {
							singleOver = true;
							betInvisible=true;
						}

						if(tempTopCounter<=0)
						{
							tempTopCounter+=4;
						}else
						{
							tempTopCounter=1;
						}
						// Climbs one step per frame and then holds at 23.
						if (tempBottomCounter <= 22) {
							tempBottomCounter++;
						} else {
							tempBottomCounter=23;
						}
						break;
					}
					switch (GAME_STATE) {
					case 2:
						switch (DISTRIBUTE_MODE) {
						case 1:// Card Distribution
							MainView.timeThen = System.currentTimeMillis();
							player[0].cardAnimation(player[0].animatingCard);
							dealer.cardAnimation(dealer.animatingCard);
							initialCardDistribution();
							break;
						}
						break;
					case 3: // Players Current Turn
						// The last card in animatingCard is left out of the ace scan.
						for (int i = 0; i < player[0].animatingCard - 1; i++) {
							if (calculateCardValues(player[0].currentCards[i]) == 1) {
								player[0].hasACE = true;
							}
						}
						if (isSplit) {
							for (int i = 0; i < splitPlayer.animatingCard - 1; i++) {
								if (calculateCardValues(splitPlayer.currentCards[i]) == 1) {
									splitPlayer.hasACE = true;
								}
							}
						}

						if (player[playerIndex].hasInsurance) {
							// With insurance, currentBet holds the stake plus half of it, so *2/3
							// recovers the stake. For example, 30 + 15 = 45, and 45*2/3 = 30.
							// Doubling needs that stake again in the balance.
							if (player[playerIndex].currentBet * 2 / 3 <= player[playerIndex].chipBalance) {
								// A split hand never becomes doublable here, but a short balance
								// still clears the flag.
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
						player[0].hitAnimation(player[0].animatingCard);
						player[0].hitCalculation();
						playerCheck(0);
						// The split hand is animated and totalled every frame, even when isSplit
						// is false.
						splitPlayer.hitAnimation(splitPlayer.animatingCard);
						splitPlayer.hitCalculation();
						if (player[0].hasDoubled) {
							doubleCheck(0);
						}
						if (tempPlayerCounter <= 22) {
							tempPlayerCounter++;
						} else {
							tempPlayerCounter=23;
						}
						break;
					case 4:
						// Dealer Turn to play
						dealer.hitAnimation(dealer.animatingCard);
						dealer.hitCalculation();
						dealerCheck();
						break;
					case 5: // Ending the round
						// The counter reads 1 on only one frame after it is reset to 0, so the
						// result sound plays once per round. The branch order decides priority:
						// blackjack, then surrender, then bust, then hasWon (1 win, 0 loss, 2
						// push).
						if(levelCompletedCounter==1){
							// In single mode, rounds with a bet of 9 or less play no sound.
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
						if (tempLevelCounter < 10) {
							tempLevelCounter++;
						} else {
							tempLevelCounter =10;
						}

						for (int i = 0; i < player.length; i++) {
							tempShineCounter[i] += 4;
							// The shine moves 4 px per frame across positionX ± (a quarter of
							// imgWin's width + 30 scaled px) and wraps back to the left edge.
							if (tempShineCounter[i] > player[i].positionX + ((imgWin.getWidth()>>2) + (int) (30 * fScaleX))) {
								tempShineCounter[i] = player[i].positionX
										- ((imgWin.getWidth()>>2) + (int) (30 * fScaleX));
							}
						}
						// After 150 result frames (250 in group mode), every card is marked 4 with
						// rotateCounter 10 to start clearing the table.
						if (levelCompletedCounter > 150) {
							levelCompletedCounter = 0;
							tempCardClearCounterX = 10;
							tempCardClearCounterY = 10;
							GAME_STATE = 6;
							for (int i = 0; i < player[0].animatingCard; i++) {
								player[0].myCardAnimated[i] = 4;
								player[0].rotateCounter[i] = 10;
								if (isSplit) {
									splitPlayer.myCardAnimated[i] = 4;
									splitPlayer.rotateCounter[i] = 10;
								}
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
			case 2: // Group Mode
				if (scaleFont > 0) {
					scaleFont += 1;
					if (scaleFont > 10) {
						scaleFont = 0;
					}
				}
				switch (GAME_STATE) {
				case 1: // Placing bets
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
						// In group mode the bet panel only slides in once betting may start.
						if(MainActivity.canStartBet)
						tempBottomCounter++;
					} else {
						if(MainActivity.canStartBet)
						tempBottomCounter=23;
					}
					break;
				case 2:
					switch (DISTRIBUTE_MODE) {
					case 1:// Card Distribution
						MainView.timeThen = System.currentTimeMillis();
						for (int i = 0; i < player.length; i++) {
							System.out.println("");
							player[i].cardAnimation(player[i].animatingCard);
						}
						dealer.cardAnimation(dealer.animatingCard);
						initialCardDistribution();
						boolean canChangeMode = true;
						// The extra pass with i == player.length checks the dealer. Dealing is
						// complete when every second card has reached animation state 3.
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
							// The help-close message is sent on each of frames 11 to 15. On frame
							// 16 the turn phase starts.
							if (postDistributeCounter > 10) {
								helpShow=false;
								MainActivity.handler.sendEmptyMessage(1);
							}
							if (postDistributeCounter > 15) {
								showAlert=false;
								helpShow=false;
								GAME_STATE = 3;
								postDistributeCounter = 0;
								// Totals are built here once from the dealt cards, so the turn
								// phase starts from them.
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
				case 3: // Players Current Turn
					for (int j = 0; j < player.length; j++) {
						for (int i = 0; i < player[j].animatingCard - 1; i++) {
							if (calculateCardValues(player[j].currentCards[i]) == 1) {
								player[j].hasACE = true;
							}
						}
					}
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
						// A seat with under 10 chips and no bet stands automatically. The local
						// seat also loses hit and surrender.
						if (player[j].chipBalance < 10&&player[j].currentBet==0) {
							player[j].hasStand = true;
							if(j==playerIndex){
								notHittable=true;
								noSurrender=true;
							}

						}
					}
					break;
				case 4:
					// Dealer Turn to play
					dealer.hitAnimation(dealer.animatingCard);
					dealer.hitCalculation();

					if (dealer.hasBlackJack) {
						// A dealer blackjack is settled only after the insurance alert closes and
						// 150 more frames pass. The other seats are settled first, then the local
						// seat from a loss baseline.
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
								int tempTot = player[playerIndex].chipBalance;
								findTheResultWithDealer(playerIndex);
								// The balance pulse runs only when settlement actually moved
								// chips.
								if(player[playerIndex].chipBalance!=tempTot){
									scaleFont=1;
								}
								levelCompletedCounter = 0;
								GAME_STATE = 5;
							}
						}
					} else {
						dealerCheck();
					}

					break;
				case 5: // Ending the round
					idleCounter = 0;
					// Clearing isBetCompleted stops the idle timer until the next betting round
					// sets it.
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
					// The rebet amount is refreshed during the first 10 result frames. It removes
					// doubling and insurance to get back the base stake. For example, a stake of
					// 20 doubled is 40, plus 10 insurance makes 50, and 50*2/5 = 20.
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
						tempShineCounter[i] += 4;
						if (tempShineCounter[i] > player[i].positionX + ((imgWin.getWidth()>>2) + (int) (30 * fScaleX))) {
							tempShineCounter[i] = player[i].positionX
									- ((imgWin.getWidth()>>2) + (int) (30 * fScaleX));
						}
					}
					if (levelCompletedCounter > 250) {
						levelCompletedCounter = 0;
						tempCardClearCounterX = 10;
						tempCardClearCounterY = 10;
						// Seats 0 to 4 are handled one by one, so at most five seats are cleared.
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

						GAME_STATE = 6;
					}
					break;
				case 6: // New round
					finishedRoundCounter++;
					// The table waits 150 frames before the next round opens.
					if (finishedRoundCounter > 150) {
						GAME_STATE = 1;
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
				if (GAME_STATE == 1||GAME_STATE == 3) {


					// Only the server advances idleCounter, once every 8 frames, and sends it to
					// the other players. Clients only react when the counter reaches the
					// thresholds.
					if(MainActivity.isServer){
						// Help is closed 5 ticks before the timeout so it does not cover the
						// timeout action.
						if(idleCounter>=totalIdleCounter-5&&helpShow){
							helpShow=false;
							MainActivity.handler.sendEmptyMessage(1);
						}
						if (MainActivity.isBetCompleted != null&& (counter & 7) == 0) {
							idleCounter+=1;
							if(idleCounter<=totalIdleCounter)
							{
								mainView.groupPlay.setTheIdleCounter(""+idleCounter);
							}
							// With the defaults, the alert appears at 200 ticks (1600 frames) and
							// the timeout acts at 250 ticks.
							if (idleCounter == alertIdleCounter) {

								if (GAME_STATE == 1) {
									if(!betInvisible)
									{
										if(player[playerIndex].chipBalance>10){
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
								showAlert = false;
								if (GAME_STATE == 1) {
									// Start the round with the players who completed their bets
									byte n1 = 0;
									for (byte i = 0; i < MainActivity.isBetCompleted.length; i++) {
										if (MainActivity.isBetCompleted[i]) {
											n1++;
										}
									}
									System.out.println("Acitive noofplayers:========================" + (int) n1);
									// A round starts only when at least two players have finished
									// betting.
									if (n1 > 1) {
										mainView.mainActivity.startRound(n1);
									}
								} else {
									for (byte i = 0; i < player.length; i++) {
										// isBetCompleted is indexed by seat, so it must be at
										// least as long as player.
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

						if (idleCounter == alertIdleCounter) {

							if (GAME_STATE == 1) {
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
							// The client restarts its count after marking itself idle. The server
							// keeps counting past the total.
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
	 * Scales speed by del percent, with the fraction truncated. For example, speed 8 at del 30
	 * gives 240/100 = 2.
	 */
	int calcSpeed(int del, int speed) {
		return (speed * del / 100);
	}

}
