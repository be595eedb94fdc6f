/*
 * Packs three captured objects and an index into one two-argument callback. On invoke(composer,
 * int), it casts them according to kind and forwards them to one of fifteen targets, ranging from
 * saved-place and ticket composables to methods on other receiver types. Cases 0 to 2 pass the
 * incoming int through and return the callee's result. The remaining branches ignore that int,
 * build a flags value from the index instead, and return x_2.a. Several constructors fix kind and
 * decide which field holds which argument, so each field layout must match the casts in its case.
 */
package com.cynevex.app.presentation.ui.savedplaces;

import com.cynevex.app.data.local.entity.SavedPlaceEntity;
import com.cynevex.app.presentation.ui.ticket.ActionState;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;

import d1.c6_2;

import e1.g_2;

import f0.i_2;

import g0.n_2;
import g0.s0_2;

import g1.b1;
import g1.p_2;
import g1.t1_2;
import g1.v_2;

import app.lambda.h2_2;

import lb.c_2;
import lb.e_2;

import n8.j_2;

import o1.d_2;

import p0.k;

import u1.r_2;

import xa.x_2;

import y0.l_2;

import z.f_2;

public final class SavedPlacesScreenDispatchLambda implements e_2 {

    // Selects which call invoke() forwards to.
    public final int kind;

    public final Object target;
    public final Object state;
    public final Object callback;
    public final int index;

    /**
     * Sets kind 9 and stores the r0.d_2 in callback and the lb.a_2 in state, the reverse of the
     * parameter order. This is where case 9 reads them.
     */
    public SavedPlacesScreenDispatchLambda(n0.g_2 target, r0.d_2 animVisFn, lb.a_2 onDismiss, int index) {
        kind = 9;
        this.target = target;
        this.callback = animVisFn;
        this.state = onDismiss;
        this.index = index;
    }

    /**
     * Sets kind 13. The fourth int argument is not stored, and index is later passed as its own
     * trailing argument instead of being folded into the flags.
     */
    public SavedPlacesScreenDispatchLambda(r_2 target, z.c_2 speedResolution, c_2 onSpeedSelected, int unused, int index) {
        kind = 13;
        this.target = target;
        this.state = speedResolution;
        this.callback = onSpeedSelected;
        this.index = index;
    }

    /**
     * Sets kind 3 for a call that takes a c6_2 receiver, a b1 value and a d_2 content.
     */
    public SavedPlacesScreenDispatchLambda(c6_2 target, b1 onFocused, d_2 onClick, int index) {
        kind = 3;
        this.target = target;
        this.state = onFocused;
        this.callback = onClick;
        this.index = index;
    }

    /**
     * Sets kind 4. Here index comes before callback in the parameter list, and the final int is
     * not stored.
     */
    public SavedPlacesScreenDispatchLambda(i_2 target, Object state, int index, Object callback, int unused) {
        this.kind = 4;
        this.target = target;
        this.state = state;
        this.index = index;
        this.callback = callback;
    }

