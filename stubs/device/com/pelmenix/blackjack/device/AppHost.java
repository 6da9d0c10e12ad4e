/*
 * The device stand-in's script reader (not a test; RunApp starts it with JUnitCore). Commands, one
 * a line, from the file named by -Dapp.script or from standard input:
 *   manufacturer NAME | wifi          (before start)
 *   start | tap X Y | down X Y | move X Y | up X Y | key back | wait MS
 *   dialog-text TEXT | dialog-ok | dialog-cancel | shot FILE.png
 * The app's data (shared_prefs) is kept between runs, as on a device, in the folder named by
 * -Dapp.data (default: java.io.tmpdir + /blackjack-data).
 */
package com.pelmenix.blackjack.device;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class, qualifiers = Device.QUALIFIERS)
public class AppHost {
  private final Device device = new Device();

  @Test
  public void run() throws Exception {
    device.endFinished = true;
    keepData(System.getProperty("app.data", System.getProperty("java.io.tmpdir") + "/blackjack-data"));
    String script = System.getProperty("app.script");
    Reader r = script == null || script.isEmpty() ? new InputStreamReader(System.in) : new FileReader(script);
    try (BufferedReader in = new BufferedReader(r)) {
      String line;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        System.out.println("> " + line);
        if (!w[0].equals("manufacturer") && !w[0].equals("wifi")) device.start();
        switch (w[0]) {
          case "manufacturer": device.manufacturer(arg); break;
          case "wifi": Device.wifiOn(Device.app()); break;
          case "start": break;
          case "tap": device.tap(x(arg), y(arg)); break;
          case "down": device.touch(MotionEvent.ACTION_DOWN, x(arg), y(arg)); break;
          case "move": device.touch(MotionEvent.ACTION_MOVE, x(arg), y(arg)); break;
          case "up": device.touch(MotionEvent.ACTION_UP, x(arg), y(arg)); break;
          case "key": device.key(arg.equals("back") ? KeyEvent.KEYCODE_BACK : Integer.parseInt(arg)); break;
          case "wait": device.waitMs(Long.parseLong(arg)); break;
          case "dialog-text": device.dialogText(arg); break;
          case "dialog-ok": device.dialogButton(DialogInterface.BUTTON_POSITIVE); break;
          case "dialog-cancel": device.dialogButton(DialogInterface.BUTTON_NEGATIVE); break;
          case "shot": System.out.println("  saved " + device.shot(arg).getAbsolutePath()); break;
          default: throw new IllegalArgumentException("unknown command: " + line);
        }
      }
    }
  }

  /** The app's shared_prefs folder becomes a link to the kept one, so each commit lands there. */
  private static void keepData(String dir) throws Exception {
    Path kept = Files.createDirectories(Paths.get(dir, "shared_prefs")).toAbsolutePath();
    Path prefs = Device.app().getDataDir().toPath().resolve("shared_prefs");
    Files.deleteIfExists(prefs);
    Files.createSymbolicLink(prefs, kept);
  }

  private static float x(String xy) { return Float.parseFloat(xy.split("\\s+")[0]); }

  private static float y(String xy) { return Float.parseFloat(xy.split("\\s+")[1]); }
}
