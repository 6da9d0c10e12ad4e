/* Part of the device stand-in (not a test): whole-window screenshots of the running app. */
package com.pelmenix.blackjack.device;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

public final class Screens {
  private Screens() {}

  /**
   * The views, then the surface's last frame over its rectangle, then the SurfaceView's later
   * siblings (the overlays), then the latest showing dialog dimmed and centred over it all.
   */
  public static Bitmap capture(View decor, SurfaceView sv) {
    Bitmap out = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(out);
    decor.draw(c);
    Bitmap frame = ((ShadowBitmapSurfaceView) Shadow.extract(sv)).bitmapHolder().frame();
    if (frame != null) {
      int[] loc = new int[2];
      sv.getLocationInWindow(loc);
      c.drawBitmap(frame, loc[0], loc[1], null);
      ViewGroup parent = (ViewGroup) sv.getParent();
      for (int i = parent.indexOfChild(sv) + 1; i < parent.getChildCount(); i++) {
        View ch = parent.getChildAt(i);
        if (ch.getVisibility() != View.VISIBLE) continue;
        ch.getLocationInWindow(loc);
        int save = c.save();
        c.translate(loc[0], loc[1]);
        ch.draw(c);
        c.restoreToCount(save);
      }
    }
    Dialog d = ShadowDialog.getLatestDialog();
    if (d != null && d.isShowing()) {
      View dv = d.getWindow().getDecorView();
      c.drawColor(0x99000000);
      int save = c.save();
      c.translate((out.getWidth() - dv.getWidth()) / 2f, (out.getHeight() - dv.getHeight()) / 2f);
      dv.draw(c);
      c.restoreToCount(save);
    }
    return out;
  }

  public static File save(Bitmap b, String path) throws IOException {
    File f = new File(path);
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return f;
  }
}
