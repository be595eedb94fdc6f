// Stand-in for the Neshan map SDK (it ships the Carto classes), which cannot be had here: the
// map's bitmap type, holding the Android bitmap it was made from.
package com.carto.graphics;

public class Bitmap {
    private final android.graphics.Bitmap androidBitmap;

    public Bitmap(android.graphics.Bitmap androidBitmap) {
        this.androidBitmap = androidBitmap;
    }

    public android.graphics.Bitmap getAndroidBitmap() {
        return androidBitmap;
    }
}
