/*
 * Three-argument composable callback over one stored subject whose type follows the variant.
 * Variant 0 renders a SavedPlace with savedPlaceContent in a LayoutScope, variant 1 renders a List
 * with itemListContent in a BoxScope, and any other variant passes a Function0 to
 * sheetButtonContent with a SheetScope. The Composer and Integer arguments pass straight through.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function0;
import functions.Function3;

import layout.BoxScope;
import layout.LayoutScope;

import java.util.List;

import runtime.Composer;

import transitions.SheetScope;

public final class HomeTripTripleFunction
        implements Function3 {
    public final int variant;
    public final Object subject;

    public HomeTripTripleFunction(int variant, Object subject) {
        this.variant = variant;
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.savedPlaceContent((SavedPlace) this.subject, (LayoutScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return HomeScreenKt.itemListContent((List) this.subject, (BoxScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return HomeScreenKt.sheetButtonContent((Function0) this.subject, (SheetScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
