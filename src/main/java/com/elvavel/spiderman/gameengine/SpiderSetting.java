/*
 * Holds the game's option codes and the chosen mode, weather, city and player name as static
 * fields that other classes read directly. SpiderEngine copies them into its draw engine on reset,
 * and the physics engine reads GAME_MODE for the rope limit. Two lookup maps give each code a
 * short label and a description.
 */
package com.elvavel.spiderman.gameengine;

import java.util.HashMap;

public class SpiderSetting
{	
	/**
	 * Codes are grouped by hundreds: 100-111 are modes, the 200s weather and the 300s cities. All
	 * share one key space in the maps below, so every code must stay distinct or a later put
	 * overwrites an earlier entry.
	 */
	public static final int rope_1=100;
	public static final int rope_3=101;
	public static final int rope_10=102;
	
	public static final int distance_1000=103;
	public static final int distance_3000=104;
	public static final int distance_10000=105;
	
	public static final int time_10=106;
	public static final int time_30=107;
	public static final int time_60=108;
	
	public static final int free_easy=109;
	public static final int free_normal=110;
	public static final int free_hard=111;
	
	public static final int DAY=200;
	public static final int NIGHT=201;	
	
	public static final int RANDOMCITY=300;
	public static final int BCCITY=301;
	
	/**
	 * Defaults in force until reassigned: the 60-second mode, day and a random city.
	 */
	public static int GAME_MODE=time_60;
	public static int GAME_WEATHER=DAY;	
	public static int GAME_CITY=RANDOMCITY;
	/**
	 * The name that score submissions carry; the option screen's Edit profile changes it.
	 */
	public static String PLAYER_NAME="Player";
	
	/**
	 * Keyed by the codes above; get returns null for a code missing from a map.
	 */
	public static HashMap<Integer,String> map_content=new HashMap<Integer, String>();
	public static HashMap<Integer,String> map_describe=new HashMap<Integer, String>();
	
	static
	{
		map_content.put(rope_1, "Only one rope");
		map_content.put(rope_3, "Three ropes");
		map_content.put(rope_10, "Ten ropes");
		
		map_content.put(distance_1000, "1000 distance");
		map_content.put(distance_3000, "3000 distance");
		map_content.put(distance_10000, "10000 distance");
		
		map_content.put(time_10, "10 seconds");
		map_content.put(time_30, "30 seconds");
		map_content.put(time_60, "60 seconds");
		
		map_content.put(free_easy, "Free mode(easy)");
		map_content.put(free_normal, "Free mode(normal)");
		map_content.put(free_hard, "Free mode(hard)");		
		
		map_content.put(DAY, "Day");
		map_content.put(NIGHT, "Night");		
		
		map_content.put(RANDOMCITY, "Random city");
		map_content.put(BCCITY, "A city named bc");	
	}

	static
	{
		map_describe.put(rope_1, "rope count limited");
		map_describe.put(rope_3, "rope count limited");
		map_describe.put(rope_10, "rope count limited");
		
		map_describe.put(distance_1000, "distance limited");
		map_describe.put(distance_3000, "distance limited");
		map_describe.put(distance_10000, "distance limited");
		
		map_describe.put(time_10, "time limited");
		map_describe.put(time_30, "time limited");
		map_describe.put(time_60, "time limited");
		
		map_describe.put(free_easy, "Free mode for Random city");
		map_describe.put(free_normal, "Free mode for Random city");
		map_describe.put(free_hard, "Free mode for Random city");
		
		map_describe.put(DAY, "Flys in the daytime");
		map_describe.put(NIGHT, "Flys in the night");     
 
		map_describe.put(RANDOMCITY, "It is a random city");
		map_describe.put(BCCITY, "A fixed city");
	}	
}
