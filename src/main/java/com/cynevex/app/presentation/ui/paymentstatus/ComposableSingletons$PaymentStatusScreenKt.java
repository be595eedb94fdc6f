/*
 * Keeps one composable lambda, built once at class load, and exposes a helper that draws a label.
 * The static block wraps an IndexedFunction2 of kind 3 in a d_2 under key 976696216, and the
 * getter returns that same object every time. retryLabel draws a fixed text in the app's red color
 * with 22 passed through a2_2.k, or skips drawing when the composer says so.
 */
package com.cynevex.app.presentation.ui.paymentstatus;

import androidx.room.m0_2;

import com.cynevex.app.presentation.ui.home.IndexedFunction2;
import com.cynevex.app.ui.theme.ColorKt;

import d0.a2_2;

import d1.b2_2;

import g1.p_2;
import g1.u_2;

import h2.f_2;

import lb.e_2;

import o1.d_2;

import u1.o_2;

import xa.x_2;

public final class ComposableSingletons$PaymentStatusScreenKt {
    public static final ComposableSingletons$PaymentStatusScreenKt INSTANCE = new ComposableSingletons$PaymentStatusScreenKt();

    private static e_2 lambda$976696216;

    static {
        IndexedFunction2 content = new IndexedFunction2(3);
        lambda$976696216 = new d_2(976696216, content, false);
    }

    public static x_2 retryLabel(p_2 composer, int changed) {
        return lambda_976696216$lambda$0(composer, changed);
    }

    private static final x_2 lambda_976696216$lambda$0(p_2 composer, int changed) {
        // For changed=2 the low bits give shouldCompose false and changedBit 0; for changed=3 both
        // are set (true and 1). The composer's W takes both values and its answer chooses between
        // drawing and skipping.
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.W(changedBit, shouldCompose)) {
            f_2 style = m0_2.J();
            long cynevexRed = ColorKt.getCynevexRed();
            b2_2.b(style, "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", a2_2.k(o_2.k, 22), cynevexRed, composerImpl, 3504, 0);
        } else {
            composerImpl.Z();
        }
        return x_2.a;
    }

    public final e_2 getLambda$976696216$app_release() {
        return lambda$976696216;
    }
}
