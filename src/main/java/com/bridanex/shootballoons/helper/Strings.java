/*
 * Supplies user-interface text from per-language string arrays. checkLang stores the language code
 * returned by actionResolver in lang and sets langs. mText returns entry i of the array that langs
 * selects: 0 English, 1 Polish, 2 Italian, 3 Spanish, 4 German, with English for any other value.
 * The English array has 26 entries and each other array has 15. Indices 0, 12, 13 and 14 hold the
 * matching play, touch-to-continue, score and best-score texts in every language.
 */
package com.bridanex.shootballoons.helper;

import com.bridanex.shootballoons.SGame;

public class Strings {
    /**
     * Raw language code as returned by actionResolver.getLanguage, kept after checkLang runs.
     */
    public String lang;
    SGame game;

    /**
     * Index of the array that mText reads from; it starts at 0, which selects English.
     */
    private int langs = 0;

    //---------------------------------------------------------- 0

    String[] englishTexts = new String[]{
            "PLAY",
            "GET MORE GAMES\nFROM STORE",
            "APPWALL",
            "NEW GAME",
            "CONTINUE",
            "Shoot the ",
            "violet ",
            "green ",
            "red ",
            "yellow ",
            "blue ",
            "balloons!",
            "Touch screen to continue!",
            "Score: ",
            "Best Score",
            "YES!!!",
            "NO!!!",
            "Phase: ",
            "Level ",
            "TIME BONUS: ",
            "For level up you need get\n(at this level) ",
            " points",
            "and ",
            "hit: ",
            "left: ",
            "SCORE",};
    //-----------------------------------------------------------------1
    String[] polishTexts = new String[]{
            "GRAJ",
            "WIECEJ GIER",
            "INNE APPLIKACJE",
            "WYBIERZ POZIOM",
            "BARDZO LATWY",
            "LATWY",
            "NORMALNY",
            "TRUDNY",
            "BARDZO TRUDNY",
            "CZAS: ",
            "DOBRZE",
            "ZLE",
            "Dotknij aby kontunyowac!",
            "WYNIK",
            "Najlepszy wynik",};
    //-----------------------------------------------------------------2
    String[] italianTexts = new String[]{
            "GIOCA",
            "ALTRI GIOCHI",
            "ALTRE APP",
            "SCEGLI IL LIVELLO",
            "MOLTO FACILE",
            "FACILE",
            "NORMALE",
            "DIFFICILE",
            "MOLTO DIFFICILE",
            "T: ",
            "BUONO",
            "SBAGLIATO",
            "Toccare per continuare!",
            "PUNTEGGIO",
            "Miglior punteggio",
    };
    //-----------------------------------------------------------------3
    String[] spanishTexts = new String[]{
            "JUGAR",
            "MAS JUEGOS",
            "MAS APPS",
            "ELIGE NIVEL",
            "MISMO FACIL",
            "FACIL",
            "NORMAL",
            "DIFICIL",
            "MISMO DIFICIL",
            "TIEMPO: ",
            "BUENO",
            "MAL",
            "Toque para continuar!",
            "PUNTOS",
            "Mejor puntuacion",
    };
    //-----------------------------------------------------------------4
    String[] germanTexts = new String[]{
            "SPIELEN",
            "MEHR SPIELE",
            "MEHR APPS",
            "LEVEL WAHLEN",
            "SEHR LEICHT",
            "LEICHT",
            "NORMAL",
            "SCHWER",
            "SEHR SCHWER",
            "ZEIT: ",
            "GUT",
            "FALSCH",
            "Tippen Sie, um fortzufahren!",
            "PUNKTE",
            "Beste Punktzahl",
    };


    public Strings(SGame game) {
        this.game = game;
    }


    /**
     * Matches the code's prefix against en, pl, it, es and de in that order. The method ends by
     * setting langs to 0.
     */
    public void checkLang() {
        lang = game.actionResolver.getLanguage();
        if (lang.startsWith("en")) {
            langs = 0;
        } else if (lang.startsWith("pl")) {
            langs = 1;
        } else if (lang.startsWith("it")) {
            langs = 2;
        } else if (lang.startsWith("es")) {
            langs = 3;
        } else if (lang.startsWith("de")) {
            langs = 4;
        }
        langs = 0;

    }

    /**
     * Nested conditionals select the array by langs and index it directly. An index past the
     * chosen array's length throws ArrayIndexOutOfBoundsException; for example, any i from 15 to
     * 25 works only with English.
     */
    public String mText(int i) {
        return (langs == 0) ? englishTexts[i] : (langs == 1) ? polishTexts[i] : (langs == 2) ? italianTexts[i] : (langs == 3) ? spanishTexts[i] : (langs == 4) ? germanTexts[i] : englishTexts[i];
    }

}
