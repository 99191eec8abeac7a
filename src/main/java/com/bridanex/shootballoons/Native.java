/*
 * Implements the Add calls for Android. Ad calls turn into empty messages with fixed codes on the
 * Handler passed in: 0 and 1 hide and show the banner, 5 shows the interstitial, 6 and 7 load the
 * interstitial and the banner, and Swarm sends 2. Sharing and store links start activities from
 * the stored context or through libGDX. Scores, achievements, leaderboards and the installed-app
 * check do nothing or return fixed values.
 */
package com.bridanex.shootballoons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

/* Implements the interface that the core project uses to do platform
 *  specific stuff like ads and sharing.*/
public class Native implements Add {

	Handler handler;
	Context appContext;
	Activity activ;

	boolean ionline=false;
	// link opened by goToMarket(2)
	StringBuilder link=null;


	public Native(Context appContext, Handler mhandle,boolean online, Activity a) {
		handler = mhandle;
		this.appContext = appContext;
		activ=a;
		ionline=online;

	}

	public int version() {
		return 0;
	}

	public boolean isAppInstalled(String uri) {
		return false;
	}

	/**
	 * Always clears link and returns null, so after this call goToMarket(2) has nothing to open.
	 */
	public StringBuilder  reklama() {

		link=null;		
		return link;
	}


	public  void share(String shareSubject, String shareText) {
		Intent i=new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		i.putExtra(Intent.EXTRA_TEXT, shareText);
		// The chooser uses the share text as its title; the subject travels only as an extra.
		appContext.startActivity(Intent.createChooser(i, shareText));
	}

	public void getLeaderBoard()
	{

	}

	public void goToMarket(int a)
	{
		switch(a)
		{
		case 0:	Gdx.net.openURI("market://search?q=pub:studio.example");break;
		case 1: ;break;
		// Does nothing while link is null, which is its starting value.
		case 2: if (link != null) appContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(link.toString())));break;
		}
	}

	public void showAds(boolean show) {

		// true sends 1 and false sends 0, which the handler maps to VISIBLE and GONE on the
		// banner.
		handler.sendEmptyMessage(show ? 1 : 0);
	}
	
	public void interstitialAds() {
		handler.sendEmptyMessage(5);
	}
	public void loadinterstitialAds() {
		handler.sendEmptyMessage(6);
	}
	public void loadAdmobAds() {
		handler.sendEmptyMessage(7);
	}
	
	public void postAchievement(int level)
	{

	}

	public void sendScore(final int m,int s){

	}

	public void Swarm() {
		handler.sendEmptyMessage(2);

	}
	

	public void proces() {

		// Affects only the calling thread, the one running SGame.create.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

}
