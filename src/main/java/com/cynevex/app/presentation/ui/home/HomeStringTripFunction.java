/*
 * Three-argument composable callback holding one String. It casts the arguments to LayoutScope,
 * Composer and Integer, then passes the text to titleContent for variant 0 or to subtitleContent
 * otherwise.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function3;

import layout.LayoutScope;

import runtime.Composer;

public final class HomeStringTripFunction
        implements Function3 {
    public final int variant;
    public final String text;

    public HomeStringTripFunction(String str, int variant) {
        this.variant = variant;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = this.text;
        int variant = this.variant;
        LayoutScope layoutScope = (LayoutScope) obj;
        Composer composer = (Composer) obj2;
        // The argument is unboxed before the switch, so a null third argument fails with
        // NullPointerException in every variant.
        int intValue = ((Integer) obj3).intValue();
        switch (variant) {
            case 0:
                return HomeScreenKt.titleContent(str, layoutScope, composer, intValue);
            default:
                return HomeScreenKt.subtitleContent(str, layoutScope, composer, intValue);
        }
    }
}
