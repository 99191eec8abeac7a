/*
 * Static holder for the game's sound effects and its looping main music; ImageCache assigns click
 * and shoot from the asset manager. init must run before playSFX, because playSFX reads the
 * sound-effects flag through the stored game's menuScreen on every call. The music calls check for
 * null, so they do nothing until mmain has been assigned.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.shootballoons.SGame;

public class AudioModule {
    public static Sound click;
    public static Music mmain;
    public static Sound shoot;
    public static Sound ohno;
    public static Sound sos;
    public static Sound wrong;
    public static Sound polewa;
    public static Sound kosz;

    public static SGame game;


    public static void init(SGame g) {
        game = g;
    }

    /**
     * Code 0 plays click at full volume and codes 1 to 6 play the other effects at 0.7. Any other
     * code plays nothing, and nothing plays at all while menuScreen.sfo is false.
     */
    public static void playSFX(int sound) {

        if (game.menuScreen.sfo) {
            if (sound == 0) {
                click.play();
            } else if (sound == 1) {
                shoot.play(0.7f);
            } else if (sound == 2) {
                ohno.play(0.7f);
            } else if (sound == 3) {
                sos.play(0.7f);
            } else if (sound == 4) {
                wrong.play(0.7f);
            } else if (sound == 5) {
                polewa.play(0.7f);
            } else if (sound == 6) {
                kosz.play(0.7f);
            }
        }

    }

    /**
     * Looping and volume 0.5 are set again on each call, just before play.
     */
    public static void playMmain() {
        if (mmain != null) {
            mmain.setLooping(true);
            mmain.setVolume(0.5f);
            mmain.play();
        }
    }

    public static void pauseMmain() {
        if (mmain != null) {
            mmain.pause();
        }
    }
}
