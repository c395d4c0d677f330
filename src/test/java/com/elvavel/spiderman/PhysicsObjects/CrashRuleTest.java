/*
 * Checks crash rules in real Box2D worlds. MyContactListener marks a body part crashed only on
 * contact with the ground, and SpiderMan2.doCrash decides from the marked parts whether the round
 * ends and which joints stay. The parts' user data are static constants shared across tests and
 * rounds, so every flag is cleared before each test. Each test's world is disposed afterwards.
 */
package com.elvavel.spiderman.PhysicsObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashRuleTest {
	private final World world = new World(PhysicsContants.GRAVITY_NORMAL, true);

	@Before
	public void setUp() {
		// the parts' user data are shared by every round that ran before
		for (SpiderManUserData data : new SpiderManUserData[] { PhysicsContants.MAN_HEAD_DATA,
				PhysicsContants.MAN_FOREARM_DATA, PhysicsContants.MAN_UPPERARM_DATA, PhysicsContants.MAN_UPPERBODY_DATA,
				PhysicsContants.MAN_LOWERBODY_DATA, PhysicsContants.MAN_THIGH_DATA, PhysicsContants.MAN_SHANK_DATA })
			data.IsCrashed = false;
	}

	@After
	public void tearDown() {
		world.dispose();
	}

	/**
	 * Makes a 2x2 box, since setAsBox takes half extents of 1, with density 1 and the given user
	 * data. Box2D copies the shape into the fixture, so it can be disposed right after.
	 */
	private Body box(BodyDef.BodyType type, float x, float y, SpiderManUserData data) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(1, 1);
		body.createFixture(shape, 1);
		shape.dispose();
		body.setUserData(data);
		return body;
	}

	@Test
	public void onlyABodyPartOnTheGroundIsCrashed() {
		world.setContactListener(new MyContactListener(world));
		// The head box falls onto the ground. The box with null data shows that bodies without
		// user data are skipped. The shank lands on a static thigh, showing that part-on-part
		// contact is not a crash.
		new Ground(world, 50, 1, 0, 100);
		box(BodyDef.BodyType.DynamicBody, 0, 90, PhysicsContants.MAN_HEAD_DATA);
		box(BodyDef.BodyType.DynamicBody, 20, 90, null);
		box(BodyDef.BodyType.StaticBody, -20, 90, PhysicsContants.MAN_THIGH_DATA);
		box(BodyDef.BodyType.DynamicBody, -20, 85, PhysicsContants.MAN_SHANK_DATA);
		// 150 steps of 0.04 s is six seconds of simulated time.
		for (int i = 0; i < 150; i++)
			world.step(0.04f, 5, 8);
		assertTrue(PhysicsContants.MAN_HEAD_DATA.IsCrashed);
		assertFalse("part on part", PhysicsContants.MAN_SHANK_DATA.IsCrashed);
		assertFalse(PhysicsContants.MAN_THIGH_DATA.IsCrashed);
		// The ground's own data is never marked.
		assertFalse(PhysicsContants.GROUND_DATA.IsCrashed);
	}

	@Test
	public void theTorsoOrAnArmOnTheGroundEndsTheRoundOtherPartsDoNot() {
		// Torso and both arm parts end the round; head, lower body, thigh and shank do not.
		SpiderManUserData[] ending = { PhysicsContants.MAN_UPPERBODY_DATA, PhysicsContants.MAN_UPPERARM_DATA,
				PhysicsContants.MAN_FOREARM_DATA };
		SpiderManUserData[] going = { PhysicsContants.MAN_HEAD_DATA, PhysicsContants.MAN_LOWERBODY_DATA,
				PhysicsContants.MAN_THIGH_DATA, PhysicsContants.MAN_SHANK_DATA };
		for (SpiderManUserData part : ending)
			assertTrue(part.name, endsRound(part));
		for (SpiderManUserData part : going)
			assertFalse(part.name, endsRound(part));
	}

	@Test
	public void aCrashedPartLeavesItsJointsButTheForearmKeepsThem() {
		SpiderMan2 man = crash(PhysicsContants.MAN_HEAD_DATA);
		// A crashed head loses all its joints, while a crashed forearm still has its single joint.
		assertEquals(0, man.mHeadBody.getJointList().size);
		man.destroy();
		man = crash(PhysicsContants.MAN_FOREARM_DATA);
		assertEquals(1, man.mForeArmBody.getJointList().size);
		man.destroy();
	}

	private boolean endsRound(SpiderManUserData part) {
		SpiderMan2 man = crash(part);
		man.destroy();
		return man.IsOver;
	}

	private SpiderMan2 crash(SpiderManUserData part) {
		// Each call adds a new man to the same world at (10, 10). The part is flagged before
		// doCrash, which reads the flags.
		SpiderMan2 man = new SpiderMan2(world, 10, 10);
		part.IsCrashed = true;
		man.doCrash();
		return man;
	}
}
