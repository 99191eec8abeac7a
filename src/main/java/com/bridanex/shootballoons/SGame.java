/*
 * Central libGDX game object that owns the screens, asset manager, image cache, saved state and
 * the platform bridge passed in by the launcher. Screens receive this object and reach each other
 * and the shared level, lives, score and time fields through it. create builds the splash screen
 * first, then the cache and every game screen, prepares particles for three of them and shows the
 * splash screen. Only after that does it raise thread priority, start audio, load saved data and
 * choose language strings. render measures its own frame time and hands it to the current screen,
 * and pause saves progress.
 */
package com.bridanex.shootballoons;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.bridanex.shootballoons.add.AudioModule;
import com.bridanex.shootballoons.add.LoadSave;
import com.bridanex.shootballoons.helper.ImageCache;
import com.bridanex.shootballoons.helper.Strings;
import com.bridanex.shootballoons.screens.GameScreen;
import com.bridanex.shootballoons.screens.GameScreen1;
import com.bridanex.shootballoons.screens.GameScreen2;
import com.bridanex.shootballoons.screens.GameScreen3;
import com.bridanex.shootballoons.screens.MenuScreen;
import com.bridanex.shootballoons.screens.OverScreen;
import com.bridanex.shootballoons.screens.SplashScreen;

public class SGame extends Game implements ApplicationListener{
	
	public AssetManager assetManager=new AssetManager();
	
	public GameScreen gameScreen;
	public GameScreen1 gameScreen1;
	public GameScreen2 gameScreen2;
	public GameScreen3 gameScreen3;
	public SplashScreen splashScreen;
	public MenuScreen menuScreen;
	public OverScreen overScreen;
	public int level;
	public int lives;
	public int score;
	public float time;
	
	public ImageCache imageCache;
	
	public boolean ionline=false;
	public Strings mStrings;

	//Add
	public Add actionResolver;

	//Load Save
	public LoadSave loadSave;

	/**
	 * Set when the object is built, so the first frame's delta also covers the time between
	 * construction and the first render.
	 */
	public long lastFrameTime=System.nanoTime();
	long frameTime=0;
	public float deltaTime=0;
	
	int index;
	
	public StringBuilder reklama;
	
	
	public SGame(Add r,boolean online) { super();
	actionResolver=r;ionline=online;}

	@Override
	public void create() {

		splashScreen=new SplashScreen(this);
		splashScreen.speedFade=1f;
		
		//Image Cache
		imageCache=new ImageCache(this);
		//Screens 
		gameScreen=new GameScreen(this);
		gameScreen1=new GameScreen1(this);
		gameScreen2=new GameScreen2(this);
		gameScreen3=new GameScreen3(this);
		menuScreen=new MenuScreen(this);
		overScreen=new OverScreen(this);
		
		// init particle 
		gameScreen1.finit_particle();
		gameScreen2.finit_particle();
		gameScreen3.finit_particle();
			
		setScreen(splashScreen);
		
		// Runs after setScreen, so it raises the priority of the thread that builds and renders
		// the game.
		actionResolver.proces();
		AudioModule.init(this);
		menuScreen.sfo=true;
		menuScreen.mso=true;
		//Load Save
		loadSave=new LoadSave(this);
		loadSave.load();

		//Language
		mStrings=new Strings(this);
		mStrings.checkLang();

	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void pause() {
		// The only point in this class where progress is written, so anything changed after the
		// last pause is lost if the process ends.
		loadSave.save();

	}

	@Override
	public void render() {
		frameTime=System.nanoTime();
		// Converts nanoseconds to seconds; a gap of 16,666,667 ns gives about 0.0167 s.
		deltaTime = (frameTime-lastFrameTime)/ 1000000000.0f;
		lastFrameTime = frameTime;
		// Overrides Game.render, so screens receive this delta instead of the one libGDX reports.
		getScreen().render(deltaTime);
	}

	@Override
	public void resize(int width, int height) {	

	}

	@Override
	public void resume() {	

	}
	
	
}
