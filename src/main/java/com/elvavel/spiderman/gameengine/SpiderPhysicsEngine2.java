/*
 * Wraps a Box2D world holding the ground, the spider-man and a single rope. init builds a fresh
 * world that advances a fixed one-frame time step per call. addLine and breakLine attach and
 * detach the rope under the rope-count rules of SpiderSetting.GAME_MODE. step advances the world,
 * applies the swing force while the rope is attached and latches game over. destroy frees every
 * piece, so init must run again before further use.
 */
package com.elvavel.spiderman.gameengine;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.elvavel.spiderman.PhysicsObjects.Ground;
import com.elvavel.spiderman.PhysicsObjects.MyContactListener;
import com.elvavel.spiderman.PhysicsObjects.PhysicsContants;
import com.elvavel.spiderman.PhysicsObjects.Rope_chain_circle_revolute2;
import com.elvavel.spiderman.PhysicsObjects.SpiderMan2;
import com.elvavel.spiderman.PhysicsObjects.SpiderManBody;

import java.util.ArrayList;

public class SpiderPhysicsEngine2 
{			
	/**
	 * World size in physics units: the screen constants divided by WORLDSCALE, the same factor
	 * addLine uses to convert points.
	 */
	private static float mWorldWidth=PhysicsContants.WORLDWIDTH/PhysicsContants.WORLDSCALE;
	private static float mWorldHeight=PhysicsContants.WORLDHEIGHT/PhysicsContants.WORLDSCALE;
	
	private World mWorld=null;   	
	private float mTimeStep;	
	
	private Ground mGround=null;
	private SpiderMan2 mSpiderMan=null;
	private Rope_chain_circle_revolute2 mRope=null;	
	
	private boolean mIsConnected;
	private boolean mIsOver;
	private int mropeCount=0;
		
	public boolean init(Context c,int fps)
	{		
		// For example, fps 25 gives a 0.04 s step per call to step().
		mTimeStep = 1.0f / fps;
		mIsOver=false;
		mIsConnected=false;
				
		//create world by gravity
		mWorld=new World(PhysicsContants.GRAVITY_NORMAL,PhysicsContants.PHYSICSENGINE_SLEEP);
		mWorld.setWarmStarting(true);
		mWorld.setContinuousPhysics(false);
		mWorld.setContactListener(new MyContactListener(mWorld));
		
		//creat ground and space side
		mGround=new Ground(mWorld,mWorldWidth/2,1, 0, mWorldHeight);
		//creat spiderman
		mSpiderMan=new SpiderMan2(mWorld,PhysicsContants.MAN_STARTX,PhysicsContants.MAN_STARTY);
		//creat rope
		mRope=new Rope_chain_circle_revolute2(mWorld);
		mropeCount=0;
		
		return true;
	}
	
	public boolean addLine(int p1,int p2)
	{		
		if(mIsConnected|| mIsOver)return false;//只有一根绳子
        
		// rope modes limit how many ropes may be shot in total
		if(SpiderSetting.GAME_MODE==SpiderSetting.rope_1)
		{
			if(mropeCount>=1)
				return false;	
		}
		else if(SpiderSetting.GAME_MODE==SpiderSetting.rope_3)
		{
			if(mropeCount>=3)
				return false;
		}
		else if(SpiderSetting.GAME_MODE==SpiderSetting.rope_10)
		{
			if(mropeCount>=10)
				return false;
		}
		    
		// Points arrive in pixel units and are scaled into world units before the rope is
		// anchored. The count rises only on a successful attach, so in rope_3 a fourth attempt
		// returns false until init resets the count; other modes have no limit.
		Vector2 v=new Vector2(p1,p2).scl(1.0f / PhysicsContants.WORLDSCALE);
		mRope.Connect(mSpiderMan.getJointBody(), v);	
        		
		mropeCount++;
		mIsConnected=true;
		return true;
	}
	
	public void breakLine()
	{		
		if(mIsConnected)
		{
		    mRope.destroy();
		    mIsConnected=false;
		}					
	}
            
	public void step()
	{			
        mWorld.step(mTimeStep, PhysicsContants.PHYSICSENGINE_VELOCITY_ITERATIONCOUNT, PhysicsContants.PHYSICSENGINE_POSITION_ITERATIONCOUNT);
        
        mSpiderMan.doCrash();                
                
        //force here
        if(mIsConnected && mRope.isNeedForce())
        {
           	mSpiderMan.applyForce();
        }
   
        // Checked after the force step, so a crash detected this frame still drops the rope in the
        // same call.
        if(mSpiderMan.IsOver)
        {
        	mIsOver=true;
        	breakLine();
        }           
	}
	
	public boolean isLine()
	{
		return mIsConnected;
	}
	
	public boolean isOver()
	{
		return mIsOver;
	}	
	public void setOver()
	{
		mIsOver=true;
	}
	
	public ArrayList<SpiderManBody> getSpiderManWorldPosion()
	{
		if(mSpiderMan!=null)
		{
			return mSpiderMan.getSpiderManWorldPosion();
		}		
		return null;		
	}
	
	/**
	 * Null whenever no rope is attached, and SpiderEngine passes that null straight to the draw
	 * engine.
	 */
	public ArrayList<Vector2> getRopeWorldPosion()
	{
		if(mIsConnected&&mRope!=null)
		{
			return mRope.getRopeWorldPosion();
		}
		return null;		
	}
	
	/**
	 * Pieces are destroyed while their world still exists, then the world is disposed; an engine
	 * that was never initialized returns at once.
	 */
	public void destroy() {
		if (mWorld == null) {

			return;
		}

		if (mGround != null) {
			mGround.destroy();
			mGround = null;
		}

		if (mSpiderMan != null) {
			mSpiderMan.destroy();
			mSpiderMan = null;
		}

		if (mRope != null) {
			mRope.destroy();
			mRope = null;
		}
		
		mWorld.dispose();
	}
}
