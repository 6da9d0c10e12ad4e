package com.pelmenix.blackjack;

import android.graphics.Bitmap;

/**
 * A screen button drawn from two images (normal, pressed) or from two colours. buttonState is 1
 * while the button is held down and 0 otherwise; a press counts when it is released on the button.
 */
public class Button1 {

	public int x, y, width, height;
	public int buttonState = 0;
	public String name;
	public int nameColor;

	Bitmap imgNormal, imgPressed;
	int color, pressedColor;
	MainView mainView;

	public Button1(int x, int y, Bitmap imgNormal, Bitmap imgPressed, MainView mainView) {
		this.x = x;
		this.y = y;
		this.imgNormal = imgNormal;
		this.imgPressed = imgPressed;
		this.mainView = mainView;
		if (imgNormal != null) {
			width = imgNormal.getWidth();
			height = imgNormal.getHeight();
		}
	}

	public Button1(int x, int y, int width, int height, int color, int pressedColor, MainView mainView) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = color;
		this.pressedColor = pressedColor;
		this.mainView = mainView;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** A press on the button holds it down (state 1). */
	public boolean isPressed(int pX, int pY) {
		return isPressed1(pX, pY);
	}

	public boolean isPressed1(int pX, int pY) {
		if (mainView.hasPoint(pX, pY, x, y, width, height)) {
			buttonState = 1;
			return true;
		}
		return false;
	}

	/** True when a held button is released on it; any release lets the button go. */
	public boolean isReleased(int pX, int pY) {
		boolean released = buttonState == 1 && mainView.hasPoint(pX, pY, x, y, width, height);
		buttonState = 0;
		return released;
	}

	private Bitmap currentImage() {
		return (buttonState == 1 && imgPressed != null) ? imgPressed : imgNormal;
	}

	public void paint(ExtendedView g) {
		Bitmap img = currentImage();
		if (img != null) {
			g.drawImage(img, x, y, ExtendedView.TOP | ExtendedView.LEFT);
		} else {
			g.setColor(buttonState == 1 ? pressedColor : color);
			g.fillRect(x, y, width, height);
		}
		if (name != null) {
			g.setColor(nameColor);
			g.drawString(name, x + (width >> 2), y + (height >> 1));
		}
	}

	public void scaleAndPaint(ExtendedView g, float scaleX, float scaleY) {
		Bitmap img = currentImage();
		if (img != null)
			g.drawScaledImage(img, x, y, scaleX, scaleY, ExtendedView.TOP | ExtendedView.LEFT);
	}
}
