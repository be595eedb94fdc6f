// Stand-in for the Neshan map SDK (it ships the Carto classes), which cannot be had here: a
// built marker style, carrying the values it was built from.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle {
    private final Bitmap bitmap;
    private final float size;
    private final float anchorPointX;
    private final float anchorPointY;
    private final AnimationStyle animationStyle;

    MarkerStyle(Bitmap bitmap, float size, float anchorPointX, float anchorPointY, AnimationStyle animationStyle) {
        this.bitmap = bitmap;
        this.size = size;
        this.anchorPointX = anchorPointX;
        this.anchorPointY = anchorPointY;
        this.animationStyle = animationStyle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getSize() {
        return size;
    }

    public float getAnchorPointX() {
        return anchorPointX;
    }

    public float getAnchorPointY() {
        return anchorPointY;
    }

    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }
}
