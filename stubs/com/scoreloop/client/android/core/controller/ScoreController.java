/*
 * Stand-in for the score service: the leaderboard service cannot be had here and is not rebuilt.
 * Submitted scores are kept with their player's name in memory for as long as the app runs, and
 * the observer hears of each submission afterwards on the main thread.
 */
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ScoreController extends RequestController {
	private static final List<Score> SCORES = new ArrayList<Score>();

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(String userName, double result) {
		synchronized (SCORES) {
			int i = 0;
			while (i < SCORES.size() && SCORES.get(i).result >= result)
				i++;
			SCORES.add(i, new Score(userName, result));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				getObserver().requestControllerDidReceiveResponse(ScoreController.this);
			}
		});
	}

	/** The scores held, best first. */
	public static List<Score> getScores() {
		synchronized (SCORES) {
			return new ArrayList<Score>(SCORES);
		}
	}

	public static class Score {
		public final String userName;
		public final double result;

		Score(String userName, double result) {
			this.userName = userName;
			this.result = result;
		}
	}
}
