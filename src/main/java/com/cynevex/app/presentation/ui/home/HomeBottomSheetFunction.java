/*
 * Three-argument composable callback holding one ScreenHost. invoke() forwards the host, together
 * with the scope, Composer and Integer arguments, to sheetHeaderContent for variant 0 or to
 * columnHeaderContent for any other variant.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function3;

import layout.LayoutScope;

import activity.ScreenHost;

import runtime.Composer;

import transitions.SheetScope;

public final class HomeBottomSheetFunction
        implements Function3 {
    public final int variant;
    public final ScreenHost host;

    public HomeBottomSheetFunction(ScreenHost typewriterState, int variant) {
        this.variant = variant;
        this.host = typewriterState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects a SheetScope as its first argument; passing a LayoutScope here
                // throws ClassCastException.
                return HomeScreenKt.sheetHeaderContent(this.host, (SheetScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return HomeScreenKt.columnHeaderContent(this.host, (LayoutScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
