/*
 * Loads the shadow bitmaps into a static map once, then hands out BuildingShadow sprites by kind
 * id. mapAllKindsOfBuildingShadow must run before either produce method, since until then the map
 * is empty and every lookup returns null. The map and flag are static, so all callers share one
 * set of bitmaps, and every shadow of a kind is built from the same Bitmap reference.
 */
package com.elvavel.spiderman.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SMObject.BuildingShadow;

import java.util.HashMap;

public class BuildingShadowFactory 
{

	public static final int BUILDINGSHADOW_KINDS_COUNT=5;

	private static HashMap<Integer,Bitmap> IMAGE_MAP=new HashMap<Integer,Bitmap>();
	/**
	 * True only after all ten bitmaps were put without an exception.
	 */
	private static boolean finishMap=false;
	
	public static void mapAllKindsOfBuildingShadow(Context c)
	{
		
		try
		{
			Resources  res=c.getResources();
		
			// Through Contants, the first five drawables are keyed 10–14 and the next five 20–24,
			// so both groups share this map.
			Bitmap bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow11));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND1),bm);	
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow12));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND2),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow13));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND3),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow14));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND4),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow15));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND5),bm);	
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow21));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND1),bm);	
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow22));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND2),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow23));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND3),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow24));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND4),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.buildingshadow25));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND5),bm);	
			
			
			finishMap=true;
			
		}
		catch(Exception e)
		{
			// If any decode or copy throws, the flag stays false, yet bitmaps put before the
			// failure remain in the map and can still be produced.
			finishMap=false;
		}
		
		return;
	}
	
	public static boolean isFinishMap()
	{
		return finishMap;
	}
	
	public static BuildingShadow produceBuildingShadowByKindsID(int w,int h,int kind)
	{
		// A kind outside 10–14 and 20–24, such as 5, finds no bitmap and yields null.
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		
		if(bm==null)
		{
			return null;
		}
		else
		{
			return new BuildingShadow(w,h,null,bm,kind);
		}
	}
	public static BuildingShadow produceBuildingShadowByKindsID(int kind)
	{
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		
		if(bm==null)
		{
			return null;
		}
		else
		{
			// Passes a null paint and leaves the size to the BuildingShadow constructor that takes
			// only paint and bitmap.
			return new BuildingShadow(null,bm,kind);
		}
	}
}
