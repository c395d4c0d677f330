package com.elvavel.spiderman;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.elvavel.spiderman.android.SpiderView;
import com.elvavel.spiderman.gameengine.SpiderEngine;
import com.elvavel.spiderman.gameengine.SpiderSetting;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part for the launcher Activity under Robolectric: a screen of 480x320 that the
 * game view's holder draws into, frames that run doRun and let the clock go on, and touches.
 */
class GameHost {
	static final int W = 480, H = 320;
	// the placeholder art's colours
	static final int SKY = 0xff87ceeb, BUILDING = 0xff3b3355, TITLE = 0xffc1121f, BUTTON = 0xff1f3a5f,
			TEACHING = 0xff24493d, SOUND_ON = 0xff2a9d4a, SOUND_OFF = 0xff8a8a8a;
	// where the screens put their buttons
	static final Point START = new Point(240, 127), OPTION = new Point(240, 177), HIGHSCORE = new Point(240, 227),
			HELP = new Point(240, 277), VOLUME = new Point(429, 37), MODE_RIGHT = new Point(355, 51),
			WEATHER_RIGHT = new Point(355, 131), BACK_FROM_OPTION = new Point(130, 285),
			EDIT_PROFILE = new Point(350, 285), BACK_TO_MENU = new Point(100, 235), SUBMIT = new Point(240, 235),
			RESTART = new Point(380, 235), RESULT_SHOWN = new Point(330, 226);
	final ActivityController<SpiderManActivity> controller;
	final SpiderManActivity activity;
	final SpiderView view;
	final Bitmap screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
	/** Every MediaPlayer that the game made, oldest first. */
	final List<MediaPlayer> players = new ArrayList<>();

	GameHost() {
		// ten minutes of music: the shadow doubles its messages each time a looping player wraps
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Each player is recorded as it is made, so music() can return the newest.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The settings are static and outlive a test, so each host starts from the same mode,
		// weather and city.
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
		SpiderSetting.GAME_WEATHER = SpiderSetting.DAY;
		SpiderSetting.GAME_CITY = SpiderSetting.RANDOMCITY;
		controller = Robolectric.buildActivity(SpiderManActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.game);
		// Only lockCanvas returns something. Any method with a primitive result would throw on the
		// null, so only void calls and lockCanvas are used here.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
		// This gives the view the holder that frames are drawn on.
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.doRun();
			// The main looper runs one period per frame, so the engine's timers and posted dialogs
			// move with the frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SpiderEngine.Period));
		}
	}

	/** A touch, the frame that takes it, and the frame that shows what it did. */
	void touch(Point p) {
		touch(p.x, p.y);
	}

	void touch(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Only the press matters to the view; the release is sent to close the gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	/** Frames until the pixel at (x, y) shows the colour; false when it has not after max frames. */
	boolean waitFor(int x, int y, int color, int max) {
		for (int i = 0; i < max; i++) {
			if (screen.getPixel(x, y) == color)
				return true;
			frames(1);
		}
		return false;
	}

	/** Plays frames until the result's buttons are live. */
	boolean waitForResult() {
		boolean shown = waitFor(RESULT_SHOWN.x, RESULT_SHOWN.y, BUTTON, 800);
		// The button colour shows first; three more frames pass before a touch on the result is
		// relied on.
		frames(3);
		return shown;
	}

	/** The first pixel of the colour below the top line, row by row; null where there is none. */
	Point find(int color, int top) {
		int[] pixels = pixels();
		// Index i is the pixel (i % W, i / W): i = 14405 is (5, 30).
		for (int i = top * W; i < pixels.length; i++)
			if (pixels[i] == color)
				return new Point(i % W, i / W);
		return null;
	}

	int[] pixels() {
		int[] pixels = new int[W * H];
		screen.getPixels(pixels, 0, W, 0, 0, W, H);
		return pixels;
	}

	MediaPlayer music() {
		// This throws if the game has made no player yet.
		return players.get(players.size() - 1);
	}

	void save(String name) throws Exception {
		// The path is relative to the directory the tests run in.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
