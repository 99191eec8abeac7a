// The start (device stand-in, test class path only): launches SGameAndroid on the device
// stand-in and plays a script, one step a line, printing what the app shows after each step.
//   mvn -q test -Dtest=Play -Dplay=FILE [-Dlocale=de-rDE]
// Steps: tap X Y (screen pixels, y from the top), back, wait SECONDS, press TEXT (a dialog's
// view), restart (pause, stop, destroy, then launch again with the saved data).
package com.bridanex.shootballoons;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Play {
	private final Device device = new Device();

	@Test
	public void play() throws Exception {
		String locale = System.getProperty("locale");
		if (locale != null && !locale.isEmpty()) RuntimeEnvironment.setQualifiers(locale);
		try {
			device.launch();
			show("launch");
			for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
				if (line.isBlank() || line.trim().startsWith("#")) continue;
				String[] step = line.trim().split("\\s+", 2);
				switch (step[0]) {
				case "tap":
					String[] xy = step[1].split("\\s+");
					device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					device.serve(0.4);
					break;
				case "back":
					device.back();
					device.serve(0.4);
					break;
				case "wait":
					device.serve(Double.parseDouble(step[1]));
					break;
				case "press":
					device.press(step[1]);
					device.serve(0.4);
					break;
				case "restart":
					device.restart();
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + line);
				}
				show(line.trim());
			}
		} finally {
			device.close();
		}
	}

	private void show(String step) {
		SGame game = device.game();
		System.out.println(step + "  screen=" + game.getScreen().getClass().getSimpleName()
				+ " score=" + game.gameScreen.score + " level=" + game.gameScreen.level
				+ " banner=" + (device.bannerShows() ? "VISIBLE" : "GONE"));
		for (Intent intent : device.started()) {
			Object what = Intent.ACTION_CHOOSER.equals(intent.getAction())
					? intent.getStringExtra(Intent.EXTRA_TITLE) : intent.getDataString();
			System.out.println("  started: " + intent.getAction() + " " + what);
		}
		for (Dialog dialog : device.dialogs()) System.out.println("  dialog: " + shadowTitle(dialog));
		if (device.activity.isFinishing()) System.out.println("  the app has finished");
	}

	private static CharSequence shadowTitle(Dialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog).getTitle();
	}
}
