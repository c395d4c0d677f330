/*
 * Tuning values for the Box2D world and the bodies built in it. They cover world size, draw scale,
 * solver iterations, gravity, ground and rope fixtures, the hero's start, and seven body parts,
 * each with size, density and a SpiderManUserData tag. Every field is public static and non-final.
 * Derived values are computed once at class load, so changing WORLDSCALE later does not update
 * CHAIN_UNITLEN, MAN_UNIT or the start position.
 */
package com.elvavel.spiderman.PhysicsObjects;

import com.badlogic.gdx.math.Vector2;

/*
 * 物理引擎相关参数设置
 * */
public class PhysicsContants {

	public static int WORLDWIDTH = 1000000;
	public static int WORLDHEIGHT = 2000;
	
	//显示缩放
	public static float WORLDSCALE = 10.0f;
	
	public static int PHYSICSENGINE_POSITION_ITERATIONCOUNT = 8; 
	public static int PHYSICSENGINE_VELOCITY_ITERATIONCOUNT = 5; 
	public static boolean PHYSICSENGINE_SLEEP = true; 
	
	public static Vector2 GRAVITY_NORMAL = new Vector2(0,5); 
	
	/*===============================================
	 * 地面设置
	 *=============================================== */
	public static SpiderManUserData GROUND_DATA = new SpiderManUserData(0,"GROUND"); 
	public static float GROUND_DENSITY = 1.0f; 
	
	/*===============================================
	 * 绳索胶囊设置
	 *=============================================== */
	public static float CHAIN_UNITLEN = 20f/WORLDSCALE; 
	/**
	 * CHAIN_UNITLEN above is 20/10 = 2 world units. The rope uses half of it, 1, both as the
	 * circle radius and as the spacing between circles.
	 */
	public static float CHAIN_DENSITY = 2.0f; 
	
	//施力力度
	public static Vector2 APPLY_FORCE =  new Vector2(15,-10);
	//绳索限制
	public static boolean JOINT_LIMIT = true;
	//初始位置
	public static float MAN_STARTX = 100/WORLDSCALE;
	/**
	 * Dividing by the float scale gives 140f here and 10f for MAN_STARTX.
	 */
	public static float MAN_STARTY = 1400/WORLDSCALE;
	
	//英雄 分为7份组成:head;forearm;upperarm;upperbody;lowerbody;thigh;shank
	public static int MAN_UNIT_COUNT = 7; 
	//英雄 每份的单位宽度
	public static float MAN_DENSITY_UNIT = 1f; 
	/**
	 * With the scale at 10, the unit is 0.8. The head is then 0.64 by 0.64, and the forearm and
	 * upper arm are 0.4 by 0.8.
	 */
	public static float MAN_UNIT = 8f/WORLDSCALE; 
	
	public static float MAN_HEAD_WIDTH = MAN_UNIT*0.8f; 
	public static float MAN_HEAD_HEIGHT = MAN_UNIT*0.8f; 
	public static float MAN_HEAD_DENSITY = MAN_DENSITY_UNIT; 
	/**
	 * Part ids run from 1 to 7, all above the ground's 0, so MyContactListener flags any part that
	 * touches the ground.
	 */
	public static SpiderManUserData MAN_HEAD_DATA = new SpiderManUserData(1,"HEAD"); 
	
	public static float MAN_FOREARM_WIDTH = MAN_UNIT*0.5f; 
	public static float MAN_FOREARM_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_FOREARM_DENSITY = MAN_DENSITY_UNIT*2.0f; 
	public static SpiderManUserData MAN_FOREARM_DATA = new SpiderManUserData(2,"FOREARM"); 
	
	public static float MAN_UPPERARM_WIDTH = MAN_UNIT*0.5f; 
	public static float MAN_UPPERARM_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_UPPERARM_DENSITY = MAN_DENSITY_UNIT*2.0f; 
	public static SpiderManUserData MAN_UPPERARM_DATA = new SpiderManUserData(3,"UPPERARM"); 
	
	public static float MAN_UPPERBODY_WIDTH = MAN_UNIT*1.0f; 
	public static float MAN_UPPERBODY_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_UPPERBODY_DENSITY = MAN_DENSITY_UNIT*1.0f; 
	public static SpiderManUserData MAN_UPPERBODY_DATA = new SpiderManUserData(4,"UPPERBODY"); 
	
	public static float MAN_LOWERBODY_WIDTH = MAN_UNIT*1.0f; 
	public static float MAN_LOWERBODY_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_LOWERBODY_DENSITY = MAN_DENSITY_UNIT*1.0f; 
	public static SpiderManUserData MAN_LOWERBODY_DATA = new SpiderManUserData(5,"LOWERBODY"); 
	
	public static float MAN_THIGH_WIDTH = MAN_UNIT*1.0f; 
	public static float MAN_THIGH_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_THIGH_DENSITY = MAN_DENSITY_UNIT; 
	public static SpiderManUserData MAN_THIGH_DATA = new SpiderManUserData(6,"THIGH"); 
	
	public static float MAN_SHANK_WIDTH = MAN_UNIT*1.0f; 
	public static float MAN_SHANK_HEIGHT = MAN_UNIT*1.0f; 
	public static float MAN_SHANK_DENSITY = MAN_DENSITY_UNIT; 
	public static SpiderManUserData MAN_SHANK_DATA = new SpiderManUserData(7,"SHANK"); 
	
}
