/*
 * Captures a callback and an int index. When invoked, it passes both to onSuggestionClick for
 * variant 0, onHistoryItemClick for variant 1, or RegisterScreenKt.onOptionClick for any other
 * value.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.presentation.ui.register.RegisterScreenKt;

import functions.Function0;
import functions.Function1;

public final class HomeValueSupplier implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final int index;

    /**
     * The index comes first and the variant second in the parameters, unlike the variant-first
     * order of the sibling supplier classes.
     */
    public HomeValueSupplier(int index, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.onSuggestionClick(this.callback, this.index);
            case 1:
                return HomeScreenKt.onHistoryItemClick(this.callback, this.index);
            default:
                return RegisterScreenKt.onOptionClick(this.callback, this.index);
        }
    }
}
