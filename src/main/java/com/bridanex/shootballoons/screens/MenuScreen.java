/*
 * Draws the main menu and routes from it; submenu selects the page. Page 0 is the title with a
 * play item and a store link, page 10 offers two game modes, and pages 12 and 13 are text pages
 * advanced by a tap. Choosing a mode sets opcja and starts the fade-out, after which
 * gameScreen.Init gets false for opcja 0 and true for opcja 1. A corner sprite toggles sfo on
 * every page.
 */
package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.AudioModule;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.Bfonts2;
import com.bridanex.shootballoons.add.Collision;
import com.bridanex.shootballoons.add.ZInput;

public class MenuScreen extends ExtendScreen implements Screen {
	SpriteBatch spriteBatch;
	SGame game;
	public Texture background, help;
	int opcja;
	float touchX, touchY;
	boolean touch;
	/**
	 * Music and sound flags; the shown code toggles only sfo.
	 */
	public boolean mso, sfo; //muza, dzwiek
	public Sprite ms1, ms2, sf1, sf2;
	int submenu;
	/**
	 * Seconds left before the back keys act again; 0 means ready.
	 */
	float delay;

	public MenuScreen(SGame game) {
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
		
				
		if (submenu==0) {
			Bfonts.setScale(1f);
			Bfonts.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, game.mStrings.mText(0), 5, 270, 310, "CENTER");
			if ((Bfonts.overRect(touchX, touchY)) && (touch)) {	
						AudioModule.playSFX(0);
						// The play item opens the mode page rather than starting a game.
						submenu=10;
				}
			Bfonts.setScale(0.3f);
			Bfonts.render(spriteBatch, game.mStrings.mText(1), 5, 102, 310, "CENTER");
			if ((Bfonts.overRect(touchX, touchY)) && (touch)) {
				AudioModule.playSFX(0);
				game.actionResolver.goToMarket(0);
			}
		} else
		if (submenu==10) {
			Bfonts.setScale(0.47f);
			Bfonts.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, game.mStrings.mText(3), 5, 235, 310, "CENTER");
			if ((Bfonts.overRect(touchX, touchY)) && (touch)) {
				AudioModule.playSFX(0);
				fadeout = true;
				opcja = 0;
			}
			Bfonts.render(spriteBatch, game.mStrings.mText(4), 5, 160, 310, "CENTER");
			if ((Bfonts.overRect(touchX, touchY)) && (touch)) {
				AudioModule.playSFX(0);
				fadeout = true;
				opcja = 1;
			}
		} else
		if (submenu==12) {
			
		    Bfonts2.setScale(0.55f);
			Bfonts2.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, "On some cells you can see\nthe arrows. When you are in\nthe \"arrow cell\" you can\nmove only in the direction\nthe arrow shows. When you\nleave that cell it will be\ndestroyed." , 0, 290, 320, "CENTER");
			// Any tap advances the page, wherever it lands.
			if (touch) {
				AudioModule.playSFX(0);
				submenu=13;
			}
		} else
		if (submenu==13) {
	    Bfonts2.setScale(0.55f);
		Bfonts2.setColor(1, 1, 1, alpha);
		Bfonts2.render(spriteBatch, "The last type of cells are\nteleports, which are in\npairs - one of it will\nimmediately send you to the\nsecond teleport cell\n(they work only once).\n\nTap to back to menu!" , 0, 290, 320, "CENTER");
		if (touch) {
			AudioModule.playSFX(0);
			submenu=0; }
			
			
			
		}
		
		// The toggle sits at 290,436. Only the sprite currently shown is tested, so one tap flips
		// sfo exactly once.
		if (sfo) {
			sf1.setPosition(290,436);
			sf1.draw(spriteBatch);
			if (touch) 
				if (Collision.boxS(sf1, touchX, touchY)) sfo = false;
		} else 	{
					sf2.setPosition(290,436); 
					sf2.draw(spriteBatch);
					if (touch) 
						if (Collision.boxS(sf2, touchX, touchY)) sfo = true;
				}
		
		

		
		
						
		spriteBatch.end();

		
		fadeIn(delta);

		// The game starts only after the fade-out ends, with the mode chosen on page 10.
		if (fadeOut(delta)) {
			if (opcja==0) game.gameScreen.Init(false);
			else
			if (opcja==1) game.gameScreen.Init(true);
		}
		// delay counts down to 0 using the capped delta.
		if (delay>0) {
			delay = delay - delta;
			if (delay<0) delay=0;
		}
		
		// While a back, menu or home key is held, a subpage returns to page 0 and then waits 1 s,
		// so a held key does not go on to exit; on page 0 the key exits. Releasing every key
		// clears the wait.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || (Gdx.input.isKeyPressed(Input.Keys.MENU)) || ((Gdx.input.isKeyPressed(Input.Keys.HOME)))) {
		if (delay==0) {
			if (submenu>=10) { delay = 1; submenu=0;} else
			Gdx.app.exit();
		}
		} else
			delay = 0;
	
		
	}

	public void reklamka() {
		game.actionResolver.showAds(true);
	}
	
	@Override
	public void resize(int arg0, int arg1) {
		
	}

	@Override
	public void show() {
		// Each show resets to page 0 with no key wait, shows ads and builds a fresh 320x480 batch
		// that hide disposes.
		submenu=0;
		delay=0;
		game.actionResolver.showAds(true);
		
		fadein = true;
		fadeout = false;
		alpha = 0;
		
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320,  480);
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
