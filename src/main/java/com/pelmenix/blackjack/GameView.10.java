package com.pelmenix.blackjack;

import android.view.View;

public class GameView {

	int playerIndex = 0;

	public static int GAME_MODE = 0;

	PlayerBJ dealer, splitPlayer;
	/**
	 * Single player mode always uses player[0]. Multiplayer mode uses player[playerIndex] as this
	 * device's seat.
	 */
	PlayerBJ[] player;

	public static MainView mainView;
	boolean inGamePause;
	Button1 butConfirm, butClear, butPlus, butMinus, butLeftArrow,
			butRightArrow, butHit, butStand, butDoubleCoins, butSplit,
			butSurrender, butYes, butNo, butRebet, butCoins;

	Button1[] butCoin;

	Button1 butHelp;
	Button1 butHome;

	/**
	 * GAME_MODE and GAME_STATE are static, so every GameView shares them.
	 */
	public static int GAME_STATE = 0;

	public int coinIndex = 0;

	public boolean splitPlayerTurn;

	public boolean groupGameOver, singleOver, wantToQuit, noSurrender,
			isSplit;
	public boolean showInsureAlert, showSplitAlert, notEnoughRebet,
			notEnoughChips, isRebet;
	public boolean helpShow, isDoublable, notHittable, betInvisible;
	
	public boolean showAlert;

	public int scaleFont;
	
