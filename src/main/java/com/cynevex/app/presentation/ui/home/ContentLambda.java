/*
 * Wraps one of two item-rendering functions as a two-argument callable that captures an int and
 * two strings, so a composer and a change mask can be supplied later. The constructor chosen fixes
 * the target: the (int, String, String) constructor leads to the wallet info item, and the
 * (String, String, int) constructor leads to the home route item.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

public final class ContentLambda implements lb.e_2 {
    // Selects between the home screen item and the wallet screen item
    public final int $arity;
    public final int $value;
    public final String $title;
    public final String $subtitle;

    public ContentLambda(int value, String title, String subtitle) {
        this.$arity = 1;
        this.$value = value;
        this.$title = title;
        this.$subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A second argument that is not an Integer throws ClassCastException here, before either
        // target runs.
        int changed = ((Integer) second).intValue();
        g1.p_2 composer = (g1.p_2) first;
        switch (this.$arity) {
            case 0:
                return HomeScreenKt.showRouteInfoItem(this.$value, this.$title, this.$subtitle, composer, changed);
            default:
                return WalletScreenKt.walletInfoItem(this.$value, this.$title, this.$subtitle, composer, changed);
        }
    }

    /**
     * This constructor stores the same three values but sets arity 0, so invoke routes to the home
     * item. Only the parameter order tells the two constructors apart.
     */
    public ContentLambda(String title, String subtitle, int value) {
        this.$arity = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$value = value;
    }
}
