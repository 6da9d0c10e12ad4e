/*
 * Drives single play end to end through an activity started by Device, tapping the centres of the
 * drawn buttons and waiting up to 20 s for the app's own threads to reach a mode or state. Each
 * test starts at the main menu after resetStatics and stops the device afterwards. enterTable goes
 * through the menu, the name dialog and Submit to a table ready for betting. arrangeDeck replaces
 * the game's static random source and overwrites the front of the deck, so the cards of a deal are
 * known beforehand.
 */
package com.pelmenix.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import java.lang.reflect.Field;
import java.util.Random;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Single player from the menu to game over, one test per job, tapping the drawn buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class SinglePlayerTest {
  private final Device device = new Device();
  private MenuView m;

  @Before
  public void startAtMenu() {
    resetStatics();
    device.manufacturer("samsung");
    device.start();
    m = device.activity.mainView.menuView;
    // Taps need built buttons, so this waits for butExit as well as the menu mode.
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU && m.butExit != null, 20000));
  }

  @After
  public void stop() {
    device.stop();
  }

  /** App statics survive between tests: the game's buttons are built only while imgDownPad is null. */
  static void resetStatics() {
    GameView.imgDownPad = null;
    GameView.imgGameBg = null;
    // Puts the flags back to an unpaused, focused app, whatever the previous test left.
    MainActivity.singlePaused = false;
    MainActivity.hasFocus = true;
  }

  /** The next deals take these cards first (the shuffle is made to keep the deck's order). */
  static void arrangeDeck(GameView g, int... cards) throws Exception {
    // The field is static, so set(null, ...) replaces it for every GameView.
    Field rand = GameView.class.getDeclaredField("rand");
    rand.setAccessible(true);
    rand.set(null, new Random() {
      int n;
      // Each call yields the next of 51, 50, ..., 0, then starts again at 51.
      @Override public int nextInt() { return 51 - (n++ % 52); }
    });
    // Only the front of cardsDeck is overwritten; later cards are whatever the deck already held.
    System.arraycopy(cards, 0, g.cardsDeck, 0, cards.length);
  }

  private void tap(Button1 b) {
    // The button's x, y and size are in the scaled screen coordinates that device.tap takes.
    device.tap(b.x + b.width / 2, b.y + b.height / 2);
  }

  private void waitFor(java.util.function.BooleanSupplier c) {
    // Fails the test if the condition does not hold within 20 s.
    assertTrue(device.waitFor(c, 20000));
  }

  private void enterName(String name) {
    tap(m.butMyName);
    assertEquals("Enter Your Name:", shadowOf(device.dialog()).getTitle().toString());
    device.dialogText(name);
    device.dialogButton(DialogInterface.BUTTON_POSITIVE);
  }

  private GameView enterTable() {
    tap(m.butSinglePlayer);
    enterName("Ann");
    tap(m.butSubmit);
    GameView g = device.activity.mainView.gameView;
    waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY && GameView.GAME_STATE == 1 && g.tempBottomCounter == 23);
    return g;
  }

  @Test
  public void nameOfTwoToEightCharactersIsKeptAndSubmitLoadsTheTable() {
    tap(m.butSinglePlayer);
    assertEquals(MenuView.MODE_SINGLE_NAME, m.mode);
    // Waits for butNext to reach 1662 design units times fScaleX, so the tap lands where the
    // button ends up.
    waitFor(() -> m.butNext.x == (int) (1662 * m.mainView.fScaleX));
    tap(m.butNext); // no name yet
    assertTrue(m.namePopup);
    tap(m.butConfirm);
    assertFalse(m.namePopup);
    // A nine-character name is refused: the popup stays open and playerName stays empty.
    enterName("Annabella"); // nine
    assertTrue(m.namePopup);
    assertEquals("", m.mainView.playerName);
    tap(m.butConfirm);
    enterName("Ann");
    assertFalse(m.namePopup);
    assertEquals("Ann", m.mainView.playerName);
    // The accepted name is stored under UserName in the "names" preferences.
    assertEquals("Ann", Device.app().getSharedPreferences("names", Context.MODE_PRIVATE).getString("UserName", ""));
    tap(m.butBack);
    assertEquals(MenuView.MODE_MENU, m.mode);
    tap(m.butSinglePlayer);
    // With a name already kept, Submit starts loading at once.
    tap(m.butSubmit);
    assertTrue(m.isLoading);
    waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY && GameView.GAME_STATE == 1);
  }

  @Test
  public void coinPlusMinusClearConfirmAndRebetInTheNextRound() throws Exception {
    GameView g = enterTable();
    PlayerBJ p = g.player[0];
    tap(g.butRightArrow);
    assertEquals(1, g.coinIndex); // 50
    tap(g.butPlus);
    tap(g.butPlus);
    assertEquals(100, p.tempBet);
    // Two taps of 50 take 100 from 25000.
    assertEquals(24900, p.chipBalance);
    tap(g.butMinus);
    assertEquals(50, p.tempBet);
    tap(g.butClear);
    assertEquals(0, p.tempBet);
    // Clear returns the whole bet to the balance.
    assertEquals(25000, p.chipBalance);
    tap(g.butConfirm);
    // Confirming a zero bet only sets notEnoughChips; the game stays in betting.
    assertTrue(g.notEnoughChips);
    assertEquals(1, GameView.GAME_STATE);

    tap(g.butPlus);
    arrangeDeck(g, 9, 22, 5, 6); // 10+6 against 10+7
    tap(g.butConfirm);
    assertEquals(2, GameView.GAME_STATE);
    assertEquals(50, p.currentBet);
    waitFor(() -> GameView.GAME_STATE == 3);
    tap(g.butSurrender);
    // After a 50 bet the balance is 24950, and surrender returns half of it: 24950 + 25 = 24975.
    assertEquals(24975, p.chipBalance);
    waitFor(() -> GameView.GAME_STATE == 1);
    assertEquals(0, p.currentBet);

    // Rebet needs the last bet of 50 to be covered, so a balance of 40 is refused.
    p.chipBalance = 40;
    tap(g.butRebet);
    assertTrue(g.notEnoughRebet);
    assertEquals(1, GameView.GAME_STATE);
    p.chipBalance = 24975;
    tap(g.butRebet);
    assertEquals(2, GameView.GAME_STATE);
    assertEquals(50, p.currentBet);
    // The rebet deals the same 50 again: 24975 - 50 = 24925.
    assertEquals(24925, p.chipBalance);
  }

  @Test
  public void insuredSplitRoundIsPlayedSettledAndCleared() throws Exception {
    GameView g = enterTable();
    PlayerBJ p = g.player[0];
    tap(g.butRightArrow);
    tap(g.butRightArrow);
    tap(g.butPlus); // 100
    // player 8,8; dealer ace up, 6 down; then 3 and 10 for the two hands, 9 for a hit, 10 for the dealer
    arrangeDeck(g, 7, 0, 20, 5, 2, 22, 8, 9);
    tap(g.butConfirm);
    waitFor(() -> GameView.GAME_STATE == 3);
    assertEquals(2, p.animatingCard);
    assertEquals(2, g.dealer.animatingCard);
    // Insurance and split are both offered on the same deal and answered in turn.
    assertTrue(g.showInsureAlert && g.showSplitAlert);
    tap(g.butYes); // insurance
    // Insurance costs half the 100 bet: 25000 - 100 - 50 = 24850.
    assertEquals(24850, p.chipBalance);
    assertEquals(150, p.currentBet);
    tap(g.butYes); // split
    assertTrue(g.isSplit);
    // The split takes a second 100 from the balance.
    assertEquals(24750, p.chipBalance);
    assertEquals(11, p.cardTotal);
    // The first hand gets the 3 (8 + 3 = 11), the split hand the 10 (8 + 10 = 18).
    assertEquals(18, g.splitPlayer.cardTotal);
    waitFor(() -> !g.notHittable);
    tap(g.butHit);
    // The hit draws the 9: 11 + 9 = 20.
    assertEquals(20, p.cardTotal);
    waitFor(() -> !g.notHittable);
    tap(g.butStand);
    assertTrue(g.splitPlayerTurn);
    // Standing on the split hand ends the player's turn and hands play to the dealer.
    tap(g.butStand);
    assertEquals(4, GameView.GAME_STATE);
    waitFor(() -> GameView.GAME_STATE == 5);
    // The dealer's ace, 6 and drawn 10 make 1 + 6 + 10 = 17.
    assertEquals(17, g.dealer.cardTotal);
    assertEquals(1, p.hasWon);
    assertEquals(1, g.splitPlayer.hasWon);
    // 24750 + 200 + 200 = 25150, so the 50 of insurance is not paid back against a dealer without
    // blackjack.
    assertEquals(25150, p.chipBalance); // each hand wins twice its 100
    waitFor(() -> g.soundWin != null);
    waitFor(() -> GameView.GAME_STATE == 1);
    assertEquals(0, p.currentBet);
    // The rebet remembers the 100 first bet, not the insurance or the split.
    assertEquals(100, p.rebet);
  }

  @Test
  public void chipsBelowTenShowGameOverAndConfirmGoesToTheMenu() {
    GameView g = enterTable();
    // A balance under ten chips is what triggers game over.
    g.player[0].chipBalance = 5;
    waitFor(() -> g.singleOver);
    device.waitMs(100); // the popup places its confirm button
    tap(g.butConfirm);
    assertEquals(MainView.GAME_MENU, MainView.GAME_MODE);
    assertEquals(MenuView.MODE_MENU, m.mode);
  }

  @Test
  public void homeHelpBackKeyAndPauseInGame() {
    GameView g = enterTable();
    MainActivity a = device.activity;
    assertTrue(g.soundGameBG.isPlaying());
    tap(g.butHelp);
    assertTrue(g.helpShow);
    assertEquals(View.VISIBLE, a.helpMainLayout.getVisibility());
    device.waitMs(100); // help puts its back button in the corner
    // Help uses the menu's back button, not one of the game's own.
    tap(m.butBack);
    assertFalse(g.helpShow);
    assertEquals(View.INVISIBLE, a.helpMainLayout.getVisibility());

    tap(g.butHome);
    // Home asks before quitting and pauses the single game meanwhile.
    assertTrue(g.wantToQuit && MainActivity.singlePaused);
    tap(g.butNo);
    assertFalse(g.wantToQuit || MainActivity.singlePaused);
    device.key(KeyEvent.KEYCODE_BACK);
    assertTrue(g.wantToQuit);
    tap(g.butNo);
    tap(g.butHelp);
    device.key(KeyEvent.KEYCODE_BACK); // closes help and leaves the game running
    assertFalse(g.helpShow || g.wantToQuit || MainActivity.singlePaused);
    assertEquals(View.INVISIBLE, a.helpMainLayout.getVisibility());

    device.controller.pause();
    // Pausing the activity either stops the background sound or clears it.
    assertTrue(g.soundGameBG == null || !g.soundGameBG.isPlaying());
    device.controller.resume();
    assertTrue(g.soundGameBG.isPlaying());

    tap(g.butHome);
    tap(g.butYes);
    assertEquals(MainView.GAME_MENU, MainView.GAME_MODE);
  }
}
