/*
 * Stand-in for the score service's observer type: the leaderboard service cannot be had here and
 * is not rebuilt. Only the callbacks that the game answers.
 */
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController request, Exception exception);

	void requestControllerDidReceiveResponse(RequestController request);
}