    /**
     * In this general form the caller picks kind and must supply objects of the types that branch
     * casts to, or invoke throws ClassCastException. For example, kind 0 needs a String and two
     * lb.a_2 values.
     */
    public SavedPlacesScreenDispatchLambda(Object target, Object state, Object callback, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                String title = (String) this.target;
                lb.a_2 firstAction = (lb.a_2) this.state;
                lb.a_2 secondAction = (lb.a_2) this.callback;
                p_2 composer = (p_2) first;
                // Cases 0 to 2 pass the caller's int straight through and return whatever the
                // called function returns.
                int intValue = (Integer) second;
                return SavedPlacesScreenKt.deleteConfirmationDialogEntry(title, firstAction, secondAction, this.index, composer, intValue);
            }
            case 1: {
                SavedPlaceEntity place = (SavedPlaceEntity) this.target;
                lb.a_2 action = (lb.a_2) this.state;
                e_2 content = (e_2) this.callback;
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return SavedPlacesScreenKt.savedPlaceCardEntry(place, action, content, this.index, composer, intValue);
            }
            case 2: {
                ActionState state = (ActionState) this.target;
                lb.a_2 action = (lb.a_2) this.state;
                e_2 content = (e_2) this.callback;
                p_2 composer = (p_2) first;
                int intValue = (Integer) second;
                return TicketScreenKt.invokeAddTicketDialog(state, action, content, this.index, composer, intValue);
            }
            case 3: {
                c6_2 receiver = (c6_2) this.target;
                b1 value = (b1) this.state;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                // index | 1 turns the lowest bit on before the value goes to v_2.G: index 6
                // becomes 7, and index 7 stays 7.
                g_2.d(receiver, value, content, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 4: {
                i_2 receiver = (i_2) this.target;
                p_2 composer = (p_2) first;
                // Unlike the other receiver branches, the flags here come from the constant 1, and
                // index travels as a separate argument between state and callback.
                int changed = v_2.G(1);
                n_2.d(receiver, this.state, this.index, this.callback, composer, changed);
                return x_2.a;
            }
            case 5: {
                s0_2 receiver = (s0_2) this.target;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                int changed = v_2.G(this.index | 1);
                // state is passed uncast as the value argument to the receiver's own f method.
                // Case 11 follows the same pattern with an r1.c_2 receiver.
                receiver.f(this.state, content, composer, changed);
                return x_2.a;
            }
            case 6: {
                h2_2 receiver = (h2_2) this.target;
                Object[] inputs = (Object[]) this.state;
                c_2 action = (c_2) this.callback;
                p_2 composer = (p_2) first;
                receiver.b(inputs, action, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 7: {
                androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) this.target;
                n5.d_2 stateOwner = (n5.d_2) this.state;
                c_2 action = (c_2) this.callback;
                p_2 composer = (p_2) first;
                h8.a_2.c(owner, stateOwner, action, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 8: {
                d_2 receiver = (d_2) this.target;
                p_2 composer = (p_2) first;
                // Here the OR with 1 is applied to the value v_2.G returns, not to index
                // beforehand as in the neighbouring branches. For example, if v_2.G(4) returned 4,
                // the result would be 5.
                int changed = v_2.G(this.index) | 1;
                receiver.g(this.state, this.callback, composer, changed);
                return x_2.a;
            }
            case 9: {
                n0.g_2 receiver = (n0.g_2) this.target;
                // Reads callback as the r0.d_2 and state as the lb.a_2, matching the slot order
                // chosen by the kind-9 constructor.
                r0.d_2 type = (r0.d_2) this.callback;
                lb.a_2 action = (lb.a_2) this.state;
                p_2 composer = (p_2) first;
                k.c(receiver, type, action, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 10: {
                r_2 receiver = (r_2) this.target;
                t1_2 value = (t1_2) this.state;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                j_2.f(receiver, value, content, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 11: {
                r1.c_2 receiver = (r1.c_2) this.target;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                int changed = v_2.G(this.index | 1);
                receiver.f(this.state, content, composer, changed);
                return x_2.a;
            }
            case 12: {
                l_2 receiver = (l_2) this.target;
                u1.e_2 value = (u1.e_2) this.state;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                j_2.b(receiver, value, content, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
            case 13: {
                r_2 receiver = (r_2) this.target;
                z.c_2 range = (z.c_2) this.state;
                c_2 action = (c_2) this.callback;
                p_2 composer = (p_2) first;
                // Flags are built from the constant 1, and index is appended as the final
                // argument, matching the kind-13 constructor that keeps it apart from the flags.
                f_2.b(receiver, range, action, composer, v_2.G(1), this.index);
                return x_2.a;
            }
            // Any kind not matched above, including 14 and negative values, lands here and
            // requires a z.c_2 target and an r_2 state.
            default: {
                z.c_2 receiver = (z.c_2) this.target;
                r_2 value = (r_2) this.state;
                d_2 content = (d_2) this.callback;
                p_2 composer = (p_2) first;
                f_2.a(receiver, value, content, composer, v_2.G(this.index | 1));
                return x_2.a;
            }
        }
    }
}
