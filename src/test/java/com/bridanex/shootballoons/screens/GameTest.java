package com.bridanex.shootballoons.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.Screen;
import com.bridanex.shootballoons.Device;
import com.bridanex.shootballoons.SGame;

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
	SGame game;

	@After
	public void close() {
		device.close();
	}

	void launch() {
		device.launch();
		game = device.game();
		device.until(() -> game.getScreen() == game.menuScreen && !game.menuScreen.fadein, 30);
	}

	/** Progress as an earlier session saved it. */
	static void saved(int level, int score) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("shootballoonsprogress", 0).edit();
		editor.putInt("save", 1).putBoolean("sfx", true).putBoolean("msx", true).putInt("score", score).putInt("level", level).commit();
	}

	int savedInt(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("shootballoonsprogress", 0).getInt(key, -1);
	}

	void tap(float[] at) {
		device.tap(at[0], at[1]);
	}

	/** A tap at a point of the game's 320x480 space, y up. */
	void tapGame(float x, float y) {
		device.tap(x, 480 - y);
	}

	void showing(Screen screen) {
		device.until(() -> game.getScreen() == screen && !((ExtendScreen) screen).fadein, 10);
	}

	void menuTo(float[] item, Screen screen) {
		tap(PLAY);
		tap(item);
		showing(screen);
	}

	boolean gridTarget(GameScreen1 grid, int cell) {
		return grid.bktory[cell] >= 0 && (grid.bktory[cell] == grid.bkt1 || grid.bktory[cell] == grid.bkt2);
	}

	void tapCell(GameScreen1 grid, int cell) {
		tapGame(grid.bzmX[cell] + 35, grid.bzmY[cell] + 48);
	}

	int cell(GameScreen1 grid, boolean target) {
		for (int i = 0; i < 9; i++) if (grid.bktory[i] >= 0 && gridTarget(grid, i) == target) return i;
		return -1;
	}

	/** Plays one phase of the grid: starts the round, taps wrong cells, then every target. */
	void playPhase(GameScreen1 grid, int wrong) {
		int phase = grid.level;
		tapGame(160, 240);
		for (int i = 0; i < wrong; i++) tapCell(grid, cell(grid, false));
		for (int i = 0; i < 9; i++) if (gridTarget(grid, i)) tapCell(grid, i);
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
		assertEquals(score - 20, game.gameScreen.score);
		tap(MENU);
		showing(game.menuScreen);
		menuTo(NEW_GAME, grid);
		device.back();
		showing(game.menuScreen);
	}
}
