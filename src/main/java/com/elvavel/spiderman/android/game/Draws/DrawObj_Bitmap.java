/*
 * Wraps one Android bitmap as a movable sprite that draws itself onto a Canvas. Constructors that
 * take sizes scale the supplied image to them, with -1 meaning keep the bitmap's own width or
 * height, and every constructor stores a random UUID as the id. Resize and Zoom rescale the
 * current image, and Move and MoveBySpeed change the top-left position used by the plain
 * DrawBitmap. ChangeByMatrix rebuilds the drawn image from the kept source. The int methods return
 * 0, except that the draw methods return -1 when there is no image or drawing throws.
 */
package com.elvavel.spiderman.android.game.Draws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.UUID;

/**
 * Drawable bitmap with position, size, per-step speed and a random UUID id. BITMAPsrc keeps the
 * first scaled image, or the one setBITMAP gave last, so matrix transforms always start from it.
 */
public class DrawObj_Bitmap implements Graphic_Object {
	/**
	 * BITMAP is what gets drawn; BITMAPsrc is the base that ChangeByMatrix transforms, so repeated
	 * matrices do not compound on an already transformed image.
	 */
	private Bitmap BITMAP = null;
	private Bitmap BITMAPsrc = null;
	/**
	 * -1 means not yet set; constructors without X and Y leave the position at -1 until Move or a
	 * draw with coordinates sets it.
	 */
	protected int IMAGE_INT_X = -1;
	protected int IMAGE_INT_Y = -1;
	protected int IMAGE_INT_W = -1;
	protected int IMAGE_INT_H = -1;
	protected Paint IMAGE_PAINT = null;
	protected String IMAGE_STR_ID = null;
	protected boolean IMAGE_VISABLE = true;
	/**
	 * Pixels added to X and Y on each MoveBySpeed call; zero keeps the sprite still on that axis.
	 */
	protected int IMAGE_INT_SPEEDX = 0;
	protected int IMAGE_INT_SPEEDY = 0;

	public DrawObj_Bitmap() {
	}

	public DrawObj_Bitmap(int X, int Y, int W, int H, Paint Paint,
			Bitmap _BITMAP) {
		this.BITMAP = _BITMAP;

		// -1 keeps the bitmap's own dimension: W=-1 and H=64 on a 100x50 image scale it to 100x64.
		if (W == -1)
			IMAGE_INT_W = this.BITMAP.getWidth();
		else
			IMAGE_INT_W = W;

		if (H == -1)
			IMAGE_INT_H = this.BITMAP.getHeight();
		else
			IMAGE_INT_H = H;

		IMAGE_INT_X = X;
		IMAGE_INT_Y = Y;
		IMAGE_STR_ID = UUID.randomUUID().toString();
		// Scaling happens once the size is settled, and the scaled copy also becomes the source
		// for later matrix transforms.
		BITMAP = Bitmap.createScaledBitmap(BITMAP, IMAGE_INT_W, IMAGE_INT_H,
				true);
		this.BITMAPsrc = this.BITMAP;
		IMAGE_PAINT = Paint;
	}

	/**
	 * Sets only size, id and paint; no bitmap is stored, so DrawBitmap returns -1 until setBITMAP
	 * supplies one.
	 */
	public DrawObj_Bitmap(int W, int H, Paint Paint)
	{
		if (W == -1)
			IMAGE_INT_W = this.BITMAP.getWidth();
		else
			IMAGE_INT_W = W;

		if (H == -1)
			IMAGE_INT_H = this.BITMAP.getHeight();
		else
			IMAGE_INT_H = H;

		IMAGE_STR_ID = UUID.randomUUID().toString();
		IMAGE_PAINT = Paint;
	}
	
	public DrawObj_Bitmap(int W, int H, Paint Paint, Bitmap _BITMAP) {
		this.BITMAP = _BITMAP;

		if (W == -1)
			IMAGE_INT_W = this.BITMAP.getWidth();
		else
			IMAGE_INT_W = W;

		if (H == -1)
			IMAGE_INT_H = this.BITMAP.getHeight();
		else
			IMAGE_INT_H = H;

		IMAGE_STR_ID = UUID.randomUUID().toString();
		BITMAP = Bitmap.createScaledBitmap(BITMAP, IMAGE_INT_W, IMAGE_INT_H,
				true);
		this.BITMAPsrc = this.BITMAP;
		IMAGE_PAINT = Paint;
	}

	/**
	 * Keeps the bitmap at its own size with no scaling.
	 */
	public DrawObj_Bitmap(Paint Paint, Bitmap _BITMAP) {
		this.BITMAP = _BITMAP;
		this.BITMAPsrc = this.BITMAP;
		IMAGE_STR_ID = UUID.randomUUID().toString();
		IMAGE_PAINT = Paint;
		IMAGE_INT_W = _BITMAP.getWidth();
		IMAGE_INT_H = _BITMAP.getHeight();
	}

	/**
	 * Scales from the current BITMAP, not BITMAPsrc, so a later ChangeByMatrix starts again from
	 * the source image. Zero or negative sizes leave everything unchanged.
	 */
	public int Resize(int W, int H) {
		if (W > 0 && H > 0) {
			IMAGE_INT_W = W;
			IMAGE_INT_H = H;
			BITMAP = Bitmap.createScaledBitmap(BITMAP, IMAGE_INT_W,
					IMAGE_INT_H, true);
		}
		return 0;
	}

