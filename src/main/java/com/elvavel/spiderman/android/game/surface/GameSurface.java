/*
 * Base SurfaceView that runs a game loop on its own thread while its surface exists. Subclasses
 * supply doRun, which the loop calls repeatedly, and setSurfaceSizeWhenChanged, which
 * surfaceChanged feeds. surfaceCreated starts the thread, and surfaceDestroyed stops and joins it;
 * the next creation then builds a fresh thread. pauseRun and resumeRun share the lock and the
 * pause flag to park and wake the loop between doRun calls.
 */
package com.elvavel.spiderman.android.game.surface;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class GameSurface extends SurfaceView implements
		SurfaceHolder.Callback {
	/**
	 * A Thread can be started only once, so stopDraw drops this reference and surfaceCreated
	 * builds a new one.
	 */
	private gameSurfaceThread thread = null;
	/**
	 * Run and pause are volatile, since the loop thread reads them.
	 */
	protected volatile boolean Run = false;
	protected final Object lock = new Object();
	protected volatile boolean pause = false;
	protected SurfaceHolder holder = null;
	protected int CanvasWidth = 1;
	protected int CanvasHeight = 1;
	Context mContext = null;

	public GameSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d("andrew", "GameSurface");
		mContext = context;
		holder = getHolder();
		holder.addCallback(this);

		thread = new gameSurfaceThread(holder, mContext, new Handler() {
			@Override
			public void handleMessage(Message m) {
			}
		});
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		setSurfaceSizeWhenChanged(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("andrew", "GameSurface surfaceCreated");
		if (thread == null) {
			thread = new gameSurfaceThread(holder, mContext, new Handler() {
				@Override
				public void handleMessage(Message m) {
				}
			});
		}
		startDraw();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopDraw();
	}

	public Thread getGameThread() {
		return thread;
	}

	class gameSurfaceThread extends Thread {
		private SurfaceHolder mSurfaceHolder;

		public gameSurfaceThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler) {
			mSurfaceHolder = surfaceHolder;
		}

		public void run() {
			// Run is checked only between iterations, so a stop takes effect after the current
			// doRun returns.
			while (Run) {
				doRun();
				if (pause) {
					Log.d("andrew", "pause in loop");
					synchronized (lock) {
						try {
							// The loop blocks here until resumeRun() clears pause and notifies lock.
							// pause is read again under the lock, so a resume that came first is
							// not lost.
							while (pause)
								lock.wait();
							Log.d("andrew", "pause lock.wait()");
						} catch (InterruptedException ex) {
						}
					}
				}
			}
		}
	}

	// Start the Draw Thread
	public int startDraw() {
		Log.d("andrew", "startDraw");
		if (thread != null) {
			// Run must be true before start, or the loop would exit at once.
			Run = true;
			thread.start();
			Log.d("andrew", "start Draw done");
			return 0;
		}
		return -1;
	}

	// Stop the Thread
	public void stopDraw() {
		Log.d("andrew", "stopDraw");
		if (thread != null) {
			boolean retry = true;
			Run = false;
			// Wakes a paused loop so it can see Run is false and exit; otherwise join would wait
			// on a parked thread.
			resumeRun();
			while (retry) {
				try {
					// Retries the join until it completes, ignoring interrupts, so the caller
					// blocks until the loop thread ends.
					thread.join();
					retry = false;
					thread = null;
				} catch (InterruptedException e) {
				}
			}
			Log.d("andrew", "stopDraw done");
		}
	}

	public void setPauseFlag(boolean m) {
		pause = m;
	}

	public void resumeRun() {
		Log.d("andrew", "resume");
		// pause is checked before taking the lock, then cleared and notified inside it, so the
		// waiting loop rechecks it under the same lock.
		if (pause) {
			Log.d("andrew", "resume!");
			synchronized (lock) {
				setPauseFlag(false);
				lock.notify();
				Log.d("andrew", "resume done");
			}
		}
	}

	public void pauseRun() {
		Log.d("andrew", "pause");
		// Only sets the flag; the loop parks after its current doRun finishes.
		synchronized (lock) {
			setPauseFlag(true);
			Log.d("andrew", "pause done");
		}
	}

	abstract public void doRun();

	abstract public void setSurfaceSizeWhenChanged(int w, int h);

	/**
	 * Thread.sleep is static, so this pauses the calling thread.
	 */
	protected void sleep(long m) throws InterruptedException {
		gameSurfaceThread.sleep(m);
	}

}
