/*
 * Maps the touch position from screen pixels into a 320 by 480 space, flipping y so 0 is at the
 * bottom. For example, on a 640-pixel-wide screen, x 320 becomes 160.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.Gdx;

public class ZInput {

    public static float X() {
        float scal = Gdx.input.getX() / (Gdx.graphics.getWidth() * 1.0f);
        return scal * 320.0f;
    }

    public static float Y() {
        float scal = Gdx.input.getY() / (Gdx.graphics.getHeight() * 1.0f);
        return 480.0f - scal * 480.0f;
    }
}
