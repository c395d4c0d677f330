/*
 * Plays the launcher through GameHost's fake screen and judges what is shown by sampling pixels of
 * known placeholder colours. The main run covers the scrolling menu, an option change, the
 * teaching image before the first round only, shooting and cutting a rope, results, restart, and a
 * night round. Other tests cover the volume toggle, the help screen's delay before a touch counts,
 * and Activity pause and resume parking and waking the loop along with the music. Screens are
 * saved as PNGs under target/screens.
 */
package com.elvavel.spiderman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;

import com.elvavel.spiderman.gameengine.SpiderSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The game as a player starts and plays it from the launcher; the screens go to target/screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameHost game;

	/** The rope is the only white below the time and distance. */
	private int whitePixels() {
		int[] pixels = game.pixels();
		int n = 0;
		for (int i = 30 * GameHost.W; i < pixels.length; i++)
			if (Math.min(Color.red(pixels[i]), Math.min(Color.green(pixels[i]), Color.blue(pixels[i]))) > 215)
				n++;
		return n;
	}


	@Test
	public void playsFromTheMenuThroughRoundsAndResults() throws Exception {
		game = new GameHost();
		game.frames(3);
		game.save("menu");
		assertEquals(GameHost.TITLE, game.screen.getPixel(240, 50));
		assertTrue(game.music().isPlaying());
		assertTrue(game.music().isLooping());
		// A copy is taken before five more frames; any pixel difference shows the menu moved.
		Bitmap before = game.screen.copy(Bitmap.Config.ARGB_8888, false);
		game.frames(5);
		assertFalse("the city scrolls", before.sameAs(game.screen));

		game.touch(GameHost.OPTION);
		game.touch(GameHost.MODE_RIGHT);
		game.save("option");
		// One right arrow moves the mode from GameHost's time_60 to free_easy.
		assertEquals(SpiderSetting.free_easy, SpiderSetting.GAME_MODE);
		game.touch(GameHost.BACK_FROM_OPTION);
		assertEquals(GameHost.TITLE, game.screen.getPixel(240, 50));

		game.touch(GameHost.START);
		// This is the first start in this host, so the teaching image must reach the centre within
		// 30 frames.
		assertTrue("the teaching image before the first round",
				game.waitFor(240, 160, GameHost.TEACHING, 30));
		Point building = null;
		// Up to 200 frames are played until a building pixel appears below row 30. The touch lands
		// two pixels inside it to anchor a rope.
		for (int i = 0; i < 200 && building == null; i++) {
			game.frames(1);
			building = game.find(GameHost.BUILDING, 30);
		}
		assertNotNull("a building comes into view", building);
		game.touch(building.x + 2, building.y + 2);
		game.save("round");
		assertTrue("a rope", whitePixels() > 20);
		// A touch while a rope is held cuts it, and a touch on plain sky shoots none.
		game.touch(10, 100);
		assertEquals("the rope is cut", 0, whitePixels());
		Point sky = game.find(GameHost.SKY, 30);
		game.touch(sky.x, sky.y);
		assertEquals("no rope to the sky", 0, whitePixels());

		assertTrue("result shown", game.waitForResult());
		game.save("result");
		game.touch(GameHost.RESTART);
		// Right after restart, the result button pixel must no longer show.
		assertFalse("a new round", game.screen.getPixel(GameHost.RESULT_SHOWN.x, GameHost.RESULT_SHOWN.y) == GameHost.BUTTON);
		assertTrue("result shown", game.waitForResult());
		game.touch(GameHost.BACK_TO_MENU);
		assertEquals(GameHost.TITLE, game.screen.getPixel(240, 50));

		game.touch(GameHost.OPTION);
		// The weather arrow switches DAY to NIGHT. The sky sample at (5, 40) then has channels
		// summing under 150.
		game.touch(GameHost.WEATHER_RIGHT);
		game.touch(GameHost.BACK_FROM_OPTION);
		game.touch(GameHost.START);
		game.frames(20);
		game.save("night");
		int sky2 = game.screen.getPixel(5, 40);
		assertTrue("the next round is at night", Color.red(sky2) + Color.green(sky2) + Color.blue(sky2) < 150);
		// The first round cleared the first-start flag, so no teaching pixel shows anywhere.
		assertNull("no teaching image after the first round", game.find(GameHost.TEACHING, 0));
	}

	@Test
	public void theVolumeIconStopsAndBringsBackTheMusic() {
		game = new GameHost();
		game.frames(1);
		MediaPlayer first = game.music();
		game.touch(GameHost.VOLUME);
		// END means the player was released, not just paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(GameHost.SOUND_OFF, game.screen.getPixel(GameHost.VOLUME.x, GameHost.VOLUME.y));
		game.touch(GameHost.VOLUME);
		// Turning the sound back on makes a new MediaPlayer instead of reusing the released one.
		assertNotSame(first, game.music());
		assertTrue(game.music().isPlaying());
		assertEquals(GameHost.SOUND_ON, game.screen.getPixel(GameHost.VOLUME.x, GameHost.VOLUME.y));
	}

	@Test
	public void helpShowsTheTeachingImageUntilATouchOnceItHasShown() {
		game = new GameHost();
		game.frames(1);
		game.touch(GameHost.HELP);
		assertEquals(GameHost.TEACHING, game.screen.getPixel(240, 160));
		game.touch(240, 160);
		// The first touch comes before drawTeaching reports done, so it is dropped. After 50 more
		// frames the next touch returns to the menu.
		assertEquals("too soon", GameHost.TEACHING, game.screen.getPixel(240, 160));
		game.frames(50);
		game.touch(240, 160);
		assertEquals(GameHost.TITLE, game.screen.getPixel(240, 50));
	}

	@Test
	public void leavingTheActivityPausesTheLoopAndTheMusicComingBackResumesBoth() throws Exception {
		game = new GameHost();
		// surfaceCreated starts the loop thread that getGameThread returns.
		game.view.surfaceCreated(game.view.getHolder());
		Thread loop = game.view.getGameThread();
		game.controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.music()).getState());
		// Polls up to 100 times at 20 ms, two seconds in all, for the paused loop to start
		// waiting.
		for (int i = 0; i < 100 && loop.getState() != Thread.State.WAITING; i++)
			Thread.sleep(20);
		assertEquals(Thread.State.WAITING, loop.getState());
		game.controller.resume();
		assertTrue(game.music().isPlaying());
		// Gives the resumed loop 100 ms to leave its wait.
		Thread.sleep(100);
		assertNotEquals(Thread.State.WAITING, loop.getState());
		// The loop is stopped before the Activity is destroyed.
		game.view.surfaceDestroyed(game.view.getHolder());
		game.controller.destroy();
	}
}
