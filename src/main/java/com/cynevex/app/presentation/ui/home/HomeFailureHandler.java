/*
 * Error listener that keeps a map state holder, four MutableStates and a result callback. On each
 * reported exception, it hands all of them together with the exception to onRouteRequestFailure.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function2;

import listeners.ErrorListener;

import runtime.MutableState;

import maps.MapStateHolder;

public final class HomeFailureHandler implements ErrorListener {
    public final Function2 onResult;
    public final MapStateHolder mapState;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final MutableState stateD;

    /**
     * The result callback is the last constructor parameter but the first argument to
     * onRouteRequestFailure; the four states keep their A to D order in both places.
     */
    public HomeFailureHandler(MapStateHolder mapState, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, Function2 onResult) {
        this.onResult = onResult;
        this.mapState = mapState;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public final void onError(Exception exception) {
        MutableState stateC = this.stateC;
        MutableState stateD = this.stateD;
        HomeScreenKt.onRouteRequestFailure(onResult, mapState, stateA, stateB, stateC, stateD, exception);
    }
}
