/*
 * Captures the many arguments of one of two screen item functions so they can be called later with
 * only a composer and a change mask. Mode 0, set by the first constructor, forwards to the final
 * confirm lambda in HomeScreenKt; mode 1, set by the second, forwards to the travel info item in
 * TravelStatusScreenKt. Most fields are typed Object, so the same field holds a different type in
 * each mode, and invoke casts it back. The three updateChanged ints pass through unchanged.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import java.util.List;

public final class ScreenContentLambda implements lb.e_2 {
    // Selects which of the two screen lambdas this instance runs
    public final int $arity;
    public final String $route;
    public final Object $details;
    public final boolean $enabled;
    public final String $label;
    public final lb.a_2 $onAction;
    public final lb.a_2 $onDismiss;
    public final Object $primary;
    public final Object $secondary;
    public final Object $selection;
    public final Object $option;
    public final Object $items;
    public final Object $leading;
    public final Object $trailing;
    public final int $updateChanged$0;
    public final int $updateChanged$1;
    public final int $updateChanged$2;

    /**
     * The price data goes into details and the list into items. The primary, secondary, option,
     * selection, leading and trailing fields receive callbacks here.
     */
    public ScreenContentLambda(String route, CalculatePriceData calculatePriceData, boolean enabled, String label, lb.a_2 onAction, lb.a_2 onDismiss, lb.a_2 primary, lb.a_2 secondary, lb.c_2 selection, lb.a_2 option, List items, lb.c_2 leading, lb.c_2 trailing, int changed, int changed1, int changed2) {
        this.$arity = 0;
        this.$route = route;
        this.$details = calculatePriceData;
        this.$enabled = enabled;
        this.$label = label;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$selection = selection;
        this.$option = option;
        this.$items = items;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$updateChanged$0 = changed;
        this.$updateChanged$1 = changed1;
        this.$updateChanged$2 = changed2;
    }

    /**
     * In this mode the same fields hold strings, a xa.n_2 value, and the modifier, which is stored
     * in items. Mode 1 of invoke casts each one back accordingly.
     */
    public ScreenContentLambda(String route, String label, String details, String primary, String secondary, xa.n_2 option, String selection, String leading, String trailing, lb.a_2 onAction, u1.r_2 modifier, boolean enabled, lb.a_2 onDismiss, int changed, int changed1, int changed2) {
        this.$arity = 1;
        this.$route = route;
        this.$label = label;
        this.$details = details;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$option = option;
        this.$selection = selection;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$onAction = onAction;
        this.$items = modifier;
        this.$enabled = enabled;
        this.$onDismiss = onDismiss;
        this.$updateChanged$0 = changed;
        this.$updateChanged$1 = changed1;
        this.$updateChanged$2 = changed2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Arity is final and only the two constructors set it, so it is always 0 or 1, and 1 takes
        // the default branch.
        switch (this.$arity) {
            case 0:
                // Arguments follow the first constructor's parameter order, with the composer and
                // the unboxed mask appended last.
                return HomeScreenKt.showFinalConfirm$lambda$41(this.$route, (CalculatePriceData) this.$details, this.$enabled, this.$label, this.$onAction, this.$onDismiss, (lb.a_2) this.$primary, (lb.a_2) this.$secondary, (lb.c_2) this.$selection, (lb.a_2) this.$option, (List) this.$items, (lb.c_2) this.$leading, (lb.c_2) this.$trailing, this.$updateChanged$0, this.$updateChanged$1, this.$updateChanged$2, (g1.p_2) first, ((Integer) second).intValue());
            default:
                // items is cast to u1.r_2 here because the second constructor stored the modifier
                // in it.
                return TravelStatusScreenKt.showTravelInfoItem(this.$route, this.$label, (String) this.$details, (String) this.$primary, (String) this.$secondary, (xa.n_2) this.$option, (String) this.$selection, (String) this.$leading, (String) this.$trailing, this.$onAction, (u1.r_2) this.$items, this.$enabled, this.$onDismiss, this.$updateChanged$0, this.$updateChanged$1, this.$updateChanged$2, (g1.p_2) first, ((Integer) second).intValue());
        }
    }
}
