/*
 * Runs SpiderPhysicsEngine2 on its own. A rope must hold and swing the man, and without one he
 * falls and the round ends. The world must rebuild after destroy, rope modes must cap the ropes
 * per round, only one rope may exist at a time, and none once the round is over. Each case inits
 * with a mode and destroys the engine at its end.
 */
package com.elvavel.spiderman.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpiderPhysicsEngine2Test {
	private final SpiderPhysicsEngine2 physics = new SpiderPhysicsEngine2();

	private void start(int mode) {
		SpiderSetting.GAME_MODE = mode;
		// Steps per second are 1000 / Period, as in the game view.
		physics.init(RuntimeEnvironment.getApplication(), 1000 / SpiderEngine.Period);
	}

	private Vector2 arm() {
		// The part at index 5 serves as the point held by the rope.
		return physics.getSpiderManWorldPosion().get(5).center;
	}

	@After
	public void tearDown() {
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
	}

	@Test
	public void aRopeHangsTheManAndSwingsHimWhileWithoutOneHeFallsAndTheRoundEnds() {
		start(SpiderSetting.free_easy);
		assertTrue(physics.addLine(300, 1300));
		float maxX = 0;
		for (int i = 0; i < 200; i++) {
			physics.step();
			maxX = Math.max(maxX, arm().x);
			// Over 200 steps the part stays within 300 units of the anchor (300, 1300), and at
			// some point its x passes 250.
			assertTrue("held by the rope", arm().dst(300, 1300) < 300);
		}
		assertTrue("swung towards the anchor's side", maxX > 250);
		assertTrue(physics.isLine());
		assertFalse(physics.isOver());
		assertFalse(physics.getRopeWorldPosion().isEmpty());

		physics.breakLine();
		assertFalse(physics.isLine());
		// Up to 300 steps are allowed for the fall to end the round.
		for (int i = 0; i < 300 && !physics.isOver(); i++)
			physics.step();
		assertTrue("fell to the ground", physics.isOver());
		assertFalse(physics.isLine());
		physics.destroy();
	}

	@Test
	public void theWorldIsBuiltAgainAfterACutRope() {
		start(SpiderSetting.free_easy);
		physics.addLine(300, 1300);
		physics.step();
		physics.breakLine();
		physics.destroy();
		// After destroy, a second init with 25 steps per second must accept a rope again.
		physics.init(RuntimeEnvironment.getApplication(), 25);
		assertTrue(physics.addLine(300, 1300));
		physics.step();
		assertTrue(physics.isLine());
		physics.destroy();
	}

	@Test
	public void ropeModesLimitTheRopesOfARoundOthersDoNot() {
		// rope_1, rope_3 and rope_10 allow 1, 3 and 10 of the 12 tries, and time_60 allows all 12.
		// breakLine between tries keeps the one-rope rule from limiting the count.
		int[][] limits = { { SpiderSetting.rope_1, 1 }, { SpiderSetting.rope_3, 3 }, { SpiderSetting.rope_10, 10 },
				{ SpiderSetting.time_60, 12 } };
		for (int[] limit : limits) {
			start(limit[0]);
			int shot = 0;
			for (int i = 0; i < 12; i++) {
				if (physics.addLine(300, 1300))
					shot++;
				physics.breakLine();
			}
			assertEquals("mode " + limit[0], limit[1], shot);
			physics.destroy();
		}
	}

	@Test
	public void oneRopeAtATimeAndNoneOnceOver() {
		start(SpiderSetting.free_easy);
		assertTrue(physics.addLine(300, 1300));
		// A second rope is refused while one is held. After setOver, even with no rope, none is
		// accepted.
		assertFalse(physics.addLine(400, 1300));
		physics.breakLine();
		physics.setOver();
		assertFalse(physics.addLine(300, 1300));
		assertFalse(physics.isLine());
		physics.destroy();
	}
}
