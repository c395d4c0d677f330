/*
 * Box2D contact callback that flags a body's SpiderManUserData as crashed when it starts touching
 * a body whose data id is 0. Only beginContact does anything.
 */
package com.elvavel.spiderman.PhysicsObjects;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

public class MyContactListener implements ContactListener {
    World mWorld;
    
    public MyContactListener(World world){
        mWorld = world;
    }

    @Override
    public void beginContact(Contact contact) {
        // Both bodies must carry user data, and the casts below expect it to be SpiderManUserData.
        if(mWorld != null
        && contact.getFixtureA().getBody().getUserData() != null
        && contact.getFixtureB().getBody().getUserData() != null){
            SpiderManUserData dataA = (SpiderManUserData)contact.getFixtureA().getBody().getUserData();
            SpiderManUserData dataB = (SpiderManUserData)contact.getFixtureB().getBody().getUserData();
            
            // For example, the head (id 1) touching the ground (id 0) sets the head's IsCrashed.
            // Two parts with ids above 0 touching each other flag nothing.
            if(dataA.id>0 && dataB.id == 0)dataA.IsCrashed = true;
            if(dataA.id == 0 && dataB.id>0)dataB.IsCrashed = true;
        }
    }

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
