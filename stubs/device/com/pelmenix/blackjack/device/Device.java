/*
 * The device stand-in (not a test): inside a Robolectric sandbox it starts MainActivity at
 * 1280x720 landscape, plays the system's part for the SurfaceView (surface created, one Canvas
 * over a bitmap) and for sound (media info registered so MediaPlayer.create returns a player),
 * and passes on input: touches, keys, dialog text and buttons. The app's own MainThread draws.
 */
package com.pelmenix.blackjack.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import com.pelmenix.blackjack.MainActivity;
import java.io.File;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

public class Device {
  /** Use with @Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS). */
  public static final String QUALIFIERS = "w1280dp-h720dp-land-mdpi";

  public ActivityController<MainActivity> controller;
  public MainActivity activity;
  /** Whether a finished activity is driven to onDestroy, which ends the process (the program). */
  public boolean endFinished;
  private long downTime;

  public void manufacturer(String name) { ShadowBuild.setManufacturer(name); }

  public MainActivity start() {
    if (activity != null) return activity;
    ShadowMediaPlayer.setMediaInfoProvider(ds -> {
      ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
      // Robolectric posts a looping player's next event twice per loop (doubling each loop);
      // the first event of a loop drops the spare copy.
      info.scheduleEventAtOffset(1, (mp, smp) -> smp.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT));
      return info;
    });
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    ShadowBitmapSurfaceView sv = Shadow.extract(activity.mainView);
    sv.bitmapHolder().emitCreated();   // the system creates the surface once the window shows
    idle();
    return activity;
  }

  /** Stops the app's MainThread (as MainActivity.onDestroy does, without ending the process). */
  public void stop() {
    if (activity != null) activity.mainView.destroyThread();
  }

  /** Lets real time pass (the app's MainThread ticks) while the main looper runs. */
  public void waitMs(long ms) {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      try { Thread.sleep(20); } catch (InterruptedException e) { return; }
      finishIfAsked();
    } while (System.currentTimeMillis() < end && !activity.isDestroyed());
  }

  /** Waits (up to a limit) until the condition holds; returns whether it did. */
  public boolean waitFor(java.util.function.BooleanSupplier condition, long maxMs) {
    long end = System.currentTimeMillis() + maxMs;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) return false;
      waitMs(50);
    }
    return true;
  }

  public void idle() { shadowOf(Looper.getMainLooper()).idle(); }

  public void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    if (action == MotionEvent.ACTION_DOWN) downTime = now;
    MotionEvent ev = MotionEvent.obtain(downTime, now, action, x, y, 0);
    activity.dispatchTouchEvent(ev);
    ev.recycle();
    idle();
  }

  public void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    waitMs(60);
    touch(MotionEvent.ACTION_UP, x, y);
    waitMs(60);
  }

  /** A key press as the system delivers it: to the showing dialog, else to the activity. */
  public void key(int keyCode) {
    Dialog d = ShadowDialog.getLatestDialog();
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
      KeyEvent ev = new KeyEvent(action, keyCode);
      if (d != null && d.isShowing()) d.dispatchKeyEvent(ev); else activity.dispatchKeyEvent(ev);
    }
    idle();
    finishIfAsked();
  }

  public AlertDialog dialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
  }

  public void dialogText(String text) { ((EditText) shadowOf(dialog()).getView()).setText(text); }

  public void dialogButton(int which) {
    dialog().getButton(which).performClick();
    idle();
  }

  public File shot(String path) throws Exception {
    idle();
    return Screens.save(Screens.capture(activity.getWindow().getDecorView(), activity.mainView), path);
  }

  /** The system ends an activity that called finish(): onPause, onStop, onDestroy. */
  private void finishIfAsked() {
    if (activity.isFinishing() && !activity.isDestroyed() && endFinished) {
      controller.pause().stop().destroy();
    }
  }

  /** Wi-Fi reported connected, through both the old and the new connectivity API. */
  public static void wifiOn(Context ctx) {
    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    shadowOf(cm).setActiveNetworkInfo(wifi);
    shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  public static Context app() { return RuntimeEnvironment.getApplication(); }
}
