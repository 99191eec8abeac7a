/*
 * Keeps a launch counter and a stop flag in the private preferences file "shootbapprater" and
 * builds the rate dialog in code. app_launched checks the flag first, so once it is set the
 * counter stops moving. Otherwise it stores count + 1 and, from 3 on, shows the dialog before
 * committing. The buttons write to that same editor: "Rate" opens the store page for this package
 * and "No, thanks" sets the flag, while "Remind me later" only closes the dialog, so the next
 * launch asks again.
 */
package com.bridanex.shootballoons;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counts launches and, from the third one on, asks the player to rate the game until "Rate" or
 * "No, thanks" is tapped.
 */
public class AppRater {
	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("shootbapprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {return ;}

		final SharedPreferences.Editor editor = prefs.edit();
		// A missing count reads as 0, so the first launch stores 1 and the third stores 3, the
		// first count that prompts.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(mContext, editor);
		}
		// show() does not wait for a tap, so this commit saves the new count while the dialog is
		// still up; a later tap commits the editor again with the flag added.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate");

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy playing this game, please take a moment to rate it. Thanks for your support!");
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText("Rate");
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
