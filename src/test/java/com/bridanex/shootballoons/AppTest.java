/*
 * Launches the Android app under Robolectric through Device and checks what the activity sets up
 * as it starts: the splash then the menu, the fullscreen window, the Native action resolver, the
 * banner and interstitial, sharing, the store search link, the language and the rate counter. Each
 * test gets a fresh Device from the field initializer and closes it afterwards. launchToMenu waits
 * for the menu screen, and idle drains the main looper so that work posted there has run before an
 * assertion.
 */
package com.bridanex.shootballoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Launch and platform jobs, through SGameAndroid as it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Device device = new Device();

	@After
	public void close() {
		device.close();
	}

	SGame launchToMenu() {
		SGame game = device.launch().game();
		device.until(() -> game.getScreen() == game.menuScreen, 30);
		return game;
	}

	void idle() {
		// Runs the messages queued on Robolectric's main looper, so whatever the ad calls below
		// left there has taken effect before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsSplashThenMenuWithAds() {
		device.launch();
		SGame game = device.game();
		assertSame(game.splashScreen, game.getScreen());
		assertTrue((device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(device.activity.actionResolver instanceof Native);
		assertSame(SGameAndroid.handler, ((Native) device.activity.actionResolver).handler);
		assertEquals(device.activity.ionline, game.ionline);
		assertTrue(device.bannerShows());
		assertTrue(SGameAndroid.adViewAD.request != null);
		assertTrue(SGameAndroid.interstitial.isLoaded());
		device.until(() -> game.getScreen() == game.menuScreen, 30);
		assertEquals("PLAY", game.mStrings.mText(0));
		// One launch leaves the rate counter at 1, below the 3 AppRater needs, so no rate dialog
		// is shown here.
		assertEquals(1, device.activity.getSharedPreferences("shootbapprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void adMessagesDriveBannerAndInterstitial() {
		launchToMenu();
		Native ads = (Native) device.activity.actionResolver;
		ads.showAds(false);
		idle();
		assertFalse(device.bannerShows());
		ads.showAds(true);
		idle();
		assertTrue(device.bannerShows());

		// Keeps the current interstitial request so that identity tells a kept request from a new
		// load.
		AdRequest loaded = SGameAndroid.interstitial.request;
		ads.loadinterstitialAds();
		idle();
		assertSame("a loaded interstitial is not loaded again", loaded, SGameAndroid.interstitial.request);
		ads.interstitialAds();
		ads.interstitialAds();
		idle();
		assertEquals("the second finds none ready and loads one", 1, SGameAndroid.interstitial.shown);
		assertTrue("the next one is requested once it closes", SGameAndroid.interstitial.isLoaded());
		assertNotSame(loaded, SGameAndroid.interstitial.request);

		// loadAdmobAds must issue a new banner request, told apart by identity, and Swarm must
		// leave the banner showing.
		AdRequest banner = SGameAndroid.adViewAD.request;
		ads.loadAdmobAds();
		idle();
		assertNotSame(banner, SGameAndroid.adViewAD.request);
		ads.Swarm();
		idle();
		assertTrue(device.bannerShows());
	}

	@Test
	public void shareStartsAChooserForPlainText() {
		launchToMenu();
		device.activity.actionResolver.share("Shoot!", "My score: 120");
		List<Intent> started = device.started();
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
		Intent send = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Shoot!", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("My score: 120", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void getMoreGamesOpensTheStoreSearch() {
		launchToMenu();
		// Screen pixels of the menu's more-games item, y from the top; serve(0.1) lets game time
		// pass before the started intents are read.
		device.tap(158, 381);
		device.serve(0.1);
		List<Intent> started = device.started();
		assertEquals(1, started.size());
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals("market://search?q=pub:studio.example", started.get(0).getDataString());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void languageIsReadAndTablesStayEnglish() {
		SGame game = launchToMenu();
		// The German locale gives the language code that mStrings stores, yet the menu text stays
		// the English "PLAY".
		assertEquals("de", device.activity.actionResolver.getLanguage());
		assertEquals("de", game.mStrings.lang);
		assertEquals("PLAY", game.mStrings.mText(0));
		assertEquals("create raised the GL thread's priority", Thread.MAX_PRIORITY, device.glThread.getPriority());
	}
}
