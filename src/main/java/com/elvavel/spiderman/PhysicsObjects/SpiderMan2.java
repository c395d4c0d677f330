/*
 * Builds a jointed figure of seven dynamic Box2D boxes, stacked upward from a start point and
 * linked by six revolute joints, and lets game code drive it. The constructor creates all bodies
 * first and then the joints, because each joint's pivot comes from the centers of two existing
 * bodies. While the game runs, a caller can push every part with applyForce, call doCrash to
 * detach parts whose user data is flagged crashed and raise IsOver, and read
 * getSpiderManWorldPosion to draw the parts. destroy clears the crash flags on the parts' user
 * data and removes every body from the world.
 */
package com.elvavel.spiderman.PhysicsObjects;

import android.graphics.Matrix;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

public class SpiderMan2 {
	/**
	 * The world that owns every body and joint made here; it is also used to destroy them.
	 */
	private World mWorld = null;
	public  Body mUpperBody = null;
	public  Body mLowerBody = null;
	public  Body mHeadBody = null;
	public  Body mUpperArmBody = null;
	public  Body mForeArmBody = null;
	public  Body mThighBody = null;
	public  Body mShankBody = null;
	static final String TAG = "SpiderMan2";
	
	/**
	 * Set to true by doCrash when the upper body, upper arm or forearm is flagged crashed. Nothing
	 * in this class sets it back to false after construction.
	 */
	public boolean IsOver;
	
	public SpiderMan2 (World world, float x, float y) {
		Log.d(TAG, "SpiderMan2");
		
		mWorld = world;
		IsOver = false;
		// initManBody must run before initJoint, because each joint pivot is the midpoint between
		// the centers of two bodies that must already exist.
		initManBody(x, y);
		initJoint();
	}
	
