/*
 * Shows an information dialog about data collection and ad cookies, built in code as a vertical
 * layout of two text views, a tappable link line and an OK button. app_launched reads a private
 * preferences file and returns at once when the "dontshowagain" flag is set. Otherwise it opens
 * the dialog and hands it the editor, whose OK listener sets the flag and commits it. The dialog
 * therefore comes back on every call until OK has been pressed once.
 */
package com.bridanex.shootballoons;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cookies {
	
	public static void app_launched(final Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("shootbcookiess", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {return ;}
		
		final SharedPreferences.Editor editor = prefs.edit();
		showInformationDialog(mContext, editor);
		// show() returns without waiting for the user, so the editor has no pending changes here;
		// the flag is stored only by the OK listener's own commit.
		editor.commit();
	}
	
	public static void showInformationDialog(final Context mContext, final  SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Information");
		
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		TextView tv2 = new TextView(mContext);
		tv2.setText("Maple Grove Studio (game developer) don’t collect and don’t receive your personal informations " +
				"(including your IP address, email, device identifiers and any other data).\n");            
		tv2.setPadding(4, 0, 4, 10);
		ll.addView(tv2);

		
		TextView tv = new TextView(mContext);
		tv.setText("This game show ads (provided by Google AdMob). " +
				"For European Union users we show non-personalised ads. " +
				"Although these ads use cookies for frequency capping, aggregated ad reporting and" +
				" to combat fraud and abuse. So cookies will not be used to ads personalisation.");
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);


		TextView tv3 = new TextView(mContext);
		tv3.setTextSize(18);
		tv3.setText("See details\n");            
		tv3.setTextColor(Color.CYAN);
		tv3.setPadding(4, 0, 4, 10);
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the ads policy page through a view intent started from the passed context,
				// leaving the dialog open behind it.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/technologies/ads")));                  
			}
		});
		ll.addView(tv3);
		
		Button b1 = new Button(mContext);
		b1.setText("OK");
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this button sets the flag; closing the dialog any other way leaves it
				// unset, so the notice appears again next time.
				dialog.dismiss();
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});
		ll.addView(b1);
		
		dialog.setContentView(ll);        
		dialog.show();        
	}
}
