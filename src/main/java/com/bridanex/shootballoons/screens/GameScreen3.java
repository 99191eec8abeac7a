/*
 * Runs one level of the balloon round: a random target colour is picked, balloons of random kinds
 * rise from the lower half of a 320x480 view, and taps on target balloons count toward the level
 * goal. Each spawned target balloon and each wrong tap use up an allowance. Init picks the target
 * and calls InitLevel, which resets the counters and parks the particle effect. Each play frame,
 * render then calls wstaw_balon, maluj_balony and maluj_yes_no, which share the slot arrays, the
 * timers and the touch flag. The level tables are indexed by diff, so Init needs 0 to 17, and
 * effect and emitters must be set before Init runs.
 */
package com.bridanex.shootballoons.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class GameScreen3 extends ExtendScreen implements Screen {

	SpriteBatch spriteBatch;
	SGame game;
	public Texture background;
	String what;
	int opcja, temp;
	Random rand = new XSRandom(System.nanoTime());
	float touchX, touchY;
	int index, index2, index3, index4, index5, howMany, diff, tempX, tempY;
	float  deltaM;
	String sBalony;
	boolean touch, isTouching, finishLevel, shooted;
	float time, time2;
	int level;
	public ParticleEffect effect;
	public Array<ParticleEmitter> emitters;

	float tempFloat;
	int manyBallons = 30;
	/**
	 * Parallel arrays over 30 slots. bktory holds the balloon kind 0..4, or -1 for a free slot,
	 * and the other arrays mean something only while it is not -1. bzmS is the rise speed per
	 * second and bzmT the age in seconds.
	 */
	float[] bzmX = new float[manyBallons]; // balony do pokazania
	float[] bzmY = new float[manyBallons];
	float[] bzmSX = new float[manyBallons];
	float[] bzmSY = new float[manyBallons];
	int[] bktory = new int[manyBallons];
	float[] bzmS = new float[manyBallons];
	float[] bzmT = new float[manyBallons];
	int startKind, spawnKind, targetKind;
	
	/**
	 * Per-difficulty tables, 18 entries each: hits needed, allowance for target spawns plus wrong
	 * taps, base rise speed, and the time threshold that triggers a spawn. For diff 0 that is 10
	 * hits, an allowance of 14, speed 7 to 16 and a threshold of 1.6.
	 */
	int scoreRequest[] = {10,10,10,14,14,14,17,17,17,20,20,20,25,25,25,30,30,30};
	int lWiela[] = { 14,13,12,17,16,15,19,19,18,22,21,21,26,25,25,30,30,30};
	int szybkosc[] = {7,7,7,12,12,12,18,18,18,22,22,22,25,25,25,30,30,30};
	float ltime[] = {1.6f,1.6f,1.6f,1.3f,1.3f,1.3f,1.1f,1.1f,1.1f,.9f,.9f,.9f,.7f,.7f,.7f,.5f,.5f,.5f };
	int temp2;
	float tempTime;
	boolean tempFlag;
	int timeBonus;
	
	int wiela;
	/**
	 * Alpha values for the hit and miss captions; they are set to 1 on a tap and faded by
	 * maluj_yes_no.
	 */
	float nYes, nNo;
	
	

	public GameScreen3(SGame game) {
		this.game = game;
	}

	// inicjalizacja emitora czastek
	public void finit_particle() {
		// Must run before Init, because InitLevel and init_particle use effect without a null
		// check.
		effect = new ParticleEffect();
	}

	// funkcja uruchamia emitor czastek
	void init_particle(int x, int y) {
		// Restarts the effect with only the first template emitter, so each hit replays the same
		// burst at the tap point; emitters must hold at least one entry.
		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));
		effect.setPosition(x, y);
		effect.start();
	}

	
	public void Init(int poziom) {
		diff = poziom;
		what = "init";
		// Switching to this screen runs show, which creates the sprite batch that render draws
		// with.
		game.setScreen(game.gameScreen3);
		// targetKind is drawn from 0 to 4, and sBalony takes caption 6 plus that kind, so captions
		// 6 to 10 are used.
		index = rand.nextInt(5);
		startKind = index;
		targetKind = index;
		sBalony = game.mStrings.mText(6 + targetKind);
		// Frees every slot so no balloon from an earlier round carries over.
		for (index2=0; index2<manyBallons; index2++) bktory[index2] = -1;
		level = 0;
		InitLevel();
	}

		public void InitLevel() {
			game.gameScreen.reklama_admob();
			nNo = 0; nYes = 0;
			
			finishLevel = false;
			// time starts 0.2 short of the threshold, so the wstaw_balon call below spawns nothing
			// and the first balloon appears shortly after play begins.
			time2 = ltime[diff];
			time = time2-0.2f;
			howMany = scoreRequest[diff];
			wiela = 0;
			what="init";	
			effect.getEmitters().clear();
			effect.getEmitters().add(emitters.get(0));
			// Parks the effect off screen so it runs out unseen; the level-end check in render
			// waits for isComplete.
			effect.setPosition(-100, -100);
			effect.start();
			wstaw_balon();
		
		}
	
	
	// znajdz i ustaw nowy balon
	void wstaw_balon() {
		// Spawns at most one balloon per call, and only once time has reached the threshold; time
		// is reset to 0 afterwards even if every slot was taken.
		if (time>=time2) {

			// nextInt(3) gives 0 one time in three, so a third of spawns are the target kind. The
			// rest are one of the other four kinds, redrawn until different.
			index = rand.nextInt(3);
			if (index!=0) {
				index2 = targetKind;
				while (index2==targetKind) {
					index2 = rand.nextInt(5);
				}
				spawnKind = index2;
			} else spawnKind = targetKind;
			
			for (index=0; index<manyBallons; index++) {
				if (bktory[index]==-1) {
					bktory[index] = spawnKind;
					// A scale of 0.40 to 0.79 gives sizes from 35.6x48 up to about 70.3x94.8.
					tempFloat = 0.4f + rand.nextInt(40) / 100f;
					bzmSX[index] = 89*tempFloat;
					bzmSY[index] = 120*tempFloat;
					// A start X of 0 to 259 keeps the balloon inside the 320 width; a start Y of 0
					// to 239 places it in the lower half.
					bzmX[index] = rand.nextInt(260);
					bzmY[index] = rand.nextInt(240);
					// Rise speed in units per second; for diff 0 it is 7 plus 0..9, so 7 to 16.
					bzmS[index] = szybkosc[diff] + rand.nextInt(10);
					bzmT[index] = 0;

					// Ends the slot search after the first free slot.
					index = manyBallons;
					
					// Target spawns count toward the limit. At diff 0, the 15th target spawn loses
					// the level (opcja 3) unless it is already ending.
					if (spawnKind==targetKind) { wiela++;
						if (wiela>lWiela[diff] && !finishLevel && !fadeout) {finishLevel = true; opcja = 3;}
					}
				}
			}	
			time = 0;
			
		}
	}
	
	void maluj_yes_no() {
		Bfonts.setScale(0.5f);
		if (nYes>0) {
			Bfonts.setColor(1, 1, 1, nYes);
			Bfonts.render(spriteBatch, game.mStrings.mText(15), 5, 100, 310, "CENTER");
			nYes = nYes - deltaM;
			if (nYes<0) nYes=0;
		}
		if (nNo>0) {
			Bfonts.setColor(1, 1, 1, nNo);
			Bfonts.render(spriteBatch, game.mStrings.mText(16), 5, 100, 310, "CENTER");
			nNo = nNo - deltaM;
			if (nNo<0) nNo=0;
		}
		
	}
	
	

	
	
	void shootNow() {
		AudioModule.playSFX(1);
	}
	
	// przenies i narysuj baloniki
	void maluj_balony() {
			time = time + deltaM;
			// shooted records whether this frame's tap hit any balloon; it decides below whether a
			// miss still plays the shot sound.
			shooted = false;
			for (index=0; index<manyBallons; index++) {
				// przesuwam balon
				if (bktory[index]!=-1) {
					// Moves the balloon up by speed times the clamped delta and ages it for the
					// time bonus.
					bzmY[index] = bzmY[index] + deltaM * bzmS[index];
					bzmT[index] = bzmT[index] + deltaM;
					// i rysuje go
					game.gameScreen.balon[bktory[index]].setSize( bzmSX[index], bzmSY[index]);
					game.gameScreen.balon[bktory[index]].setOrigin(game.gameScreen.balon[bktory[index]].getWidth()/2 , game.gameScreen.balon[bktory[index]].getHeight()/2);
					game.gameScreen.balon[bktory[index]].setColor(1,1,1,alpha);
					game.gameScreen.balon[bktory[index]].setPosition(bzmX[index],bzmY[index]);
					game.gameScreen.balon[bktory[index]].draw(spriteBatch);
					// jesli trafiony
					if (game.gameScreen.canShoot &&  (!finishLevel) && 	Collision.boxS(game.gameScreen.balon[bktory[index]], touchX, touchY) && touch) {
						shootNow();
						init_particle((int) touchX,(int)touchY);
							if (bktory[index]==targetKind) { //trafił w dobry
								howMany--;
								nYes = 1;
								game.gameScreen.score = game.gameScreen.score + 5;
								// Time bonus of (3 - age) * 3 when positive: a hit at 1 s of age
								// scores 5 + 6 = 11, while after 3 s only the 5 remains.
								tempFloat = (3-bzmT[index])*3;
								if (tempFloat>0) game.gameScreen.score =	(int) (game.gameScreen.score + tempFloat);
								shooted = true;
							} else {
								// A wrong kind costs 20 points, floored at 0, plus one unit of the
								// allowance.
								wiela++;
								nNo = 1;
								game.gameScreen.score = game.gameScreen.score - 20;
								if (game.gameScreen.score<0) game.gameScreen.score=0;
								shooted = true;
							}
						bktory[index] = -1;
						touch = false;
						// When the needed hits reach zero, the level ends as a win (opcja 2).
						if (howMany==0) {
							finishLevel = true; opcja = 2;
						}
					}
					// Balloons whose Y passes the 480 top are freed without any penalty.
					if (bzmY[index]>480)  //wybiegł poza ekran
						if (bktory[index]!=-1)  
					{bktory[index] = -1; }
				}
			}
			// A tap that hit nothing still plays the shot sound.
			if (touch) {
				if (!shooted) {
					shootNow();
					touch = false;
				}
			}
				
	}
	
	void textKolor(int kt) {
		// Colour per kind 0..4, matching the target caption; any other value falls through to the
		// last colour.
		if (kt==3) Bfonts2.setColor (1,0.9f,0.1f,alpha); else
		if (kt==1) Bfonts2.setColor (.1f,1,0.2f,alpha); else
		if (kt==2) Bfonts2.setColor (1,0.2f,0.2f,alpha); else
		if (kt==0) Bfonts2.setColor (0.5f,0.2f,0.8f,alpha); else Bfonts2.setColor (0.1f,0.6f,1,alpha);
	}

	//renderuje scora
	void showScore() {
		Bfonts2.setScale(0.4f);
		Bfonts2.setColor (1,1,1,alpha);
	    Bfonts2.render(spriteBatch, game.mStrings.mText(13)+IntToString.conv(game.gameScreen.score), 5, 26, 310, "CENTER");
	    // The right text shows hits done out of hits needed: for diff 0 with howMany at 7 it reads
	    // 3/10. The left text shows the remaining allowance, lWiela minus wiela.
	    Bfonts2.render(spriteBatch, game.mStrings.mText(23)+IntToString.conv(scoreRequest[diff]-howMany)+"/"+IntToString.conv(scoreRequest[diff]), 5, 26, 310, "RIGHT");
	    Bfonts2.render(spriteBatch, game.mStrings.mText(24)+IntToString.conv(lWiela[diff]-wiela), 5, 26, 310, "LEFT");	    
	}

		// pętla gry
		@Override
		public void render(float delta) {
			// Capping delta at 1/30 s keeps balloons from jumping after a stall.
			if (delta > 1f / 30f) delta = 1f / 30f; // mniej niż 1/30 s
			deltaM = delta;
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			touchX = ZInput.X();
			touchY = ZInput.Y();
			
			// justTouched is true only on the first frame of a press, so each tap acts once.
			touch = Gdx.input.justTouched();
			isTouching = Gdx.input.isTouched();
			
			spriteBatch.begin();
			spriteBatch.setColor(1, 1, 1, alpha);

			
			// what holds the phase: init shows the target prompt until a tap, and game runs play.
			if (what=="init") {
				spriteBatch.draw(background, 0, 0, 320, 480);

				// pokaz komunikat Level
			    Bfonts2.setScale(0.6f);
				Bfonts2.setColor(0.8f, 0.4f, 0.9f, alpha);
				Bfonts2.render(spriteBatch, game.mStrings.mText(18)+(game.gameScreen.level+1), 5, 430, 310, "CENTER");
				
				// pokaz komuniakt popping
				Bfonts2.setScale(0.75f);
				Bfonts2.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch, game.mStrings.mText(5), 5, 280, 310, "CENTER");
				textKolor(targetKind);
				Bfonts2.render(spriteBatch, sBalony, 5, 270-Bfonts2.h, 310, "CENTER");
				Bfonts2.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch, game.mStrings.mText(11), 5, 260-Bfonts2.h*2, 310, "CENTER");
				

				// pokaz komunikat guide
				Bfonts2.setScale(0.5f);
				Bfonts2.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch, game.mStrings.mText(12), 5, 90, 310, "CENTER");

				showScore();				
			
				if (touch) {
					what="game";
					game.gameScreen.reklama_off();
				}

			} else
			if (what=="game") {
			    spriteBatch.draw(background, 0, 0, 320, 480);
			// pokaz opcje menu
					Bfonts2.setScale(0.4f);
					Bfonts2.setColor(1, 1, 1, alpha);
					Bfonts2.render(spriteBatch, "menu", 5, 480-14, 310, "LEFT");
					// Tapping the menu label starts a fade-out that leads back to the menu (opcja
					// 0).
					if ((Bfonts2.overRect(touchX, touchY)) && (touch)) {
							AudioModule.playSFX(0);
							fadeout = true;
							opcja = 0;
					}
			
				// Spawning runs before moving and hit-testing, so a balloon spawned this frame can
				// be tapped at once.
				wstaw_balon();
				maluj_balony();
				maluj_yes_no();
					
				showScore();
				// Together with maluj_balony, this adds delta twice per frame, so a spawn comes
				// about every half ltime: 0.8 s at diff 0.
				time = time + deltaM;
	
			    
			    
				effect.draw(spriteBatch, delta);
				
				// The level ends only after the particle burst has finished playing.
				if ((finishLevel) && (effect.isComplete())) fadeout = true;
				
			}
			
			spriteBatch.end();
		
			fadeIn(delta);

			// fadeOut
			if (fadeOut(delta)) {
				if (opcja==0) {
					game.setScreen(game.menuScreen);
				} else if (opcja==1) {
					game.setScreen(game.overScreen);
				} else if (opcja==2) {
					game.gameScreen.changeLevel();
				} else if (opcja==3) {
					game.setScreen(game.overScreen);
				}
			}
		
			// Starts a fade only when none is running, so a pending level end keeps its opcja.
			if (((Gdx.input.isKeyPressed(Input.Keys.BACK)) || ((Gdx.input.isKeyPressed(Input.Keys.HOME)))) && (!fadeout)) {
				fadeout = true;
				opcja = 0;
			}
			
		}

		@Override
		public void show() {
			// Each show resets the fade and builds a new batch with a fixed 320x480 view; hide
			// disposes it.
			fadein = true;
			fadeout = false;
			alpha = 0;
			
			spriteBatch = new SpriteBatch();
			spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320,  480);
			
			game.actionResolver.interstitialAds();
			
			
		}
		
		@Override
		public void dispose() {
			
		}
		

		@Override
		public void hide() {
			spriteBatch.dispose();
		}

		

		@Override
		public void pause() {
			
		}

		@Override
		public void resize(int arg0, int arg1) {
			
		}

		@Override
		public void resume() {
			
		}
		

		 void reklamka(boolean tft, boolean adm) {
			game.actionResolver.showAds(adm);
		}

}
