/*
 * Runs a colour-picking balloon round. Init picks one of five balloon colours as the target, and
 * InitLevel loads the per-difficulty tables. render then shows an intro card until a tap; after
 * that, each frame it releases balloons into 30 shared slots, moves and draws them, and scores
 * taps. Correct hits count toward scoreRequest[diff], while wrong hits and released target
 * balloons use up lWiela[diff]; reaching either limit sets finishLevel and opcja, which picks the
 * next screen after the fade-out.
 */
package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.AudioModule;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.Bfonts2;
import com.bridanex.shootballoons.add.Collision;
import com.bridanex.shootballoons.add.IntToString;
import com.bridanex.shootballoons.add.XSRandom;
import com.bridanex.shootballoons.add.ZInput;

import java.util.Random;

public class GameScreen2 extends ExtendScreen implements Screen {

	float x, y;
	boolean touch, isTouching;
	SpriteBatch spriteBatch;
	public Texture background;
	Random rand = new XSRandom(System.nanoTime());
	int manyBallons = 30;
	/**
	 * Parallel per-slot arrays holding the x, y, rise speed in pixels per second and age in
	 * seconds of the balloon in that slot.
	 */
	float bzmX[] = new float[manyBallons],
			bzmY[] = new float[manyBallons], bzmS[] = new float[manyBallons],
			bzmT[] = new float[manyBallons];
	/**
	 * Colour index 0..4 of the balloon in each slot, or -1 when the slot is free; wstaw_balon
	 * fills the first free slot, and a hit or leaving the top frees it.
	 */
	int bktory[] = new int[manyBallons];
	boolean shooted, finishLevel;
	int howMany, wiela; // ile balonow liczymy, ile pudel
	int bkt1, bkt3, level, tapX, tapY;
	String what, sBalony;
	int index, index2, index3, index4, index5, temp, temp2, opcja;
	float nYes, nNo, time, time2, timer2, deltaM, tempFloat;
	public ParticleEffect effect;
	public Array<ParticleEmitter> emitters;
	boolean timerFlag;
	int timeBonus, diff, ktory;

	/**
	 * The four tables below have 18 entries each and are all indexed by diff, so Init must get a
	 * value from 0 to 17.
	 */
	int scoreRequest[] = { 10, 10, 10, 14, 14, 14, 17, 17, 17, 20, 20, 20, 25,
			25, 25, 30, 30, 30 }; // ile trzeba wystrzelic
	int lWiela[] = { 14, 13, 12, 17, 16, 15, 19, 19, 18, 22, 21, 21, 26, 25,
			25, 30, 30, 30 }; // ile balonow moze być zestrzelonych
	int szybkosc[] = { 75, 75, 75, 125, 125, 125, 180, 180, 180, 220, 220,
			220, 250, 250, 250, 300, 300, 300 }; // szybkosc wznoszenia balonow
	float ltime[] = { 1.6f, 1.6f, 1.6f, 1.3f, 1.3f, 1.3f, 1.1f, 1.1f, 1.1f,
			0.9f, 0.9f, 0.9f, 0.7f, 0.7f, 0.7f, 0.5f, 0.5f, 0.5f }; // ile sekund jest pomiedzy balonami

	SGame game;

	public GameScreen2(SGame g2) {
		game = g2;
	}

	/**
	 * Must run, and the public emitters must hold at least one emitter, before Init, since
	 * InitLevel clears and refills effect from emitters.get(0).
	 */
	public void finit_particle() {
		effect = new ParticleEffect();

	}

