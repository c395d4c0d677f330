/*
 * Loads five real-building bitmaps into a static map keyed 0–4, then hands out RealBuilding
 * sprites by kind, either at a given size or sized by the paint-and-bitmap constructor. Call
 * mapAllKindsOfRealBuiding before producing, or every lookup misses and returns null. The map is
 * shared by all callers, so all sprites of one kind are built from one Bitmap.
 */
package com.elvavel.spiderman.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SMObject.RealBuilding;

import java.util.HashMap;

public class RealBuildingFactory 
{
	public static final int REALBUILDING_KINDS_COUNT=5;

	private static HashMap<Integer,Bitmap> IMAGE_MAP=new HashMap<Integer,Bitmap>();
	/**
	 * Set only when all five puts complete without an exception.
	 */
	private static boolean finishMap=false;
	
	public static void mapAllKindsOfRealBuiding(Context c)
	{
		try
		{
			Resources res=c.getResources();
		
			Bitmap bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.realbuilding1));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND1),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.realbuilding2));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND2),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.realbuilding3));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND3),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.realbuilding4));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND4),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.realbuilding5));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND5),bm);
		
			finishMap=true;
		}
		catch(Exception e)
		{
			// On a failure the flag is false, but bitmaps loaded before it stay usable.
			finishMap=false;
		}
	}
	
	public static boolean isFinishMap()
	{
		return finishMap;
	}
	
	public static RealBuilding produceRealBuildingByKindsID(int w,int h,int kind)
	{
		// Any kind outside 0–4, such as 5, finds nothing and yields null.
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		
		if(bm==null)
			return null;
		else
			return new RealBuilding(w,h,null,bm,kind);
	}
	
	public static RealBuilding produceRealBuildingByKindsID(int kind)
	{
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		
		if(bm==null)
			return null;
		else
			return new RealBuilding(null,bm,kind);
	}
}
