/*
 * Runs frames on its own thread until setRunning(false) clears the volatile flag, which the loop
 * checks before each frame; each frame also adds to a one-second count that becomes the FPS text.
 */
package com.pelmenix.blackjack;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop: each frame locks the surface's canvas, ticks MainView.update(), draws it with
 * MainView.onDraw and posts the canvas, then sleeps out the rest of the frame.
 */
public class MainThread extends Thread {

	private static final int MAX_FPS = 30;
	/**
	 * Integer division: 1000 / 30 gives 33 ms, so frames are paced at just over 30 a second.
	 */
	private static final int FRAME_PERIOD = 1000 / MAX_FPS;

	private final SurfaceHolder surfaceHolder;
	private final MainView mainView;
	private volatile boolean running;

	public MainThread(SurfaceHolder surfaceHolder, MainView mainView) {
		super();
		this.surfaceHolder = surfaceHolder;
		this.mainView = mainView;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		long statusStart = System.currentTimeMillis();
		int frames = 0;
		while (running) {
			long beginTime = System.currentTimeMillis();
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas();
				synchronized (surfaceHolder) {
					mainView.update();
					if (canvas != null)
						mainView.onDraw(canvas);
				}
			} finally {
				// In finally, so a locked canvas is still posted when update or onDraw throws.
				if (canvas != null)
					surfaceHolder.unlockCanvasAndPost(canvas);
			}
			frames++;
			long now = System.currentTimeMillis();
			if (now - statusStart >= 1000) {
				mainView.setAvgFps("FPS: " + (frames * 1000 / (now - statusStart)));
				statusStart = now;
				frames = 0;
			}
			// Measured up to after posting: a 40 ms frame gives 33 - 40 = -7, and the next frame
			// starts at once.
			long sleepTime = FRAME_PERIOD - (now - beginTime);
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
