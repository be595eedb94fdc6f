/*
 * Routes a two-argument invoke to one of thirteen static lambda bodies in
 * ComposableSingletons$TravelStatusScreenKt. The body is chosen by the kind fixed at construction.
 * Composer is cast to g1.p_2 and changed to Integer, and whatever the chosen body returns is
 * returned. Holding only an int, one class serves all thirteen bodies.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import lb.e_2;

public final class ComposableSingletonLambda2 implements e_2 {
    /**
     * Kind n runs lambda_(n+2), so 0 runs lambda_2 and 11 runs lambda_13. Any value of 12 or
     * above, or below 0, runs lambda_14.
     */
    public final int kind;

    public ComposableSingletonLambda2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Changed is cast to Integer in every branch, so a non-Integer argument throws
        // ClassCastException before any body runs.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$TravelStatusScreenKt.lambda_2$lambda$1((g1.p_2) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$TravelStatusScreenKt.lambda_3$lambda$2((g1.p_2) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$TravelStatusScreenKt.lambda_4$lambda$3((g1.p_2) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$TravelStatusScreenKt.lambda_5$lambda$4((g1.p_2) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$TravelStatusScreenKt.lambda_6$lambda$5((g1.p_2) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$TravelStatusScreenKt.lambda_7$lambda$6((g1.p_2) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$TravelStatusScreenKt.lambda_8$lambda$7((g1.p_2) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$TravelStatusScreenKt.lambda_9$lambda$8((g1.p_2) composer, (Integer) changed);
            case 8:
                return ComposableSingletons$TravelStatusScreenKt.lambda_10$lambda$9((g1.p_2) composer, (Integer) changed);
            case 9:
                return ComposableSingletons$TravelStatusScreenKt.lambda_11$lambda$10((g1.p_2) composer, (Integer) changed);
            case 10:
                return ComposableSingletons$TravelStatusScreenKt.lambda_12$lambda$11((g1.p_2) composer, (Integer) changed);
            case 11:
                return ComposableSingletons$TravelStatusScreenKt.lambda_13$lambda$12((g1.p_2) composer, (Integer) changed);
            default:
                return ComposableSingletons$TravelStatusScreenKt.lambda_14$lambda$13((g1.p_2) composer, (Integer) changed);
        }
    }
}