	/**
	 * Reuses the one effect: only the first emitter is kept and restarted at the tap point, so a
	 * new pop cuts off one still playing.
	 */
	void init_particle(int x, int y) {

		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));
		effect.setPosition(x, y);
		effect.start();
	}

	public void Init(final int poziom) {
		diff = poziom;
		what = "init";
		game.setScreen(game.gameScreen2);
		// Five balloon sprites are used, one per colour index; each is scaled to 0.8 of 89x120,
		// about 71x96, with its origin at the centre.
		for (index = 0; index < 5; index++) {
			game.gameScreen.balon[index].setSize(89 * 0.8f, 120 * 0.8f);
			game.gameScreen.balon[index].setOrigin(
					game.gameScreen.balon[index].getWidth() / 2,
					game.gameScreen.balon[index].getHeight() / 2);
		}
		index = rand.nextInt(5);
		ktory = index;
		bkt1 = index;
		sBalony = game.mStrings.mText(6 + bkt1);
		for (index2 = 0; index2 < manyBallons; index2++) {
			bktory[index2] = -1;
		}
		level = 0;

		InitLevel();
	}

	public void InitLevel() {
		game.gameScreen.reklama_admob();
		nNo = 0;
		nYes = 0;
		finishLevel = false;
		time2 = ltime[diff];
		// Starting time 0.2 below time2 releases the first balloon shortly after play starts
		// rather than after a full interval.
		time = time2 - 0.2f;
		howMany = scoreRequest[diff];
		wiela = 0;
		what = "init";
		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));
		// Starting the effect off screen lets isComplete become true even if nothing is ever hit.
		effect.setPosition(-100, -100);
		effect.start();
		wstaw_balon();
	}

	void wstaw_balon() {
		if (time >= time2) {
			// One in three releases is the target colour; otherwise the loop rerolls until it gets
			// one of the other four.
			index = rand.nextInt(3);
			if (index != 0) {
				index2 = bkt1;
				while (index2 == bkt1) {
					index2 = rand.nextInt(5);
				}
				bkt3 = index2;
			} else {
				bkt3 = bkt1;
			}
			for (index = 0; index < manyBallons; index++) {
				if (bktory[index] == -1) {
					bktory[index] = bkt3;
					bzmX[index] = rand.nextInt(260);
					bzmY[index] = -90;
					bzmS[index] = (szybkosc[diff] + rand.nextInt(90));
					bzmT[index] = 0;
					// Setting index to manyBallons ends the loop after one slot is filled; if all
					// 30 slots are busy no balloon appears but time is still reset.
					index = manyBallons;
					if (bkt3 == bkt1) {
						// wiela counts target-colour balloons released plus wrong hits; once it
						// passes lWiela[diff] a level not yet ending ends with opcja 3.
						wiela++;

						// Example at diff 0: lWiela is 14, so the fifteenth count ends the level
						// even though only 10 hits were needed. A wrong hit raises wiela in
						// maluj_balony, but the limit is checked only here, at the next target
						// release.
						if (wiela > lWiela[diff] && !finishLevel && !fadeout) {
							finishLevel = true;
							opcja = 3;
						}
					}
				}
			}
			time = 0;
		}
	}

	void maluj_yes_no() {
		Bfonts.setScale(0.5f);
		// Each flash starts at 1 and its alpha drops by deltaM per frame, so it lasts one second;
		// both texts share the same spot.
		if (nYes > 0) {
			Bfonts.setColor(1, 1, 1, nYes);
			Bfonts.render(spriteBatch, game.mStrings.mText(15), 5, 100, 310,
					"CENTER");
			nYes -= deltaM;
			if (nYes < 0)
				nYes = 0;
		}
		if (nNo > 0) {
			Bfonts.setColor(1, 1, 1, nNo);
			Bfonts.render(spriteBatch, game.mStrings.mText(16), 5, 100, 310,
					"CENTER");
			nNo -= deltaM;
			if (nNo < 0)
				nNo = 0;
		}
	}

	void shootNow() {
		AudioModule.playSFX(1);

	}

	void maluj_balony() {
		time += deltaM;
		shooted = false;
		for (index = 0; index < manyBallons; index++) {
			if (bktory[index] != -1) {
				// Example: at diff 0 with a speed roll of 45, the balloon rises 120 pixels per
				// second and passes y 480 about 4.75 seconds after starting at -90.
				bzmY[index] += deltaM * bzmS[index];
				bzmT[index] += deltaM;
				game.gameScreen.balon[bktory[index]].setColor(1, 1, 1, alpha);
				game.gameScreen.balon[bktory[index]]
						.setPosition(bzmX[index], bzmY[index]);
				game.gameScreen.balon[bktory[index]].draw(spriteBatch);
				if (game.gameScreen.canShoot
						&& !finishLevel
						&& Collision.boxS(game.gameScreen.balon[bktory[index]],
								x, y) && touch) {
					shootNow();
					init_particle((int) x, (int) y);
					if (bktory[index] == bkt1) {
						howMany--;
						nYes = 1;
						game.gameScreen.score += 5;
						// premia za szybkie trafienie
						tempFloat = (3 - bzmT[index]) * 3;
						if (tempFloat > 0) {
							game.gameScreen.score += tempFloat;
						}
						shooted = true;
					} else {
						wiela++;
						nNo = 1;
						game.gameScreen.score -= 20;
						if (game.gameScreen.score < 0)
							game.gameScreen.score = 0;
						shooted = true;
					}
					bktory[index] = -1;
					touch = false;
					if (howMany == 0) {
						finishLevel = true;
						opcja = 2;
					}
				}
				// The bktory check skips a balloon just freed by a hit; a balloon leaving the top
				// is dropped without changing wiela or howMany.
				if (bzmY[index] > 480 && bktory[index] != -1) {
					bktory[index] = -1;
				}
			}
		}

		// A hit clears touch, so one tap pops one balloon; a tap that hit nothing still shoots.
		if (touch && !shooted) {
			shootNow();
			touch = false;
		}
	}

	void textKolor(int kt) {
		// Picks the target colour's text tint by index; any value other than 0 to 3 gets the last
		// tint.
		if (kt == 3) {
			Bfonts2.setColor(1, 0.9f, 0.1f, alpha);
		} else if (kt == 1) {
			Bfonts2.setColor(0.1f, 1f, 0.2f, alpha);
		} else if (kt == 2) {
			Bfonts2.setColor(1, 0.2f, 0.2f, alpha);
		} else if (kt == 0) {
			Bfonts2.setColor(0.5f, 0.2f, 0.8f, alpha);
		} else {
			Bfonts2.setColor(0.1f, 0.6f, 1, alpha);
		}
	}

	void showScore() {
		Bfonts2.setScale(0.4f);
		Bfonts2.setColor(1, 1, 1, alpha);
		Bfonts2.render(spriteBatch, game.mStrings.mText(13)
				+ IntToString.conv(game.gameScreen.score), 5,
				26, 310, "CENTER");
		Bfonts2.render(spriteBatch,
				game.mStrings.mText(23)
						+ IntToString.conv(scoreRequest[diff] - howMany) + "/"
						+ IntToString.conv(scoreRequest[diff]), 5,
				26, 310, "RIGHT");
		Bfonts2.render(spriteBatch,
				game.mStrings.mText(24)
						+ IntToString.conv(lWiela[diff] - wiela),
				5, 26, 310, "LEFT");
	}

	@Override
	public void render(float delta) {
		// Clamping delta to 1/30 keeps a long frame from moving balloons too far or aging them too
		// much at once.
		if (delta > (1f / 30f)) {
			delta = (1f / 30f);
		}
		deltaM = delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		touch = Gdx.input.justTouched();
		isTouching = Gdx.input.isTouched();
		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);
		// what is only ever assigned string literals, which Java interns, so these == checks
		// match.
		if (what == "init") {
			spriteBatch.draw(background, 0, 0, 320, 480);
			Bfonts2.setScale(0.6f);
			Bfonts2.setColor(0.8f, 0.4f, 0.9f, alpha);
			// The heading uses game.gameScreen.level, not this screen's level field.
			Bfonts2.render(spriteBatch, game.mStrings.mText(18)
					+ (game.gameScreen.level + 1), 5, 430, 310,
					"CENTER");

			Bfonts2.setScale(0.75f);
			Bfonts2.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, game.mStrings.mText(5), 5,
					280, 310, "CENTER");

			textKolor(bkt1);
			Bfonts2.render(spriteBatch, sBalony, 5, 270
					- Bfonts2.h, 310, "CENTER");
			Bfonts2.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, game.mStrings.mText(11), 5,
					260 - (Bfonts2.h * 2), 310, "CENTER");
			Bfonts2.setScale(0.5f);
			Bfonts2.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, game.mStrings.mText(12), 5, 90, 310,
					"CENTER");

			showScore();
			if (touch) {

				what = "game";
				game.gameScreen.reklama_off();
			}
		} else if (what == "game") {
			spriteBatch.draw(background, 0, 0, 320, 480);

			Bfonts2.setScale(0.4f);
			Bfonts2.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch, "menu", 5, 466, 310,
					"LEFT");

			if (Bfonts2.overRect(x, y) && touch) {
				AudioModule.playSFX(0);
				fadeout = true;
				opcja = 0;
			}

			wstaw_balon();
			maluj_balony();
			maluj_yes_no();
			showScore();
			// time also grows in maluj_balony, so it advances by 2*deltaM per game frame and a
			// balloon is released about every ltime[diff]/2 seconds, for example 0.8 s at diff 0.
			time += deltaM;
			effect.draw(spriteBatch, delta);
			// Waiting for the effect lets the last pop finish before the fade starts.
			if (finishLevel && effect.isComplete()) {
				fadeout = true;
			}

		}

		spriteBatch.end();
		fadeIn(delta);
		// Once the fade ends, opcja 0 goes to the menu, 1 and 3 go to the over screen, and 2 moves
		// on through changeLevel.
		if (fadeOut(delta)) {
			if (opcja == 0) {
				game.setScreen(game.menuScreen);
			} else if (opcja == 1) {
				game.setScreen(game.overScreen);
			} else if (opcja == 2) {
				game.gameScreen.changeLevel();
			} else if (opcja == 3) {
				game.setScreen(game.overScreen);
			}
		}
		// Back or Home asks for the menu only when no fade-out is under way, so an opcja already
		// set is kept.
		if ((Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input
				.isKeyPressed(Keys.HOME)) && !fadeout) {
			fadeout = true;
			opcja = 0;
		}
	}

	@Override
	public void show() {
		game.actionResolver.interstitialAds();
		fadein = true;
		fadeout = false;
		alpha = 0;
		// A new batch is made on each show and disposed in hide, with a fixed 320x480 projection
		// matching the drawn coordinates.
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320,
				480);

	}

	void reklamka(boolean tft, boolean adm) {
		game.actionResolver.showAds(adm);
	}

	@Override
	public void resize(int w, int h) {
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
