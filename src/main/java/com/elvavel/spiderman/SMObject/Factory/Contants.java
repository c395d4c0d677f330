/*
 * Integer kind ids used as keys into the factories' static bitmap maps.
 */
package com.elvavel.spiderman.SMObject.Factory;

public class Contants 
{
	/**
	 * Seven ids, 0–6, one for each body-part drawable that SpiderManFactory loads; for example,
	 * UNIT2 is keyed to the head image.
	 */
	public static final int SPIDERMAN_UNIT1=0;
	public static final int SPIDERMAN_UNIT2=1;
	public static final int SPIDERMAN_UNIT3=2;
	public static final int SPIDERMAN_UNIT4=3;
	public static final int SPIDERMAN_UNIT5=4;
	public static final int SPIDERMAN_UNIT6=5;
	public static final int SPIDERMAN_UNIT7=6;
	
	public static final int BUILDING_KIND1=0;
	public static final int BUILDING_KIND2=1;
	public static final int BUILDING_KIND3=2;
	public static final int BUILDING_KIND4=3;
	public static final int BUILDING_KIND5=4;
	
	/**
	 * Shadows use two bands, 10–14 and 20–24, so both groups fit in one map without their keys
	 * colliding.
	 */
	public static final int BUILDINGSHADOW_I_KIND1=10;
	public static final int BUILDINGSHADOW_I_KIND2=11;
	public static final int BUILDINGSHADOW_I_KIND3=12;
	public static final int BUILDINGSHADOW_I_KIND4=13;
	public static final int BUILDINGSHADOW_I_KIND5=14;
	
	public static final int BUILDINGSHADOW_II_KIND1=20;
	public static final int BUILDINGSHADOW_II_KIND2=21;
	public static final int BUILDINGSHADOW_II_KIND3=22;
	public static final int BUILDINGSHADOW_II_KIND4=23;
	public static final int BUILDINGSHADOW_II_KIND5=24;
	
	/**
	 * Repeats 0–4 like BUILDING_KIND, which causes no clash because each factory keeps its own
	 * map.
	 */
	public static final int REALBUILDING_KIND1=0;
	public static final int REALBUILDING_KIND2=1;
	public static final int REALBUILDING_KIND3=2;
	public static final int REALBUILDING_KIND4=3;
	public static final int REALBUILDING_KIND5=4;
	
	public static final int CLOUD_KIND1=0;
	public static final int CLOUD_KIND2=1;
	public static final int CLOUD_KIND3=2;
	
	/**
	 * -1 lies outside the 0–1 range of the rope-point kinds and is the same value the sprite
	 * classes start with before a kind is set.
	 */
	public static final int ROPEPOINT_NO_KIND=-1;
	public static final int ROPEPOINT_KIND1=0;
	public static final int ROPEPOINT_KIND2=1;
}
