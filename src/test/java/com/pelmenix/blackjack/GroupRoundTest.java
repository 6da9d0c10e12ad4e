/*
 * Plays group rounds against a Node from the lobby tests, with the program on either side of the
 * table. created has the program make the group and the node join, joined has the node create it
 * and the program join, and both end in started, which waits for play and keeps the GameView in g.
 * bet taps a 10-chip bet once the coin buttons are ready, and awaitState waits on the static
 * GAME_STATE. The node's messages either answer what the program sends or supply the other
 * device's side, and the asserts then check the program's fields.
 */
package com.pelmenix.blackjack;

import static com.pelmenix.blackjack.GroupLobbyTest.groupButton;
import static com.pelmenix.blackjack.GroupLobbyTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import com.pelmenix.blackjack.GroupLobbyTest.Node;
import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A round between the program and a bare Chord node playing the other device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class GroupRoundTest {
  final Device device = new Device();
  Node bare;
  GameView g;

  @Before
  public void setUp() throws Exception {
    System.setProperty("chord.dir", Files.createTempDirectory("chord").toString());
    GroupLobbyTest.resetStatics();
  }

  @After
  public void tearDown() {
    GroupLobbyTest.stopAll(device, bare);
  }

  /** The program creates the group (Ann, seat 0), the bare node joins (Bob, seat 1), Start. */
  void created() {
    MenuView m = GroupLobbyTest.create(device);
    bare = new Node();
    GroupLobbyTest.join(device, bare, "Bob");
    // Waits for Bob to appear in the program's list before Start; the result is not asserted.
    device.waitFor(() -> device.activity.listPlayerNames.size() == 2, 3000);
    tap(device, m.butStartGame);
    started();
  }

  /** The bare node creates Bob's (Bob, seat 0), the program joins (Ann, seat 1), the bare starts. */
  void joined() {
    MenuView m = GroupLobbyTest.toCreateJoin(device, "Ann");
    tap(device, m.butJoin);
    bare = new Node();
    bare.await(device, "ARE");
    bare.send("YES:Bob's:1");
    assertTrue(device.waitFor(() -> groupButton(device.activity.xmlLinearLayout) != null, 5000));
    groupButton(device.activity.xmlLinearLayout).performClick();
    bare.await(device, "JOINED");
    // The node plays the creator: it accepts, gives Ann seat 1, sends the seat lists, then starts
    // the game.
    for (String s : new String[] {"CAN_JOIN", "PLAYER_INDEX:1", "PLAYERS_LIST_NODES:" + bare.name + "," + bare.peer,
        "PLAYERS_LIST_NAMES:Bob,Ann", "START_GAME"}) {
      bare.send(s);
    }
    started();
  }

  void started() {
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY, 10000));
    g = device.activity.mainView.gameView;
    assertEquals(GameView.GAME_GROUP_PLAYER, GameView.GAME_MODE);
  }

  /** The program bets 10 with the coin buttons and confirms. */
  void bet() {
    // Waits for tempBottomCounter to reach 23 before using the coin buttons.
    assertTrue(device.waitFor(() -> g.tempBottomCounter >= 23, 5000));
    // One Plus tap makes the bet of 10 seen in the BET_COMPLETED checks.
    tap(device, g.butPlus);
    tap(device, g.butConfirm);
  }

  void awaitState(int state) {
    // The state goes into the failure message; the 20 s wait covers dealing and the game's timers.
    assertTrue("state " + state, device.waitFor(() -> GameView.GAME_STATE == state, 20000));
  }

  @Test
  public void betsFromBothLetTheCreatorDealAndSendTheDeckRoundAndActivePlayers() throws Exception {
    created();
    // No ace for the dealer: an insurance prompt would wait for Ann's answer past the idle timer.
    SinglePlayerTest.arrangeDeck(g, 8, 4, 8, 6, 7, 5, 13);
    bet();
    // Seat, bet and chips left: a bet of 10 from 25000 leaves 24990.
    assertEquals("BET_COMPLETED:0,10,24990", bare.await(device, "BET_COMPLETED"));
    // Bob in seat 1 bets 20, leaving 24980; with both bets in, the creator deals.
    bare.send("BET_COMPLETED:1,20,24980");
    // substring(18) drops the 18 characters of INITIAL_CARD_DECK: and keeps the comma list.
    String deck = bare.await(device, "INITIAL_CARD_DECK:").substring(18);
    assertEquals("ROUND_NO:0", bare.await(device, "ROUND_NO"));
    assertEquals("ACTIVE_PLAYERS:1,1", bare.await(device, "ACTIVE_PLAYERS"));
    int[] d = Arrays.stream(deck.split(",")).mapToInt(Integer::parseInt).toArray();
    // The deck sent holds the first six arranged cards; the seventh is kept back for the hit.
    assertArrayEquals(new int[] {8, 4, 8, 6, 7, 5}, d);
    assertArrayEquals(Arrays.copyOf(g.cardsDeck, 6), d);
    // Dealing goes round the seats: index 0 to seat 0, 1 to seat 1, 2 to the dealer, then 3, 4 and
    // 5 in the same order.
    assertEquals(d[0], g.player[0].currentCards[0]);
    assertEquals(d[1], g.player[1].currentCards[0]);
    assertEquals(d[2], g.dealer.currentCards[0]);
    assertEquals(d[4], g.player[1].currentCards[1]);
    assertEquals(d[5], g.dealer.currentCards[1]);
    assertEquals(20, g.player[1].currentBet);
    assertEquals(24980, g.player[1].chipBalance);
    assertTrue(bare.await(device, "INITIAL_CARD_ANIM:DEALER:1") != null);

    // Bob's turn played on the other device: the creator deals his card and takes his stand.
    awaitState(3);
    bare.send("HIT_CARD:1");
    String hit = bare.await(device, "HIT_CARD_DATA");
    // The hit card is cardsDeck[6], the seventh arranged value, and the message carries Bob's new
    // total.
    assertEquals("HIT_CARD_DATA:1,3," + g.cardsDeck[6] + ",1," + g.player[1].cardTotal + ",7", hit);
    assertTrue(device.waitFor(() -> g.player[1].hasACE, 3000)); // the ace just drawn
    bare.send("STAND:1,19");
    // The creator takes Bob's total of 19 from STAND:1,19.
    assertTrue(device.waitFor(() -> g.player[1].hasStand && g.player[1].cardTotal == 19, 3000));

    // Ann does not act in time: marked idle, told to Bob; then the dealer, results, next round.
    g.idleCounter = g.totalIdleCounter - 1;
    // No IDLE message is expected for seat 0 when its two cards make a blackjack.
    if (!g.player[0].hasBlackJack) assertEquals("IDLE:0", bare.await(device, "IDLE:"));
    awaitState(5);
    // animatingCard above 2 means the dealer took a card after the first two, so a DEAL_CARD_DATA
    // with that number is expected.
    if (g.dealer.animatingCard > 2) assertTrue(bare.await(device, "DEAL_CARD_DATA:" + g.dealer.animatingCard) != null);
    // The counter is pushed forward before waiting on the next state, so the test does not sit out
    // all of it.
    g.levelCompletedCounter = 250;
    awaitState(6);
    g.finishedRoundCounter = 150;
    String active = bare.await(device, "TEMP_ACTIVE");
    // TEMP_ACTIVE carries Bob's chip balance after the round.
    assertEquals("TEMP_ACTIVE:" + g.player[1].chipBalance, active);
    assertEquals(1, GameView.GAME_STATE);
    assertTrue(MainActivity.canStartBet);
  }

  @Test
  public void theJoinerShowsTheDealtDeckAndTheTurnsOfBothSeats() {
    joined();
    // Bob in seat 0 bets 30 of 25000, leaving 24970.
    bare.send("BET_COMPLETED:0,30,24970");
    bet();
    assertEquals("BET_COMPLETED:1,10,24990", bare.await(device, "BET_COMPLETED"));
    // Bob 10+8, Ann 6+7, the dealer shows an ace (0) over a 9 (8).
    for (String s : new String[] {"INITIAL_CARD_DECK:9,5,0,7,6,8", "ROUND_NO:3", "ACTIVE_PLAYERS:1,1",
        "INITIAL_CARD_ANIM:PLAYER:0,0,1,5", "INITIAL_CARD_ANIM:PLAYER:1,0,1,4", "INITIAL_CARD_ANIM:DEALER:0,1,3",
        "INITIAL_CARD_ANIM:PLAYER:0,1,2,2", "INITIAL_CARD_ANIM:PLAYER:1,1,2,1", "INITIAL_CARD_ANIM:DEALER:1,2,0"}) {
      bare.send(s);
    }
    awaitState(3);
    assertEquals(3, device.activity.roundNo);
    // Cards go round the seats: the deck 9,5,0,7,6,8 gives seat 0 the 9 and 7, seat 1 the 5 and 6,
    // and the dealer the 0 and 8.
    assertArrayEquals(new int[] {9, 7}, Arrays.copyOf(g.player[0].currentCards, 2));
    assertArrayEquals(new int[] {5, 6}, Arrays.copyOf(g.player[1].currentCards, 2));
    assertArrayEquals(new int[] {0, 8}, Arrays.copyOf(g.dealer.currentCards, 2));
    assertEquals(30, g.player[0].currentBet);

    // The dealer's ace brings up the insurance prompt; Yes costs half of Ann's bet of 10, taking
    // her from 24990 to 24985.
    assertTrue(g.showInsureAlert);
    tap(device, g.butYes);
    assertEquals("INSURE:1", bare.await(device, "INSURE"));
    assertEquals(24985, g.player[1].chipBalance);
    bare.send("INSURE:0");
    // Bob's INSURE:0 shows on his seat as half of his 30 paid, taking him from 24970 to 24955.
    assertTrue(device.waitFor(() -> g.player[0].chipBalance == 24955, 3000));

    tap(device, g.butHit);
    assertEquals("HIT_CARD:1", bare.await(device, "HIT_CARD"));
    bare.send("HIT_CARD_DATA:1,3,2,1,16,7");
    assertTrue(device.waitFor(() -> g.player[1].currentCards[2] == 2 && g.player[1].cardTotal == 16, 3000));
    // Stand is tapped only once the hit has settled and hitting is allowed again.
    assertTrue(device.waitFor(() -> !g.notHittable, 5000));
    tap(device, g.butStand);
    assertEquals("STAND:1,16", bare.await(device, "STAND"));

    // The creator's doubled data sets Bob's total to 20 and his balance to 24910, as sent.
    bare.send("DOUBLED_CARD_DATA:0,3,1,1,20,8,24910,90,90");
    assertTrue(device.waitFor(() -> g.player[0].hasDoubled && g.player[0].chipBalance == 24910, 3000));
    assertEquals(20, g.player[0].cardTotal);
    // The surrender message sets Bob's balance to 24955.
    bare.send("SURRENDERED:0,24955");
    assertTrue(device.waitFor(() -> g.player[0].hasSurrendered && g.player[0].chipBalance == 24955, 3000));

    // The dealer's card from the creator; every copy settles; the next round's betting.
    awaitState(4);
    bare.send("DEAL_CARD_DATA:3,9,1,20,9");
    awaitState(5);
    assertEquals(9, g.dealer.currentCards[2]);
    assertEquals(24985, g.player[1].chipBalance); // 16 against 20: the bet and insurance are lost
    g.levelCompletedCounter = 250;
    awaitState(6);
    // The creator's TEMP_ACTIVE starts the next betting state, and Ann's bet is cleared.
    bare.send("TEMP_ACTIVE:24985");
    awaitState(1);
    assertTrue(MainActivity.canStartBet);
    assertEquals(0, g.player[1].currentBet);
  }

  @Test
  public void anIdleJoinerIsMarkedAndShortOrOutOfRangeMessagesAreIgnored() {
    joined();
    bare.send("BET_COMPLETED:0,0,25000"); // no bet: no bet table yet
    bare.send("BET_COMPLETED:1,10");
    device.waitMs(500);
    assertNull(MainActivity.isBetCompleted);
    bare.send("BET_COMPLETED:0,30,24970");
    assertTrue(device.waitFor(() -> MainActivity.isBetCompleted != null, 3000));
    // One flag per seat: only Bob in seat 0 has bet.
    assertArrayEquals(new boolean[] {true, false}, MainActivity.isBetCompleted);
    bare.send("IDLE:0");
    // IDLE:0 marks Bob; the creator's count at its limit makes Ann idle too, which the program
    // reports as IDLE:1.
    bare.send("IDLE_COUNTER:" + g.totalIdleCounter);
    assertEquals("IDLE:1", bare.await(device, "IDLE:"));
    assertTrue(g.player[0].isIdle && g.player[1].isIdle && g.notHittable);

    // Unknown, short or out-of-range messages; the checks below show that none of them changed
    // seat 1.
    for (String s : new String[] {"INITIAL_CARD_DECK:9,5,0,7,6,8", "HELLO:1", "STAND:7,20", "IDLE:5",
        "HIT_CARD_DATA:1,40,2,1,16,7", "RESULT:1,1", "INITIAL_CARD_ANIM:PLAYER:1,30,1,4", "SURRENDERED:9,0"}) {
      bare.send(s);
    }
    // A well-formed RESULT: seat 0 won and now has 25060 chips.
    bare.send("RESULT:0,1,25060");
    assertTrue(device.waitFor(() -> g.player[0].chipBalance == 25060, 3000));
    assertEquals(1, g.player[0].hasWon);
    assertEquals(0, g.player[1].hasWon);
    assertEquals(0, g.player[1].animatingCard);
    assertFalse(g.player[1].hasStand);
  }

  @Test
  public void outOfChipsShowsGameOverWhoseConfirmLeavesTheGroup() {
    joined();
    // A balance of 5 sent for Ann ends her group game.
    bare.send("TEMP_ACTIVE:5");
    assertTrue(device.waitFor(() -> g.groupGameOver, 5000)); // "Not enough chips. Your Game is Over."
    device.waitMs(200);
    tap(device, g.butConfirm);
    // Confirm tells the creator that this player is leaving for good; the program then returns to
    // the menu and leaves the channel.
    assertEquals("PERMANENT_DISCONNECT", bare.await(device, "PERMANENT"));
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU, 5000));
    assertTrue(device.waitFor(() -> !bare.left.isEmpty(), 5000));
  }

  @Test
  public void theCreatorLeavingStopsTheJoinersGameWithTheAlert() {
    joined();
    // Stopping the creator's manager is how the creator leaves here.
    bare.cm.stop();
    assertTrue(device.waitFor(() -> device.dialog() != null, 5000));
    assertEquals("Group Bob's was disconnected, so game is stopped!",
        shadowOf(device.dialog()).getMessage().toString());
    device.dialogButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals(MainView.GAME_MENU, MainView.GAME_MODE);
  }

  @Test
  public void aJoinerQuittingIsMarkedDisconnectedAndTheCreatorsRoundStartsWithoutIt() throws Exception {
    created();
    SinglePlayerTest.arrangeDeck(g, 8, 4, 8, 6, 7, 5, 3);
    bet();
    bare.await(device, "BET_COMPLETED");
    // The joiner announces that it is leaving, and its manager stops 300 ms later.
    bare.send("PERMANENT_DISCONNECT");
    device.waitMs(300);
    bare.cm.stop();
    // One disconnected node is recorded, and a toast names Bob.
    assertTrue(device.waitFor(() -> device.activity.mainView.groupPlay.listDisconnectedNodes.size() == 1, 5000));
    assertEquals("Bob was disconnected!", ShadowToast.getTextOfLatestToast());
    awaitState(3); // the round went on with the creator alone
    assertTrue(g.player[1].isIdle);
    assertEquals(MainView.GAME_PLAY, MainView.GAME_MODE);
  }

  @Test
  public void aJoinerWhoBetAndQuitIsCountedOnceSoTheRoundWaitsForTheCreatorsBet() throws Exception {
    created();
    SinglePlayerTest.arrangeDeck(g, 8, 4, 8, 6, 7, 5, 3);
    // Bob bets first, so only his flag is set when he leaves.
    bare.send("BET_COMPLETED:1,20,24980");
    assertTrue(device.waitFor(() -> MainActivity.isBetCompleted != null && MainActivity.isBetCompleted[1], 3000));
    bare.send("PERMANENT_DISCONNECT");
    device.waitMs(300);
    bare.cm.stop();
    assertTrue(device.waitFor(() -> device.activity.mainView.groupPlay.listDisconnectedNodes.size() == 1, 5000));
    // Extra time in which a round could wrongly start; it must still be in betting.
    device.waitMs(500);
    assertEquals(1, GameView.GAME_STATE);
    bet();
    awaitState(3);
    assertEquals(10, g.player[0].currentBet);
  }

  @Test
  public void aSinglePlayerGameAfterAGroupGameHasOnlyThePlayersSeat() {
    created();
    assertTrue(device.waitFor(() -> g.tempBottomCounter >= 23, 5000));
    // Home and then Yes leave the group game for the menu.
    tap(device, g.butHome);
    tap(device, g.butYes);
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU, 5000));
    MenuView m = device.activity.mainView.menuView;
    tap(device, m.butSinglePlayer);
    tap(device, m.butSubmit);
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY && GameView.GAME_STATE == 1, 10000));
    assertEquals(GameView.GAME_SINGLE_PLAYER, GameView.GAME_MODE);
    // The seat array is rebuilt with one seat, not the two of the group game.
    assertEquals(1, g.player.length);
  }
}
