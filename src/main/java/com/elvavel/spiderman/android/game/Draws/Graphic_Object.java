/*
 * Contract for sprites that can be resized, zoomed, moved and drawn on a Canvas, each call
 * returning an int status.
 */
package com.elvavel.spiderman.android.game.Draws;

import android.graphics.Canvas;

public interface Graphic_Object {
	public int Resize(int W, int H);

	public int Zoom(int W, int H);

	public int Move(int X, int Y);

	public int MoveBySpeed();

	public int DrawBitmap(Canvas can);

	public int DrawBitmap(Canvas can, int X, int Y);

}
