/*
 * Tracks a screen fade: alpha rises while fadein is set and falls while fadeout is set, at
 * speedFade per second scaled by frame delta, and each method returns true once its fade finishes.
 */
package com.bridanex.shootballoons.screens;

public class ExtendScreen {

	public boolean fadeout;
	public boolean fadein;
	public float alpha;
	public float speedFade = 3f;
	boolean button;
	
	public ExtendScreen()
	{
		init_fade();
	}
	
	public void init_fade()
	{
		fadeout=false;
		fadein=true;
		alpha=0f;
	}
	
	public boolean fadeIn(float delta) {
		boolean what_to_do=false;
		if(fadein){
			fadeout=false;
			alpha+=speedFade*delta;
			if(alpha>1f)
			{
				fadein = false;
				alpha = 1f;
				what_to_do=true;
			}
		}
		return what_to_do;
	}
	
	/**
	 * Alpha is not clamped here, so this keeps returning true on every call after alpha drops
	 * below zero while fadeout stays set.
	 */
	public boolean fadeOut(float delta) {
		boolean what_to_do=false;
		if(fadeout){
			fadein=false;
			alpha -= speedFade * delta;
			if (alpha < 0f)
			{
				what_to_do = true;
			}
		}
		return what_to_do;
	}
	
}
