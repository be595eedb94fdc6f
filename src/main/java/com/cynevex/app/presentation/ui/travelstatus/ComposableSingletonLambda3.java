/*
 * Dispatches a three-argument invoke to one of five static lambda bodies in
 * ComposableSingletons$TravelStatusScreenKt, chosen by kind. Scope, composer and changed are cast
 * to x1_2, g1.p_2 and Integer before the call.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import d0.x1_2;

public final class ComposableSingletonLambda3 implements lb.f_2 {
    public final int kind;

    public ComposableSingletonLambda3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Kind n runs lambda_(n+15), so 0 runs lambda_15 and 3 runs lambda_18; every other value
        // runs lambda_19.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$TravelStatusScreenKt.lambda_15$lambda$14((x1_2) scope, (g1.p_2) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$TravelStatusScreenKt.lambda_16$lambda$15((x1_2) scope, (g1.p_2) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$TravelStatusScreenKt.lambda_17$lambda$16((x1_2) scope, (g1.p_2) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$TravelStatusScreenKt.lambda_18$lambda$17((x1_2) scope, (g1.p_2) composer, (Integer) changed);
            default:
                return ComposableSingletons$TravelStatusScreenKt.lambda_19$lambda$18((x1_2) scope, (g1.p_2) composer, (Integer) changed);
        }
    }
}
