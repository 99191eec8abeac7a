/*
 * Draws text with one shared bitmap font and remembers the box of the string drawn last, so
 * callers can hit-test that text. All state is static and shared, so overRect and overRect2Rect
 * test whichever string the latest render call drew. font must be assigned before render, setScale
 * or setColor is used; ImageCache assigns it from the asset manager.
 */
package com.bridanex.shootballoons.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts {
    public static BitmapFont font;

    private static float originX, originY;
    static GlyphLayout layout = new GlyphLayout();
    private static float textWidth;
    private static float textHeight;


    public static void load() {


    }

    /**
     * "CENTER" centres the text in targetWidth, "RIGHT" right-aligns it and anything else
     * left-aligns it. The stored origin is the text's top-left corner. For example, with x 0,
     * targetWidth 320 and a text width of 100, centring gives originX 110 and right alignment
     * gives 220.
     */
    public static void render(SpriteBatch batch, CharSequence str, float x, float y, float targetWidth, String halign) {

        layout.setText(font, str);
        textWidth = layout.width;
        textHeight = layout.height;

        if (halign == "CENTER") {
            font.draw(batch, str, x, y, targetWidth, Align.center, false);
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
     * The box runs from originX to originX + textWidth across, and from originY - textHeight up to
     * originY, because y is the top of the text. Points on the edges count as inside.
     */
    public static boolean overRect(float point_x, float point_y) {
        return (point_x >= originX && point_x <= originX + textWidth && point_y <= originY && point_y >= originY - textHeight);
    }

    /**
     * Treats the arguments as the min and max corners of a second rectangle and reports overlap
     * with the last drawn text box. The comparisons are strict, so rectangles that only share an
     * edge do not count as overlapping.
     */
    public static boolean overRect2Rect(float point_x_min, float point_y_min, float point_x_max, float point_y_max) {

        float originX_min = originX;
        float originY_min = originY - textHeight;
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
