/*
 * Builds a rope in a Box2D world as a chain of dynamic circles, each hinged to the next, running
 * from a given moving body to a static anchor created at a fixed point. Connect must run before
 * isNeedForce or getRopeWorldPosion report anything. destroy removes the circles and the anchor
 * but keeps the moving body. The circles and the anchor share group index -1, so they never
 * collide with each other.
 */
package com.elvavel.spiderman.PhysicsObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

/*
 * 绳索 with RevoluteJoin
 * */
public class Rope_chain_circle_revolute2 {
	private World mWorld = null;
	private Body mMovePoint = null;
	private Body mFixedPoint = null;
	/**
	 * The rope circles, in order from the moving body toward the anchor.
	 */
	ArrayList<Body> BodyList = new ArrayList<Body>();
	public Rope_chain_circle_revolute2(World world)
	{
		mWorld = world;
	}
	
	public void Connect(Body movebody, Vector2 fixpoint)
	{
		// If either argument is null, nothing is created.
		if(movebody!=null && fixpoint!=null){
			//设置单元绳索刚体形状，圆形
			CircleShape mChainUnit = new CircleShape();
			mChainUnit.setRadius(PhysicsContants.CHAIN_UNITLEN/2.0f);
			
			//设置标志链接刚体
			BodyDef mChainUnitDef = new BodyDef();
			mChainUnitDef.type = BodyType.StaticBody;
			mChainUnitDef.position.x = fixpoint.x;
			mChainUnitDef.position.y = fixpoint.y;
			mFixedPoint = mWorld.createBody(mChainUnitDef);
			FixtureDef fd = new FixtureDef();
			fd.density = PhysicsContants.CHAIN_DENSITY;
			fd.friction = 0;
			fd.isSensor = false;
			fd.restitution = 0;
			fd.filter.categoryBits = 1;
			fd.filter.groupIndex = -1;
			fd.filter.maskBits = 1;
			fd.shape = mChainUnit;
			
			//创建链接用于连接英雄黏附物体
			mFixedPoint.createFixture(fd);
			
			//设置单个绳索连接关系
			RevoluteJointDef mChainUnitJointDef = new RevoluteJointDef();
			// Hinged pairs do not collide with each other.
			mChainUnitJointDef.collideConnected = false;
			
			//添加的绳索与英雄实体连接(没限制)
			//绳索从动态到静态的刚体创建单元
			mMovePoint = movebody;

			Body per_body = mMovePoint;
			mChainUnitDef.type = BodyType.DynamicBody;
			Vector2 distance = mMovePoint.getWorldCenter().sub(fixpoint);
			float needDistance = distance.len();
			// The anchor-to-body direction gives a step of length 1 that points back toward the
			// anchor. For distance (3,4), sin is 0.6 and cos is 0.8, so the step is (-0.6,-0.8).
			// When dy is 0, atan gets an infinity and the step is horizontal.
			double arctag = Math.atan(distance.x/distance.y);
			float x = 0;
			float y = 0;
			if(distance.x>0)
				x = (float) -Math.abs(Math.sin(arctag) * (PhysicsContants.CHAIN_UNITLEN/2));
			else   
				x = (float) Math.abs(Math.sin(arctag) * (PhysicsContants.CHAIN_UNITLEN/2));
			if(distance.y>0)
				y = (float) -Math.abs(Math.cos(arctag) * (PhysicsContants.CHAIN_UNITLEN/2));
			else 
				y = (float) Math.abs(Math.cos(arctag) * (PhysicsContants.CHAIN_UNITLEN/2));
			float currectX = mMovePoint.getWorldCenter().x;
			float currectY = mMovePoint.getWorldCenter().y;
			float currectDistance = 0;

			// The first circle sits on the body's centre and each later one is one step further
			// on. A distance of 5 gives circles at 0, 1, 2, 3 and 4. A zero distance creates no
			// circles and hinges the body directly to the anchor.
			while(currectDistance<needDistance){
				mChainUnitDef.position.x = currectX;
				mChainUnitDef.position.y = currectY;
				Body unit = mWorld.createBody(mChainUnitDef);
				unit.createFixture(fd);
				// Each circle is hinged to the previous body at its own centre, so the first hinge
				// sits on the moving body's centre.
				mChainUnitJointDef.initialize(per_body, unit, unit.getWorldCenter());
				mWorld.createJoint(mChainUnitJointDef);
				BodyList.add(unit);
				currectX = currectX + x;
				currectY = currectY + y;	
				currectDistance = currectDistance+PhysicsContants.CHAIN_UNITLEN/2;	
				per_body = unit ;
			}
			
			// The last body is hinged to the anchor at the anchor's centre, which closes the
			// chain.
			mChainUnitJointDef.initialize(per_body, mFixedPoint,mFixedPoint.getWorldCenter());
			mWorld.createJoint(mChainUnitJointDef);
			mChainUnit.dispose();
		}
		

	}
	
	public boolean isNeedForce()
	{
		if (BodyList.size() > 0) {
			Body body1 = BodyList.get(0);
			Body body2 = BodyList.get(BodyList.size() - 1);
			Vector2 v = body1.getWorldCenter().sub(body2.getWorldCenter());
			// v runs from the circle nearest the anchor to the one nearest the body. The result is
			// true only when x > 0 and x ≤ y < x + 10. For example, (3,5) gives true and (5,3)
			// gives false.
			if (v.y <= 0 || v.x <= 0 || v.x - v.y <= -10 || v.x - v.y > 0)
				return false;
			else
				return true;
		} else
			return false;
	}
	
	public ArrayList<Vector2> getRopeWorldPosion()
	{
		ArrayList<Vector2> list =new ArrayList<Vector2>();
		for(int i=0;i<BodyList.size();i++) {
			// Multiplying by WORLDSCALE turns world units into drawing units, so 14.0 becomes 140.
			list.add(BodyList.get(i).getWorldCenter().scl(PhysicsContants.WORLDSCALE));
		}
		return list;
	}
	
	
	/**
	 * The joints go with their bodies, and the moving body is kept. mFixedPoint is set to null, so
	 * calling this twice destroys it only once.
	 */
	public void destroy(){
		if(mWorld != null){
			for (Body b : BodyList) {
				mWorld.destroyBody(b);
			}
			// Emptying the list makes isNeedForce return false and keeps a later destroy from
			// touching these bodies again.
			BodyList.clear();
			if(mFixedPoint!=null)
				mWorld.destroyBody(mFixedPoint);
			mFixedPoint = null;
		}
	}

}
