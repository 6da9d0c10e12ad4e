/*
 * Part of the device stand-in (not a test): plays the system's part for MainView's SurfaceView
 * under Robolectric. Its holder hands out one Canvas over a Bitmap, the same one every frame, as a
 * real Surface does; emitCreated() does what the system does once the window shows the view.
 */
package com.pelmenix.blackjack.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
  @RealObject private SurfaceView surfaceView;
  private BitmapHolder holder;

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    if (holder == null) holder = new BitmapHolder(surfaceView);
    return holder;
  }

  public BitmapHolder bitmapHolder() { return (BitmapHolder) getHolder(); }

  public static class BitmapHolder extends FakeSurfaceHolder {
    private final SurfaceView view;
    private Bitmap frame;
    private Canvas canvas;

    BitmapHolder(SurfaceView view) { this.view = view; }

    /** What the system would do when the window shows the SurfaceView. */
    public void emitCreated() {
      for (SurfaceHolder.Callback cb : getCallbacks().toArray(new SurfaceHolder.Callback[0])) cb.surfaceCreated(this);
      emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
    }

    /** A copy of the last frame, taken between frames (MainThread draws holding this holder's lock). */
    public synchronized Bitmap frame() {
      return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override public Canvas lockCanvas() {
      if (canvas == null) {
        frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(frame);
      }
      return canvas;
    }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) {}
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, view.getWidth(), view.getHeight()); }
  }
}
