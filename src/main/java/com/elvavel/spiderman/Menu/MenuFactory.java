/*
 * Loads three drawable resources into a static map keyed by menu kind, then builds menu items that
 * draw the mapped bitmap. mapAllKindsOfMenuItem must run with a Context before either producer.
 * Until it has run, lookups miss and the producers return null.
 */
package com.elvavel.spiderman.Menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavel.spiderman.R;

import java.util.HashMap;

public class MenuFactory {
	private static boolean finishMap = false;
	public final static int MENU_KINDS_COUNT = 3;
	/**
	 * Keys are the MENU_KIND values 0, 1 and 2; it is filled only by mapAllKindsOfMenuItem.
	 */
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	public static void mapAllKindsOfMenuItem(Context context){
		try{
			Resources res = context.getResources();
			Bitmap bm = Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu1));
			IMAGE_MAP.put(new Integer(MenuContants.MENU_KIND1), bm);
			bm = Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu2));
			IMAGE_MAP.put(new Integer(MenuContants.MENU_KIND2), bm);
			bm = Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.selectedmenu));
			IMAGE_MAP.put(new Integer(MenuContants.MENU_KIND3), bm);
			// Reached only after all three puts. Any exception clears the flag, but bitmaps
			// already put stay in the map.
			finishMap=true;
		}catch(Exception e){
			finishMap=false;
		}
	}
	public static boolean isFinishMap(){
		return finishMap;
		
	}
	/**
	 * Only the kind picks the bitmap, and w and h size the item. An unmapped kind such as 5 gives
	 * null.
	 */
	public static MenuItem produceMenuItemByKindsID(int w, int h, int KindID) {
		Bitmap bm = IMAGE_MAP.get(new Integer(KindID));
		if (bm == null)
			return null;
		else
			return new MenuItem(w, h, null, bm, KindID);

	}
	public static MenuSelecteItem produceSelectedMenuItemByKindsID(int KindID) {
		Bitmap bm = IMAGE_MAP.get(new Integer(KindID));
		if (bm == null)
			return null;
		else
			return new MenuSelecteItem(null, bm, KindID);

	}

}
