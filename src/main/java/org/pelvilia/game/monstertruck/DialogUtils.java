package org.pelvilia.game.monstertruck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtils {
	/**
	 * Asks the player to rate the game. The positive button goes to the listener; the negative one
	 * only closes the dialog.
	 */
	public static void showDialog(Activity activity, DialogInterface.OnClickListener rateListener) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_now, rateListener)
				.setNegativeButton(R.string.rate_later, null)
				.show();
	}
}
