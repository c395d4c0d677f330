package com.elvavel.spiderman.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one raw resource at a time on a MediaPlayer. The stream type is set before prepare, which
 * is why the player is not made with MediaPlayer.create.
 */
public class BackGroudPlayer
{
	private MediaPlayer mPlayer = null;

	public void play(Context c, int resId, boolean looping, int streamType)
	{
		// Any player still going is released first, so at most one plays.
		stop();
		try
		{
			mPlayer = new MediaPlayer();
			mPlayer.setAudioStreamType(streamType);
			mPlayer.setDataSource(c, Uri.parse("android.resource://" + c.getPackageName() + "/" + resId));
			mPlayer.setLooping(looping);
			mPlayer.prepare();
			mPlayer.start();
		}
		catch (Exception e)
		{
			Log.e("BackGroudPlayer", "cannot play " + resId, e);
			// A player that failed to set up is released and dropped, so a later stop() does
			// nothing.
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void stop()
	{
		if (mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
}
