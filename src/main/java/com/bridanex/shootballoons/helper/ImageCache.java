/*
 * Loads assets in two phases. splashLoad queues textures, two fonts, two sounds and a texture
 * atlas on the game's AssetManager. splashLoaded runs once they are loaded: it fetches each asset
 * and hands it to the screens and the static helpers AudioModule, Bfonts and Bfonts2. It then
 * loads particle effects, builds sprites from the atlas, shows the menu and may start music.
 * AssetManager.get throws for an asset that has not finished loading, so splashLoaded must follow
 * completion of the queued loads.
 */
package com.bridanex.shootballoons.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.bridanex.shootballoons.SGame;
import com.bridanex.shootballoons.add.AudioModule;
import com.bridanex.shootballoons.add.Bfonts;
import com.bridanex.shootballoons.add.Bfonts2;

public class ImageCache {
    TextureAtlas atlas1, atlas2;
    int index, index2, index3, index4, index5;
    int spare1, spare2, spare3;
    byte[] rundy = new byte[12500];
    SGame game;

    public ImageCache(SGame game) {
        this.game = game;
    }

    public void splashLoad() {
        // Each file name queued here must match a get call in splashLoaded.
        game.assetManager.load("menu.jpg", Texture.class);
        game.assetManager.load("over.jpg", Texture.class);
        game.assetManager.load("tl1.jpg", Texture.class);
        game.assetManager.load("tl2.jpg", Texture.class);
        game.assetManager.load("tl3.jpg", Texture.class);
        game.assetManager.load("font.fnt", BitmapFont.class);
        game.assetManager.load("font2.fnt", BitmapFont.class);
        game.assetManager.load("click.wav", Sound.class);
        game.assetManager.load("shoot.wav", Sound.class);
        game.assetManager.load("atlas0.pack", TextureAtlas.class);

    }

    public void splashLoaded() {

        // Each of the three game screens loads the "particle" effect with its images looked up in
        // "data", then keeps a new Array holding that effect's emitters.
        game.gameScreen1.effect.load(Gdx.files.internal("particle"), Gdx.files.internal("data"));
        game.gameScreen1.emitters = new Array<>(game.gameScreen1.effect.getEmitters());
        game.gameScreen2.effect.load(Gdx.files.internal("particle"), Gdx.files.internal("data"));
        game.gameScreen2.emitters = new Array<>(game.gameScreen2.effect.getEmitters());
        game.gameScreen3.effect.load(Gdx.files.internal("particle"), Gdx.files.internal("data"));
        game.gameScreen3.emitters = new Array<>(game.gameScreen3.effect.getEmitters());
        game.actionResolver.getLeaderBoard();

        game.menuScreen.background = game.assetManager.get("menu.jpg", Texture.class);
        // Linear filtering smooths these backgrounds when they are scaled to the screen.
        game.menuScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        game.gameScreen1.background = game.assetManager.get("tl1.jpg", Texture.class);
        game.gameScreen1.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        game.gameScreen2.background = game.assetManager.get("tl2.jpg", Texture.class);
        game.gameScreen2.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        game.gameScreen3.background = game.assetManager.get("tl3.jpg", Texture.class);
        game.gameScreen3.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        game.overScreen.background = game.assetManager.get("over.jpg", Texture.class);
        game.overScreen.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // The fonts must be assigned here before any Bfonts or Bfonts2 render call; their glyph
        // textures also get linear filtering.
        Bfonts.font = game.assetManager.get("font.fnt", BitmapFont.class);
        Bfonts.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        Bfonts2.font = game.assetManager.get("font2.fnt", BitmapFont.class);
        Bfonts2.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // Only these two effects come from this asset manager; the other AudioModule sounds are
        // not set here.
        AudioModule.click = game.assetManager.get("click.wav", Sound.class);
        AudioModule.shoot = game.assetManager.get("shoot.wav", Sound.class);

        game.gameScreen.oneInit();

        atlas1 = game.assetManager.get("atlas0.pack", TextureAtlas.class);

        // Takes atlas regions named "balon" with indices 0 to 4, so the balon array must hold at
        // least 5 entries.
        for (index = 0; index < 5; index++) {
            game.gameScreen.balon[index] = atlas1.createSprite("balon", index);
        }
        game.menuScreen.sf1 = atlas1.createSprite("sf1");
        game.menuScreen.sf2 = atlas1.createSprite("sf2");
        game.menuScreen.ms1 = atlas1.createSprite("ms1");
        game.menuScreen.ms2 = atlas1.createSprite("ms2");

        // Each menu icon is shrunk to 1/3.8 of its atlas size; for example, a 190-pixel-wide
        // region becomes 50 pixels wide.
        game.menuScreen.sf1.setSize(game.menuScreen.sf1.getWidth() / 3.8f,
                game.menuScreen.sf1.getHeight() / 3.8f);
        game.menuScreen.sf2.setSize(game.menuScreen.sf2.getWidth() / 3.8f,
                game.menuScreen.sf2.getHeight() / 3.8f);
        game.menuScreen.ms1.setSize(game.menuScreen.ms1.getWidth() / 3.8f,
                game.menuScreen.ms1.getHeight() / 3.8f);
        game.menuScreen.ms2.setSize(game.menuScreen.ms2.getWidth() / 3.8f,
                game.menuScreen.ms2.getHeight() / 3.8f);

        // The menu becomes the current screen first, and music starts only when the menu's music
        // flag mso is set.
        game.setScreen(game.menuScreen);
        if (game.menuScreen.mso) {
            AudioModule.playMmain();
        }

        game.actionResolver.loadinterstitialAds();

    }

}
