/*
 * Stores the sound-effect and music toggles, the score and the level in libGDX Preferences under
 * one name. The "save" key marks that a save exists. load reads nothing without it, so a first run
 * keeps the screens' defaults.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bridanex.shootballoons.SGame;

public class LoadSave {

    private static final String AppNAME = "shootballoonsprogress";
    byte[] rundy = new byte[12280];
    int scratchIndex;
    int scratchIndex2;
    SGame game;

    public LoadSave(SGame game) {
        this.game = game;
    }

    public void load() {

        Preferences pref = Gdx.app.getPreferences(AppNAME);
        if (pref.contains("save")) {

            game.menuScreen.sfo = pref.getBoolean("sfx");
            game.menuScreen.mso = pref.getBoolean("msx");

            // One stored value fills both score and sscore; save writes sscore back.
            game.gameScreen.score = game.gameScreen.sscore = pref.getInteger("score");
            game.gameScreen.level = pref.getInteger("level");

        }

    }

    public void save() {
        Preferences pref = Gdx.app.getPreferences(AppNAME);
        pref.putInteger("save", 1);

        pref.putBoolean("sfx", game.menuScreen.sfo);
        pref.putBoolean("msx", game.menuScreen.mso);

        pref.putInteger("score", game.gameScreen.sscore);
        pref.putInteger("level", game.gameScreen.level);
        // flush commits the puts to storage; without it the values may not persist.
        pref.flush();
    }
}
