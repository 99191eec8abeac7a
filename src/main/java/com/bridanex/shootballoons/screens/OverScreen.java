/*
 * Shows the game-over caption with the final score, then returns to the menu on any tap or on the
 * back, menu or home key. show copies the score from gameScreen, clamps it at 0 and saves. render
 * then draws and waits for input, and the screen changes only after fadeOut reports that the fade
 * is done.
 */
package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.AudioModule;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.Bfonts2;
import com.bridanex.shootballoons.add.IntToString;
import com.bridanex.shootballoons.add.ZInput;

public class OverScreen extends ExtendScreen implements Screen {
	SpriteBatch spriteBatch;
	SGame game;
	public Texture background;
	int index;
	float touchX, touchY;
	boolean touch;
	int opcja;
	int score;

	
	public OverScreen(SGame game) {
		this.game = game;
		}
	
	@Override
	public void render(float delta) {
		if (delta > 1f / 30f) delta = 1f / 30f;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
	

		touchX = ZInput.X();
		touchY = ZInput.Y();
		
		touch = Gdx.input.justTouched();
		
		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);
		
		spriteBatch.draw(background, 0, 0, 320, 480);
		
			
		Bfonts.setScale(0.7f);
		Bfonts.setColor(1, 1, 1, alpha);
		Bfonts.render(spriteBatch, game.mStrings.mText(25)+"\n"+IntToString.conv(score), 5, 400, 310, "CENTER");
		
		Bfonts2.setColor(1, 1, 1, alpha);
		Bfonts2.setScale(0.5f);
	    Bfonts2.render(spriteBatch, game.mStrings.mText(12), 5, 120, 310, "CENTER");
		
			
		// A tap starts the fade-out here, so the key check below sees fadeout already set and does
		// not play the sound a second time.
		if (touch) { AudioModule.playSFX(0); opcja=0; fadeout=true;
		}
		
		
		

		
		
						
		spriteBatch.end();

		
		fadeIn(delta);

		if (fadeOut(delta)) {
			if (opcja==0) {
				game.setScreen(game.menuScreen);
			} else	if (opcja==1) game.gameScreen.Init(true);
		}		
		// The fadeout guard keeps a held key from restarting the fade or replaying the sound on
		// every frame.
		if ((Gdx.input.isKeyPressed(Input.Keys.BACK) || ( Gdx.input.isKeyPressed(Input.Keys.MENU) ) || (Gdx.input.isKeyPressed(Input.Keys.HOME)) || (touch)) && (!fadeout)) {
			opcja=0;
			AudioModule.playSFX(0);
			fadeout = true;
		}	
		
	}


	@Override
	public void resize(int arg0, int arg1) {
		
	}

	@Override
	public void show() {
		
		game.actionResolver.showAds(true);
		
		// Read and clamped once per show, and the save below is written each time this screen
		// appears.
		score = game.gameScreen.score;
		
		if (score<0) score=0;
		
		fadein = true;
		fadeout = false;
		alpha = 0;
		
		// A new batch with a fixed 320x480 view is built on each show and disposed in hide.
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320,  480);

		game.loadSave.save();
	}

	@Override
	public void hide() {
		spriteBatch.dispose();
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
