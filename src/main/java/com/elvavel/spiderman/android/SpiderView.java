/*
 * Runs the game as a small screen state machine: each doRun locks the holder's canvas, takes and
 * clears the pending touch, draws one frame through drawFrame, and then sleeps one engine period.
 * mScreen holds one of the SCREEN_ constants. drawFrame reads it, and drawFrame, onMainMenu,
 * onResultMenu and startRound move it on, all from doRun. Touches arrive through onTouchEvent and
 * reach the loop through mTouch under the view's monitor. Anything that opens a dialog is posted
 * to the main looper. The engine is built lazily on the first surface size, and doRun draws
 * nothing until then.
 */
package com.elvavel.spiderman.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.EditText;

import com.elvavel.spiderman.Menu.MenuContants;
import com.elvavel.spiderman.android.game.surface.GameSurface;
import com.elvavel.spiderman.gameengine.SpiderEngine;
import com.elvavel.spiderman.gameengine.SpiderSetting;
import com.scoreloop.client.android.core.controller.ScoreController;

import java.util.List;

/**
 * The game view. Its loop draws one frame of the current screen through SpiderEngine and hands it
 * the last touch that came between frames. Dialogs go to the UI thread through mDialogHandler,
 * which also takes ScoreSubmitObserver's messages: 0 shows the progress dialog, 1 dismisses it.
 */
public class SpiderView extends GameSurface
{
	private static final int SCREEN_MAIN = 0;
	private static final int SCREEN_OPTION = 1;
	private static final int SCREEN_HELP = 2;
	private static final int SCREEN_SWITCH = 3;
	private static final int SCREEN_TEACHING = 4;
	private static final int SCREEN_GAME = 5;
	private static final int SCREEN_RESULT = 6;

	/**
	 * Written in setSurfaceSizeWhenChanged and read by doRun and the lifecycle methods, so
	 * volatile makes the published engine visible across threads.
	 */
	private volatile SpiderEngine mEngine = null;
	/**
	 * Changed only inside drawFrame and the helpers it calls, so only the loop that runs doRun
	 * reads or writes it.
	 */
	private int mScreen = SCREEN_MAIN;
	// 1 shows the volume icon and plays the music, 0 the off icon
	private int mVolumnType = 1;
	/**
	 * The last ACTION_DOWN point no frame has taken yet, guarded by this. A second touch before
	 * the next frame overwrites the first, so each frame acts on at most one touch.
	 */
	private Point mTouch = null;
	/**
	 * Read and written only inside handleMessage on the main looper, so it needs no lock.
	 */
	private ProgressDialog mProgress = null;

