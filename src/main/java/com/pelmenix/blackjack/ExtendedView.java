/*
 * Wraps one Android Canvas and one Paint so the game can draw shapes, text and bitmaps through
 * simple calls, placing bitmaps by anchor bit flags. Colour, alpha, text size, alignment and
 * typeface stay on the shared Paint from one call to the next. The shape methods set the Paint
 * style themselves before drawing. setCanvas points the same wrapper, with its Paint, at another
 * Canvas.
 */
package com.pelmenix.blackjack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;

public class ExtendedView {
	//-------------------For Drawing ---------------------------------
	Canvas canvas;
	MainActivity mainActivity;
	Paint paint;
	/**
	 * Anchor bits can be ORed together. Only RIGHT, HCENTER, BOTTOM and VCENTER shift a bitmap;
	 * LEFT, TOP and BASELINE leave it at x,y.
	 */
	public  static final int HCENTER 		= 1;
	public  static final int VCENTER 		= 2;
	public  static final int LEFT    		= 4;
	public  static final int RIGHT   		= 8;
	public  static final int TOP  	 		= 16;
	public  static final int BOTTOM  		= 32;
	public  static final int BASELINE 		= 64;
	
	/**
	 * Reused by drawScaledImage so that a new Matrix is not created on each draw; it is reset
	 * before each use.
	 */
	Matrix scaleFromCenter= new Matrix();
	
	public ExtendedView (Canvas c,MainActivity m)
	{
		canvas = c;
		mainActivity= m;		
		paint = new Paint();			
		// If the font asset cannot be loaded, the exception is only printed and the Paint keeps
		// its default typeface.
		try {

			Typeface tf = Typeface.createFromAsset(m.getAssets(), "fonts/SWZ721KC.TTF");	// custom font for all text drawn through this paint

			paint.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	public void setCanvas(Canvas c)
	{
		canvas = c;
	}
	public void setColor(int color)
	{
		// Forces full opacity, so callers pass plain RGB. For example, 0x00000000 becomes opaque
		// black, not transparent.
		color |= 0xFF000000;
		paint.setColor(color);
	}
	public void translate(int x,int y)
	{
		canvas.translate(x, y);
	}
	public void drawRect (int x,int y,int w,int h)
	{
		paint.setStyle(Paint.Style.STROKE);				
		canvas.drawRect(x, y, x+w, y+h, paint);
	}
	
	public void drawLine (int x1,int y1,int x2,int y2)
	{
		paint.setStyle( Paint.Style.FILL );		
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	public void fillRect(int x,int y,int w,int h)
	{
		paint.setStyle( Paint.Style.FILL );		
		canvas.drawRect(x, y, x+w, y+h, paint);
	}
	public void fillRoundRect(float x,float y,float w,float h,float rx,float ry)
	{
		paint.setStyle( Paint.Style.FILL );  
		canvas.drawRoundRect(new RectF(x,y,x+w,y+h), rx, ry, paint);
	}

	public void setClip(int x,int y,int w,int h)
	{
	   // REPLACE discards the earlier clip, while clipRect below intersects with it and can only
	   // shrink it.
	   canvas.clipRect(x,y,x+w,y+h,Region.Op.REPLACE);
	}
	public void clipRect(int x,int y,int w,int h)
	{
	   canvas.clipRect(x,y,x+w,y+h,Region.Op.INTERSECT);
	}
	
	public int getClipY()
	{
	   // Canvas.getClipBounds reports the clip in the current translated coordinates.
	   return canvas.getClipBounds().top;
	}
	public int getClipX()
	{
	   return canvas.getClipBounds().left;
	}
	public int getClipWidth()
	{
	   return canvas.getClipBounds().width();
	}
	public int getClipHeight()
	{
	   return canvas.getClipBounds().height();
	}
	
	public void drawImage(Bitmap bitmap,int x ,int  y,int anchor)
	{
		// BOTTOM wins over VCENTER and RIGHT wins over HCENTER. For example, a 40-pixel-high
		// bitmap drawn at y=100 with VCENTER starts at y=80.
		if ((anchor & BOTTOM) == BOTTOM)
			y -= bitmap.getHeight();
		else if ((anchor & VCENTER) == VCENTER)
			y -= bitmap.getHeight() / 2;
		if ((anchor & RIGHT) == RIGHT)
			x -= bitmap.getWidth();
		else if ((anchor & HCENTER) == HCENTER)
			x -= bitmap.getWidth() / 2;

		canvas.drawBitmap(bitmap, x, y, paint);
	}

	public void drawScaledImage(Bitmap bitmap,int x ,int  y, float scaleX, float scaleY, int anchor)
	{
		if ((anchor & BOTTOM) == BOTTOM)
			y -= bitmap.getHeight();
		else if ((anchor & VCENTER) == VCENTER)
			y -= bitmap.getHeight() / 2;
		if ((anchor & RIGHT) == RIGHT)
			x -= bitmap.getWidth();
		else if ((anchor & HCENTER) == HCENTER)
			x -= bitmap.getWidth() / 2;

		if (bitmap != null)
		{
			scaleFromCenter.reset();
			// Translating first and then scaling about the bitmap's centre keeps that centre
			// fixed, so the image grows or shrinks in place.
			scaleFromCenter.setTranslate(x, y);
			scaleFromCenter.postScale(scaleX, scaleY, x + (bitmap.getWidth() >> 1), y + (bitmap.getHeight() >> 1));

			canvas.drawBitmap(bitmap, scaleFromCenter, null);
		}
	}

	public void drawFlashImage(Canvas flashCanvas, Bitmap flash_area, Bitmap bitmap,int x ,int  y,int anchor)
	{
		if ((anchor & BOTTOM) == BOTTOM)
			y -= bitmap.getHeight();
		else if ((anchor & VCENTER) == VCENTER)
			y -= bitmap.getHeight() / 2;
		if ((anchor & RIGHT) == RIGHT)
			x -= bitmap.getWidth();
		else if ((anchor & HCENTER) == HCENTER)
			x -= bitmap.getWidth() / 2;
		
		// The bitmap goes onto flashCanvas before flash_area is copied at 0,0 of the main canvas.
		// If flashCanvas draws into flash_area, the new image shows in the same frame.
		flashCanvas.drawBitmap(bitmap, x, y, paint);
		canvas.drawBitmap(flash_area, 0, 0, paint);
	}
	
	public void setFontSize(int size)
	{
		paint.setTextSize(size);
	}
	public void setAlphaValue(int a)
	{
		paint.setAlpha(a);
	}
	
	public void fontCenterAlign()
	{
		paint.setTextAlign(Paint.Align.CENTER);
	}
	
	public void drawString(String string,int x,int y)
	{
		canvas.drawText(string, x, y, paint );
	}

	public void drawFlashString(Bitmap flash_text, int x, int y)
	{
		canvas.drawBitmap(flash_text,x, y, paint);
	}
	
	public void drawVersion() {
		this.setColor(0x00000000);
		// This sets bold on the shared Paint and never sets it back, so later drawString calls are
		// bold too.
		paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
		canvas.drawText("Version 1.0",127,160, paint );
		canvas.drawText("Developed by",121,180,paint );
	}	
}
