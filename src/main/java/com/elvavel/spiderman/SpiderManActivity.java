/*
 * Launcher Activity that sets the main layout, keeps the game view found by id, and forwards
 * pause, resume and destroy to that view, each after the matching super call.
 */
package com.elvavel.spiderman;

import android.app.Activity;
import android.os.Bundle;

import com.elvavel.spiderman.android.SpiderView;

/**
 * The launcher: shows the game view and passes the Activity's life to it.
 */
public class SpiderManActivity extends Activity
{
	private SpiderView mView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// onPause, onResume and onDestroy all dereference mView, so they rely on this lookup
		// finding the game view in R.layout.main.
		mView = findViewById(R.id.game);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mView.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.resume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mView.destroy();
	}
}
