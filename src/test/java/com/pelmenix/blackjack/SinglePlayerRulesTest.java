package com.pelmenix.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules single play rests on, through GameView's own handlers and per-frame update/paint,
 * driven frame by frame here (the app's own frame thread is stopped). Card n scores n%13+1, tens
 * and faces 10: 0 ace, 4 five, 5 six, 6 seven, 7 eight, 8 nine, 9 ten, 12 king.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class SinglePlayerRulesTest {
  private final Device device = new Device();
  private MainView mv;
  private GameView g;
  private PlayerBJ p;
  private ExtendedView ext;

  /** The table as the loading thread sets it up after Submit, with the frame thread stopped. */
  @Before
  public void table() throws Exception {
    SinglePlayerTest.resetStatics();
    device.start();
    device.stop();
    Thread.sleep(100);
    mv = device.activity.mainView;
    mv.playerName = "Ann";
    mv.resetGameMode(MainView.GAME_SPLASH);
    mv.resetGameMode(MainView.GAME_PLAY);
    g = mv.gameView;
    p = g.player[0];
    ext = new ExtendedView(null, device.activity);
  }

  private void frames(BooleanSupplier until) {
    for (int i = 0; i < 1000 && (i == 0 || !until.getAsBoolean()); i++) {
      mv.update();
      ext.setCanvas(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); // legacy bitmaps log every draw
      mv.paint(ext);
    }
    assertTrue(until.getAsBoolean());
  }

  private void press(Button1 b) {
    int x = b.x + b.width / 2, y = b.y + b.height / 2;
    g.pointerPressed(x, y);
    g.pointerReleased(x, y);
  }

  /** Bets from the balance as the plus button does, confirms, and plays the deal out. */
  private void deal(int bet, int... cards) throws Exception {
    frames(() -> GameView.GAME_STATE == 1);
    p.chipBalance -= bet;
    p.tempBet = bet;
    SinglePlayerTest.arrangeDeck(g, cards);
    press(g.butConfirm);
    frames(() -> GameView.GAME_STATE == 3);
    frames(() -> true); // one frame of the player's turn
  }

  private void finish() {
    frames(() -> GameView.GAME_STATE == 5);
  }

  @Test
  public void cardValuesSoftAcesAndBlackjack() throws Exception {
    int[][] values = {{0, 1}, {8, 9}, {9, 10}, {12, 10}, {13, 1}, {51, 10}};
    for (int[] v : values) assertEquals(v[1], g.calculateCardValues(v[0]));

    deal(100, 0, 9, 5, 22); // ace+6 against 10+10
    assertEquals(7, p.cardTotal);
    press(g.butStand);
    assertEquals(17, p.cardTotal); // the ace counts 11 at the stand
    finish();
    assertEquals(0, p.hasWon);

    deal(100, 4, 9, 3, 6, 0); // 5+4, then an ace hit, against 10+7
    press(g.butHit);
    frames(() -> !g.notHittable);
    press(g.butStand);
    assertEquals(20, p.cardTotal); // an ace drawn last is soft too
    finish();
    assertEquals(1, p.hasWon);
    assertEquals(25000, p.chipBalance);

    deal(100, 13, 2, 12, 4); // ace+king against 3+5
    assertTrue(p.hasBlackJack && g.notHittable);
    press(g.butHit);
    assertEquals(2, p.animatingCard);
    finish();
    assertEquals(2, g.dealer.animatingCard); // the dealer draws nothing against a blackjack
    assertEquals(25150, p.chipBalance); // pays 3 to 2
  }

  @Test
  public void dealerDrawsBelowSeventeenCountingAcesAsOne() throws Exception {
    deal(100, 9, 22, 7, 5, 12); // 18 against 10+6, which draws a king
    press(g.butStand);
    finish();
    assertEquals(3, g.dealer.animatingCard);
    assertTrue(g.dealer.busted);
    assertEquals(25100, p.chipBalance);

    deal(100, 9, 5, 8, 0, 22, 1); // 19 against 6+ace (7): draws a 10, stands on 17
    press(g.butStand);
    finish();
    assertEquals(3, g.dealer.animatingCard);
    assertEquals(17, g.dealer.cardTotal);
    assertEquals(25200, p.chipBalance);

    deal(100, 9, 22, 5, 4, 12, 1); // 10+6 hits a king against 10+5: the dealer draws nothing
    press(g.butHit);
    frames(() -> p.busted);
    finish();
    assertEquals(2, g.dealer.animatingCard);
    assertEquals(0, p.hasWon);
    assertEquals(25100, p.chipBalance);
  }

  @Test
  public void doubleTakesOneCardForTwiceTheBetIfTheBalanceAllows() throws Exception {
    deal(100, 5, 9, 3, 6, 9); // 6+4 doubles onto a 10, against 10+7
    assertTrue(g.isDoublable);
    press(g.butDoubleCoins);
    assertEquals(3, p.animatingCard);
    assertEquals(200, p.currentBet);
    assertEquals(24800, p.chipBalance);
    assertTrue(p.hasDoubled && g.notHittable && g.noSurrender);
    frames(() -> GameView.GAME_STATE == 4); // after the one card the dealer plays
    finish();
    assertEquals(1, p.hasWon);
    assertEquals(25200, p.chipBalance);

    p.chipBalance = 150;
    deal(100, 5, 9, 3, 6, 9);
    assertFalse(g.isDoublable);
    press(g.butDoubleCoins);
    assertEquals(2, p.animatingCard);
    assertEquals(50, p.chipBalance);
  }

  @Test
  public void splitPlaysBothHandsInTurnAndSettlesEach() throws Exception {
    p.chipBalance = 150;
    deal(100, 7, 9, 20, 6);
    assertFalse(g.showSplitAlert); // a second bet would not be covered

    p.chipBalance = 25000;
    press(g.butStand);
    deal(100, 7, 9, 20, 6, 2, 13, 8); // 8,8 against 10+7; the hands get a 3 and an ace
    assertTrue(g.showSplitAlert);
    press(g.butYes);
    assertTrue(g.isSplit);
    assertEquals(200, p.currentBet);
    assertEquals(24800, p.chipBalance);
    assertEquals(11, p.cardTotal);
    assertEquals(9, g.splitPlayer.cardTotal);
    frames(() -> !g.notHittable);
    press(g.butHit); // to the first hand: the deck's next card, a nine
    assertEquals(3, p.animatingCard);
    assertEquals(8, p.currentCards[2]);
    assertEquals(2, g.splitPlayer.animatingCard);
    frames(() -> !g.notHittable);
    press(g.butStand);
    assertTrue(g.splitPlayerTurn);
    assertEquals(3, GameView.GAME_STATE);
    press(g.butStand); // the split hand: 8 and an ace stands on 19
    assertEquals(19, g.splitPlayer.cardTotal);
    assertEquals(19, g.splitPlayer.cardTempTotal);
    assertEquals(4, GameView.GAME_STATE);
    finish();
    assertEquals(1, p.hasWon);
    assertEquals(1, g.splitPlayer.hasWon);
    assertEquals(25200, p.chipBalance);

    // each hand against the dealer's 18: a 20 wins, an 18 pushes, a bust loses
    g.dealer.cardTotal = 18;
    g.dealer.busted = false;
    g.dealer.hasBlackJack = false;
    p.cardTotal = 20;
    g.splitPlayer.cardTotal = 18;
    p.chipBalance = 0;
    g.findSplitResultWithDealer(0);
    assertEquals(1, p.hasWon);
    assertEquals(2, g.splitPlayer.hasWon);
    assertEquals(300, p.chipBalance);
    g.splitPlayer.cardTotal = 25;
    g.splitPlayer.busted = true;
    g.findSplitResultWithDealer(0);
    assertEquals(0, g.splitPlayer.hasWon);
  }

  @Test
  public void surrenderGivesBackHalfTheBeforeAnyOtherMove() throws Exception {
    deal(100, 9, 9, 5, 7); // 16 against 18
    press(g.butSurrender);
    assertTrue(p.hasSurrendered);
    assertEquals(24950, p.chipBalance);
    assertEquals(4, GameView.GAME_STATE);
    finish();
    assertEquals(0, p.hasWon);
    assertEquals(24950, p.chipBalance);

    deal(100, 9, 9, 1, 7, 2);
    press(g.butHit);
    press(g.butSurrender);
    assertFalse(p.hasSurrendered);
  }

  @Test
  public void insuranceOnADealerAceCostsHalfTheBetAndPaysOnBlackjack() throws Exception {
    p.chipBalance = 140;
    deal(100, 9, 0, 8, 9);
    assertFalse(g.showInsureAlert); // half the bet is not covered

    p.chipBalance = 25000;
    press(g.butStand);
    deal(100, 9, 0, 8, 9); // 19 against ace up and a 10 down
    assertTrue(g.showInsureAlert);
    press(g.butYes);
    assertTrue(p.hasInsurance);
    assertEquals(24850, p.chipBalance);
    assertEquals(150, p.currentBet);
    press(g.butStand);
    finish();
    assertEquals(0, p.hasWon);
    assertEquals(24950, p.chipBalance); // the insurance pays 2 for 1, the bet is lost
  }

  @Test
  public void settlementOfPushesWinsAndLosses() {
    // {player total, dealer total, player busted, dealer busted, insured} -> {hasWon, chips back}
    int[][] cases = {
      {18, 18, 0, 0, 0, 2, 100}, {20, 18, 0, 0, 0, 1, 200}, {17, 18, 0, 0, 0, 0, 0},
      {25, 24, 1, 1, 0, 2, 100}, {18, 18, 0, 0, 1, 2, 100}, {25, 18, 1, 0, 0, 0, 0},
    };
    g.dealer.hasBlackJack = false;
    p.hasBlackJack = false;
    for (int[] c : cases) {
      p.cardTotal = c[0];
      g.dealer.cardTotal = c[1];
      p.busted = c[2] == 1;
      g.dealer.busted = c[3] == 1;
      p.hasInsurance = c[4] == 1;
      p.currentBet = c[4] == 1 ? 150 : 100;
      p.chipBalance = 0;
      g.findTheResultWithDealer(0);
      assertEquals(c[5], p.hasWon);
      assertEquals(c[6], p.chipBalance);
    }
    p.busted = false;
    p.hasInsurance = false;
    p.hasBlackJack = true;
    g.dealer.hasBlackJack = true;
    p.currentBet = 100;
    p.chipBalance = 0;
    g.findTheResultWithDealer(0);
    assertEquals(2, p.hasWon);
    assertEquals(100, p.chipBalance);
  }

  @Test
  public void betButtonsKeepBetAndBalanceWithinTheChips() {
    frames(() -> GameView.GAME_STATE == 1);
    for (int i = 0; i < 6; i++) press(g.butRightArrow);
    assertEquals(6, g.coinIndex); // 10000
    press(g.butPlus);
    press(g.butPlus);
    press(g.butPlus); // only 5000 left
    assertEquals(20000, p.tempBet);
    assertEquals(5000, p.chipBalance);
    press(g.butRightArrow);
    assertEquals(0, g.coinIndex); // back to 10
    press(g.butClear);
    press(g.butMinus);
    assertEquals(0, p.tempBet);
    assertEquals(25000, p.chipBalance);
  }
}
