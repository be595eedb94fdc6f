/*
 * Adapts a flag plus either a label or a callback to a three-argument function, with kind choosing
 * the behaviour. Kinds 0 to 2 come from the first constructor and forward the label, scope,
 * composer and change mask to a button-content helper. The second constructor fixes kind 3. That
 * kind's default branch combines the incoming Modifier with an object built from the content
 * colour, the callback and the flag.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelScreenKt;
import com.cynevex.app.presentation.ui.home.HomeScreenKt;

import d0.x1_2;

import g1.Composer;
import g1.ComposerImpl;
import g1.o_2;

import lb.Function0;
import lb.Function1;
import lb.Function3;

import u1.Modifier;

import y0.v0_2;
import y0.w0_2;

public final class ComposableAdapter3 implements Function3 {

    public final int kind;
    public final boolean enabled;
    /**
     * Holds a String for kinds 0 to 2 and a Function0 for kind 3, and invoke casts it by kind. The
     * first constructor therefore has to be given kind 0 to 2, or its String would meet the
     * Function0 cast in the default branch.
     */
    public final Object callback;

    public ComposableAdapter3(boolean enabled, String label, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = label;
    }

    @Override
    public final Object invoke(Object param, Object param2, Object param3) {
        switch (this.kind) {
            case 0:
                return InputsKt.appButtonContent(this.enabled, (String) this.callback, (x1_2) param,
                        (Composer) param2, (Integer) param3);
            case 1:
                return EndOfTravelScreenKt.endOfTravelButtonContent(this.enabled, (String) this.callback,
                        (x1_2) param, (Composer) param2, (Integer) param3);
            case 2:
                return HomeScreenKt.homeButtonContent(this.enabled, (String) this.callback, (x1_2) param,
                        (Composer) param2, (Integer) param3);
            default:
                {
                    // Modifier factory: remembers the draw block keyed on content color, callback and enabled state.
                    final Function0 callback = (Function0) this.callback;
                    final Modifier outline = (Modifier) param;
                    final ComposerImpl $composer = (ComposerImpl) param2;

                    $composer.e0(-196777734);
                    final long contentColor = ((v0_2) $composer.k(w0_2.a)).a;

                    // The non-short-circuit | calls f, g and h on every pass. With ||, a true
                    // result from an earlier call would skip the later ones.
                    final boolean shouldUpdate = $composer.f(contentColor) | $composer.g(callback) | $composer.h(this.enabled);

                    Object ripple = $composer.T();
                    // A new y0.a_2 is built and passed to p0 when any input changed or when T
                    // returned o_2.a. Otherwise the object T returned is reused.
                    if (shouldUpdate || ripple == o_2.a) {
                        ripple = new y0.a_2(contentColor, callback, this.enabled);
                        $composer.p0(ripple);
                    }

                    Modifier result = y1.g_2.e(outline, (Function1) ripple);

                    $composer.q(false);
                    return result;
                }
        }
    }

    public ComposableAdapter3(boolean enabled, Function0 callback) {
        // Always kind 3, so invoke goes to its default branch.
        this.kind = 3;
        this.callback = callback;
        this.enabled = enabled;
    }
}