	private void initManBody(float x, float y) {
		Log.d(TAG, "initManBody");
		
		// One shape, one body def and one fixture def are reused for all seven parts. createBody
		// and createFixture take their values when called, so each part gets the position, shape
		// and density set just before its own call.
		PolygonShape		boxPoly = new PolygonShape();
		BodyDef 			manbodyDef = new BodyDef();
		manbodyDef.type = BodyDef.BodyType.DynamicBody;
		FixtureDef fd = new FixtureDef();
		fd.friction = 0.5f;
		fd.isSensor = false;
		fd.restitution = 0.5f;
		// All parts share category 1, mask 1 and group -1. In Box2D, fixtures with the same
		// negative group never collide, so the parts pass through each other but still hit
		// category-1 fixtures in other groups.
		fd.filter.categoryBits = 0x0001;
		fd.filter.groupIndex = -1;
		fd.filter.maskBits = 0x0001;
		
		// 小臂
		boxPoly.setAsBox(PhysicsContants.MAN_FOREARM_WIDTH  / 2f, PhysicsContants.MAN_FOREARM_HEIGHT / 2f);
		// setAsBox takes half extents, hence the halving. Parts are stacked upward from (x, y) in
		// steps of MAN_UNIT: with y = 10 and MAN_UNIT = 1, the forearm sits at 10, the upper arm
		// at 11, the upper body at 12, the lower body at 13, the thigh at 14 and the shank at 15.
		manbodyDef.position.x = x;
		manbodyDef.position.y = y;
		mForeArmBody = mWorld.createBody(manbodyDef);
		// The user data must be a SpiderManUserData, since doCrash and destroy cast it to that
		// type.
		mForeArmBody.setUserData(PhysicsContants.MAN_FOREARM_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_FOREARM_DENSITY;
		mForeArmBody.createFixture(fd);
		Log.d("mForeArmBody", "" + mForeArmBody.getWorldCenter().x + "\t," + mForeArmBody.getWorldCenter().y);
		
		// 大臂
		boxPoly.setAsBox(PhysicsContants.MAN_UPPERARM_WIDTH  / 2f, PhysicsContants.MAN_UPPERARM_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT;
		mUpperArmBody = mWorld.createBody(manbodyDef);
		mUpperArmBody.setUserData(PhysicsContants.MAN_UPPERARM_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_UPPERARM_DENSITY;
		mUpperArmBody.createFixture(fd);
		Log.d("mUpperArmBody", "" + mUpperArmBody.getWorldCenter().x + "\t," + mUpperArmBody.getWorldCenter().y);
		
		// 上身
		boxPoly.setAsBox(PhysicsContants.MAN_UPPERBODY_WIDTH  / 2f, PhysicsContants.MAN_UPPERBODY_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + 2 * PhysicsContants.MAN_UNIT;
		mUpperBody = mWorld.createBody(manbodyDef);
		mUpperBody.setUserData(PhysicsContants.MAN_UPPERBODY_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_UPPERBODY_DENSITY;
		mUpperBody.createFixture(fd);
		Log.d("mUpperBody", "" + mUpperBody.getWorldCenter().x + "\t," + mUpperBody.getWorldCenter().y);
		
		// 下身
		boxPoly.setAsBox(PhysicsContants.MAN_LOWERBODY_WIDTH  / 2f, PhysicsContants.MAN_LOWERBODY_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + 3 * PhysicsContants.MAN_UNIT;
		mLowerBody = mWorld.createBody(manbodyDef);
		mLowerBody.setUserData(PhysicsContants.MAN_LOWERBODY_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_LOWERBODY_DENSITY;
		mLowerBody.createFixture(fd);
		Log.d("mLowerBody", "" + mLowerBody.getWorldCenter().x + "\t," + mLowerBody.getWorldCenter().y);
		
		// 大腿
		boxPoly.setAsBox(PhysicsContants.MAN_THIGH_WIDTH  / 2f, PhysicsContants.MAN_THIGH_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + 4 * PhysicsContants.MAN_UNIT;
		mThighBody = mWorld.createBody(manbodyDef);
		mThighBody.setUserData(PhysicsContants.MAN_THIGH_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_THIGH_DENSITY;
		mThighBody.createFixture(fd);
		Log.d("mThighBody", "" + mThighBody.getWorldCenter().x + "\t," + mThighBody.getWorldCenter().y);
		
		// 小腿
		boxPoly.setAsBox(PhysicsContants.MAN_SHANK_WIDTH  / 2f, PhysicsContants.MAN_SHANK_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + 5 * PhysicsContants.MAN_UNIT;
		mShankBody = mWorld.createBody(manbodyDef);
		mShankBody.setUserData(PhysicsContants.MAN_SHANK_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_SHANK_DENSITY;
		mShankBody.createFixture(fd);
		Log.d("mShankBody", "" + mShankBody.getWorldCenter().x + "\t," + mShankBody.getWorldCenter().y);
		
		// 脑袋
		boxPoly.setAsBox(PhysicsContants.MAN_HEAD_WIDTH  / 2f, PhysicsContants.MAN_HEAD_HEIGHT / 2f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT;
		mHeadBody = mWorld.createBody(manbodyDef);
		mHeadBody.setUserData(PhysicsContants.MAN_HEAD_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_HEAD_DENSITY;
		mHeadBody.createFixture(fd);
		Log.d("mHeadBody", "" + mHeadBody.getWorldCenter().x + "\t," + mHeadBody.getWorldCenter().y);
		
		// Each fixture keeps its own copy of the shape, so the native shape can be freed once the
		// last fixture exists.
		boxPoly.dispose();
	}
	
	private void initJoint() {
		Log.d(TAG, "initJoint");
		
		// One joint def is reused for all six joints. initialize sets both bodies, the world
		// anchor and the reference angle from the bodies' current angles, and the limit fields are
		// set again before each joint.
		RevoluteJointDef jd = new RevoluteJointDef();
		jd.collideConnected = false;
	 	/* 上身和下身 */
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		// Limits apply only when JOINT_LIMIT is true. They bound bodyB's angle relative to bodyA,
		// measured from the angle difference at the time of initialize.
		jd.lowerAngle = 0;
        jd.upperAngle = 3 * (float)Math.PI / 2;
        // The anchor vector is half of (upper center minus lower center), so the upper center
        // minus the anchor is the midpoint of the two centers. With centers at y 12 and 13, the
        // pivot lands at y 12.5. cpy keeps this arithmetic off the vector that getWorldCenter
        // returns.
        Vector2 anchor = mUpperBody.getWorldCenter().cpy();
        anchor.sub(mLowerBody.getWorldCenter()).scl(0.5f);
        jd.initialize(mUpperBody, mLowerBody, mUpperBody.getWorldCenter().sub(anchor));
        mWorld.createJoint(jd);
        
        /* 上身和脑袋 */
        jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
        // Equal lower and upper limits hold the head at its starting angle to the upper body
        // whenever limits are on.
        jd.upperAngle = 0;
        anchor = mUpperBody.getWorldCenter().cpy();
        anchor.sub(mHeadBody.getWorldCenter()).scl(0.5f);
        jd.initialize(mUpperBody, mHeadBody, mUpperBody.getWorldCenter().sub(anchor));
        mWorld.createJoint(jd);
        
        /* 上身和大臂 */
        jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
        // The upper arm may swing through half a turn relative to the upper body.
        jd.upperAngle = (float)Math.PI;
        anchor = mUpperBody.getWorldCenter().cpy();
        anchor.sub(mUpperArmBody.getWorldCenter()).scl(0.5f);
        jd.initialize(mUpperBody, mUpperArmBody, mUpperBody.getWorldCenter().sub(anchor));
        mWorld.createJoint(jd);
        
        /* 大臂和小臂 */
        jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
        jd.upperAngle = (float)Math.PI / 2;
        anchor = mForeArmBody.getWorldCenter().cpy();
        anchor.sub(mUpperArmBody.getWorldCenter()).scl(0.5f);
        // Here the forearm is bodyA and the upper arm is bodyB, so the range from 0 to π/2 is
        // measured as the upper arm's angle relative to the forearm.
        jd.initialize(mForeArmBody, mUpperArmBody, mForeArmBody.getWorldCenter().sub(anchor));
        mWorld.createJoint(jd);

        /* 下身和大腿 */
        jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;  
        jd.upperAngle = (float)Math.PI / 2;
        anchor = mLowerBody.getWorldCenter().cpy();
        anchor.sub(mThighBody.getWorldCenter()).scl(0.5f);
        jd.initialize(mLowerBody, mThighBody, mLowerBody.getWorldCenter().sub(anchor));						
        mWorld.createJoint(jd);
        
        /* 大腿和小腿 */
        jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		// The range is negative because the shank is bodyA and the thigh is bodyB, so the thigh
		// may turn up to a quarter turn clockwise relative to the shank.
		jd.lowerAngle = - (float)Math.PI / 2;
        jd.upperAngle = 0;
        anchor = mShankBody.getWorldCenter().cpy();
        anchor.sub(mThighBody.getWorldCenter()).scl(0.5f);
        jd.initialize(mShankBody, mThighBody, mShankBody.getWorldCenter().sub(anchor));
        mWorld.createJoint(jd);
        
	}
	
	/**
	 * Polls each part's crash flag, which this class never sets to true, and detaches each crashed
	 * part by destroying all of its joints. A crash on the upper body, upper arm or forearm also
	 * sets IsOver, but the forearm keeps its joints. A part that is already detached has an empty
	 * joint list, so repeat calls do nothing more for it.
	 */
	public void doCrash() {
		/* 验证是否损坏关节 */
		if (mUpperBody != null && mUpperBody.getUserData() != null && ((SpiderManUserData)(mUpperBody.getUserData())).IsCrashed) {
			destroyJoint(mUpperBody);
			IsOver = true;
		}
		if (mLowerBody != null && mLowerBody.getUserData() != null && ((SpiderManUserData)(mLowerBody.getUserData())).IsCrashed) {
			destroyJoint(mLowerBody);
		}
		if (mHeadBody != null && mHeadBody.getUserData() != null && ((SpiderManUserData)(mHeadBody.getUserData())).IsCrashed) {
			destroyJoint(mHeadBody);
		}
		if (mUpperArmBody != null && mUpperArmBody.getUserData() != null && ((SpiderManUserData)(mUpperArmBody.getUserData())).IsCrashed) {
			destroyJoint(mUpperArmBody);
			IsOver = true;
		}
		if (mForeArmBody != null && mForeArmBody.getUserData() != null && ((SpiderManUserData)(mForeArmBody.getUserData())).IsCrashed) {
			IsOver = true;
		}
		if (mThighBody != null && mThighBody.getUserData() != null && ((SpiderManUserData)(mThighBody.getUserData())).IsCrashed) {
			destroyJoint(mThighBody);
		}
		if (mShankBody != null && mShankBody.getUserData() != null && ((SpiderManUserData)(mShankBody.getUserData())).IsCrashed) {
			destroyJoint(mShankBody);
		}
	}
	
	/**
	 * Each World.destroyJoint call removes that joint's edge from this body's list, so the loop
	 * always takes entry 0 and ends once the list is empty.
	 */
	private void destroyJoint(Body body) {
		while(body.getJointList().size > 0) {
			mWorld.destroyJoint(body.getJointList().get(0).joint);
		}
	}
	
	/**
	 * Applies the same force at each part's center of mass, so it adds no spin, and the true
	 * argument wakes sleeping bodies. Box2D clears forces after each step by default, so this has
	 * to be called every step for the push to last.
	 */
	public void applyForce() {
		if (mUpperBody != null) {
			mUpperBody.applyForce(PhysicsContants.APPLY_FORCE, mUpperBody.getWorldCenter(), true); 
		}
		if (mLowerBody != null) {
			mLowerBody.applyForce(PhysicsContants.APPLY_FORCE, mLowerBody.getWorldCenter(), true); 
		}
		if (mHeadBody != null) {
			mHeadBody.applyForce(PhysicsContants.APPLY_FORCE, mHeadBody.getWorldCenter(), true); 
		}
		if (mUpperArmBody != null) {
			mUpperArmBody.applyForce(PhysicsContants.APPLY_FORCE, mUpperArmBody.getWorldCenter(), true); 
		}
		if (mForeArmBody != null) {
			mForeArmBody.applyForce(PhysicsContants.APPLY_FORCE, mForeArmBody.getWorldCenter(), true); 
		}
		if (mThighBody != null) {
			mThighBody.applyForce(PhysicsContants.APPLY_FORCE, mThighBody.getWorldCenter(), true);
		}
		if (mShankBody != null) {
			mShankBody.applyForce(PhysicsContants.APPLY_FORCE, mShankBody.getWorldCenter(), true); 
		}
	}
	
	/**
	 * Returns the forearm, the bottom part of the starting stack.
	 */
	public Body getJointBody() {
		return mForeArmBody;
	}
	
	/**
	 * Builds a new list on each call with one entry per part, in the fixed order upper body, head,
	 * lower body, thigh, shank, upper arm, forearm. This order differs from creation order, so
	 * readers must index by it. Centers are scaled by WORLDSCALE and angles are converted from
	 * radians, so an angle of π/2 becomes a rotation of 90 degrees.
	 */
	public ArrayList<SpiderManBody> getSpiderManWorldPosion() {
		ArrayList<SpiderManBody> listSpider = new ArrayList<SpiderManBody>();
		
		/* 储存Body中心和旋转数据 */
		SpiderManBody bodyUpper = new SpiderManBody();
		// scl changes the vector returned by getWorldCenter directly, so no copy is made before
		// scaling to screen units.
		bodyUpper.center 	= 	mUpperBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyUpper.matrix 	= 	new Matrix();
		// The pivot is the origin, not the part's center, so the matrix holds rotation only, and
		// the position is carried separately in center.
		bodyUpper.matrix.setRotate((float) Math.toDegrees(mUpperBody.getAngle()), 0, 0);
		listSpider.add(bodyUpper);
		
		SpiderManBody bodyHead = new SpiderManBody();
		bodyHead.center 	= 	mHeadBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyHead.matrix 	= 	new Matrix();
		bodyHead.matrix.setRotate((float) Math.toDegrees(mHeadBody.getAngle()), 0, 0);
		listSpider.add(bodyHead);
		
		SpiderManBody bodyLower = new SpiderManBody();
		bodyLower.center 	= 	mLowerBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyLower.matrix 	= 	new Matrix();
		bodyLower.matrix.setRotate((float) Math.toDegrees(mLowerBody.getAngle()), 0, 0);
		listSpider.add(bodyLower);
		
		SpiderManBody bodyThigh = new SpiderManBody();
		bodyThigh.center 	= 	mThighBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyThigh.matrix 	= 	new Matrix();
		bodyThigh.matrix.setRotate((float) Math.toDegrees(mThighBody.getAngle()), 0, 0);
		listSpider.add(bodyThigh);
		
		SpiderManBody bodyShank = new SpiderManBody();
		bodyShank.center 	= 	mShankBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyShank.matrix 	= 	new Matrix();
		bodyShank.matrix.setRotate((float) Math.toDegrees(mShankBody.getAngle()), 0, 0);
		listSpider.add(bodyShank);
		
		SpiderManBody bodyUpperArm = new SpiderManBody();
		bodyUpperArm.center 	= 	mUpperArmBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyUpperArm.matrix 	= 	new Matrix();
		bodyUpperArm.matrix.setRotate((float) Math.toDegrees(mUpperArmBody.getAngle()), 0, 0);
		listSpider.add(bodyUpperArm);
		
		SpiderManBody bodyForeArm = new SpiderManBody();
		bodyForeArm.center 	= 	mForeArmBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		bodyForeArm.matrix 	= 	new Matrix();
		bodyForeArm.matrix.setRotate((float) Math.toDegrees(mForeArmBody.getAngle()), 0, 0);
		listSpider.add(bodyForeArm);
		
		return listSpider;
	}

	/**
	 * Clears each part's crash flag before destroying its body. The same user-data objects from
	 * PhysicsContants are set again on any new SpiderMan2, which would otherwise start out already
	 * crashed. In Box2D, destroying a body also destroys its joints.
	 */
	public void destroy() {
		Log.d(TAG, "destroy");
		if (mUpperBody != null) {
			((SpiderManUserData) mUpperBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mUpperBody);
		}
		if (mLowerBody != null) {
			((SpiderManUserData) mLowerBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mLowerBody);
		}
		if (mHeadBody != null) {
			((SpiderManUserData) mHeadBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mHeadBody);
		}
		if (mUpperArmBody != null) {
			((SpiderManUserData) mUpperArmBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mUpperArmBody);
		}
		if (mForeArmBody != null) {
			((SpiderManUserData) mForeArmBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mForeArmBody);
		}
		if (mThighBody != null) {
			((SpiderManUserData) mThighBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mThighBody);
		}
		if (mShankBody != null) {
			((SpiderManUserData) mShankBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mShankBody);
		}
	}
	
}
