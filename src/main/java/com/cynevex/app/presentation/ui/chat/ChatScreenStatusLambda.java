/*
 * Routes a two-argument invoke to one of two composable calls by classId, which each constructor
 * fixes. Id 0 forwards two strings, both flags and changed to ChatScreenKt.chatBubble$lambda$60,
 * and id 1 calls g4_2.a with a modifier and f4_2 colors. Both ids read the same fields but expect
 * different types in first and second, so the constructor used decides which casts in invoke
 * succeed.
 */
package com.cynevex.app.presentation.ui.chat;

import d1.f4_2;
import d1.g4_2;

import g1.p_2;
import g1.v_2;

import u1.r_2;

import xa.x_2;

// Shared restart body of two composables; classId picks the one to run.
public final class ChatScreenStatusLambda implements lb.e_2 {
    public final int classId;
    public final boolean firstFlag;
    public final Object first;
    public final Object second;
    public final boolean secondFlag;
    public final int changed;

    /**
     * This constructor fixes id 0, so first and second must both be Strings.
     */
    public ChatScreenStatusLambda(boolean firstFlag, String first, String second, boolean secondFlag, int changed) {
        classId = 0;
        this.firstFlag = firstFlag;
        this.first = first;
        this.second = second;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (classId) {
            case 0:
                {
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return ChatScreenKt.chatBubble$lambda$60(firstFlag, firstText, secondText, secondFlag, changed, composer,
                            flags);
                }
            default:
                {
                    r_2 modifier = (r_2) this.first;
                    f4_2 colors = (f4_2) this.second;
                    p_2 composer = (p_2) p1;
                    ((Integer) p2).getClass();
                    // Id 1 ignores the incoming int. It passes changed with bit 1 set through
                    // v_2.G; for example, changed 6 becomes 7 before G.
                    int updatedChanged = v_2.G(changed | 1);
                    g4_2.a(firstFlag, modifier, secondFlag, colors, composer, updatedChanged);
                    return x_2.a;
                }
        }
    }

    /**
     * This constructor fixes id 1. The modifier goes into first and the colors into second,
     * matching the default branch casts.
     */
    public ChatScreenStatusLambda(boolean firstFlag, r_2 first, boolean secondFlag, f4_2 second, int changed) {
        classId = 1;
        this.firstFlag = firstFlag;
        this.first = first;
        this.secondFlag = secondFlag;
        this.second = second;
        this.changed = changed;
    }
}
