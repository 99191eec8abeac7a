/*
 * Declares the calls the shared game code makes into the platform layer: showing and loading ads,
 * sharing, store links, score and achievement hooks, raising thread priority and reading the
 * device language.
 */
package com.bridanex.shootballoons;

/** Interface between the main game classes and the platform
 * dependent implementation. */
public interface Add {
    public int version();
    public void interstitialAds();
    public void loadinterstitialAds();
    public void loadAdmobAds();
    public boolean isAppInstalled(String URI);
	public StringBuilder reklama();
	public void share(String shareSubject, String shareText);
	public void goToMarket(int market);
	public void showAds(boolean show);
	public void Swarm();
	
	public void sendScore(int level,int score);
	public void getLeaderBoard();
	public void postAchievement(int achivement);
	public void proces();
	public String getLanguage();
}