	/**
	 * Multiplies the stored size by integer factors: a 40x30 image zoomed by (2,3) becomes 80x90.
	 * Non-positive factors leave it unchanged.
	 */
	public int Zoom(int W, int H) {
		if (W > 0 && H > 0) {
			IMAGE_INT_W *= W;
			IMAGE_INT_H *= H;
			BITMAP = Bitmap.createScaledBitmap(BITMAP, IMAGE_INT_W,
					IMAGE_INT_H, true);
		}
		return 0;
	}

	public int Move(int X, int Y) {
		IMAGE_INT_X = X;
		IMAGE_INT_Y = Y;
		return 0;
	}

	/**
	 * Advances one step by speed: with speed (3,-2), a sprite at (10,10) moves to (13,8).
	 */
	public int MoveBySpeed() {
		Move(IMAGE_INT_X + IMAGE_INT_SPEEDX, IMAGE_INT_Y + IMAGE_INT_SPEEDY);
		return 0;
	}

	/**
	 * The matrix is applied to BITMAPsrc, so any Resize or Zoom result is replaced. The new BITMAP
	 * takes the matrix's bounds, while the stored width and height stay unchanged.
	 */
	public int ChangeByMatrix(Matrix mx) {
		BITMAP = Bitmap.createBitmap(BITMAPsrc, 0, 0, BITMAPsrc.getWidth(),
				BITMAPsrc.getHeight(), mx, true);
		return 0;
	}

	public int DrawBitmap(Canvas can) {
		if (BITMAP == null)
			return -1;
		// An invisible object still returns 0; only a missing bitmap or a failing draw gives -1.
		if (IMAGE_VISABLE) {
			try {
				can.drawBitmap(BITMAP, IMAGE_INT_X, IMAGE_INT_Y, IMAGE_PAINT);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}

	public int DrawBitmap(Canvas can, int X, int Y) {
		if (BITMAP == null)
			return -1;

		if (IMAGE_VISABLE) {
			try {
				can.drawBitmap(BITMAP, X, Y, IMAGE_PAINT);
				// The position is saved only after a successful draw, so the next plain DrawBitmap
				// uses the same spot.
				IMAGE_INT_X = X;
				IMAGE_INT_Y = Y;

			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}

	public int DrawBitmap(Canvas can, Matrix mx) {
		if (BITMAP == null)
			return -1;
		if (IMAGE_VISABLE) {
			try {

				// The matrix sets both placement and transform, so the stored X and Y are not used
				// here.
				can.drawBitmap(BITMAP, mx, IMAGE_PAINT);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}

	public int getIMAGE_INT_W() {
		return IMAGE_INT_W;
	}

	/**
	 * Setting W or H directly does not rescale the bitmap; only Resize and Zoom do.
	 */
	public void setIMAGE_INT_W(int iMAGE_INT_W) {
		IMAGE_INT_W = iMAGE_INT_W;
	}

	public int getIMAGE_INT_H() {
		return IMAGE_INT_H;
	}

	public void setIMAGE_INT_H(int iMAGE_INT_H) {
		IMAGE_INT_H = iMAGE_INT_H;
	}

	public void setIMAGE_INT_SPEEDX(int iMAGE_INT_SPEED) {
		IMAGE_INT_SPEEDX = iMAGE_INT_SPEED;
	}

	public int getIMAGE_INT_SPEEDX() {
		return IMAGE_INT_SPEEDX;
	}

	public int getIMAGE_INT_SPEEDY() {
		return IMAGE_INT_SPEEDY;
	}

	public void setIMAGE_INT_SPEEDY(int iMAGE_INT_SPEEDY) {
		IMAGE_INT_SPEEDY = iMAGE_INT_SPEEDY;
	}

	public int getIMAGE_INT_X() {
		return IMAGE_INT_X;
	}

	public void setIMAGE_INT_X(int iMAGE_INT_X) {
		IMAGE_INT_X = iMAGE_INT_X;
	}

	public int getIMAGE_INT_Y() {
		return IMAGE_INT_Y;
	}

	public void setIMAGE_INT_Y(int iMAGE_INT_Y) {
		IMAGE_INT_Y = iMAGE_INT_Y;
	}

	public String getIMAGE_STR_ID() {
		return IMAGE_STR_ID;
	}

	public void setIMAGE_STR_ID(String iMAGE_STR_ID) {
		IMAGE_STR_ID = iMAGE_STR_ID;
	}

	public boolean isIMAGE_VISABLE() {
		return IMAGE_VISABLE;
	}

	public void setIMAGE_VISABLE(boolean image_VISABLE) {
		IMAGE_VISABLE = image_VISABLE;
	}

	public Paint getIMAGE_PAINT() {
		return IMAGE_PAINT;
	}

	public void setIMAGE_PAINT(Paint iMAGE_PAINT) {
		IMAGE_PAINT = iMAGE_PAINT;
	}

	public Bitmap getBITMAP() {
		return BITMAP;
	}

	/**
	 * Replaces both the drawn image and the matrix source, without scaling them or updating the
	 * width and height.
	 */
	public void setBITMAP(Bitmap bITMAP) {
		BITMAP = bITMAP;
		BITMAPsrc = bITMAP;
	}

}