	private final Handler mDialogHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				mProgress = ProgressDialog.show(getContext(), "Submit", "Submitting your score");
			}
			else if (msg.what == 1 && mProgress != null)
			{
				mProgress.dismiss();
				mProgress = null;
			}
		}
	};

	public SpiderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{
		// Frames are drawn on the holder that the surface hands in.
		holder = surfaceHolder;
		super.surfaceChanged(surfaceHolder, format, width, height);
	}

	/**
	 * Runs on the UI thread, where the draw engine's timer must be made.
	 */
	@Override
	public void setSurfaceSizeWhenChanged(int w, int h)
	{
		// Only the first size report builds an engine. Later size changes keep it with its
		// original w and h.
		if (mEngine == null)
		{
			SpiderEngine engine = new SpiderEngine();
			// 1000 / Period is the number of Period-millisecond frames in a second; for example, a
			// Period of 40 gives 25.
			engine.init(getContext(), w, h, 1000 / SpiderEngine.Period, 2);
			// The engine is published only after init and assignment to the local, so doRun never
			// sees one that is half set up.
			mEngine = engine;
			mEngine.playBackGroundMusic();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only presses are recorded. Moves and releases are dropped, but returning true still
		// consumes them.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			synchronized (this)
			{
				mTouch = new Point((int) event.getX(), (int) event.getY());
			}
		}
		return true;
	}

	@Override
	public void doRun()
	{
		// With no engine yet, the canvas is not locked at all. A null canvas skips the frame, but
		// the sleep below still runs.
		Canvas c = mEngine == null ? null : holder.lockCanvas();
		if (c != null)
		{
			Point touch;
			// Taking and clearing under the same monitor as onTouchEvent hands each touch to
			// exactly one frame.
			synchronized (this)
			{
				touch = mTouch;
				mTouch = null;
			}
			try
			{
				drawFrame(c, touch);
			}
			finally
			{
				// This runs in finally so the canvas is posted even if drawing throws, which keeps
				// the surface from staying locked.
				holder.unlockCanvasAndPost(c);
			}
		}
		try
		{
			// The sleep is a fixed period that does not subtract draw time. An interrupt only cuts
			// the sleep short.
			sleep(SpiderEngine.Period);
		}
		catch (InterruptedException e)
		{
		}
	}

	private void drawFrame(Canvas c, Point t)
	{
		switch (mScreen)
		{
		case SCREEN_MAIN:
			mEngine.stepForBegining();
			mEngine.drawMainMenu(c, mVolumnType);
			if (t != null)
			{
				onMainMenu(mEngine.whatMenuOnTouched(t.x, t.y, MenuContants.MENU_MAIN));
			}
			break;
		case SCREEN_OPTION:
			mEngine.drawOption(c);
			// A touch that doMenuItemOnSelected reports as handled is not also tested against the
			// back and edit-profile areas.
			if (t != null && !mEngine.doMenuItemOnSelected(t.x, t.y))
			{
				int menu = mEngine.whatMenuOnTouched(t.x, t.y, MenuContants.MENU_OPTION);
				if (menu == MenuContants.BACKMAINFROMOPTION_ONTOUCH)
				{
					mScreen = SCREEN_MAIN;
				}
				else if (menu == MenuContants.EDITPROFILE_ONTOUCH)
				{
					// Posted to the main looper because dialogs are built there, not on the
					// drawing loop.
					mDialogHandler.post(mEditProfile);
				}
			}
			break;
		case SCREEN_HELP:
			// Touches are dropped until drawTeaching returns true. Because doRun has already
			// cleared mTouch, an early touch is lost rather than delayed.
			if (mEngine.drawTeaching(c) && t != null)
			{
				mScreen = SCREEN_MAIN;
			}
			break;
		case SCREEN_SWITCH:
			// The menu is redrawn underneath while the transition is drawn on top. When the
			// transition reports done, the teaching image comes first on a first start; otherwise
			// a round starts at once.
			mEngine.drawMainMenu(c, mVolumnType);
			if (mEngine.drawSwitchSmooth(c))
			{
				if (mEngine.isFirstBegin())
				{
					mScreen = SCREEN_TEACHING;
				}
				else
				{
					startRound();
				}
			}
			break;
		case SCREEN_TEACHING:
			if (mEngine.drawTeaching(c))
			{
				// Clearing the flag here means later starts go from SCREEN_SWITCH straight to a
				// round.
				mEngine.setFirstBegin(false);
				startRound();
			}
			break;
		case SCREEN_GAME:
			// Each frame advances the engine exactly one step, passing the touch when there is
			// one.
			if (t != null)
			{
				mEngine.step(t.x, t.y);
			}
			else
			{
				mEngine.step();
			}
			mEngine.drawGame(c);
			if (mEngine.isOver())
			{
				// Play is turned off before switching, so the result screen is drawn with the
				// round stopped.
				mEngine.setPlaying(false);
				mScreen = SCREEN_RESULT;
			}
			break;
		case SCREEN_RESULT:
			// The buttons are live once drawResult has shown them.
			if (mEngine.drawResult(c) && t != null)
			{
				onResultMenu(mEngine.whatMenuOnTouched(t.x, t.y, MenuContants.MENU_RESULT));
			}
			break;
		}
	}

	private void onMainMenu(int menu)
	{
		switch (menu)
		{
		case MenuContants.START_ONTOUCH:
			mScreen = SCREEN_SWITCH;
			break;
		case MenuContants.OPTION_ONTOUCH:
			mScreen = SCREEN_OPTION;
			break;
		case MenuContants.HIGHSCORE_ONTOUCH:
			mDialogHandler.post(mHighScore);
			break;
		case MenuContants.HELP_ONTOUCH:
			mScreen = SCREEN_HELP;
			break;
		case MenuContants.VOLUMN_ONTOUCH:
			// The toggle flips between 1 and 0: at 1 the music stops and 1 - 1 gives 0; at 0 it
			// plays and 1 - 0 gives 1.
			if (mVolumnType == 1)
			{
				mEngine.stopBackGroundMusic();
			}
			else
			{
				mEngine.playBackGroundMusic();
			}
			mVolumnType = 1 - mVolumnType;
			break;
		}
	}

	private void onResultMenu(int menu)
	{
		switch (menu)
		{
		case MenuContants.RESTART_ONTOUCH:
			startRound();
			break;
		case MenuContants.BACKTOMAIN_ONTOUCH:
			mEngine.backToMain();
			mScreen = SCREEN_MAIN;
			break;
		case MenuContants.SUBMIT_ONTOUCH:
			// The show-progress message is queued before submitScore, so on the main looper it is
			// handled ahead of any dismiss message the observer sends.
			mDialogHandler.sendEmptyMessage(0);
			new ScoreController(new ScoreSubmitObserver(getContext(), mDialogHandler))
					.submitScore(SpiderSetting.PLAYER_NAME, mEngine.getResultDistance());
			break;
		}
	}

	private void startRound()
	{
		// Every path into play, whether restart, switch or teaching, comes through here: reset
		// first, then playing, then the game screen.
		mEngine.reset();
		mEngine.setPlaying(true);
		mScreen = SCREEN_GAME;
	}

	private final Runnable mHighScore = new Runnable()
	{
		public void run()
		{
			List<ScoreController.Score> scores = ScoreController.getScores();
			String[] items = new String[scores.size()];
			for (int i = 0; i < items.length; i++)
			{
				// Ranks start at 1 and the result is truncated to an int, for example "1. Alice
				// 1234".
				items[i] = (i + 1) + ". " + scores.get(i).userName + "   " + (int) scores.get(i).result;
			}
			new AlertDialog.Builder(getContext()).setTitle("HighScore").setItems(items, null)
					.setPositiveButton("confirm", null).show();
		}
	};

	private final Runnable mEditProfile = new Runnable()
	{
		public void run()
		{
			final EditText name = new EditText(getContext());
			name.setText(SpiderSetting.PLAYER_NAME);
			new AlertDialog.Builder(getContext()).setTitle("Edit profile").setView(name)
					.setPositiveButton("confirm", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							// PLAYER_NAME changes only on confirm; cancel leaves the previous
							// name.
							SpiderSetting.PLAYER_NAME = name.getText().toString();
						}
					}).setNegativeButton("cancel", null).show();
		}
	};

	public void pause()
	{
		// The engine can still be null if no surface size was ever reported, hence the guard.
		pauseRun();
		if (mEngine != null)
		{
			mEngine.stopBackGroundMusic();
		}
	}

	public void resume()
	{
		resumeRun();
		// Music restarts only when the volume state is 1, so a player who muted it stays muted
		// after resume.
		if (mEngine != null && mVolumnType == 1)
		{
			mEngine.playBackGroundMusic();
		}
	}

	public void destroy()
	{
		if (mEngine != null)
		{
			mEngine.destroy();
		}
	}
}
