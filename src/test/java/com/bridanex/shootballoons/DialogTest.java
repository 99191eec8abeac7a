/*
 * Checks the two launch dialogs by their titles: AppRater's "Rate" prompt, and the "Information"
 * dialog shown for locales on a country list. For those locales, npa is set to "1" in the AdMob
 * network extras of both ad requests. Locales come from Robolectric qualifiers per test or, in the
 * loop, from RuntimeEnvironment.setQualifiers before a restart. dialogs() lists the titles of the
 * dialogs Device reports, and npa reads the extra from a request, giving null when it is absent.
 */
package com.bridanex.shootballoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The information dialog for EU players and the rate prompt, as SGameAndroid launches. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	Device device = new Device();

	@After
	public void close() {
		device.close();
	}

	List<String> dialogs() {
		List<String> titles = new ArrayList<>();
		for (Dialog dialog : device.dialogs()) titles.add(String.valueOf(shadowOf(dialog).getTitle()));
		return titles;
	}

	static String npa(AdRequest request) {
		return request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void informationDialogForEuPlayersUntilOk() {
		device.launch();
		assertEquals("1", npa(SGameAndroid.adViewAD.request));
		assertEquals("1", npa(SGameAndroid.interstitial.request));
		assertEquals(List.of("Information"), dialogs());
		// See details opens the ad technologies policy page in a view intent; only OK makes the
		// choice last across a restart.
		device.press("See details");
		Intent details = device.started().get(0);
		assertEquals(Intent.ACTION_VIEW, details.getAction());
		assertEquals("https://policies.google.com/technologies/ads", details.getDataString());
		device.press("OK");
		assertEquals(List.of(), dialogs());
		device.restart();
		assertEquals(List.of(), dialogs());
		assertEquals("1", npa(SGameAndroid.adViewAD.request));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void informationDialogClosedOtherwiseShowsAgain() {
		device.launch();
		// Cancelling, as a back press does, closes the dialog without OK, so the next launch shows
		// it again.
		device.dialogs().get(0).cancel();
		assertEquals(List.of(), dialogs());
		device.restart();
		assertEquals(List.of("Information"), dialogs());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void noDialogAndNoNpaOutsideTheList() {
		device.launch();
		assertEquals(List.of(), dialogs());
		assertNull(npa(SGameAndroid.adViewAD.request));
	}

	@Test
	public void greeceAndBritainAreOnTheList() {
		for (String qualifiers : new String[] {"el-rGR", "en-rGB"}) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			// restart relaunches under the new qualifiers; each country must get both the npa
			// extra and the dialog.
			device.restart();
			assertEquals(qualifiers, "1", npa(SGameAndroid.adViewAD.request));
			assertEquals(qualifiers, List.of("Information"), dialogs());
		}
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void ratePromptFromTheThirdLaunch() {
		// en-rUS keeps the information dialog away, so only the rate prompt can appear; launches 1
		// and 2 stay silent.
		device.launch();
		device.restart();
		assertEquals(List.of(), dialogs());
		device.restart();
		assertEquals(List.of("Rate"), dialogs());
		device.press("Remind me later");
		assertEquals(List.of(), dialogs());
		// Remind me later sets nothing, so launch 4 prompts again.
		device.restart();
		assertEquals(List.of("Rate"), dialogs());
		device.press("Rate");
		Intent store = device.started().get(0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.bridanex.shootballoons", store.getDataString());
		device.restart();
		assertEquals(List.of(), dialogs());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void ratePromptStopsAfterNoThanks() {
		// A stored count of 2 makes this first launch the third, which prompts at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("shootbapprater", 0).edit().putLong("launch_count", 2).commit();
		device.launch();
		assertEquals(List.of("Rate"), dialogs());
		device.press("No, thanks");
		assertTrue(device.started().isEmpty());
		device.restart();
		assertEquals(List.of(), dialogs());
	}
}
