package com.cynevex.app.ui.theme;

import a.a_2;

import com.cynevex.app.R;

import j3.i_2;
import j3.l_2;
import j3.s_2;
import j3.y_2;

import ya.k;

public final class FontsKt {

    /**
     * Each family holds one font resource and is built once at class load, then shared by every
     * caller.
     */
    private static final i_2 BKoodkBd = new l_2(k.N(new y_2[]{a_2.a(R.font.bkoodkbd, s_2.p, 12)}));
    private static final i_2 Ykan = new l_2(k.N(new y_2[]{a_2.a(R.font.iransans, s_2.p, 12)}));
    /**
     * Unlike the other two, this family passes null as its second argument.
     */
    private static final i_2 TimesNewRoman = new l_2(k.N(new y_2[]{a_2.a(R.font.times, null, 14)}));


    public static final i_2 getBKoodkBd() {
        return BKoodkBd;
    }

    public static final i_2 getYkan() {
        return Ykan;
    }

    public static final i_2 getTimesNewRoman() {
        return TimesNewRoman;
    }
}
