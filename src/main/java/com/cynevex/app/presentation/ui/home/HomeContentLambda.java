/*
 * Packs three unrelated two-argument callbacks into one class, chosen by arity. Mode 0 forwards
 * five captured objects, the composer and the change mask to the search screen builder. Mode 1
 * forwards four captured b1 holders and a Context, with two Double arguments, to the route line
 * drawer. Any other mode emits a layout node itself, holding content and an overlay. The captured
 * fields are typed Object, so each mode casts them to its own types, and a mismatch only fails
 * with ClassCastException when invoke runs.
 */
package com.cynevex.app.presentation.ui.home;

import app.holder.e1_2;

import android.content.Context;

import g1.b1;
import g1.q1_2;
import g1.u_2;
import g1.v_2;

import java.util.List;

import s2.u0_2;

import v2.k2_2;

public final class HomeContentLambda implements lb.e_2 {
    // Selects which of the merged home screen lambdas this instance runs
    public final int $arity;
    public final Object $subject;
    public final Object $state;
    public final Object $content;
    public final Object $scope;
    public final Object $action;

    /**
     * Arity comes last in the parameter list, and callers must pass the value that matches the
     * types of the five objects they capture.
     */
    public HomeContentLambda(Object subject, Object state, Object content, Object scope, Object action, int arity) {
        this.$arity = arity;
        this.$subject = subject;
        this.$state = state;
        this.$content = content;
        this.$scope = scope;
        this.$action = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.$arity) {
            case 0:
                return HomeScreenKt.showSearchScreen((List) this.$subject, (t0.h_2) this.$state, (lb.c_2) this.$content, (k2_2) this.$scope, (lb.a_2) this.$action, (g1.p_2) first, (Integer) second);
            case 1:
                // In this mode the two invoke arguments are cast to Double instead of being
                // treated as a composer and a mask.
                return HomeScreenKt.drawRouteLines((b1) this.$subject, (b1) this.$state, (b1) this.$content, (b1) this.$scope, (Context) this.$action, (Double) first, (Double) second);
            default:
                {
                    u1.r_2 modifier = (u1.r_2) this.$subject;
                    b1 state = (b1) this.$state;
                    o1.d_2 content = (o1.d_2) this.$content;
                    r0.c_2 overlay = (r0.c_2) this.$scope;
                    lb.a_2 callback = (lb.a_2) this.$action;
                    u_2 composer = (u_2) first;
                    int changed = ((Integer) second).intValue();
                    // W receives the low bit of changed and whether the low two bits differ from
                    // 2. For example, changed 2 gives (0, false) and changed 3 gives (1, true). A
                    // false result takes the else branch, where only Z is called.
                    if (composer.W(changed & 1, (changed & 3) != 2)) {
                        Object remembered = composer.T();
                        // The e1_2 wrapper around state is built and passed to p0 only when T
                        // returns the sentinel g1.o_2.a. Otherwise the object T returned is reused
                        // as the remembered value.
                        if (remembered == g1.o_2.a) {
                            remembered = new e1_2(16, state);
                            composer.p0(remembered);
                        }
                        u1.r_2 stateModifier = s2.b0_2.m(modifier, (lb.c_2) remembered);
                        u0_2 measurePolicy = d0.m_2.d(u1.c_2.k, true);
                        // Long.hashCode folds the 64-bit T field into an int by XOR-ing its high
                        // and low halves.
                        int compositeKeyHash = Long.hashCode(composer.T);
                        q1_2 localMap = composer.m();
                        u1.r_2 materialized = u1.a_2.c(composer, stateModifier);
                        u2.h_2.h.getClass();
                        u2.f_2 factory = u2.g_2.b;
                        // Emits a layout node holding the content, then the overlay
                        composer.i0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.s0();
                        }
                        // Each v_2 call pairs one value with a slot from u2.g_2 in a fixed order:
                        // measure policy, local map, key hash, a call with no value, and the
                        // materialized modifier last.
                        v_2.D(composer, measurePolicy, u2.g_2.f);
                        v_2.D(composer, localMap, u2.g_2.e);
                        v_2.v(composer, compositeKeyHash, u2.g_2.g);
                        v_2.z(composer, u2.g_2.h);
                        v_2.D(composer, materialized, u2.g_2.d);
                        // Content is invoked before the overlay, so the overlay is emitted after
                        // it. The overlay receives the literal 6 as its mask.
                        content.invoke(composer, Integer.valueOf(0));
                        overlay.b(callback, composer, 6);
                        composer.q(true);
                    } else {
                        composer.Z();
                    }
                    // Both branches return the same xa.x_2.a value.
                    return xa.x_2.a;
                }
        }
    }
}
