/*
 * One-argument callback holding a Context and a MutableState that routes an incoming result to a
 * home-screen handler. Variant 0 treats the argument as a Map of permission results and calls
 * handlePermissionResults; any other variant treats it as an ActivityResult and calls
 * handleActivityResult.
 */
package com.cynevex.app.presentation.ui.home;

import android.content.Context;

import functions.Function1;

import results.ActivityResult;

import runtime.MutableState;

import java.util.Map;

public final class HomeContextCallback implements Function1 {
    public final int variant;
    public final Context context;
    public final MutableState state;

    public HomeContextCallback(Context context, MutableState mutableState, int variant) {
        this.variant = variant;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                Map map = (Map)p;
                return HomeScreenKt.handlePermissionResults(context, mutableState, map);
            default:
                MutableState mutableState2 = this.state;
                ActivityResult activityResult = (ActivityResult)p;
                return HomeScreenKt.handleActivityResult(context, mutableState2, activityResult);
        }
    }
}
