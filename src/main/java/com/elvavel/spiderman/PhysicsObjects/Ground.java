/*
 * Creates one static box body in a Box2D world, tagged with the shared GROUND_DATA so the contact
 * listener can tell ground from the hero's parts. destroy removes the body again.
 */
package com.elvavel.spiderman.PhysicsObjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/*
 * 世界的地表
 * */
public class Ground {
	private Body mGround = null;
	private World mWorld = null;

	public Ground(World world, float half_width, float half_height,
			float x_pos, float y_pos) {
		mWorld = world;
		PolygonShape groundPoly = new PolygonShape();
		// setAsBox takes half extents, so the box is twice half_width by twice half_height,
		// centred on (x_pos, y_pos).
		groundPoly.setAsBox(half_width,half_height);
		
		// 设置地面刚体
		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyType.StaticBody;
		groundBodyDef.position.x = x_pos;
		groundBodyDef.position.y = y_pos;
		
		FixtureDef manfixtrue = new FixtureDef();
		manfixtrue.density = PhysicsContants.GROUND_DENSITY;
		manfixtrue.friction = 0.5f;
		manfixtrue.restitution = 0.5f;
		manfixtrue.isSensor = false;
		// Category 1 and mask 1 let the ground collide with other category-1 fixtures. A positive
		// group index makes fixtures sharing group 1 always collide.
		manfixtrue.filter.categoryBits = 1;
		manfixtrue.filter.groupIndex = 1;
		manfixtrue.filter.maskBits = 1;
		manfixtrue.shape = groundPoly;
		mGround = world.createBody(groundBodyDef);
		mGround.setUserData(PhysicsContants.GROUND_DATA);
		mGround.createFixture(manfixtrue);
		// The shape can be disposed once the fixture has been created from it.
		groundPoly.dispose();
	}

	public void destroy() {
		if (mWorld != null && mGround != null) {
			mWorld.destroyBody(mGround);
			// Clearing the reference makes a second destroy call do nothing.
			mGround = null;
		}
	}
}
