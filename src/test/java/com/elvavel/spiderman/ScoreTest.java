/*
 * Drives the score features as a player uses them through GameHost. The profile name typed in Edit
 * profile is used when a finished round is submitted from the result screen, and HighScore then
 * lists it above an earlier lower score. A second test calls ScoreSubmitObserver directly to check
 * that a failure sends only the dismiss message and shows a failure dialog. Dialogs are read back
 * through Robolectric's shadows.
 */
package com.elvavel.spiderman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.elvavel.spiderman.android.ScoreSubmitObserver;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Submit, HighScore and Edit profile as a player uses them from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	@Test
	public void aSubmittedRoundStandsInHighScoreUnderTheProfileNameAboveALowerOne() {
		// A score of 1 under another name goes in first so the list has a lower entry to compare
		// against. The observer ignores the outcome.
		new ScoreController(new RequestControllerObserver() {
			public void requestControllerDidFail(RequestController request, Exception exception) {
			}

			public void requestControllerDidReceiveResponse(RequestController request) {
			}
		}).submitScore("Bob", 1);
		GameHost game = new GameHost();
		// One frame builds the engine and draws the menu before any touch.
		game.frames(1);
		game.touch(GameHost.OPTION);
		game.touch(GameHost.EDIT_PROFILE);
		AlertDialog profile = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(profile).getView()).setText("Alice");
		profile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.touch(GameHost.BACK_FROM_OPTION);
		game.touch(GameHost.START);
		// GameHost picks a timed mode, so the round ends by itself while waitForResult runs
		// frames.
		assertTrue(game.waitForResult());

		game.touch(GameHost.SUBMIT);
		// The newest dialog is the observer's answer, not the progress dialog shown before it.
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Submit success", shadowOf(answer).getTitle());
		int progress = 0;
		// Exactly one ProgressDialog must have been shown, and the dismiss message must have
		// closed it.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog) {
				progress++;
				assertFalse("dismissed", dialog.isShowing());
			}
		assertEquals(1, progress);
		answer.dismiss();

		game.touch(GameHost.BACK_TO_MENU);
		game.touch(GameHost.HIGHSCORE);
		// Items come in rank order, so a smaller index means higher on the list. A missing name
		// leaves -1, which fails the check.
		List<CharSequence> scores = Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		int alice = -1, bob = -1;
		for (int i = 0; i < scores.size(); i++) {
			if (scores.get(i).toString().contains("Alice"))
				alice = i;
			if (scores.get(i).toString().contains("Bob"))
				bob = i;
		}
		assertTrue(scores.toString(), alice >= 0 && alice < bob);
	}

	@Test
	public void aFailedSubmissionDismissesTheProgressAndSaysSo() {
		GameHost game = new GameHost();
		final List<Integer> messages = new ArrayList<Integer>();
		Handler progress = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		new ScoreSubmitObserver(game.activity, progress).requestControllerDidFail(null, new IOException("down"));
		// Runs the handler message and the dialog the observer posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// Only 1 arrives: on failure the observer dismisses the progress dialog and never asks for
		// one.
		assertEquals(Arrays.asList(1), messages);
		assertEquals("Submit failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
