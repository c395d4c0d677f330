/*
 * Bitmap sprite for a building tagged with an integer kind id; it is sized either by the caller or
 * by the superclass's paint-and-bitmap constructor.
 */
package com.elvavel.spiderman.SMObject;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

public class RealBuilding extends DrawObj_Bitmap 
{
	/**
	 * Stays -1 until a constructor or setKinds sets it.
	 */
	private int m_int_kinds=-1;
	
	public RealBuilding(int arg_w, int arg_h,Paint arg_paint,Bitmap bitmap,
			int arg_kinds) 
	{
		super(arg_w, arg_h, arg_paint,bitmap);
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
	}
	
	public RealBuilding(Paint arg_paint,Bitmap bitmap,int arg_kinds) 
	{
		super(arg_paint,bitmap);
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
