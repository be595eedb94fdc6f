/*
 * Holds up to five captured values and a flag word, and on invoke casts them to the types that
 * {@code kind} needs before calling one composable renderer with the composer and changed-flags
 * arguments. The same five fields hold different types per kind, so a constructor caller must pair
 * each kind with matching argument types, or the casts in invoke throw ClassCastException. Kind 0
 * returns the renderer's own result, while every other kind returns the constant x_2.a after its
 * call.
 */
package com.cynevex.app.presentation.ui.sendcode;

import d0.g_2;
import d0.q0_2;

import d1.f2_2;
import d1.h6_2;
import d1.k3_2;
import d1.t0_2;
import d1.u4_2;

import e7.i_2;
import e7.q;

import g1.p_2;

import lb.e_2;

import o1.d_2;

import s2.k;

import u.p1_2;
import u.s1_2;
import u.v1_2;
import u.z_2;

import u1.r_2;

import xa.x_2;

import z1.v_2;

/** Composable content callback; {@code kind} selects which content it renders. */
public final class SendCodeLambda implements e_2 {
    /**
     * Chooses the branch in invoke: 0, 1, 2 and 3 are explicit cases, and any other value falls to
     * the default branch.
     */
    public final int kind;

    /**
     * In kinds 0 and 3 this holds a String. In kinds 1, 2 and the default it holds the first
     * renderer argument of another type.
     */
    public final Object text;

    public final Object callback;

    public final Object viewModel;

    public final Object onBack;

    public final Object onAction;

    public final int changedFlags;

    /**
     * General constructor: the caller chooses kind and must supply values whose runtime types
     * match that kind's casts.
     */
    public SendCodeLambda(
            Object text,
            Object callback,
            Object viewModel,
            Object onBack,
            Object onAction,
            int changedFlags,
            int kind) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Only kind 0 passes changedFlags unchanged. Every other branch passes
        // g1.v_2.G(changedFlags | 1), which sets the lowest bit first; with changedFlags 6 the
        // argument is G(7).
        switch (kind) {
            case 0: {
                java.lang.String it = (java.lang.String) text;
                lb.c_2 callback = (lb.c_2) this.callback;
                v_2 viewModel = (v_2) this.viewModel;
                lb.a_2 onBack = (lb.a_2) this.onBack;
                lb.a_2 onAction = (lb.a_2) this.onAction;
                return SendCodeScreenKt.renderOtpInput(
                        it, callback, viewModel, onBack, onAction, changedFlags, (p_2) obj,
                        (Integer) obj2);
            }
            case 1: {
                r_2 modifier = (r_2) this.text;
                d0.e_2 state = (d0.e_2) this.callback;
                g_2 viewModel = (g_2) this.viewModel;
                q0_2 snackbarHostState = (q0_2) this.onBack;
                d_2 onBack = (d_2) this.onAction;
                d0.b_2.b(modifier, state, viewModel, snackbarHostState, onBack, (p_2) obj,
                        g1.v_2.G(changedFlags | 1));
                return x_2.a;
            }
            case 2: {
                t0_2 uiState = (t0_2) this.text;
                k3_2 snackbarHostState = (k3_2) this.callback;
                u4_2 viewModel = (u4_2) this.viewModel;
                h6_2 modifier = (h6_2) this.onBack;
                e_2 logsButton = (e_2) this.onAction;
                f2_2.a(uiState, snackbarHostState, viewModel, modifier, logsButton,
                        (p_2) obj, g1.v_2.G(changedFlags | 1));
                return x_2.a;
            }
            case 3: {
                // In this branch the modifier comes from the callback field and the String from
                // the text field. This matches the field assignments in the kind-3 constructor
                // below.
                r_2 modifier = (r_2) this.callback;
                i_2 viewModel = (i_2) this.viewModel;
                java.lang.String networkStatus = (java.lang.String) this.text;
                u1.e_2 snackbarHostState = (u1.e_2) this.onBack;
                k state = (k) this.onAction;
                q.c(modifier, viewModel, networkStatus, snackbarHostState, state, (p_2) obj,
                        g1.v_2.G(changedFlags | 1));
                return x_2.a;
            }
            // Default branch for any kind other than 0 to 3. The viewModel and onBack fields go
            // through uncast, so v1_2.a receives them as plain Objects.
            default: {
                v1_2.a((s1_2) text, (p1_2) callback, viewModel, onBack, (z_2) onAction, (p_2) obj,
                        g1.v_2.G(changedFlags | 1));
                return x_2.a;
            }
        }
    }

    /**
     * Convenience constructor that always sets kind 3, so its six arguments line up with the casts
     * in case 3.
     */
    public SendCodeLambda(r_2 callback, i_2 viewModel, String text, u1.e_2 onBack, k onAction, int changedFlags) {
        this.kind = 3;
        this.callback = callback;
        this.viewModel = viewModel;
        this.text = text;
        this.onBack = onBack;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }
}
