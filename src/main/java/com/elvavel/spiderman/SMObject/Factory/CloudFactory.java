/*
 * Loads three cloud bitmaps into a static map keyed 0–2 and builds Cloud sprites from them by
 * kind. mapAllKindsOfCloud has to run first, and finishMap reports whether the whole load
 * finished.
 */
package com.elvavel.spiderman.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SMObject.Cloud;

import java.util.HashMap;

public class CloudFactory
{
	private static HashMap<Integer,Bitmap> IMAGE_MAP=new HashMap<Integer,Bitmap>();
	private static boolean finishMap=false;
	
	public static final int CLOUD_KINDS_COUNT=3;
	
	public static void mapAllKindsOfCloud(Context c)
	{
		try
		{
			Resources res=c.getResources();
		
			Bitmap bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.cloud1));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND1),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.cloud2));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND2),bm);
		
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.cloud3));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND3),bm);
		
			finishMap=true;
		}
		catch(Exception e)
		{
			// A failure part-way leaves the clouds loaded so far in the map while the flag reads
			// false.
			finishMap=false;
		}
	}
	
	public static boolean isFinishMap()
	{
		return finishMap;
	}
	
	public static Cloud produceCloudByKindsID(int w,int h,int kind)
	{
		// Unmapped kinds, such as 3, or any kind asked for before loading, return null; produced
		// clouds get a null paint.
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		
		if(bm==null)
			return null;
		else
			return new Cloud(w,h,null,bm,kind);
	}
}