	/**
	 * Handles pointer release input for the game screen, covering menu,
	 * help, bet, insurance, split, and play actions.
	 */
	protected void pointerReleased(int event_x, int event_y) {
		// Each release is given to at most one button. Once isClicked is true, every later check
		// is skipped, so the order of the checks decides which button wins where they overlap.
		boolean isClicked = false;
		switch (GAME_MODE) {
		case 1:
			// Single player mode.
			if (wantToQuit) {
				// In-Game menu is on.
				if (butYes.isReleased(event_x, event_y)) {
					wantToQuit = false;
					mainView.showMenu(false);
				} else if (butNo.isReleased(event_x, event_y)) {
					// Leaving the quit menu with No resumes the paused single game and restarts
					// its background sound.
					MainActivity.singlePaused = false;
					playGameBGSound();
					inGamePause = false;
					wantToQuit = false;
				}
				// This break leaves the whole mode switch, so no table button responds while the
				// quit menu is shown.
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
							wantToQuit = true;
							MainActivity.singlePaused = true;
							inGamePause = true;
							stopGameSounds();
						} else if (!isClicked) {
							// A press on butCoins is used up here, so it can't reach the help
							// button or the table buttons.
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
							// The help layout is cleared and hidden only if it exists and is
							// visible. Pressing Back again does nothing more.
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

			// This runs even after a top-bar button took the release; the isClicked guards keep
			// the same touch from also acting on the table.
			switch (GAME_STATE) {
			case 1:
				// Betting state.
				if (singleOver) {
					if (butConfirm.isReleased(event_x, event_y)) {
						mainView.showMenu(false);
					}
					// After the single game is over, only Confirm is handled in the betting state,
					// and it returns to the menu.
					break;
				} else if (!isClicked) {					
					// Checks if the player can Rebet or not
					
					if (isRebet) {
						// Rebet are active.
						isClicked = butRebet.isReleased(event_x, event_y);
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
								loadGameAgain();
								GAME_STATE = 2;
								loadDistributeCards();
								initialCardDistribution();
							} else {
								// Prompts, not enough Re-Bet for the player.
								notEnoughRebet = true;
							}
						}
					}
					
					
					// butLeftArrow takes the release here and doesn't change coinIndex; only the
					// right arrow moves the selection.
					if (!isClicked) {
						isClicked = butLeftArrow.isReleased(event_x, event_y);
						if (!isClicked) {
							isClicked = butRightArrow.isReleased(event_x,
									event_y);
							if (isClicked) {
								playChipSound();
								// The coin selection wraps around. For example, with
								// butCoin.length 7, index 6 goes back to 0. The plus and minus
								// switches handle indexes 0 to 6, and any other index does
								// nothing.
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
							// Plus and Minus move chips between chipBalance and tempBet, so their
							// sum stays the same. The guards keep both from going below zero.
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
									// Clear returns the whole staked amount in one step. With
									// nothing staked, it only takes the release.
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
										// 10 is the smallest bet that starts a round. The chips
										// were already taken from the balance while betting, so
										// only currentBet is set here.
										if (player[0].tempBet >= 10) {
											playShuffleSound();
											player[0].currentBet = player[0].tempBet;
											notEnoughChips = false;
											isRebet = true;
											loadGameAgain();
											loadDistributeCards();
											initialCardDistribution();
											GAME_STATE = 2;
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
			case 3:
				if (showInsureAlert) {
					isClicked = butYes.isReleased(event_x, event_y);
					if (isClicked) {
						// Insurance costs half the bet in integer chips and is added onto
						// currentBet. For example, a bet of 150 takes 75 from the balance and
						// currentBet becomes 225. An odd bet such as 25 costs 12.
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
					// While notHittable is set, Hit, Stand and Double are all ignored. Every one
					// of them sets it, so only one such action is accepted per press cycle.
					if (!notHittable) {
						isClicked = butHit.isReleased(event_x, event_y);
						if (isClicked) {
							// In a split, splitPlayerTurn decides which hand gets the card:
							// player[0] first, then splitPlayer.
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
								playClickSound();
								// cardTotal counts every ace as 1, so standing with an ace and a
								// total under 12 counts one ace as 11 instead. For example, ace
								// plus 6 is 7 and becomes 17. At 12 or more, adding 10 would go
								// past 21. The adjusted total is what gets compared after the
								// turn.
								if ((((player[0].hasACE) && player[0].cardTotal < 12))
										|| player[0].hasBlackJack) {
									player[0].cardTotal += 10;
								}
								player[0].cardTempTotal = player[0].cardTotal;
								GAME_STATE = 4;
								// Every path that ends the player's part of the round sets this
								// same pair of values on the dealer's card at index 1.
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							} else if (!splitPlayerTurn) {
								playClickSound();
								if ((((player[0].hasACE) && player[0].cardTotal < 12))
										|| player[0].hasBlackJack) {
									player[0].cardTotal += 10;
								}
								player[0].cardTempTotal = player[0].cardTotal;
								splitPlayerTurn = true;
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							} else {
								playClickSound();
								if ((((splitPlayer.hasACE) && splitPlayer.cardTotal < 12) || splitPlayer.hasBlackJack)) {
									splitPlayer.cardTotal += 10;
								}
								player[0].cardTempTotal = player[0].cardTotal;
								splitPlayerTurn = false;
								GAME_STATE = 4;
								dealer.myCardAnimated[1] = 2;
								dealer.rotateCounter[1] = 10;
							}
						}
					}
					if (!isClicked) {
						if (!notHittable) {
							isClicked = butDoubleCoins.isReleased(event_x,
									event_y);
							// A press on Double is used up even when doubling isn't allowed, so it
							// never falls through to Split or Surrender.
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
								// Surrender is offered only while noSurrender is false, which
								// means before any hit, double or stand in this round.
								if (!noSurrender) {
									isClicked = butSurrender.isReleased(
											event_x, event_y);
									if (isClicked) {
										playClickSound();
										player[0].hasWon = 0;
										dealer.hasWon = 1;
										// Surrender returns half the bet with integer division.
										// For example, a bet of 150 returns 75.
										player[0].chipBalance += player[0].currentBet / 2;
										dealer.bustedCounter++;
										player[0].hasSurrendered = true;
										GAME_STATE = 4;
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
		case 2:
			// Multiplayer Mode.
			if (MainActivity.isInactive && !wantToQuit && !groupGameOver) {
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
			if (groupGameOver) {
				isClicked = butConfirm.isReleased(event_x, event_y);
				if (isClicked) {
					if (!MainActivity.isServer) {
						MainActivity.isInactive = false;
						mainView.groupPlay.setTheGameToStop();
					} else {
						// Only the server waits: it stops the game only once exactly one seat is
						// still connected. For example, 4 players with 3 disconnected gives 4 - 3
						// = 1. A client stops right away.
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
				// While showAlert is set, only Yes is handled, and it just dismisses the alert.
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
				case 1:
					if (!isClicked) {
						// Check if the player can Rebet or not
						if (isRebet) {
							// Rebet are active.

							isClicked = butRebet.isReleased(event_x, event_y);
							// A bet can be sent only once per round. betInvisible is set after
							// sending, and the bet also needs canStartBet and an active device.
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
									// Bet messages have the form
									// "playerIndex,currentBet,chipBalance", with the balance
									// already reduced by the stake.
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
				case 3:
					if (showInsureAlert) {
						isClicked = butYes.isReleased(event_x, event_y);
						if (isClicked) {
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
								// Every player's bustedCounter is cleared before the card is
								// requested.
								for (int i = 0; i < player.length; i++) {
									player[i].bustedCounter = 0;
								}
								// The server deals the card itself; a client asks the server for
								// it through groupPlay.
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
									// The stand message is "index,cardTotal" and carries the total
									// after the ace adjustment above, so the other side sees the
									// same value this device keeps.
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
											// On the server, the double is dealt and recorded
											// here. A client sends the request to the server
											// instead.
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
											player[playerIndex].hasWon = 0;
											dealer.hasWon = 1;
											// Returns part of the current bet
											// to the player.
											if (player[playerIndex].hasInsurance)
												player[playerIndex].chipBalance += player[playerIndex].currentBet * 2 / 3;
											else
												player[playerIndex].chipBalance += player[playerIndex].currentBet / 2;
											dealer.bustedCounter++;

											// The surrender message is "playerIndex,chipBalance"
											// and is sent after the returned chips are added.
											mainView.groupPlay
													.setThePlayerAsSurrendered(playerIndex
															+ ","
															+ +player[playerIndex].chipBalance);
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

}
