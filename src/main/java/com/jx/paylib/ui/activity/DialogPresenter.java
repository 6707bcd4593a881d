/*
 * Shows a single reusable spinner progress dialog and long toasts for callers such as the payment
 * screens. The dialog is held in one field: showing it again while it is visible only swaps its
 * message, and dismissing it clears the field so the next show builds a fresh one. Toasts can be
 * requested from any thread; calls made off the main thread are posted to a main-looper handler.
 */
package com.jx.paylib.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jx.paylib.net.Logger;

public class DialogPresenter {
	/**
	 * Bound to the main looper, so toasts posted from worker threads run on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public ProgressDialog mypDialog;

	public DialogPresenter() {

	}

	public void dismissProcessDialog() {
		try {
			// Dismisses only a dialog that is visible, then drops the reference so the next show
			// call creates a new one. Exceptions from dismissing are swallowed.
			if (mypDialog != null && mypDialog.isShowing()) {
				mypDialog.dismiss();
				mypDialog = null;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 弹出进度条：ProgressDialog.show
	 * 
	 * @param context
	 * @param strMess
	 */
	public ProgressDialog showProcessDialog(Context context, String strMess) {
		// A dialog that exists but is no longer showing (for example after the key listener
		// dismissed it) is discarded here and rebuilt below.
		if (mypDialog != null && !mypDialog.isShowing()) {
			mypDialog = null;
		}
		if (mypDialog == null) {
			mypDialog = new ProgressDialog(context);
			mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mypDialog.setMessage(strMess);
			mypDialog.setIndeterminate(false);
			mypDialog.setCancelable(false);
			// Any key event, including back, dismisses the dialog even though setCancelable(false)
			// is set. Returning false leaves the event to normal handling. The field is not
			// cleared here; the check at the top of this method handles the stale dialog.
			mypDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (mypDialog != null) {
						mypDialog.dismiss();
					}
					return false;
				}
			});
		} else {
			// The dialog is already on screen, so only the text changes and no second dialog is
			// stacked.
			mypDialog.setMessage(strMess);
		}
		try {
			// Show failures, such as the context's window already being gone, are only printed,
			// and the dialog is still returned.
			if (null != mypDialog && !mypDialog.isShowing()) {
				mypDialog.show();
			}

		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}


		return mypDialog;
	}

	public ProgressDialog showProcessDialog(Context context, int strMess) {

		return showProcessDialog(context,
				context.getString(strMess));
	}

	public void showToast(final Context context, final String msg) {
		if (context == null) {
			Logger.error("showToast=" + DialogPresenter.class.getSimpleName(), "Context is null");
			return;
		}
		// Already on the main thread: show directly and skip the post.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

				}
			});
		}
	}

	public void showToast(Context context, int msg) {
		if (context == null) {
			Logger.error("showToast=" + DialogPresenter.class.getSimpleName(), "Context is null");
			return;
		}
		// Resolves the string resource and goes through the String overload, which handles the
		// thread switch.
		showToast(context, context.getResources().getString(msg));

	}

	public void showToast(Context context, int resId, Object[] args) {
		if (context == null) {
			Logger.error("showToast=" + DialogPresenter.class.getSimpleName(), "Context is null");
			return;
		}
		// Fills the format arguments into the resource string before showing it.
		showToast(context, context.getResources().getString(resId, args));
	}

}
