/*
 * Loads seven body-part bitmaps into a static map keyed by the SPIDERMAN_UNIT ids and builds
 * SpiderManPart sprites from them at a size the caller gives. mapAllUnitOfSpiderMan must run
 * first, and isFinishMap tells whether every part loaded. Each part keeps its unit id as its kind,
 * so callers can tell parts apart after creation.
 */
package com.elvavel.spiderman.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SMObject.SpiderManPart;

import java.util.HashMap;

public class SpiderManFactory
{
	private static HashMap<Integer,Bitmap> IMAGE_MAP=new HashMap<Integer,Bitmap>();
	private static boolean finishMap=false;
	
	public static final int SPIDERMAN_UNIT_COUNT=7;
	
	public static void mapAllUnitOfSpiderMan(Context c)
	{
		try
		{
			Resources res=c.getResources();
			
			// Key order: uperbody is 0, head 1 and lowbody 2, then bigleg, smallleg, uperarm and
			// lowarm take 3–6.
			Bitmap bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.uperbody));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT1),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.head));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT2),bm);
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.lowbody));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT3),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.bigleg));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT4),bm);
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.smallleg));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT5),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.uperarm));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT6),bm);
			
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.lowarm));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT7),bm);
			
			finishMap=true;
		}
		catch(Exception e)
		{
			// Any exception leaves the flag false, while the parts put before it stay in the map.
			finishMap=false;
		}
	}
	
	public static boolean isFinishMap()
	{
		return finishMap;
	}
	
	public static SpiderManPart produceSpiderManPart(int w,int h,int unit_kind)
	{
		// Ids outside 0–6 return null, as does any id asked for before loading.
		Bitmap bm=IMAGE_MAP.get(new Integer(unit_kind));
		
		if(bm==null)
			return null;
		else
			return new SpiderManPart(w,h,null,bm,unit_kind);
	}
	
}
