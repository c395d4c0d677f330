/*
 * A fixed 260×60 selector panel with a kind id. Three methods draw white text centred across it:
 * near the top, in the middle, and near the bottom. Two hit tests find the 30×30 arrow squares at
 * its left and right ends. It starts at (-1,-1) and reports no touches until it is placed.
 */
package com.elvavel.spiderman.Menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

public class MenuSelecteItem extends DrawObj_Bitmap {
	private int m_int_kinds = -1;
	private Paint p = new Paint();
	private Rect rect = new Rect();
	private int textWidth = 0;
	private int textHight = 0;

	public MenuSelecteItem(Paint arg_paint, Bitmap bitmap,
			int arg_kinds) {
		super(arg_paint, bitmap);
		IMAGE_INT_X = -1;
		IMAGE_INT_Y = -1;
		// The size is fixed here whatever the size of the given bitmap, and the arrow hit tests
		// depend on it.
		IMAGE_INT_W = 260;
		IMAGE_INT_H = 60;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
		// The text size is 11, and the height of "s" is measured once for all three draw methods.
		p.setTextSize(11);
		p.getTextBounds("s", 0, 1, rect);
		textHight = rect.height();
		
	}

	public void DrawTitle(Canvas c, String text,Typeface tf) {
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// The baseline sits the text height plus 7 below the top edge. With Y=100 and a height of
		// 8, it is at 115.
		c.drawText(text, IMAGE_INT_X + (IMAGE_INT_W - textWidth) / 2,
				IMAGE_INT_Y + textHight+7, p);
	}
	
	public void DrawContent(Canvas c, String text,Typeface tf){
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		c.drawText(text, IMAGE_INT_X + (IMAGE_INT_W - textWidth) / 2,
				IMAGE_INT_Y + (IMAGE_INT_H - textHight) / 2 + textHight, p);
	}

	public void DrawDescribe(Canvas c, String text,Typeface tf){
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		c.drawText(text, IMAGE_INT_X + (IMAGE_INT_W - textWidth) / 2,
				IMAGE_INT_Y +IMAGE_INT_H-6, p);
	}
	public int getKinds() {
		return m_int_kinds;
	}

	public void setKinds(int kinds) {
		m_int_kinds = kinds;
	}

	public boolean isLeftTouched(int x, int y) {
		boolean result = false;
		if (IMAGE_INT_X == -1 || IMAGE_INT_Y == -1) {
			return false;
		}
		// The square starts 16 below the top. With X=0 and Y=100 the left arrow covers x 0 to 30
		// and y 116 to 146, edges included.
		int ARROW_SIZE = 30;
		int left = IMAGE_INT_X;
		int right = left + ARROW_SIZE;
		int top = IMAGE_INT_Y+16;
		int bottom = top + ARROW_SIZE;
		if (x >= left && x <= right && y >= top && y <= bottom)
			result = true;
		return result;
	}

	public boolean isRightTouched(int x, int y) {
		boolean result = false;
		if (IMAGE_INT_X == -1 || IMAGE_INT_Y == -1) {
			return false;
		}
		int ARROW_SIZE = 30;
		// The square is flush with the right edge. With X=0 and W=260 it covers x 230 to 260.
		int left = IMAGE_INT_X + (IMAGE_INT_W - ARROW_SIZE);
		int right = left + ARROW_SIZE;
		int top = IMAGE_INT_Y+16;
		int bottom = top + ARROW_SIZE;
		if (x >= left && x <= right && y >= top && y <= bottom)
			result = true;
		return result;
	}
}
