/*
 * Builds a building sprite out of a row-by-column grid of window sprites that all draw the same
 * bitmap, and keeps that grid aligned as one block. Every position, speed and size setter, and
 * both move methods, first update the building itself through the superclass. They then pass the
 * change on to each window, giving window (i, j) an offset of j window widths across and i window
 * heights down. Drawing renders only the windows, so the building's look comes wholly from its
 * grid.
 */
package com.elvavel.spiderman.SMObject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.elvavel.spiderman.android.game.Draws.DrawObj_Bitmap;

public class Buiding extends DrawObj_Bitmap
{	
	private int m_int_kinds=-1;
	
	
	/**
	 * Indexed [row][column]; every loop in the class walks rows in the outer loop and columns in
	 * the inner one.
	 */
	private WindowBuilding[][]wbs=null;
	
	private int mCloumn;
	private int mRow;
	
	public Buiding(int windowW,int windowH,Bitmap windowBitmap,int row,int cloumn,int arg_kinds)
	{
		wbs=new WindowBuilding[row][cloumn];
		
		for(int i=0;i<row;i++)
			for(int j=0;j<cloumn;j++)
			{
				wbs[i][j]=new WindowBuilding(windowW,windowH,null,windowBitmap,arg_kinds);
			}
		
		mRow=row;
		mCloumn=cloumn; 
		// The overall size is the grid size, e.g. 3 columns of 40-pixel windows give a width of
		// 120.
		IMAGE_INT_W=cloumn*windowW;
		IMAGE_INT_H=row*windowH;
		
		m_int_kinds=arg_kinds;
		
		
	}

	@Override
	public int Move(int x, int y) 
	{
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].Move(wbs[i][j].getIMAGE_INT_W()*j+x, wbs[i][j].getIMAGE_INT_H()*i+y);
			
		return super.Move(x, y);
	}

	@Override
	public int MoveBySpeed() 
	{
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].MoveBySpeed();
		return super.MoveBySpeed();
	}

	@Override
	public void setIMAGE_INT_SPEEDX(int image_int_speedx) 
	{ 
		super.setIMAGE_INT_SPEEDX(image_int_speedx); 
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_SPEEDX(image_int_speedx);
	}

	@Override
	public void setIMAGE_INT_SPEEDY(int image_int_speedy) 
	{
		super.setIMAGE_INT_SPEEDY(image_int_speedy);
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_SPEEDY(image_int_speedy);
	}

	@Override
	public void setIMAGE_INT_X(int image_int_x) 
	{		
		super.setIMAGE_INT_X(image_int_x);
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_X(wbs[i][j].getIMAGE_INT_W()*j+image_int_x);
	}

	@Override
	public void setIMAGE_INT_Y(int image_int_y) 
	{
		super.setIMAGE_INT_Y(image_int_y);
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_Y(wbs[i][j].getIMAGE_INT_H()*i+image_int_y);
	}

	@Override
	public void setIMAGE_INT_W(int image_int_w) 
	{
		super.setIMAGE_INT_W(image_int_w);
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_W(image_int_w/mCloumn);
	}

	@Override
	public void setIMAGE_INT_H(int image_int_h) 
	{
		super.setIMAGE_INT_H(image_int_h);
		
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].setIMAGE_INT_H(image_int_h/mRow);
	}

	@Override
	public int DrawBitmap(Canvas can) 
	{
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].DrawBitmap(can);
		// Reports 0 whatever the windows return.
		return 0;
	}

	@Override
	public int DrawBitmap(Canvas can, int x, int y) 
	{
		for(int i=0;i<mRow;i++)
			for(int j=0;j<mCloumn;j++)
				wbs[i][j].DrawBitmap(can, wbs[i][j].getIMAGE_INT_W()*j+x,wbs[i][j].getIMAGE_INT_H()*i+y);
		return 0;
			
	}

	
	
	public int getKinds()
	{
		return m_int_kinds;
	}

	public void setKinds(int m_int_kinds) 
	{
		this.m_int_kinds = m_int_kinds;
	}
	
	class WindowBuilding extends DrawObj_Bitmap
	{
		private int mKinds=-1;
		
		public WindowBuilding(int arg_x, int arg_y, int arg_w, int arg_h,
				Paint arg_paint,Bitmap bitmap,int arg_kinds) 
		{
			super(arg_w, arg_h, arg_paint,bitmap);
			IMAGE_INT_X = arg_x;
			IMAGE_INT_Y = arg_y;
			IMAGE_INT_W = arg_w;
			IMAGE_INT_H = arg_h;
			IMAGE_PAINT = arg_paint;
			mKinds=arg_kinds;
		}

		public WindowBuilding(int arg_w, int arg_h,Paint arg_paint,Bitmap bitmap,
				int arg_kinds) 
		{
			super(arg_w, arg_h, arg_paint,bitmap);
			IMAGE_INT_W = arg_w;
			IMAGE_INT_H = arg_h;
			IMAGE_PAINT = arg_paint;
			mKinds = arg_kinds;
		}
		
		public int getKinds()
		{
			return mKinds;
		}

		public void setKinds(int m_int_kinds) 
		{
			this.mKinds = m_int_kinds;
		}
		
	}
}
