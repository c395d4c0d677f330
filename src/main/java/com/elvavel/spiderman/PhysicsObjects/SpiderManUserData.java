/*
 * Per-part user data: SpiderMan2 reads IsCrashed in doCrash and resets it to false in destroy.
 */
package com.elvavel.spiderman.PhysicsObjects;

// 蜘蛛人身体UserData数据
public class SpiderManUserData {

	boolean IsCrashed = false;		// 是否已经碰撞
	boolean HasJoints = true;		// 该Body是否有Joint
	String		name = "";
	int			id;
	
	public SpiderManUserData(int id, String name) {
		this.id 	= id;
		this.name 	= name;
	}
}
