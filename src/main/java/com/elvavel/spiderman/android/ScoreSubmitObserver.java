/*
 * Reports the outcome of a ScoreLoop score submission to the user. Each callback first posts a
 * dismiss message to the caller's handler, which owns the progress dialog, and then shows an alert
 * that says whether the submission failed or succeeded.
 */
package com.elvavel.spiderman.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;

public class ScoreSubmitObserver implements RequestControllerObserver {
	/**
	 * Message codes for the handler's owner to interpret; only PROGRESS_DISMISS is sent in this
	 * class.
	 */
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_DISMISS = 1;

	Context mContext;
	Handler mPDialogHandle;

	public ScoreSubmitObserver(Context c, Handler h) {
		mContext = c;
		mPDialogHandle = h;
	}

	@Override
	public void requestControllerDidFail(RequestController request,
			Exception exception) {

		// The progress dialog is closed first so the alert is the only dialog left on screen; the
		// exception detail is not shown to the user.
		mPDialogHandle.sendEmptyMessage(PROGRESS_DISMISS);

		new AlertDialog.Builder(mContext)
				.setTitle("Submit failed")
				.setMessage("connection issue")
				.setPositiveButton("confirm",
						new DialogInterface.OnClickListener() {
							// Both buttons have empty listeners; an AlertDialog still dismisses
							// itself when either one is pressed.
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	@Override
	public void requestControllerDidReceiveResponse(RequestController request) {
		// Same order as the failure path: dismiss the progress dialog, then show the result.
		mPDialogHandle.sendEmptyMessage(PROGRESS_DISMISS);

		new AlertDialog.Builder(mContext)
				.setTitle("Submit success")
				.setMessage("ScoreLoop submit success")
				.setPositiveButton("confirm",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						})
				.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

}
