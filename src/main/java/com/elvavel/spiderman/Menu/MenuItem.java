/*
 * A menu button made of a bitmap, a kind id, a centred white label and a rectangular hit test. It
 * starts unplaced at (-1,-1). The inherited IMAGE_INT_X and IMAGE_INT_Y must be set before it
 * draws in place or reports a touch.
 */
package com.elvavel.spiderman.Menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

public class MenuItem extends DrawObj_Bitmap {
	private int m_int_kinds = -1;
	private Paint p = new Paint();
	private Rect rect = new Rect();
	private int textWidth = 0;
	private int textHight = 0;

	public MenuItem(int arg_w, int arg_h, Paint arg_paint, Bitmap bitmap,
			int arg_kinds) {
		super(arg_w, arg_h, arg_paint, bitmap);
		IMAGE_INT_X = -1;
		IMAGE_INT_Y = -1;
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
		p.setTextSize(14);
		// The height of "s" at size 14 is measured once and reused for every label, so vertical
		// centring ignores each label's own height.
		p.getTextBounds("s", 0, 1, rect);
		textHight = rect.height();
		
	}
	public void DrawMenuWithOneText(Canvas c, String text,Typeface tf,int alpha){
		DrawBitmap(c);
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		// p is reused, so this alpha stays on the paint after the call.
		p.setAlpha(alpha);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// With X=100, W=200 and a text width of 60, x is 100+70=170; with Y=50, H=40 and a text
		// height of 10, the baseline is 50+15+10=75.
		c.drawText(text, IMAGE_INT_X + (IMAGE_INT_W - textWidth) / 2,
				IMAGE_INT_Y + (IMAGE_INT_H - textHight) / 2 + textHight, p);
	}

	public int getKinds() {
		return m_int_kinds;
	}

	public void setKinds(int kinds) {
		m_int_kinds = kinds;
	}

	/**
	 * An item whose X or Y is still -1 is unplaced and never hit. Edges count as inside.
	 */
	public boolean isOnTouched(int x, int y) {
		boolean result = false;
		if (IMAGE_INT_X == -1 || IMAGE_INT_Y == -1) {
			return false;
		}
		int left = IMAGE_INT_X;
		int right = left + IMAGE_INT_W;
		int top = IMAGE_INT_Y;
		int bottom = top + IMAGE_INT_H;
		if (x >= left && x <= right && y >= top && y <= bottom)
			result = true;
		return result;
	}
}
