/*
 * Works like Bfonts but with a second font, and it exposes the height of the last rendered text as
 * the public field h. render stores the width, height and top-left origin of what it drew.
 * overRect and overRect2Rect then test against that box, so they must be called after the matching
 * render and before the next one. font must be assigned before use; ImageCache loads it from
 * font2.fnt.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts2 {
    public static BitmapFont font;

    private static float originX, originY;
    static GlyphLayout layout = new GlyphLayout();
    private static float textWidth;
    /**
     * Height of the most recently rendered text, readable by callers, for example to place the
     * next line below it.
     */
    public static float h;


    public static void load() {


    }

    /**
     * Replaces the stored width, h and origin on every call, so the hit tests follow the latest
     * render. halign "CENTER" centres the text, "RIGHT" right-aligns it and
     * anything else left-aligns it.
     */
    public static void render(SpriteBatch batch, CharSequence str, float x, float y, float targetWidth, String halign) {

        layout.setText(font, str);
        textWidth = layout.width;
        h = layout.height;

        if (halign == "CENTER") {
            font.draw(batch, str, x, y, targetWidth, Align.center, false);
            // Example: with x 20, targetWidth 200 and a text width of 60, originX is 20 + 100 - 30
            // = 90.
            originX = x + targetWidth / 2 - textWidth / 2;
            originY = y;
        } else if (halign == "RIGHT") {
            font.draw(batch, str, x, y, targetWidth, Align.right, false);
            originX = targetWidth + x - textWidth;
            originY = y;
        } else {
            font.draw(batch, str, x, y, targetWidth, Align.left, false);
            originX = x;
            originY = y;
        }


    }

    /**
     * Inclusive test of a point against the box from originX to originX + textWidth and from
     * originY - h to originY.
     */
    public static boolean overRect(float point_x, float point_y) {
        return (point_x >= originX && point_x <= originX + textWidth && point_y <= originY && point_y >= originY - h);
    }

    /**
     * Overlap test against a second rectangle given by its min and max corners. It is strict on
     * every side, so touching edges return false.
     */
    public static boolean overRect2Rect(float point_x_min, float point_y_min, float point_x_max, float point_y_max) {

        float originX_min = originX;
        float originY_min = originY - h;
        float originX_max = originX + textWidth;
        float originY_max = originY;

        return !(point_x_min >= originX_max || point_x_max <= originX_min || point_y_min >= originY_max || point_y_max <= originY_min);
    }

    public static void setScale(float s) {
        font.getData().setScale(s);
    }

    public static void setColor(float r, float g, float b, float a) {
        font.setColor(r, g, b, a);
    }
}
