/*
 * Runs a nine-round balloon-shooting round set on a 3x3 grid, whose rule is chosen by diff modulo
 * 3: shoot every non-zero balloon, only one colour, or either of two colours. Init sets up the
 * grid and a score baseline, then InitLevel picks the target colours and fills the grid for each
 * round. render switches between an "init" briefing and a "game" phase, where maluj_balony
 * hit-tests touches and updates the score and howMany. After the ninth round the score gained
 * since Init decides between changeLevel and the over screen.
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

public class GameScreen1 extends ExtendScreen implements Screen {
	SGame game;
	public GameScreen1(SGame game){
		this.game=game;
	}
	
	public ParticleEffect effect;
	
	public Array<ParticleEmitter> emitters;
	public Texture background;

	
	SpriteBatch spriteBatch;
	
	int tempScore;
	public void finit_particle(){
	    effect = new ParticleEffect();
	}
	
	/**
	 * Replaces the effect's emitters with the first entry of emitters and restarts it at the touch
	 * point, so emitters must hold at least one emitter.
	 */
	void init_particle(int x, int y){
	    effect.getEmitters().clear();
	    effect.getEmitters().add(emitters.get(0));
	    effect.setPosition(x, y);
	    effect.start();
	}
	
	/**
	 * Seeding with System.nanoTime gives a different balloon layout on each run.
	 */
	Random rand = new XSRandom(System.nanoTime());
	
	int diff;
	
	float x, y, tfl, deltaM, time, tt2, nYes, nNo;
	
	/**
	 * Needs effect (from finit_particle) and emitters to be set first, since InitLevel uses both.
	 */
	public void Init(int poziom){
		diff=poziom;
		what="init";
		game.setScreen(game.gameScreen1);
		index=0;
		while(index<5){
			// Scales the five balloon sprites to 80% of 89x120, giving 71.2x96.
			game.gameScreen.balon[index].setSize(89 * 0.8f, 120 * 0.8f);
			game.gameScreen.balon[index].setOrigin(game.gameScreen.balon[index].getWidth()/2, game.gameScreen.balon[index].getHeight()/2);
			index++;
		} 
		
		index=0;
		while(index<3){
			// Column x positions 22, 122 and 222 repeat for each row of three cells.
			bzmX[index]=index*100+22;
			bzmX[index+3]=index*100+22;
			bzmX[index+6]=index*100+22;
			index++;
		} 
		
		column=0;
		index=0;
		while(index<3){
			// With column left at 0, cell i lies in row i/3 at y 100, 216 or 332, so cell 5 sits
			// at (222, 216).
			bzmY[index*3+column]=index*116+100;
			bzmY[index*3+column+1]=index*116+100;
			bzmY[index*3+column+2]=index*116+100;
			index++;
		} 
		level=0;
		// Baseline for the final check, which compares the score gained since this call with
		// scoreRequest[diff].
		tempScore=game.gameScreen.score;
		InitLevel();
	}
	
	public void InitLevel(){
		game.gameScreen.reklama_admob();
		nNo=0;
		nYes=0;
		time=0;finishLevel=false;
		index=0;
		while(index<9){
			bktory[index]=0;
			index++;
		}
		// Parks the shared emitter at (-100, -100), outside the 320x480 view, until a hit moves
		// it.
		what="init";effect.getEmitters().clear();
	    effect.getEmitters().add(emitters.get(0));
	    effect.setPosition(-100, -100);effect.start();
		
		// Modes where diff%3 is 1 draw only 0..7, so they always get a single target colour.
		if(diff==0){index=rand.nextInt(12);
		}else	if(diff==1){index=rand.nextInt(8);
		}else	if(diff==2){index=rand.nextInt(12);
		}else	if(diff==3){index=rand.nextInt(12);
		}else	if(diff==4){index=rand.nextInt(8);
		}else	if(diff==5){index=rand.nextInt(12);
		}else	if(diff==6){index=rand.nextInt(12);
		}else	if(diff==7){index=rand.nextInt(8);
		}else	if(diff==8){index=rand.nextInt(12);
		}else	if(diff==9){index=rand.nextInt(12);
		}else	if(diff==10){index=rand.nextInt(8);
		}else	if(diff==11){index=rand.nextInt(12);
		}else	if(diff==12){index=rand.nextInt(12);
		}else	if(diff==13){index=rand.nextInt(8);
		}else	if(diff==14){index=rand.nextInt(12);
		}else	if(diff==15){index=rand.nextInt(12);
		}else	if(diff==16){index=rand.nextInt(8);
		}else	if(diff==17){index=rand.nextInt(12);}
		
		// Draws 0..7 give one colour, two draws per colour, with bkt2 set to -1; 8..11 give a
		// fixed pair of colours.
		if(index<2){ktory=0;bkt1=1;bkt2=-1;	
		}else	if(index<4){ktory=1;bkt1=2;bkt2=-1;	 
		}else	if(index<6){ktory=2;bkt1=3;bkt2=-1;	
		}else	if(index<8){ktory=3;bkt1=4;bkt2=-1;		
		}else	if(index==8){ktory=4;bkt1=3;bkt2=1;	
		}else	if(index==9){ktory=5;bkt1=2;bkt2=4;		
		}else	if(index==10){ktory=6;bkt1=3;bkt2=2;		
		}else	{ktory=7;bkt1=1;bkt2=4;} 
		// Balloon name texts start at index 7 for kind 1.
		sBalony=game.mStrings.mText(bkt1+6);
		if(bkt2>-1){sBalony2=game.mStrings.mText(bkt2+6);
		}
		
		if(diff==0 ||
		diff==3 ||
		diff==6 ||
		diff==9 ||
		diff==12 ||
		diff==15){
			losuj_balony();
		}else	if(diff==1 ||
			diff==4 ||
			diff==7 ||
			diff==10 ||
			diff==13 ||
			diff==16){
				losuj_balony2();
		}else	if(diff==2 ||
			diff==5 ||
			diff==8 ||
			diff==11 ||
			diff==14 ||
			diff==17){
				losuj_balony3();}
	}
	
	float[] bzmX=new float[9];
	float[] bzmY=new float[9];
	int[] bktory=new int[9];
	
	int level, remaining, coin, candidate;
	
	void losuj_balony(){
		// The loop runs while remaining is at least 0, so it places remaining+1 targets: 2 at
		// level 0 and 6 at level 8 ((8+1)/2+1 = 5, plus one).
		remaining=(level+1)/2+1;
		while(remaining>=0){
			index=rand.nextInt(9);
			coin=rand.nextInt(2);
			// Only empty cells take a target, and draws on filled cells retry, so exactly
			// remaining+1 distinct cells are filled. Cells left at 0 still show balloon 0 as a
			// non-target.
			if(bktory[index]==0){
				if(coin==0){
					bktory[index]=bkt1;
				}else{
					if(bkt2>=0){
						bktory[index]=bkt2;
					}else{
						bktory[index]=bkt1;
					}
				}
				remaining--;
			}
		}
		// Counts every cell holding a non-zero kind, which is the number of hits needed to end the
		// round.
		howMany=0;
		index=0;
		while(index<9){
				if(bktory[index]>0){
					howMany++;
				}
				index++;
			}
	}
	
	void losuj_balony2(){
		index=0;
		while(index<9){
			candidate=bkt1;
			// Rejection sampling from 0..4 keeps target-coloured balloons out of the background
			// fill.
			while(candidate==bkt1){candidate=rand.nextInt(5);}
			bktory[index]=candidate;
			index++;
		}
		
		remaining=(level+1)/2+1;
		while(remaining>=0){
			index=rand.nextInt(9);
			coin=rand.nextInt(2);
			// Only overwrites non-target cells, so the target count grows by exactly one for each
			// success.
			if(bktory[index]!=bkt1){
				if(coin==0){
					bktory[index]=bkt1;
				}else{
					if(bkt2>=0){
						bktory[index]=bkt2;
					}else{
						bktory[index]=bkt1;
					}
				}
				remaining--;
			}
		}
		
		howMany=0;
		index=0;
		while(index<9){
			if(bktory[index]==bkt1){
				howMany++;
			}
			index++;
		}
	}
	
	void losuj_balony3(){
		index=0;
		while(index<9){
			candidate=bkt1;
			// When bkt2 is -1, rand never returns it, so only bkt1 is excluded.
			while(candidate==bkt1 || candidate==bkt2){candidate=rand.nextInt(5);}
			bktory[index]=candidate;
			index++;
		}
		
		remaining=(level+1)/2+1;
		while(remaining>=0){
			index=rand.nextInt(9);
			coin=rand.nextInt(2);
			if(bktory[index]!=bkt1 && bktory[index]!=bkt2){
				if(coin==0){
					bktory[index]=bkt1;
				}else{
					if(bkt2>=0){
						bktory[index]=bkt2;
					}else{
						bktory[index]=bkt1;
					}
				}
				remaining--;
			}
		}
		
		howMany=0;
		index=0;
		while(index<9){
			if(bktory[index]==bkt1 || bktory[index]==bkt2){
				howMany++;
			}
			index++;
		}
	}
	
	String sBalony, sBalony2;
	
	void maluj_yes_no(){
		Bfonts.setScale(0.5f);
		// nYes works as the text alpha. It loses deltaM each frame, so a value of 1 fades out in
		// about one second.
		if(nYes>0){
			Bfonts.font.setColor(1, 1, 1, nYes);
			Bfonts.render(spriteBatch,game.mStrings.mText(15),5,100, 310, "CENTER");
			nYes-=deltaM;
			if(nYes<0){nYes=0;}
		}
				if(nNo>0){
					Bfonts.font.setColor(1, 1, 1, nNo);
					Bfonts.render(spriteBatch,game.mStrings.mText(16),5,100, 310, "CENTER");
					nNo-=deltaM;
					if(nNo<0){nNo=0;}
				}
	}
	
	
	
	void shootNow(){AudioModule.playSFX(1);}
	boolean tt, touch, shooted;int index;int howMany, temp,temp2;boolean isTouching;
	/**
	 * Each kind has one shared sprite, which is moved to every cell using that kind just before it
	 * is drawn and hit-tested.
	 */
	void maluj_balony(){shooted=false;
		index=0;while(index<9){
			if(bktory[index]>=0){
				game.gameScreen.balon[bktory[index]].setColor(1, 1, 1, alpha);
				game.gameScreen.balon[bktory[index]].setPosition(bzmX[index], bzmY[index]);
				game.gameScreen.balon[bktory[index]].draw(spriteBatch);
				
				// A hit needs canShoot, an unfinished round, and a fresh touch inside the sprite's
				// box.
				if(game.gameScreen.canShoot && !finishLevel && Collision.boxS(game.gameScreen.balon[bktory[index]], x, y)&&touch){
					shootNow();
					tt=false;
				
					//TYLKO DO WSZYSTKICH
					if(diff==0 ||
					diff==3 ||
					diff==6 ||
					diff==9 ||
					diff==12 ||
					diff==15){
						if(bktory[index]>0){
							tt=true;
						}
					}
					//TYLKO DO JEDNEGO KOLORU
					if(diff==1 ||
						diff==4 ||
						diff==7 ||
						diff==10 ||
						diff==13 ||
						diff==16){
							if(bktory[index]==bkt1){
								tt=true;
							}
						}
					//TYLKO DO DWOCH KOLOROW
					if(diff==2 ||
					diff==5 ||
					diff==8 ||
					diff==11 ||
					diff==14 ||
					diff==17){
						if(bktory[index]==bkt1 || bktory[index]==bkt2){
							tt=true;
						}
					}
					// A correct hit gives +5. A wrong one gives -20, and the score is floored at
					// 0.
					if(tt){
						howMany--;
						nYes=1;
						game.gameScreen.score+=5;
						shooted=true;
					}else{nNo=1;
						game.gameScreen.score-=20;
						if(game.gameScreen.score<0){game.gameScreen.score=0;}
						shooted=true;
					}
					init_particle((int) x, (int) y);
					// Setting the cell to -1 removes it from drawing and hit tests, for wrong hits
					// as well as correct ones.
					bktory[index]=-1;
					if(howMany==0){
						finishLevel=true;
					}
				}
			}
			index++;
		}
		
		
		// A touch that hit nothing still plays the shot sound.
		if(touch && !shooted){
			shootNow();
			touch=false;
		}
	}
	
	int ktory, bkt1, bkt2;
	boolean finishLevel;
	int opcja, tx, ty;
	String what;
	@Override
	public void render(float delta){
		// Caps the frame step at 1/30 s, so long pauses do not inflate time or the fades.
		if(delta>1f/30f){delta=1f/30f;}
		deltaM=delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x=ZInput.X();y=ZInput.Y();
		touch=Gdx.input.justTouched();isTouching=Gdx.input.isTouched();
		spriteBatch.begin();spriteBatch.setColor(1, 1, 1, alpha);
		
		// The state is compared by reference and is only ever assigned these two literals.
		if(what=="init"){
			spriteBatch.draw(background,0,0,320,480);
			Bfonts2.setScale(0.6f);
			Bfonts2.font.setColor(0.8f, 0.4f, 0.9f, alpha);
			Bfonts2.render(spriteBatch,game.mStrings.mText(18)+(game.gameScreen.level+1),5,430, 310, "CENTER");
			Bfonts2.render(spriteBatch,game.mStrings.mText(17)+(level+1)+"/9",5,398, 310, "CENTER");
			
			Bfonts2.setScale(0.75f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch,game.mStrings.mText(5),5,280, 310, "CENTER");
			
			textKolor(bkt1);
			Bfonts2.render(spriteBatch,sBalony,5,270-Bfonts2.h, 310, "CENTER");
			if(bkt2>-1){
				Bfonts2.font.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch,game.mStrings.mText(22),5,260-(Bfonts2.h*2), 310, "CENTER");
				textKolor(bkt2);
				Bfonts2.render(spriteBatch,sBalony2,5,250-(Bfonts2.h*3), 310, "CENTER");
				Bfonts2.font.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch,game.mStrings.mText(11),5,240-(Bfonts2.h*4), 310, "CENTER");
			}else{
				Bfonts2.font.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch,game.mStrings.mText(11),5,260-(Bfonts2.h*2), 310, "CENTER");
			}
			
			Bfonts2.setScale(0.5f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch,game.mStrings.mText(12),5,90, 310, "CENTER");
			
			if(level==0){
				Bfonts2.setScale(0.5f);
				Bfonts2.font.setColor(1, 1, 1, alpha);
				// The required score is shown only on the first round's briefing.
				Bfonts2.render(spriteBatch,game.mStrings.mText(20)+IntToString.conv(scoreRequest[diff])+game.mStrings.mText(21),5,350, 310, "CENTER");
			}
			
			showScore();
			
			if(level>0){
				Bfonts2.setScale(0.7f);
				Bfonts2.font.setColor(0, 1, 1, alpha);
				// From the second round on, the briefing shows the bonus from the round just
				// finished.
				Bfonts2.render(spriteBatch,game.mStrings.mText(19)+IntToString.conv(timeBonus),5,350, 310, "CENTER");
			}
			
			// A touch on the briefing starts play and hides the ad.
			if(touch){what="game";game.gameScreen.reklama_off();}
			
		}else	if(what=="game"){
			spriteBatch.draw(background,0,0,320,480);
			showScore();
			Bfonts2.setScale(0.4f);
			Bfonts2.font.setColor(1, 1, 1, alpha);
			Bfonts2.render(spriteBatch,"menu",5,466, 310, "LEFT");
			if(Bfonts2.overRect(x, y) && touch){
				AudioModule.playSFX(0);
				fadeout=true;opcja=0;
			}
			
			maluj_balony();
			maluj_yes_no();
			
			time+=deltaM;
			effect.draw(spriteBatch,delta);
			
			// Waiting for the burst to complete lets the last pop finish before moving on.
			// Finishing in 2.5 s gives (5 - 2.5) * 6 = 15 bonus points. Rounds taking 5 s or more
			// give 0.
			if(finishLevel && effect.isComplete() && !fadeout){
				time=5f-time;
				if(time>0){timeBonus=(int) (time*6);
				}else{timeBonus=0;}
				game.gameScreen.score+=timeBonus;
				
				// Nine rounds, numbered 0..8, make up one set.
				level++;if(level==9){
					fadeout=true;opcja=2;
				}else{
				what="init";InitLevel();}
			}
		}	
	spriteBatch.end();
	
	fadeIn(delta);
	// opcja chosen earlier selects the destination once fadeOut reports true: 0 goes to the menu,
	// 1 to the over screen, 2 to the score check.
	if(fadeOut(delta)){
		if(opcja==0){
			game.setScreen(game.menuScreen);
		}else	if(opcja==1){
			game.setScreen(game.overScreen);
		}else	if(opcja==2){
			// The gain must strictly exceed the requirement, so for diff 0 exactly 250 fails.
			if(game.gameScreen.score-tempScore>scoreRequest[diff]){
				game.gameScreen.changeLevel();
			}else{
				game.setScreen(game.overScreen);
			}
		}
	}
	
	// Back or Home leaves for the menu through the same fade, unless a fade-out is already
	// running.
	if((Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.HOME)) && !fadeout){
		  fadeout=true;opcja=0;
	 }
}
	
	/**
	 * Indexed by diff, so diff must stay within 0..17.
	 */
	int[] scoreRequest={250,280,300,320,340,350,360,370,380,390,390,400,400,410,420,430,440,450};
	/**
	 * Kinds 3, 1 and 2 get yellow, green and red. Any other kind, including 4, gets blue.
	 */
	void textKolor(int kt){if(kt==3){
		Bfonts2.font.setColor(1f, 0.9f, 0.1f, alpha);
		}else	if(kt==1){
		Bfonts2.font.setColor(0.1f, 1f, 0.2f, alpha);
		}else	if(kt==2){
		Bfonts2.font.setColor(1f, 0.2f, 0.2f, alpha);
		}else{
		Bfonts2.font.setColor(0.1f, 0.6f, 1f, alpha);
		}
	}
	
	int column, timeBonus;
	
	void showScore(){
		Bfonts2.setScale(0.4f);
		Bfonts2.font.setColor(1, 1, 1, alpha);
		Bfonts2.render(spriteBatch,game.mStrings.mText(13)+IntToString.conv(game.gameScreen.score),5,26, 310, "CENTER");
	}
	
	
	@Override
	public void show(){
		game.actionResolver.interstitialAds();
		fadein=true;fadeout=false;alpha=0;
		// Each show creates a new batch with a fixed 320x480 projection, and hide disposes it.
		spriteBatch = new SpriteBatch();
	    spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
	}
	
	void reklamka(boolean tft, boolean adm){
		game.actionResolver.showAds(adm);
	}
	
	
	@Override
	public void resize(int width, int height) {}
	@Override
	public void hide() {spriteBatch.dispose();}
	@Override
	public void pause() {}
	@Override
	public void resume() {}
	@Override
	public void dispose() {}

		
	
}
