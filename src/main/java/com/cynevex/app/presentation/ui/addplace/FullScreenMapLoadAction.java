/*
 * Carries one of two captured argument sets and, when invoked, sends them to the body the selector
 * names; each constructor fixes the selector. Selector 0 forwards the flag, the view model and
 * four captured states to FullScreenMapScreenKt.confirmLocationIfNeeded and returns its result.
 * Selector 1 may drop a pending task, then copies three captured values and the flag into fields
 * of the target object and returns x_2.a.
 */
package com.cynevex.app.presentation.ui.addplace;

import g1.b1;
import g1.y2;

import app.lambda.r_2;

import u0.k1_2;

import app.cache.t_2;

import v2.e1_2;

import xa.x_2;

import xb.g1_2;

// No-argument lambda; the constructor used decides which body runs.
public final class FullScreenMapLoadAction implements lb.a_2 {

    public final boolean flag;

    public final Object captured1;

    public final Object captured2;

    public final Object captured3;

    public final Object viewModel;

    public final Object captured4;

    public final int selector;

    /**
     * Sets selector 0. captured4 is stored as a b1 but read back in invoke as a y2, so the object
     * passed in must also be a y2.
     */
    public FullScreenMapLoadAction(boolean flag, b1 captured1, FullScreenMapViewModel viewModel, b1 captured2, b1 captured4, b1 captured3) {
        this.flag = flag;
        this.captured1 = captured1;
        this.viewModel = viewModel;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured3 = captured3;
        this.selector = 0;
    }

    /**
     * Sets selector 1. The e1_2 value is kept in the viewModel field, and invoke reads it back
     * from there as the second value.
     */
    public FullScreenMapLoadAction(k1_2 captured1, t_2 captured2, j2.a_2 captured3, e1_2 viewModel, r_2 function, r3.c_2 captured4, boolean flag) {
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.viewModel = viewModel;
        this.captured4 = captured4;
        this.flag = flag;
        this.selector = 1;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FullScreenMapScreenKt.confirmLocationIfNeeded(flag, (b1) captured1, (FullScreenMapViewModel) viewModel, (b1) captured2, (y2) captured4, (b1) captured3);
            default:
                {
                    k1_2 owner = (k1_2) captured1;
                    t_2 target = (t_2) captured2;
                    j2.a_2 first = (j2.a_2) captured3;
                    e1_2 second = (e1_2) viewModel;
                    r3.c_2 third = (r3.c_2) captured4;
                    // getClass() throws NullPointerException when owner is null, so a null owner
                    // stops the call before target is touched.
                    owner.getClass();
                    boolean enabled = flag;
                    // When not enabled, the pending task of the current node is dropped first.
                    if (!enabled) {
                        // A null node, or a node whose E field is null, skips the cleanup.
                        q0.j_2 node = target.e.a;
                        if (node != null) {
                            g1_2 task = node.E;
                            if (task != null) {
                                // i(null) runs before E is cleared, so a later invocation finds no
                                // task on this node and skips this step.
                                task.i(null);
                                node.E = null;
                            }
                        }
                    }
                    // These four assignments run on every invocation, after any cleanup, so target
                    // ends up holding this action's values whatever the flag is.
                    target.j = first;
                    target.h = second;
                    target.c = third;
                    target.i = enabled;
                    return x_2.a;
                }
        }
    }
}
