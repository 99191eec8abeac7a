/*
 * Checks, mostly without a running game, the pieces the game tests lean on: integer-to-text
 * conversion, box hit tests, text hit areas, screen fades, the level-to-mode mapping in
 * changeLevel and the range of XSRandom. Only the text test launches to the menu first, so the
 * game's assets are loaded before any font is drawn. changeLevel is driven through an SGame whose
 * setScreen and mode Init methods only record their arguments.
 */
package com.bridanex.shootballoons.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.shootballoons.Device;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.Bfonts2;
import com.bridanex.shootballoons.add.Collision;
import com.bridanex.shootballoons.add.IntToString;
import com.bridanex.shootballoons.add.XSRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void intToStringWritesSignAndEveryDigit() {
		assertEquals("0", IntToString.conv(0));
		assertEquals("-250", IntToString.conv(-250));
		assertEquals("1234567890", IntToString.conv(1234567890));
		assertEquals("10", IntToString.conv(10));
		assertEquals("9", IntToString.conv(9));
	}

	@Test
	public void collisionBoundsAreStrict() {
		Sprite box = new Sprite();
		box.setBounds(10, 20, 30, 40);
		// boxS treats the box at (10, 20) sized 30 by 40 as the open area x 10 to 40, y 20 to 60,
		// so points on any edge miss.
		assertTrue(Collision.boxS(box, 11, 21));
		assertTrue(Collision.boxS(box, 39.9f, 59.9f));
		assertFalse(Collision.boxS(box, 10, 30));
		assertFalse(Collision.boxS(box, 40, 30));
		assertFalse(Collision.boxS(box, 20, 20));
		assertFalse(Collision.boxS(box, 20, 60));
		// boxT takes the box as numbers, here with null in place of a sprite, and keeps the same
		// strict edges.
		assertTrue(Collision.boxT(null, 10, 20, 30, 40, 39.9f, 21));
		assertFalse(Collision.boxT(null, 10, 20, 30, 40, 40, 21));
		assertFalse(Collision.boxT(null, 10, 20, 30, 40, 11, 20));
	}

	@Test
	public void textHitTestsIncludeTheirEdges() {
		Device device = new Device().launch();
		SGame game = device.game();
		device.until(() -> game.getScreen() == game.menuScreen, 30);
		device.close();
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		Bfonts.setScale(1);
		GlyphLayout text = new GlyphLayout(Bfonts.font, "PLAY");
		// render places the text at x with its top at y inside the given width, and overRect tests
		// the last rendered text with its edges counted as inside.
		Bfonts.render(batch, "PLAY", 20, 300, 200, "LEFT");
		assertTrue(Bfonts.overRect(20, 300));
		assertTrue(Bfonts.overRect(20 + text.width, 300 - text.height));
		assertFalse(Bfonts.overRect(19.9f, 300));
		assertFalse(Bfonts.overRect(20, 300.1f));
		assertFalse(Bfonts.overRect(20, 299.9f - text.height));
		assertFalse("a rectangle sharing an edge does not overlap", Bfonts.overRect2Rect(20 + text.width, 250, 300, 400));
		assertFalse("the text lies below y", Bfonts.overRect2Rect(19 + text.width, 300, 300, 400));
		assertTrue(Bfonts.overRect2Rect(19 + text.width, 299, 300, 400));
		Bfonts.render(batch, "PLAY", 0, 300, 320, "CENTER");
		// CENTER puts the left edge at 0 + 320 / 2 - width / 2; RIGHT puts the right edge at 20 +
		// 200 = 220.
		assertTrue(Bfonts.overRect(160 - text.width / 2, 300));
		assertFalse(Bfonts.overRect(159.9f - text.width / 2, 300));
		Bfonts.render(batch, "PLAY", 20, 300, 200, "RIGHT");
		assertTrue(Bfonts.overRect(220, 300));
		assertFalse(Bfonts.overRect(219.9f - text.width, 300));
		Bfonts2.setScale(1);
		Bfonts2.render(batch, "menu", 5, 466, 310, "LEFT");
		text.setText(Bfonts2.font, "menu");
		assertEquals(text.height, Bfonts2.h, 0);
		assertTrue(Bfonts2.overRect(5 + text.width, 466 - text.height));
		assertFalse(Bfonts2.overRect(5.1f + text.width, 466));
		batch.end();
	}

	@Test
	public void fadesRunAtTheirSpeedAndEndOnce() {
		ExtendScreen screen = new ExtendScreen();
		// Two steps of 0.2 raise alpha to 0.6 and then to 1, where it is clamped; only the call
		// that ends the fade returns true, and later calls return false.
		assertFalse(screen.fadeIn(0.2f));
		assertEquals(0.6f, screen.alpha, 1e-6);
		assertTrue(screen.fadeIn(0.2f));
		assertEquals(1f, screen.alpha, 0);
		assertFalse(screen.fadeIn(0.2f));
		assertFalse("nothing fades out until asked", screen.fadeOut(1));
		screen.fadeout = true;
		// Fading out goes below 0 without a clamp and returns true on the step that crosses it.
		assertFalse(screen.fadeOut(0.2f));
		assertTrue(screen.fadeOut(0.2f));
		assertTrue(screen.alpha < 0);
	}

	@Test
	public void changeLevelRunsTheModesInTurnThenTheOverScreen() {
		final Screen[] shown = new Screen[1];
		final int[] started = new int[2];
		// setScreen only records the screen, and each mode's Init records its number and stage, so
		// no real screen is shown.
		SGame game = new SGame(null, false) {
			@Override
			public void setScreen(Screen screen) {
				shown[0] = screen;
			}
		};
		game.gameScreen = new GameScreen(game);
		game.overScreen = new OverScreen(game);
		game.gameScreen1 = new GameScreen1(game) {
			public void Init(int stage) {
				started[0] = 1;
				started[1] = stage;
			}
		};
		game.gameScreen2 = new GameScreen2(game) {
			public void Init(int stage) {
				started[0] = 2;
				started[1] = stage;
			}
		};
		game.gameScreen3 = new GameScreen3(game) {
			public void Init(int stage) {
				started[0] = 3;
				started[1] = stage;
			}
		};
		for (int level = 1; level <= 53; level++) {
			game.gameScreen.level = level - 1;
			game.gameScreen.score = level * 10;
			game.gameScreen.changeLevel();
			// Starting level L runs mode L % 3 + 1 at stage L / 3, so level 5 is mode 3, stage 1;
			// sscore keeps the score at the level's start.
			assertEquals("mode of level " + level, level % 3 + 1, started[0]);
			assertEquals("stage of level " + level, level / 3, started[1]);
			assertEquals(level * 10, game.gameScreen.sscore);
		}
		started[0] = 0;
		// With level at 53, no mode starts and the over screen is shown instead.
		game.gameScreen.changeLevel();
		assertSame(game.overScreen, shown[0]);
		assertEquals(0, started[0]);
	}

	@Test
	public void xsRandomStaysInBoundsAndMovesFromAZeroSeed() {
		// Seed 0 is replaced inside XSRandom, so it must cycle like the others; 2000 draws must
		// hit all nine values.
		for (long seed : new long[] {0, 1, System.nanoTime()}) {
			Random random = new XSRandom(seed);
			boolean[] seen = new boolean[9];
			for (int i = 0; i < 2000; i++) {
				int value = random.nextInt(9);
				assertTrue(value >= 0 && value < 9);
				seen[value] = true;
			}
			for (boolean each : seen) assertTrue("every value comes up from seed " + seed, each);
		}
	}
}
