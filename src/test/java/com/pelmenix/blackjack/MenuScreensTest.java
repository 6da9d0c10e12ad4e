package com.pelmenix.blackjack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.pelmenix.blackjack.device.Device;
import com.pelmenix.blackjack.device.ShadowBitmapSurfaceView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu's screens (options, help, about, customize, exit) as reached from the started program. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class MenuScreensTest {
  private final List<Device> devices = new ArrayList<>();
  private Device device;

  @After
  public void stopDevices() {
    for (Device d : devices) d.stop();
    GameView.imgGameBg = null; // static: keep the chosen table out of later tests
  }

  /** Starts the program and waits until the main menu's bottom buttons have risen into place. */
  private MenuView startAtMenu() {
    device = new Device();
    devices.add(device);
    device.start();
    MenuView m = device.activity.mainView.menuView;
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_MENU
        && m.butExit != null && m.butExit.y == (int) (974 * m.mainView.fScaleY), 20000));
    device.waitMs(300);
    return m;
  }

  private void tap(Button1 b) {
    device.tap(b.x + b.width / 2, b.y + b.height / 2);
  }

  /** Home slides down into the corner on each screen; tap it once it is there. */
  private void tapHome(MenuView m) {
    device.waitMs(100);
    assertTrue(device.waitFor(() -> m.butHome.y == 0, 3000));
    tap(m.butHome);
  }

  /** Presses on the switch's knob side, moves dx to the right in two steps and lets go. */
  private void drag(Button1 b, int dx) {
    int x = b.x + 40, y = b.y + b.height / 2;
    device.touch(MotionEvent.ACTION_DOWN, x, y);
    device.touch(MotionEvent.ACTION_MOVE, x + dx / 2, y);
    device.touch(MotionEvent.ACTION_MOVE, x + dx, y);
    device.touch(MotionEvent.ACTION_UP, x + dx, y);
  }

  private static boolean musicPlaying(MenuView m) {
    return m.soundMenuBG != null && m.soundMenuBG.isPlaying();
  }

  @Test
  public void optionSwitchesChangeByTapOrDragAndAreRestoredAtTheNextStart() {
    MenuView m = startAtMenu();
    GameView g = m.mainView.gameView;
    int onX = (MainActivity.WIDTH >> 1) + (int) (10 * m.mainView.fScaleX);
    // Never saved: both on, menu music playing.
    assertTrue(g.soundEnabled && g.vibrateEnabled && musicPlaying(m));

    tap(m.butOption);
    assertEquals(MenuView.MODE_OPTION, m.mode);
    tap(m.butSoundon);
    assertFalse(g.soundEnabled);
    assertFalse(musicPlaying(m));
    tap(m.butSoundon);
    assertTrue(g.soundEnabled);
    assertTrue(musicPlaying(m));

    // A drag that leaves the knob on the "on" side is no tap: vibration stays on, the knob snaps back.
    drag(m.butVibrateon, 20);
    assertTrue(g.vibrateEnabled);
    assertEquals(onX, m.vibrateOverX);
    // Dragged to the far end: off, and sound off by its knob stops the music.
    drag(m.butVibrateon, 250);
    assertFalse(g.vibrateEnabled);
    assertTrue(m.vibrateOverX > onX);
    drag(m.butSoundon, 250);
    assertFalse(g.soundEnabled);
    assertFalse(musicPlaying(m));

    tapHome(m);
    assertEquals(MenuView.MODE_MENU, m.mode);
    SharedPreferences names = device.activity.getSharedPreferences("names", 0);
    assertEquals("false", names.getString("Sound", ""));
    assertEquals("false", names.getString("Vibration", ""));

    // The next start restores both, the knobs at the "off" end and no music.
    device.stop();
    MenuView m2 = startAtMenu();
    assertFalse(m2.mainView.gameView.soundEnabled);
    assertFalse(m2.mainView.gameView.vibrateEnabled);
    assertFalse(musicPlaying(m2));
    assertEquals(m.soundOverX, m2.soundOverX);
    assertEquals(m.vibrateOverX, m2.vibrateOverX);
  }

  @Test
  public void helpShowsTheScrollableRulesClosedByHomeOrBack() {
    MenuView m = startAtMenu();
    MainActivity a = device.activity;
    tap(m.butHelp);
    assertEquals(MenuView.MODE_HELP, m.mode);
    assertEquals(View.VISIBLE, a.helpMainLayout.getVisibility());
    ScrollView scroll = (ScrollView) ((ViewGroup) a.helpMainLayout.getChildAt(0)).getChildAt(0);
    TextView text = (TextView) scroll.getChildAt(0);
    assertEquals(MainActivity.helpText, text.getText().toString());
    assertSame(a.helpTypeFace, text.getTypeface());
    assertTrue(scroll.canScrollVertically(1));

    tapHome(m);
    assertEquals(MenuView.MODE_MENU, m.mode);
    assertEquals(View.INVISIBLE, a.helpMainLayout.getVisibility());
    assertEquals(0, a.helpMainLayout.getChildCount());

    tap(m.butHelp);
    assertEquals(View.VISIBLE, a.helpMainLayout.getVisibility());
    device.key(KeyEvent.KEYCODE_BACK);
    assertEquals(MenuView.MODE_MENU, m.mode);
    assertEquals(View.INVISIBLE, a.helpMainLayout.getVisibility());
  }

  @Test
  public void aboutScreenHomeReturnsToTheMenu() {
    MenuView m = startAtMenu();
    tap(m.butAbout);
    assertEquals(MenuView.MODE_ABOUT, m.mode);
    tapHome(m);
    assertEquals(MenuView.MODE_MENU, m.mode);
  }

  @Test
  public void customizeSlidesTheTablesInAndTheChosenOneIsTheNextGamesBackground() {
    MenuView m = startAtMenu();
    GameView g = m.mainView.gameView;
    GameView.imgGameBg = m.mainView.getScaledBitmapFromAssets("res_1280/gamescreen0.png"); // as an earlier game leaves it
    tap(m.butCustomize);
    assertEquals(MenuView.MODE_CUSTOMIZE, m.mode);
    float s = m.mainView.fScaleX;
    // The tables slide in from both sides until each is at its slot.
    assertTrue(device.waitFor(() -> {
      for (int i = 0; i < 4; i++)
        if (m.butCustomizers[i].x != (int) (10 * s) - (int) (i * 8 * s) + (int) (i * 487 * s)) return false;
      return true;
    }, 5000));

    tap(m.butCustomizers[2]);
    assertEquals(2, g.customizeIndex);
    assertNull(GameView.imgGameBg);

    m.resetMode((byte) 1); // what Submit does on the name screen: start a single game
    assertTrue(device.waitFor(() -> MainView.GAME_MODE == MainView.GAME_PLAY && GameView.imgGameBg != null, 20000));
    // The scaled table keeps its decoded source here (Robolectric's bitmaps scale without pixels).
    Bitmap loaded = shadowOf(GameView.imgGameBg).getCreatedFromBitmap();
    Bitmap red = m.mainView.getBitmapFromAssets("res_1280/gamescreen2.png");
    Bitmap green = m.mainView.getBitmapFromAssets("res_1280/gamescreen0.png");
    int cx = red.getWidth() / 2, cy = red.getHeight() / 2;
    assertNotEquals(green.getPixel(cx, cy), red.getPixel(cx, cy));
    assertEquals(red.getPixel(cx, cy), loaded.getPixel(cx, cy));
  }

  @Test
  public void exitButtonAndBackKeyOnTheMenuCloseTheApp() {
    MenuView m = startAtMenu();
    tap(m.butExit);
    assertFalse(device.activity.interstitialLoaded);
    assertTrue(device.activity.isFinishing());

    device.stop();
    startAtMenu();
    assertFalse(device.activity.isFinishing());
    device.key(KeyEvent.KEYCODE_BACK);
    assertTrue(device.activity.isFinishing());
  }

  @Test
  public void backKeyOnTheMenusScreensReturnsToTheMainMenu() {
    MenuView m = startAtMenu();
    Button1[] buttons = {m.butOption, m.butHelp, m.butAbout, m.butCustomize, m.butSinglePlayer};
    int[] modes = {MenuView.MODE_OPTION, MenuView.MODE_HELP, MenuView.MODE_ABOUT,
        MenuView.MODE_CUSTOMIZE, MenuView.MODE_SINGLE_NAME};
    for (int i = 0; i < buttons.length; i++) {
      tap(buttons[i]);
      assertEquals(modes[i], m.mode);
      device.key(KeyEvent.KEYCODE_BACK);
      assertEquals(MenuView.MODE_MENU, m.mode);
    }
  }
}
