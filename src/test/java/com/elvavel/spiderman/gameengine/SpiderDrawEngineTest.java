/*
 * Exercises SpiderDrawEngine alone at 480x320. The option arrows must cycle each setting with
 * wraparound, timed modes must end on their time with the clock then stopping, and a quick pause
 * and start must not skew the count. Distance modes must end at their distance, and free mode
 * never. Time is advanced through the main looper's shadow. SpiderSetting fields are static, so
 * tearDown restores GameHost's choices.
 */
package com.elvavel.spiderman.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;

import com.badlogic.gdx.math.Vector2;
import com.elvavel.spiderman.PhysicsObjects.SpiderManBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpiderDrawEngineTest {
	private final SpiderDrawEngine draw = new SpiderDrawEngine();

	@Before
	public void setUp() {
		draw.init(RuntimeEnvironment.getApplication(), 480, 320);
	}

	@After
	public void tearDown() {
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
		SpiderSetting.GAME_WEATHER = SpiderSetting.DAY;
		SpiderSetting.GAME_CITY = SpiderSetting.RANDOMCITY;
	}

	@Test
	public void optionArrowsCycleEachChoiceWithWraparound() {
		draw.drawOption(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
		SpiderSetting.GAME_MODE = SpiderSetting.free_hard;
		// Right from free_hard wraps to rope_1. Left then goes back to free_hard and again to
		// free_normal.
		assertTrue(draw.doSelectMenuItem(355, 51));
		assertEquals(SpiderSetting.rope_1, SpiderSetting.GAME_MODE);
		draw.doSelectMenuItem(125, 51);
		assertEquals(SpiderSetting.free_hard, SpiderSetting.GAME_MODE);
		draw.doSelectMenuItem(125, 51);
		assertEquals(SpiderSetting.free_normal, SpiderSetting.GAME_MODE);

		// Weather has two values, so each right arrow flips it.
		draw.doSelectMenuItem(355, 131);
		assertEquals(SpiderSetting.NIGHT, SpiderSetting.GAME_WEATHER);
		draw.doSelectMenuItem(355, 131);
		assertEquals(SpiderSetting.DAY, SpiderSetting.GAME_WEATHER);
		// Two left presses bring the city back to RANDOMCITY, so its cycle has two entries.
		draw.doSelectMenuItem(125, 211);
		assertEquals(SpiderSetting.BCCITY, SpiderSetting.GAME_CITY);
		draw.doSelectMenuItem(125, 211);
		assertEquals(SpiderSetting.RANDOMCITY, SpiderSetting.GAME_CITY);

		// A touch between the arrows returns false and leaves the mode unchanged.
		assertFalse("between the arrows", draw.doSelectMenuItem(240, 51));
		assertEquals(SpiderSetting.free_normal, SpiderSetting.GAME_MODE);
	}

	@Test
	public void aTimedModeEndsOnItsTimeAndTheClockStops() {
		SpiderSetting.GAME_MODE = SpiderSetting.time_10;
		draw.startTimer();
		// After 9 s the time_10 round is still on and after 10 s it is over. Five more seconds
		// leave the clock at 10.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse(draw.isOver());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(draw.isOver());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(10, draw.getTime());
	}

	@Test
	public void aClockStoppedAndStartedWithinASecondStillCountsOneSecondASecond() {
		draw.startTimer();
		// The 500 ms before the pause adds nothing, and the next three seconds count once each,
		// giving 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		draw.pauseTimer();
		draw.startTimer();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(3, draw.getTime());
	}

	@Test
	public void aDistanceModeEndsOnItsDistanceAndFreeModeNever() {
		SpiderSetting.GAME_MODE = SpiderSetting.distance_1000;
		// 999 is short of distance_1000 and 1000 reaches it.
		draw.step(manAt(999), null);
		assertFalse(draw.isOver());
		draw.step(manAt(1000), null);
		assertTrue(draw.isOver());
		SpiderSetting.GAME_MODE = SpiderSetting.free_easy;
		draw.step(manAt(20000), null);
		assertFalse(draw.isOver());
	}

	/**
	 * Seven parts all at x with y 1400 and identity matrices, enough for step to read their
	 * positions.
	 */
	private static ArrayList<SpiderManBody> manAt(float x) {
		ArrayList<SpiderManBody> parts = new ArrayList<SpiderManBody>();
		for (int i = 0; i < 7; i++) {
			SpiderManBody part = new SpiderManBody();
			part.center = new Vector2(x, 1400);
			part.matrix = new Matrix();
			parts.add(part);
		}
		return parts;
	}
}
