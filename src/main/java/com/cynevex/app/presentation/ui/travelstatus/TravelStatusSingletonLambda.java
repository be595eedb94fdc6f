/*
 * A no-argument function that, by kind, returns the result of one of seven static calls. These are
 * a lambda body in ComposableSingletons$TravelStatusScreenKt, three TravelStatusScreenKt actions,
 * and three TravelStatusViewModel results.
 */
package com.cynevex.app.presentation.ui.travelstatus;

public final class TravelStatusSingletonLambda implements lb.a_2 {
    public final int kind;

    public TravelStatusSingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 4 and 5 call cancelTravelResult and arrivedPassengerResult; 6 and any value
        // outside 0 to 5 call activeSosResult.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$TravelStatusScreenKt.lambda_1$lambda$0();
            case 1:
                return TravelStatusScreenKt.noOpAction();
            case 2:
                return TravelStatusScreenKt.emptyAction();
            case 3:
                return TravelStatusScreenKt.defaultAction();
            case 4:
                return TravelStatusViewModel.cancelTravelResult();
            case 5:
                return TravelStatusViewModel.arrivedPassengerResult();
            default:
                return TravelStatusViewModel.activeSosResult();
        }
    }
}
