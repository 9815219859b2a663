package com.gi.libraryutility.util.sound;

import android.media.MediaPlayer;

import com.gi.libraryutility.main.ActivityUtility;

/**
 * Plays raw sound resources through the current activity.
 */
public class Sound {

	/**
	 * Plays the raw resource, looping when asked; the player is released once it completes.
	 */
	public static void play(int rawId, boolean loop) {
		// Needs a current activity from ActivityUtility; create returns a prepared player, so
		// start can follow at once.
		MediaPlayer mediaPlayer = MediaPlayer.create(ActivityUtility.getActivityActual(), rawId);
		// create answers null when the resource can't be played
		if (mediaPlayer == null) return;
		mediaPlayer.setLooping(loop);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// A looping player never completes, so this listener never releases it.
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
