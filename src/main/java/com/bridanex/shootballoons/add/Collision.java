/*
 * Point-in-rectangle tests that are strict on all four sides, so a point lying exactly on a border
 * counts as outside.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Collision {


    public static boolean boxS(Sprite box, float x, float y) {
        return !(x >= box.getX() + box.getWidth() || x <= box.getX() || y >= box.getY() + box.getHeight() || y <= box.getY());
    }

    /**
     * The rectangle has its lower-left corner at (xt, yt), width xt2 and height yt2.
     */
    public static boolean boxT(Texture texture, float xt, float yt, float xt2, float yt2, float x, float y) {
        return !(x >= xt + xt2 || x <= xt || y >= yt + yt2 || y <= yt);
    }


}
