/*
 * Bitmap sprite for one body part, sized by the caller and tagged with the unit id it was built
 * from, which SpiderManFactory passes in as the kind.
 */
package com.elvavel.spiderman.SMObject;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

public class SpiderManPart extends DrawObj_Bitmap 
{
	private int m_int_kinds=-1;
	
	public SpiderManPart(int arg_w, int arg_h,Paint arg_paint,Bitmap bitmap,
			int arg_kinds) 
	{
		super(arg_w, arg_h, arg_paint,bitmap);
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
	}

	
	public int getKinds()
	{
		return m_int_kinds;
	}

	public void setKinds(int m_int_kinds) 
	{
		this.m_int_kinds = m_int_kinds;
	}

}
