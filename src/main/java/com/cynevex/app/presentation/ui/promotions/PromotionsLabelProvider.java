/*
 * Captures a title and an lb.c_2 object and forwards both when invoked, returning the result. Kind
 * 0 sends them to PromotionsScreenKt.invokeCodeClick$lambda$55, and any other kind to
 * TravelStatusScreenKt.TravelSuccessPage$lambda$8.
 */
package com.cynevex.app.presentation.ui.promotions;

import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import kotlin.jvm.functions.Function0;

import lb.c_2;

/** Zero-argument lambda over a text and a callback; {@code kind} selects the screen it belongs to. */
public final class PromotionsLabelProvider implements Function0 {
    /**
     * Only 0 is tested; every other value, negative included, takes the travel-status branch.
     */
    public final int kind;
    public final c_2 owner;
    public final String title;

    public PromotionsLabelProvider(c_2 owner, String title, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                c_2 owner = this.owner;
                return PromotionsScreenKt.invokeCodeClick$lambda$55(title, owner);
            }
            default: {
                c_2 owner = this.owner;
                return TravelStatusScreenKt.TravelSuccessPage$lambda$8(title, owner);
            }
        }
    }
}
