/*
 * Plays the game through the Android launch and Device taps, then asserts on the screens' own
 * fields. It covers grid mode (GameScreen1), rising mode (GameScreen2), floating mode
 * (GameScreen3), the over screen, the menu, saved progress and ads. Saved progress lives in the
 * "shootballoonsprogress" preferences, which saved writes before a launch and progress reads back.
 * Taps use either screen pixels with y from the top (tap and the PLAY and other arrays) or the
 * 320x480 game space with y up (tapGame). Helpers then poll with device.until or let time pass
 * with device.serve.
 */
package com.bridanex.shootballoons.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.bridanex.shootballoons.Device;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.XSRandom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game jobs, played through SGameAndroid and the device stand-in as a player plays them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	// Screen pixels (y from the top) of the menu's texts and buttons.
	static final float[] PLAY = {158, 215}, NEW_GAME = {158, 247}, CONTINUE = {158, 322}, SOUND = {315, 19}, MENU = {10, 16};

	Device device = new Device();
	/**
	 * Read again from the device by menuShown after each launch and restart, so the tests use the
	 * game that is running.
	 */
	SGame game;

	@After
	public void close() {
		device.close();
	}

	void relaunch() {
		device.restart();
		menuShown();
	}

	void launch() {
		device.launch();
		menuShown();
	}

	void menuShown() {
		game = device.game();
		device.until(() -> game.getScreen() == game.menuScreen, 30);
		showing(game.menuScreen);
	}

	/** Progress as an earlier session saved it. */
	static void saved(int level, int score) {
		progress().edit().putInt("save", 1).putBoolean("sfx", true).putBoolean("msx", true).putInt("score", score).putInt("level", level).commit();
	}

	static SharedPreferences progress() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("shootballoonsprogress", 0);
	}

	void tap(float[] at) {
		device.tap(at[0], at[1]);
	}

	/** A tap at a point of the game's 320x480 space, y up. */
	void tapGame(float x, float y) {
		// Flips y from game space to screen space: tapGame(160, 240) taps the centre at screen
		// (160, 240), and game y 464 becomes screen y 16.
		device.tap(x, 480 - y);
	}

	/** Waits for the screen to be shown and faded in (a screen shown before keeps its old fade until show). */
	void showing(Screen screen) {
		ExtendScreen fading = (ExtendScreen) screen;
		// Polls, with a bound of 10, until the screen is current and its fade-in has fully ended,
		// with no fade-out begun.
		device.until(() -> game.getScreen() == screen && fading.alpha == 1 && !fading.fadein && !fading.fadeout, 10);
	}

	void menuTo(float[] item, Screen screen) {
		tap(PLAY);
		tap(item);
		showing(screen);
	}

	boolean gridTarget(GameScreen1 grid, int cell) {
		// A cell counts as a target when it still holds a balloon (kind 0 or more; a wrong hit
		// sets -1) whose kind is bkt1 or bkt2.
		return grid.bktory[cell] >= 0 && (grid.bktory[cell] == grid.bkt1 || grid.bktory[cell] == grid.bkt2);
	}

	void tapCell(GameScreen1 grid, int cell) {
		// Aims 35 right and 48 up from the cell's stored corner in game space.
		tapGame(grid.bzmX[cell] + 35, grid.bzmY[cell] + 48);
	}

	int cell(GameScreen1 grid, boolean target) {
		// Returns the first live cell that is, or is not, a target, and -1 when there is none;
		// callers look it up again after each tap because a hit empties the cell.
		for (int i = 0; i < 9; i++) if (grid.bktory[i] >= 0 && gridTarget(grid, i) == target) return i;
		return -1;
	}

	/** Plays one phase of the grid: starts the round if need be, taps wrong cells, then every target. */
	void playPhase(GameScreen1 grid, int wrong) {
		int phase = grid.level;
		// A round waits in "init" until a tap anywhere, here the centre.
		if (grid.what == "init") tapGame(160, 240);
		for (int i = 0; i < wrong; i++) tapCell(grid, cell(grid, false));
		for (int i = 0; i < 9; i++) if (gridTarget(grid, i)) tapCell(grid, i);
		// Stops once the phase advances, the screen changes (to rising mode or the over screen) or
		// a fade-out starts, with a bound of 5.
		device.until(() -> grid.level > phase || game.getScreen() != grid || grid.fadeout, 5);
	}

	@Test
	public void newGameStartsGridModeAtLevelZero() {
		saved(7, 90);
		launch();
		menuTo(NEW_GAME, game.gameScreen1);
		assertEquals(0, game.gameScreen.level);
		assertEquals(0, game.gameScreen.score);
		assertEquals(0, game.gameScreen1.diff);
		assertEquals("init", game.gameScreen1.what);
	}

	@Test
	public void gridModePassesToRisingModeAfterNinePhases() {
		launch();
		menuTo(NEW_GAME, game.gameScreen1);
		GameScreen1 grid = game.gameScreen1;
		for (int phase = 0; phase < 9; phase++) {
			assertEquals(phase, grid.level);
			playPhase(grid, 0);
		}
		showing(game.gameScreen2);
		assertTrue(game.gameScreen.score > 250);
		assertEquals(1, game.gameScreen.level);
	}

	@Test
	public void gridModeFailsToOverScreenWithoutEnoughPoints() {
		launch();
		menuTo(NEW_GAME, game.gameScreen1);
		// Two wrong taps per phase cost points, so the nine phases end short of what passing needs
		// and lead to the over screen with the level still 0.
		for (int phase = 0; phase < 9; phase++) playPhase(game.gameScreen1, 2);
		showing(game.overScreen);
		assertEquals(0, game.gameScreen.level);
	}

	@Test
	public void gridModeScoresHitsMissesAndTimeBonus() {
		launch();
		menuTo(NEW_GAME, game.gameScreen1);
		GameScreen1 grid = game.gameScreen1;
		tapGame(160, 240);
		assertEquals("game", grid.what);
		int wrong = cell(grid, false);
		tapCell(grid, wrong);
		assertEquals("a wrong hit never takes the score below 0", 0, game.gameScreen.score);
		assertEquals(-1, grid.bktory[wrong]);
		int target = cell(grid, true);
		tapCell(grid, target);
		assertEquals(5, game.gameScreen.score);
		int[] before = grid.bktory.clone();
		// Game point (316, 300) lies off every cell, so the tap changes neither the score nor the
		// cells.
		tapGame(316, 300);
		assertEquals(5, game.gameScreen.score);
		assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(grid.bktory));
		playPhase(grid, 0);
		assertEquals(1, grid.level);
		assertTrue(grid.timeBonus > 0);
		assertEquals("two targets and the bonus", 10 + grid.timeBonus, game.gameScreen.score);
		int score = game.gameScreen.score;
		tapGame(160, 240);
		tapCell(grid, cell(grid, false));
		// Once the score allows it, a wrong hit costs the full 20, unlike the clamp at 0 seen at
		// the start.
		assertEquals(score - 20, game.gameScreen.score);
		tap(MENU);
		showing(game.menuScreen);
		menuTo(NEW_GAME, grid);
		device.back();
		showing(game.menuScreen);
	}

	/**
	 * Taps a balloon of the wanted kind (or of another kind) at a point where no other balloon
	 * lies, leading it by its speed. Returns false when there is none.
	 */
	boolean shoot(int[] kinds, float[] x, float[] y, float[] speed, float[] w, float[] h, int kind, boolean wanted) {
		for (int i = 0; i < kinds.length; i++) {
			// Skips popped balloons, balloons of the other group, and any balloon not wholly
			// between game y 10 and 440, which keeps taps below MENU and SOUND at game y 464 and
			// 461.
			if (kinds[i] < 0 || (kinds[i] == kind) != wanted || y[i] < 10 || y[i] + h[i] > 440) continue;
			// Tries a 9 by 9 grid of points at tenths of the width and height; the float steps of
			// 0.1 pass 0.95 only after the ninth value.
			for (float fx = 0.1f; fx < 0.95f; fx += 0.1f)
				for (float fy = 0.1f; fy < 0.95f; fy += 0.1f) {
					// Leads the point by speed * 0.05 in y: at speed 100 it sits 5 higher than the
					// balloon's current point.
					float px = x[i] + w[i] * fx, py = y[i] + h[i] * fy + speed[i] * 0.05f;
					boolean alone = true;
					for (int j = 0; j < kinds.length; j++)
						if (j != i && kinds[j] >= 0 && px >= x[j] - 2 && px <= x[j] + w[j] + 2 && py >= y[j] + speed[j] * 0.05f - 3 && py <= y[j] + h[j] + speed[j] * 0.05f + 3) alone = false;
					if (alone) {
						tapGame(px, py);
						return true;
					}
				}
		}
		// Lets 0.05 pass so that loops calling this until it succeeds see the balloons move.
		device.serve(0.05);
		return false;
	}

	/** Taps a point inside two balloons at once, leading them by their speed; false when no two overlap. */
	boolean shootOverlap(int[] kinds, float[] x, float[] y, float[] speed, float[] w, float[] h) {
		for (int i = 0; i < kinds.length; i++)
			for (int j = i + 1; j < kinds.length; j++) {
				if (kinds[i] < 0 || kinds[j] < 0) continue;
				// Intersects the two led boxes, shrunk by 4 in x and 8 in y: boxes at x 0 to 71.2
				// and 50 to 121.2 give 54 to 67.2, and the tap aims at 60.6.
				float left = Math.max(x[i], x[j]) + 4, right = Math.min(x[i] + w[i], x[j] + w[j]) - 4;
				float bottom = Math.max(y[i] + speed[i] * 0.05f, y[j] + speed[j] * 0.05f) + 8;
				float top = Math.min(y[i] + h[i] + speed[i] * 0.05f, y[j] + h[j] + speed[j] * 0.05f) - 8;
				if (left < right && bottom < top && bottom > 10 && top < 440) {
					tapGame((left + right) / 2, (bottom + top) / 2);
					return true;
				}
			}
		device.serve(0.05);
		return false;
	}

	/** A generator under which every balloon released is of the target colour. */
	static XSRandom targetsOnly() {
		return new XSRandom(1) {
			@Override
			public int nextInt(int bound) {
				// Only draws with bound 3 are pinned to 0; every other bound still draws from the
				// xorshift sequence seeded with 1.
				return bound == 3 ? 0 : super.nextInt(bound);
			}
		};
	}

	/**
	 * shoot reads a width and height per balloon; here every rising balloon gets 71.2 by 96, so
	 * rising mode's bktory must hold no more than 30 entries.
	 */
	static final float[] RISING_W = new float[30], RISING_H = new float[30];
	static {
		java.util.Arrays.fill(RISING_W, 71.2f);
		java.util.Arrays.fill(RISING_H, 96);
	}

	/** Taps a rising balloon of the target colour, or of another one. */
	boolean shootRising(boolean targets) {
		GameScreen2 r = game.gameScreen2;
		return shoot(r.bktory, r.bzmX, r.bzmY, r.bzmS, RISING_W, RISING_H, r.bkt1, targets);
	}

	/** Taps a floating balloon of the target kind, or of another one. */
	boolean shootFloating(boolean targets) {
		GameScreen3 f = game.gameScreen3;
		return shoot(f.bktory, f.bzmX, f.bzmY, f.bzmS, f.bzmSX, f.bzmSY, f.targetKind, targets);
	}

	/** Plays rising mode, hitting the target colour or only the others, until the screen changes. */
	void playRising(boolean targets) {
		GameScreen2 rising = game.gameScreen2;
		while (game.getScreen() == rising) {
			// A round in "init" starts on a centre tap; while finishLevel is set only time passes;
			// otherwise one shot is tried per pass.
			if (rising.what == "init") tapGame(160, 240);
			else if (!rising.finishLevel) shootRising(targets);
			else device.serve(0.05);
		}
	}

	void playFloating(boolean targets) {
		GameScreen3 floating = game.gameScreen3;
		while (game.getScreen() == floating) {
			if (floating.what == "init") tapGame(160, 240);
			else if (!floating.finishLevel) shootFloating(targets);
			else device.serve(0.05);
		}
	}

	@Test
	public void risingModeWinsToFloatingMode() {
		launch();
		menuTo(CONTINUE, game.gameScreen2);
		assertEquals(1, game.gameScreen.level);
		assertEquals(0, game.gameScreen2.diff);
		assertTrue(device.bannerShows());
		tapGame(160, 240);
		assertFalse(device.bannerShows());
		while (game.gameScreen.score == 0) shootRising(true);
		assertTrue("a fast hit earns a bonus", game.gameScreen.score > 5);
		playRising(true);
		showing(game.gameScreen3);
		assertEquals(2, game.gameScreen.level);
		assertEquals(0, game.gameScreen2.howMany);
	}

	@Test
	public void risingModeLosesWhenTheAllowanceRunsOut() {
		launch();
		menuTo(CONTINUE, game.gameScreen2);
		GameScreen2 rising = game.gameScreen2;
		tapGame(160, 240);
		while (game.gameScreen.score < 20) shootRising(true);
		int score = game.gameScreen.score;
		while (game.gameScreen.score == score) shootRising(false);
		assertEquals("a wrong hit costs 20", score - 20, game.gameScreen.score);
		playRising(false);
		showing(game.overScreen);
		assertTrue(rising.wiela > rising.lWiela[0]);
		assertTrue(rising.howMany > 0);
	}

	@Test
	public void risingModeTapPopsOneBalloonAndMenuWinsOverTheAllowance() {
		launch();
		menuTo(CONTINUE, game.gameScreen2);
		GameScreen2 rising = game.gameScreen2;
		rising.rand = targetsOnly();
		tapGame(160, 240);
		while (!shootOverlap(rising.bktory, rising.bzmX, rising.bzmY, rising.bzmS, RISING_W, RISING_H));
		assertEquals("one tap on two balloons pops one", 9, rising.howMany);
		// menu with the allowance used up, just before the next balloon comes during the fade
		device.until(() -> rising.wiela == rising.lWiela[0] && rising.time > 1.2f, 20);
		tap(MENU);
		device.until(() -> game.getScreen() != rising, 5);
		assertSame(game.menuScreen, game.getScreen());
	}

	@Test
	public void floatingModeTapPopsOneBalloonAndAWinStands() {
		// Saved level 2 maps to mode 2 % 3 + 1 = 3 at stage 2 / 3 = 0, so CONTINUE opens floating
		// mode.
		saved(2, 30);
		launch();
		menuTo(CONTINUE, game.gameScreen3);
		GameScreen3 floating = game.gameScreen3;
		floating.rand = targetsOnly();
		tapGame(160, 240);
		while (!shootOverlap(floating.bktory, floating.bzmX, floating.bzmY, floating.bzmS, floating.bzmSX, floating.bzmSY));
		assertEquals("one tap on two balloons pops one", 9, floating.howMany);
		while (floating.howMany > 1) shootFloating(true);
		// the last hit just after the allowance is used up: the next balloon comes during the burst
		device.until(() -> floating.wiela == floating.lWiela[0], 20);
		while (!shootFloating(true));
		device.until(() -> game.getScreen() != floating, 5);
		assertSame(game.gameScreen1, game.getScreen());
	}

	@Test
	public void floatingModeWinsToGridMode() {
		saved(2, 30);
		launch();
		menuTo(CONTINUE, game.gameScreen3);
		assertEquals(0, game.gameScreen3.diff);
		playFloating(true);
		showing(game.gameScreen1);
		assertEquals(3, game.gameScreen.level);
		assertEquals(1, game.gameScreen1.diff);
		assertTrue(game.gameScreen.score >= 30 + 50);
	}

	@Test
	public void floatingModeLosesWhenTheAllowanceRunsOut() {
		saved(2, 30);
		launch();
		menuTo(CONTINUE, game.gameScreen3);
		assertEquals(1, device.interstitialsShown());
		playFloating(false);
		showing(game.overScreen);
		assertTrue(game.gameScreen3.wiela > game.gameScreen3.lWiela[0]);
		assertEquals("wrong hits took the score to 0", 0, game.gameScreen.score);
	}

	@Test
	public void menuPagesSoundButtonAndBack() {
		launch();
		float[] playWidth = new float[1];
		Gdx.app.postRunnable(() -> {
			Bfonts.setScale(1);
			// Measures PLAY at scale 1 on the game's thread through postRunnable; serve lets that
			// runnable run before the width is read.
			playWidth[0] = new GlyphLayout(Bfonts.font, game.mStrings.mText(0)).width;
		});
		device.serve(0.1);
		// just inside the right end of the centred text
		device.tap((int) (159 + playWidth[0] / 2), PLAY[1]);
		// Tapping PLAY opens submenu 10; back closes it to 0 without finishing the activity, while
		// back on the top menu finishes it.
		assertEquals(10, game.menuScreen.submenu);
		device.back();
		assertEquals(0, game.menuScreen.submenu);
		assertFalse(device.activity.isFinishing());
		tap(SOUND);
		assertFalse(game.menuScreen.sfo);
		relaunch();
		assertFalse("the sound choice survives a restart", game.menuScreen.sfo);
		tap(SOUND);
		assertTrue(game.menuScreen.sfo);
		device.back();
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void levelsRunTheModesInTurn() {
		// Level 53 runs mode 53 % 3 + 1 = 3 at stage 53 / 3 = 17, and level 51 runs mode 1 at
		// stage 17, the mapping RulesTest checks on changeLevel.
		saved(53, 0);
		launch();
		menuTo(CONTINUE, game.gameScreen3);
		assertEquals(17, game.gameScreen3.diff);
		device.close();
		saved(51, 0);
		relaunch();
		menuTo(CONTINUE, game.gameScreen1);
		assertEquals(17, game.gameScreen1.diff);
	}

	@Test
	public void overScreenShowsTheScoreSavesAndReturnsToMenu() {
		// Level 54 is past the last mode level, 53, so CONTINUE goes straight to the over screen.
		saved(54, 40);
		launch();
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		// Clearing the file after launch means the values asserted below must be written by the
		// over screen itself.
		progress().edit().clear().commit();
		menuTo(CONTINUE, game.overScreen);
		assertEquals(40, game.overScreen.score);
		assertEquals(54, progress().getInt("level", -1));
		assertEquals(40, progress().getInt("score", -1));
		tapGame(160, 240);
		showing(game.menuScreen);
		menuTo(CONTINUE, game.overScreen);
		device.back();
		showing(game.menuScreen);
		assertEquals("a screen left frees its sprite batch", shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void progressIsSavedOnPauseAndContinued() {
		launch();
		assertEquals(0, game.gameScreen.level);
		assertEquals(0, game.gameScreen.score);
		assertTrue(game.menuScreen.sfo);
		device.close();
		saved(5, 70);
		relaunch();
		progress().edit().clear().commit();
		relaunch();
		assertEquals("saved again on a pause before any play", 70, progress().getInt("score", -1));
		menuTo(CONTINUE, game.gameScreen3);
		assertEquals(70, game.gameScreen.score);
		// One point above the saved 70 stands for progress inside level 5 that the save must not
		// keep.
		playUntilScore(71);
		relaunch();
		assertEquals(5, progress().getInt("level", -1));
		assertEquals("the score at the start of the level", 70, progress().getInt("score", -1));
		menuTo(CONTINUE, game.gameScreen3);
		assertEquals(5, game.gameScreen.level);
		assertEquals(70, game.gameScreen.score);
	}

	void playUntilScore(int score) {
		tapGame(160, 240);
		while (game.gameScreen.score < score) shootFloating(true);
	}

	@Test
	public void bannerAndInterstitialsFollowThePlay() {
		launch();
		assertTrue(device.bannerShows());
		menuTo(NEW_GAME, game.gameScreen1);
		// NEW GAME and CONTINUE each show one interstitial; the banner hides only once a round
		// starts and comes back with the menu.
		assertEquals(1, device.interstitialsShown());
		assertTrue(device.bannerShows());
		tapGame(160, 240);
		assertFalse(device.bannerShows());
		tap(MENU);
		showing(game.menuScreen);
		assertTrue(device.bannerShows());
		menuTo(CONTINUE, game.gameScreen2);
		assertEquals(2, device.interstitialsShown());
		assertTrue(device.bannerShows());
	}
}
