/*
 * Checks a pause and resume race in GameSurface. While the test holds the view's lock, the loop is
 * paused and left blocked on that lock, and resume is called before the loop can wait. Once the
 * lock is released, the loop must not end up waiting, so the resume is not lost.
 */
package com.elvavel.spiderman.android.game.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.elvavel.spiderman.R;
import com.elvavel.spiderman.SpiderManActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSurfaceTest {
	@Test
	public void aResumeThatComesBeforeThePausedLoopWaitsIsNotLost() throws Exception {
		GameSurface view = Robolectric.buildActivity(SpiderManActivity.class).setup().get().findViewById(R.id.game);
		view.surfaceCreated(view.getHolder());
		Thread loop = view.getGameThread();
		// Holding lock keeps the loop BLOCKED at its synchronized entry. It is polled up to 250
		// times at 20 ms, five seconds in all.
		synchronized (view.lock) {
			view.pauseRun();
			for (int i = 0; i < 250 && loop.getState() != Thread.State.BLOCKED; i++)
				Thread.sleep(20);
			assertEquals("the loop has seen the pause", Thread.State.BLOCKED, loop.getState());
			view.resumeRun();
		}
		// After the lock is released, 200 ms passes; a WAITING loop would mean the resume was
		// missed.
		Thread.sleep(200);
		assertNotEquals(Thread.State.WAITING, loop.getState());
		view.surfaceDestroyed(view.getHolder());
	}
}
