/*
 * Captures a view model, four trip strings, a u5.n_2 scope and a state. On each no-argument invoke
 * it passes them unchanged, in that order, to TravelStatusScreenKt.showTravelDetails and returns
 * its result.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import g1.b1;
import g1.y2;

public final class TravelStatusContentLambda implements lb.a_2 {
    public final String origin;
    public final String destination;
    public final String departure;
    public final String returnDate;
    public final TravelStatusViewModel viewModel;
    public final u5.n_2 scope;
    /**
     * Declared as y2 but filled from a b1 constructor argument, so b1 must be assignable to y2;
     * showTravelDetails receives it typed as y2.
     */
    public final y2 state;

    public TravelStatusContentLambda(TravelStatusViewModel viewModel, String origin, String destination, String departure, String returnDate, u5.n_2 scope, b1 state) {
        this.viewModel = viewModel;
        this.origin = origin;
        this.destination = destination;
        this.departure = departure;
        this.returnDate = returnDate;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return TravelStatusScreenKt.showTravelDetails(this.viewModel, this.origin, this.destination, this.departure, this.returnDate, this.scope, this.state);
    }
}
