/*
 * Puts three content helpers behind g_2, with two untyped captured values whose types depend on
 * the index. Each invoke() casts the captures and its four arguments to what the chosen helper
 * takes and forwards them. The constructor's index must therefore match what was captured.
 */
package com.cynevex.app.presentation.navigation;

import g1.b1;
import g1.p_2;

import lb.a_2;
import lb.c_2;
import lb.g_2;

import t.m_2;

import u5.a0_2;
import u5.k;

// Renders the content picked by switching_field with the two captured values.
public final class NavgraphInvoker3 implements g_2 {
    public final int switching_field;
    public final Object firstCapture;
    public final Object secondCapture;

    public NavgraphInvoker3(int index, Object firstCapture, Object secondCapture) {
        this.switching_field = index;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composer, Object changed) {
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.loginComposable$lambda$58((a0_2) this.firstCapture, (b1) this.secondCapture, (m_2) scope, (k) backStackEntry, (p_2) composer, (Integer) changed);
            case 1:
                return NavgraphKt.sendCodeComposable$lambda$59((a0_2) this.firstCapture, (b1) this.secondCapture, (m_2) scope, (k) backStackEntry, (p_2) composer, (Integer) changed);
            // Any index other than 0 or 1 lands here. The captures are then read as a_2 and c_2
            // instead of a0_2 and b1, and the call goes to ScreensKt rather than NavgraphKt.
            default:
                return ScreensKt.tripDetailContent$lambda$13((a_2) this.firstCapture, (c_2) this.secondCapture, (m_2) scope, (k) backStackEntry, (p_2) composer, (Integer) changed);
        }
    }
}
