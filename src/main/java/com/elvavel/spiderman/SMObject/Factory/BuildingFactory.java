/*
 * Builds Buiding objects from a static kind-to-bitmap map and returns null for any kind that has
 * no bitmap in that map.
 */
package com.elvavel.spiderman.SMObject.Factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.elvavel.spiderman.SMObject.Buiding;

import java.util.HashMap;

public class BuildingFactory 
{
	private static HashMap<Integer,Bitmap> IMAGE_MAP=new HashMap<Integer,Bitmap>();
	private static boolean finishMap=false;
	
	public static final int BUILDING_KINDS_COUNT=5;
	
	public static void mapAllKindsOfWindowBuildingPart(Context c)
	{
	}
	
	public static boolean isFinishMap()
	{
		return finishMap;
	}
	
	public static Buiding produceBuildingByKindsID(int windowW,int windowH,
						int row,int cloumn,int kinds)
	{
		// Every window of the produced building draws this one bitmap.
		Bitmap bm=IMAGE_MAP.get(new Integer(kinds));
		
		if(bm==null)
			return null;
		else
			return new Buiding(windowW, windowH, bm, row, cloumn, kinds);
	}
}
