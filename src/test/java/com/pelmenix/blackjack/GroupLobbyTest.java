/*
 * Drives the program through the group lobby under Robolectric, while a Node on the same Chord
 * channel plays the other device by sending and recording the game's text messages. The helpers
 * build on each other: menu starts the program and waits for the main menu, toCreateJoin adds the
 * name dialog and Next, and create makes the group Table1. join then has the node ask to join and
 * returns the reply that begins with CAN. Program-wide static fields are reset before each test
 * and both sides are stopped after it, so one test's state does not reach the next.
 */
package com.pelmenix.blackjack;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import com.samsung.chord.ChordManager;
import com.samsung.chord.IChordChannel;
import com.samsung.chord.IChordChannelListener;
import com.samsung.chord.IChordManagerListener;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The lobby with the program as one device and a bare Chord node as the other. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class GroupLobbyTest {
  final Device device = new Device();
  Node bare;

  /** A bare node of the Chord stand-in on the program's channel, speaking the game's messages. */
  static final class Node implements IChordChannelListener {
    /**
     * Copy-on-write lists let the listener add entries while the test thread scans them, without a
     * ConcurrentModificationException.
     */
    final List<String> got = new CopyOnWriteArrayList<>();
    final List<String> left = new CopyOnWriteArrayList<>();
    ChordManager cm = ChordManager.getInstance(null);
    IChordChannel ch;
    /**
     * name is this node's own name, set in onStarted; peer is the last node that joined or sent
     * data, and it is where send goes; volatile because the listener writes them and the test
     * thread reads them.
     */
    volatile String name, peer;

    Node() {
      cm.start(0, new IChordManagerListener() {
        public void onStarted(String n, int reason) { name = n; }
        public void onNetworkDisconnected() {}
        public void onError(int error) {}
      });
      ch = cm.joinChannel("com.pelmenix.blackjack", this);
    }

    void send(String data) {
      // The text goes out as one byte array in the platform's default charset; a refused send
      // fails the test at once.
      assertTrue(ch.sendData(peer, "CHORD_NEXTWAVE_BLACKJACK", new byte[][] {data.getBytes()}));
    }

    /** The last message starting with prefix, waiting for it a while. */
    String await(Device d, String prefix) {
      // The waitFor result is ignored: on a timeout this returns null, and the caller's assertion
      // fails instead.
      d.waitFor(() -> last(prefix) != null, 6000);
      return last(prefix);
    }

    String last(String prefix) {
      // Scans from the end, so the newest matching message is the one returned.
      for (int i = got.size() - 1; i >= 0; i--) if (got.get(i).startsWith(prefix)) return got.get(i);
      return null;
    }

    public void onNodeJoined(String from, String c) { peer = from; }
    public void onNodeLeft(String from, String c) { left.add(from); }
    public void onDataReceived(String from, String c, String type, byte[][] payload) {
      peer = from;
      got.add(new String(payload[0]));
    }
    public void onFileWillReceive(String a, String b, String c, String d, String e, String f, long g) {}
    public void onFileChunkReceived(String a, String b, String c, String d, String e, String f, long g, long h) {}
    public void onFileReceived(String a, String b, String c, String d, String e, String f, long g, String h) {}
    public void onFileChunkSent(String a, String b, String c, String d, String e, String f, long g, long h, long i) {}
    public void onFileSent(String a, String b, String c, String d, String e, String f) {}
    public void onFileFailed(String a, String b, String c, String d, String e, int f) {}
  }

  @Before
  public void setUp() throws Exception {
    System.setProperty("chord.dir", Files.createTempDirectory("chord").toString());
    // Static fields outlive a test in the same JVM, so they are set back before each test.
    resetStatics();
  }

  @After
  public void tearDown() {
    stopAll(device, bare);
  }

  static void resetStatics() {
    MainActivity.isServer = false;
    MainActivity.isBetCompleted = null;
    MainActivity.isInactive = false;
    MainActivity.canStartBet = true;
    GameView.imgDownPad = null; // the game's buttons are built with the shared bitmaps, once a process
  }

  static void stopAll(Device d, Node n) {
    d.stop();
    // Guarded because a test can end before the activity or its group play exists.
    if (d.activity != null && d.activity.mainView.groupPlay != null) d.activity.mainView.groupPlay.goToMainMenu();
    if (n != null) n.cm.stop();
  }

  static void tap(Device d, Button1 b) {
    // Taps the button's centre with integer halves: a width of 101 gives an offset of 50.
    d.tap(b.x + b.width / 2, b.y + b.height / 2);
  }

  /** From the start to the main menu of a Samsung device. */
  static MenuView menu(Device d, boolean wifi) {
    d.manufacturer("samsung");
    if (wifi) Device.wifiOn(Device.app());
    d.start();
    assertTrue(d.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU, 20000));
    return d.activity.mainView.menuView;
  }

  static void dialog(Device d, String text) {
    d.dialogText(text);
    d.dialogButton(BUTTON_POSITIVE);
  }

  /** Group Play, the name dialog, Next (once it has slid in): Create / Join. */
  static MenuView toCreateJoin(Device d, String name) {
    MenuView m = menu(d, true);
    tap(d, m.butMultiPlayer);
    tap(d, m.butMyName);
    dialog(d, name);
    // Waits for Next to reach its scaled resting x before tapping it, since a tap while it is
    // still sliding could miss; a timeout here is not asserted.
    d.waitFor(() -> m.butNext.x == (int) (1662 * d.activity.mainView.fScaleX), 3000);
    tap(d, m.butNext);
    return m;
  }

  /** The program creates group Table1 and waits on its player list. */
  static MenuView create(Device d) {
    MenuView m = toCreateJoin(d, "Ann");
    tap(d, m.butCreate);
    tap(d, m.butMyName);
    dialog(d, "Table1");
    tap(d, m.butNext);
    return m;
  }

  /** A bare node joins the program's group under name: the program's answer is returned. */
  static String join(Device d, Node n, String name) {
    // Waits until the node has started and has heard from the program, because JOINED is sent to
    // peer and carries it as its last field.
    d.waitFor(() -> n.peer != null && n.name != null, 6000);
    // Clearing first makes the CAN reply found below the answer to this JOINED, not to an earlier
    // one.
    n.got.clear();
    n.send("JOINED:" + name + ":" + n.peer);
    return n.await(d, "CAN");
  }

  @Test
  public void wifiOffShowsTheAlertWhoseOkOpensWifiSettingsAndCancelCloses() {
    MenuView m = menu(device, false);
    tap(device, m.butMultiPlayer);
    // menu was called with wifi false, so the multiplayer button brings up the Wi-Fi alert.
    assertTrue(shadowOf(device.dialog()).getTitle().toString().contains("Wi-fi is turned off"));
    device.dialogButton(BUTTON_POSITIVE);
    // Robolectric records started intents instead of launching them; OK is expected to have asked
    // for the Wi-Fi settings screen.
    assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(device.activity).getNextStartedActivity().getAction());
    // A second tap shows the alert again; Cancel leaves no dialog and keeps the menu in its main
    // mode.
    tap(device, m.butMultiPlayer);
    device.dialogButton(DialogInterface.BUTTON_NEGATIVE);
    assertNull(device.dialog());
    assertEquals(MenuView.MODE_MENU, m.mode);
  }

  @Test
  public void wifiOnShowsTheToastAndCreateListsThisPlayerWithStartDisabled() {
    MenuView m = toCreateJoin(device, "Ann");
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connected to Wi-Fi network"));
    assertEquals(MenuView.MODE_GROUP_INIT, m.mode);
    tap(device, m.butCreate);
    assertEquals(MenuView.MODE_GROUP_NAME, m.mode);
    tap(device, m.butMyName);
    dialog(device, "T"); // group names too have 2 to 8 characters
    // A one-character name sets namePopup; Confirm dismisses it before the valid name is entered.
    assertTrue(m.namePopup);
    tap(device, m.butConfirm);
    tap(device, m.butMyName);
    dialog(device, "Table1");
    tap(device, m.butNext);
    assertEquals(MenuView.MODE_PLAYER_LIST, m.mode);
    assertEquals(Arrays.asList("Ann"), device.activity.listPlayerNames);
    tap(device, m.butStartGame); // one player: Start does nothing
    // Gives a wrongly started game time to show before the test asserts that it did not start.
    device.waitMs(300);
    assertEquals(MainView.GAME_MENU, MainView.GAME_MODE);
    assertEquals(GroupPlayBlackJack.SERVER_WAITING_FOR_CLIENTS, device.activity.mainView.groupPlay.CHORD_MODE);
  }

  @Test
  public void joinScansUntilAGroupAnswersThenJoinsItsPlayerList() {
    MenuView m = toCreateJoin(device, "Ann");
    tap(device, m.butJoin);
    assertEquals(MenuView.MODE_GROUP_LIST, m.mode);
    assertTrue(device.activity.listGroupNames.isEmpty()); // "Please wait, Scanning Devices..."
    bare = new Node();
    // The node is made only after Join is tapped, and the first message it waits for is the
    // program's scan query.
    assertEquals("ARE U SERVER", bare.await(device, "ARE"));
    // Answers as a group named Bob's, which the program lists as a button reading Bob's(1/5).
    bare.send("YES:Bob's:1");
    assertTrue(device.waitFor(() -> groupButton(device.activity.xmlLinearLayout) != null, 5000));
    Button b = groupButton(device.activity.xmlLinearLayout);
    assertEquals("Bob's(1/5)", b.getText().toString());
    b.performClick();
    assertEquals("JOINED:Ann:" + bare.name, bare.await(device, "JOINED"));
    // The node now acts as the creator: it accepts, gives Ann seat 1, then sends the node and name
    // lists in seat order.
    bare.send("CAN_JOIN");
    bare.send("PLAYER_INDEX:1");
    bare.send("PLAYERS_LIST_NODES:" + bare.name + "," + bare.peer);
    bare.send("PLAYERS_LIST_NAMES:Bob,Ann");
    assertTrue(device.waitFor(() -> Arrays.asList("Bob", "Ann").equals(device.activity.listPlayerNames), 5000));
    assertEquals(MenuView.MODE_PLAYER_LIST, m.mode);
    assertEquals(1, MainActivity.playerIndex);
  }

  static Button groupButton(View v) {
    if (v instanceof Button) return (Button) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Button b = groupButton(((ViewGroup) v).getChildAt(i));
        if (b != null) return b;
      }
    }
    return null;
  }

  @Test
  public void startOnTheCreatorLoadsTheGroupTableOnBothAndStopsTheMenuMusic() {
    MenuView m = create(device);
    bare = new Node();
    // The creator answers a new joiner with CAN_JOIN and then sends it the full name list.
    assertEquals("CAN_JOIN", join(device, bare, "Bob"));
    assertEquals("PLAYERS_LIST_NAMES:Ann,Bob", bare.await(device, "PLAYERS_LIST_NAMES"));
    // Read with last, without waiting, so PLAYER_INDEX:1 must already have arrived by the time the
    // name list did.
    assertEquals("PLAYER_INDEX:1", bare.last("PLAYER_INDEX"));
    assertTrue(device.waitFor(() -> device.activity.listPlayerNames.size() == 2, 3000));
    // The menu music exists before Start and is null afterwards, so starting the table drops it.
    assertNotNull(m.soundMenuBG);
    tap(device, m.butStartGame);
    assertEquals("START_GAME", bare.await(device, "START"));
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY, 10000));
    assertTrue(device.activity.mainView.MULTIPLAYER);
    assertEquals(GameView.GAME_GROUP_PLAYER, GameView.GAME_MODE);
    assertEquals(2, device.activity.mainView.gameView.player.length);
    assertNull(m.soundMenuBG);
  }

  @Test
  public void repeatedNamesGetANumberAFullGroupIsRefusedAndUnknownMessagesAreIgnored() {
    create(device);
    bare = new Node();
    device.waitFor(() -> bare.peer != null, 6000);
    // Anyone may ask; the creator answers with its group name and count, here Table1 and 1.
    bare.send("ARE U SERVER");
    assertEquals("YES:Table1:1", bare.await(device, "YES"));
    // An unknown message; the joins below still get their answers, which shows it was ignored.
    bare.send("WHO IS THERE");
    // Each join counts as a new player even from the same node, so one node can fill the table.
    assertEquals("CAN_JOIN", join(device, bare, "ann"));
    assertEquals("CAN_JOIN", join(device, bare, "ANN "));
    assertEquals("CAN_JOIN", join(device, bare, "Cy"));
    assertEquals("CAN_JOIN", join(device, bare, "Cy"));
    // A name that matches an earlier one apart from case or a trailing space gets (1), (2) in
    // turn, and the repeated Cy gets (1): five names with Ann.
    assertEquals("PLAYERS_LIST_NAMES:Ann,ann(1),ANN (2),Cy,Cy(1)", bare.await(device, "PLAYERS_LIST_NAMES"));
    assertEquals("CAN_NOT_JOIN", join(device, bare, "Dee")); // five players: full
    assertEquals(5, device.activity.listPlayerNames.size());
  }

  @Test
  public void leavingTheLobbyLeavesTheGroupAndTheCreatorLeavingShowsTheAlert() {
    MenuView m = create(device);
    bare = new Node();
    join(device, bare, "Bob");
    device.key(KeyEvent.KEYCODE_BACK); // back on the player list leaves the group
    assertEquals(MenuView.MODE_GROUP_INIT, m.mode);
    assertTrue(device.waitFor(() -> !bare.left.isEmpty(), 5000));

    // The program joins the bare node's group and waits on the player list; the creator leaves.
    tap(device, m.butJoin);
    // The same node now plays the creator of Bob's, and the program's scan query reaches it first.
    assertEquals("ARE U SERVER", bare.await(device, "ARE"));
    bare.send("YES:Bob's:1");
    assertTrue(device.waitFor(() -> groupButton(device.activity.xmlLinearLayout) != null, 5000));
    groupButton(device.activity.xmlLinearLayout).performClick();
    // CAN_JOIN alone is enough to reach the player list here; no seat or lists are sent.
    bare.send("CAN_JOIN");
    assertTrue(device.waitFor(() -> m.mode == MenuView.MODE_PLAYER_LIST, 5000));
    // Stopping the node's manager is how the creator leaves in this test.
    bare.cm.stop();
    assertTrue(device.waitFor(() -> device.dialog() != null, 5000));
    assertEquals("Group Bob's was disconnected, so game is stopped!",
        shadowOf(device.dialog()).getMessage().toString());
    // OK on the alert takes the program back to the main menu with no loading left on.
    device.dialogButton(BUTTON_POSITIVE);
    assertEquals(MainView.GAME_MENU, MainView.GAME_MODE);
    assertEquals(MenuView.MODE_MENU, m.mode);
    assertFalse(m.isLoading);
  }
}
