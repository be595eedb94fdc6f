/*
 * Adapts a three-argument Kotlin function for the promotions screen. The invoke method casts its
 * arguments to v_2, p_2 and Integer whatever their parameter names say. It then forwards them,
 * after the captured name, mode and tag, to PromotionsScreenKt.invoke$lambda$71.
 */
package com.cynevex.app.presentation.ui.promotions;

import d0.v_2;

import g1.p_2;

import kotlin.jvm.functions.Function3;

public final class PromotionsComposableLambda implements Function3 {
    public final String name;
    public final int mode;
    public final String tag;

    public PromotionsComposableLambda(int mode, String name, String tag) {
        this.name = name;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final Object invoke(final Object article, final Object bannerEntity, final Object index) {
        v_2 scope = (v_2) article;
        p_2 composer = (p_2) bannerEntity;
        int changed = (Integer) index;
        return PromotionsScreenKt.invoke$lambda$71(name, mode, tag, scope, composer, changed);
    }
}
