/*
 * Android launcher activity that hosts the libGDX game view, an AdMob banner overlaid at the
 * bottom right and an interstitial ad, all driven through a static Handler. onCreate first reads
 * the locale's country to decide whether ads must be non-personalised. In that case it adds the
 * npa extra and shows the cookie notice. It then checks connectivity, creates the Native bridge on
 * the handler and builds the layout. Afterwards the game posts codes through Native, and the
 * handler shows or hides the banner, shows or reloads the interstitial and reloads the banner.
 * Every request reuses the shared extras bundle.
 */
package com.bridanex.shootballoons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SGameAndroid extends AndroidApplication {

	/**
	 * Static so the static handler can reach it; assigned in onCreate, which must run before any
	 * message arrives.
	 */
	protected static AdView adViewAD;
	Context myContext;
	public boolean ionline=false;

	Add actionResolver;
	
	static InterstitialAd interstitial;
	/**
	 * Built once in onCreate and attached to every banner and interstitial request, so the npa
	 * choice applies to all ads.
	 */
	static Bundle extras;
	/**
	 * Handles messages on the looper it was created on, so view and ad calls made from the game
	 * thread through Native run there instead.
	 */
	public static Handler handler = new Handler(){
		public void handleMessage(Message msg){

			switch (msg.what) {
			case 0: adViewAD.setVisibility(View.GONE);break;
			case 1: adViewAD.setVisibility(View.VISIBLE); break;
			case 5:
				
				// A ready ad is shown, and its close listener starts a new load so the next call
				// can show again; without a ready ad, this call only starts a load and shows
				// nothing.
				if (interstitial.isLoaded()) {
					interstitial.show();
					interstitial.setAdListener(new AdListener() {			
						public void onAdClosed() {
							AdRequest adRequest = new AdRequest.Builder()
									.addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
							interstitial.loadAd(adRequest);
							Gdx.app.postRunnable(new Runnable() {		
								public void run() {
									}} );}} );
					break;
				} else {
					AdRequest adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
					interstitial.loadAd(adRequest);
				}		
				break;
			case 6:
				// Requests a load only when none is ready, so repeated calls do not start new
				// requests while an ad waits.
				if (!interstitial.isLoaded()) {
					AdRequest adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class,extras).build();
					interstitial.loadAd(adRequest);
				}
				break;
			case 7:
				// Always requests a fresh banner, whatever the current one's state.
				AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class,extras)
				.build();
				adViewAD.loadAd(adRequest);
			}
		}
	};

	@Override
	public void onResume(){
		super.onResume();
	}  
	@Override
	public void onPause() { 
		super.onPause();
	}  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		



		// Country code of the current locale; "DE" matches the list below and sets npa to 1, while
		// "US" leaves extras empty and skips the cookie notice.
		String kraj=getResources().getConfiguration().locale.getCountry();
		extras = new Bundle();
		if(	kraj.equals("BE") || kraj.equals("GR") || kraj.equals("LT") || kraj.equals("PT") || kraj.equals("BG") ||
			kraj.equals("ES") || kraj.equals("LU") || kraj.equals("RO") || kraj.equals("CZ") || kraj.equals("FR") ||	
			kraj.equals("HU") || kraj.equals("SI") || kraj.equals("DK") || kraj.equals("HR") || kraj.equals("MT")	|| 
			kraj.equals("SK") || kraj.equals("DE") || kraj.equals("IT") || kraj.equals("NL") || kraj.equals("FI")	|| 
			kraj.equals("EE") || kraj.equals("CY") || kraj.equals("AT") || kraj.equals("SE") || kraj.equals("IE")	||
			kraj.equals("LV") || kraj.equals("PL") || kraj.equals("GB") || kraj.equals("IS") || kraj.equals("LI")	||
			kraj.equals("NO") || kraj.equals("CH")) {
			//npa non-personalized ads
			extras.putString("npa", "1");
			Cookies.app_launched(this);
		}
		
		
		// Check internet connection
		myContext=this;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// Only a fully CONNECTED network counts, so connecting or no network gives false. It is
		// checked once here and then passed into Native and SGame.
		if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
			ionline = true;
		} else {
			ionline = false;
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		actionResolver = new Native(this, handler,ionline,this);
		RelativeLayout layout = new RelativeLayout(this);

		// Must come before setContentView below, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		

		// The game gets the same Native instance, so its ad calls reach this activity's handler.
		View gameView = initializeForView(new SGame(actionResolver, ionline));
		
		// adMobAd
		// Create the adView
		adViewAD = new AdView(this);
		adViewAD.setAdSize(AdSize.BANNER);
		adViewAD.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		
		AdRequest request = new AdRequest.Builder()
			.addNetworkExtrasBundle(AdMobAdapter.class,extras).build();

		// Initial banner load; message code 7 repeats it with a new request.
		adViewAD.loadAd(request);
		layout.addView(gameView);

		
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom-right corner above the game view, which fills the layout.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(adViewAD, params);

		adViewAD.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));

		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    AdRequest adRequest2 = new AdRequest.Builder()
	    .addNetworkExtrasBundle(AdMobAdapter.class,extras)
	    .build();
	    // Initial interstitial load, so the first code 5 can find an ad ready.
	    interstitial.loadAd(adRequest2);

		
		this.setContentView(layout);

		adViewAD.setVisibility(View.VISIBLE);
		
		AppRater.app_launched(this);
		
	}
	
}
