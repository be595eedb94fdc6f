/*
 * Applies a y2 state's value in one of four ways chosen by classId. Id 0 forwards the state and
 * argument to a ChatScreenKt list lambda, and id 1 draws the state's t_2 color through d2.e_2.s0.
 * Id 2 and every higher id pass the state's float to b on the argument cast to m0_2. The state is
 * read inside invoke, so each call uses its value at that moment.
 */
package com.cynevex.app.presentation.ui.chat;

import b2.b0_2;
import b2.m0_2;
import b2.t_2;

import f0.o_2;

import g1.y2;

import xa.x_2;

// Shared body of several one-argument lambdas reading a state; classId picks the one to run.
public final class StateValueLambda implements lb.c_2 {
    public final int classId;
    public final y2 state;

    public StateValueLambda(y2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (classId) {
            case 0:
                return ChatScreenKt.chatLazyListContent$lambda$54(state, (o_2) p1);
            case 1:
                {
                    d2.e_2 drawScope = (d2.e_2) p1;
                    // Reads the packed long a from the t_2 color held by the state.
                    long color = ((t_2) state.getValue()).a;
                    // Skip drawing while the color is unspecified.
                    if (!t_2.d(color, t_2.k_2)) {
                        d2.e_2.s0(drawScope, color, 0L, 0L, 0.0F, 126);
                    }
                    return x_2.a;
                }
            case 2:
                {
                    b0_2 graphicsLayer = (b0_2) p1;
                    // Any Number in the state is accepted and converted with floatValue. The
                    // default branch repeats these exact steps.
                    float floatValue = ((Number) state.getValue()).floatValue();
                    ((m0_2) graphicsLayer).b(floatValue);
                    return x_2.a;
                }
            default:
                {
                    b0_2 graphicsLayer = (b0_2) p1;
                    float floatValue = ((Number) state.getValue()).floatValue();
                    ((m0_2) graphicsLayer).b(floatValue);
                    return x_2.a;
                }
        }
    }
}
