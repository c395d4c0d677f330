/*
 * Stand-in for the score service's request base: the leaderboard service cannot be had here and
 * is not rebuilt. A request holds the observer that its answer goes to.
 */
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {
	private final RequestControllerObserver mObserver;

	protected RequestController(RequestControllerObserver observer) {
		mObserver = observer;
	}

	protected RequestControllerObserver getObserver() {
		return mObserver;
	}
}
