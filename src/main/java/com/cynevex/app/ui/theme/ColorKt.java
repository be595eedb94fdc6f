package com.cynevex.app.ui.theme;

import b2.a0_2;

public final class ColorKt {

    /**
     * Each literal is ARGB with alpha FF, meaning fully opaque. For example, 0xFF3293A6 is red
     * 0x32, green 0x93, blue 0xA6.
     */
    private static final long Purple80 = a0_2.d(0xFFD0BCFFL);
    private static final long PurpleGrey80 = a0_2.d(0xFFCCC2DCL);
    private static final long Pink80 = a0_2.d(0xFFFF7DA3L);

    private static final long Purple40 = a0_2.d(0xFF6650A4L);
    private static final long PurpleGrey40 = a0_2.d(0xFF625771L);
    private static final long Pink40 = a0_2.d(0xFF7D5260L);

    /**
     * These values are computed once at class load. Each getter returns the same stored long.
     */
    private static final long CynevexPink = a0_2.d(0xFFFA627DL);
    private static final long CynevexBackground = a0_2.d(0xFFFFFAFCL);
    private static final long CynevexBlack = a0_2.d(0xFF000000L);
    private static final long CynevexBlue = a0_2.d(0xFF3293A6L);
    private static final long CynevexRed = a0_2.d(0xFFFF3333L);
    private static final long CynevexGreen = a0_2.d(0xFFFA627DL);


    private static final long CynevexGreenfill = a0_2.d(0xFFF5FFF7L);
    private static final long Mahmelfill = a0_2.d(0xFFFFD9E4L);
    /**
     * Each constant is separate, so editing one value leaves the others with matching literals
     * unchanged.
     */
    private static final long RedFill = a0_2.d(0xFFFA627DL);
    private static final long Mahmelfills = a0_2.d(0xFFD9F4FFL);
    private static final long CynevexTitle = a0_2.d(0xFF38101BL);

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getCynevexPink() {
        return CynevexPink;
    }

    public static final long getCynevexBackground() {
        return CynevexBackground;
    }

    public static final long getCynevexBlack() {
        return CynevexBlack;
    }

    public static final long getCynevexBlue() {
        return CynevexBlue;
    }

    public static final long getRedFill() {
        return RedFill;
    }

    public static final long getCynevexRed() {
        return CynevexRed;
    }

    public static final long getCynevexGreen() {
        return CynevexGreen;
    }

    public static final long getCynevexGreenfill() {
        return CynevexGreenfill;
    }

    public static final long getMahmelfill() {
        return Mahmelfill;
    }

    public static final long getMahmelfills() {
        return Mahmelfills;
    }

    public static final long getCynevexTitle() {
        return CynevexTitle;
    }

}
