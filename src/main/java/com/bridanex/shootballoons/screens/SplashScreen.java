package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.bridanex.shootballoons.SGame;

/**
 * First screen. It queues every asset and hands over to the menu once the fade-in has ended and
 * all of them are loaded.
 */
public class SplashScreen extends ExtendScreen implements Screen {
	SGame game;

	public SplashScreen(SGame game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		if (delta > 1f / 30f) delta = 1f / 30f;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		fadeIn(delta);

		// splashLoaded sets the menu, so it runs once.
		if (!fadein && game.assetManager.update()) {
			game.imageCache.splashLoaded();
		}
	}

	@Override
	public void show() {
		// Runs inside SGame.create before loadSave and mStrings exist.
		game.imageCache.splashLoad();

		fadein = true;
		fadeout = false;
		alpha = 0;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
