package com.cynevex.app;

import com.cynevex.app.presentation.navigation.NavgraphKt;

import g1.p_2;

import lb.e_2;

import u5.a0_2;

// Dispatches to one of several bodies, selected by lambdaId, that share the captured navigation controller.
public final class ContentLambda implements e_2 {
    public final int lambdaId;
    public final a0_2 captured;

    public ContentLambda(a0_2 navController, int i) {
        this.lambdaId = i;
        this.captured = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 3 expect a p_2 and an Integer; any other argument types throw
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$MainActivityKt.invokeRtlLayout(this.captured, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$MainActivityKt.invokeBannedAccountDialog(this.captured, (p_2) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$MainActivityKt.invokeExitedAccountDialog(this.captured, (p_2) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$MainActivityKt.invokeAppNavGraph(this.captured, (p_2) obj, ((Integer) obj2).intValue());
            // Unboxing throws NullPointerException if either argument is null; only the default
            // branch accepts null.
            case 4:
                return NavgraphKt.navigateWithDoubles(this.captured, ((Double) obj).doubleValue(), ((Double) obj2).doubleValue());
            // Every id other than 0 to 4, negatives included, lands here.
            default:
                return NavgraphKt.navigateWithNullableDoubles(this.captured, (Double) obj, (Double) obj2);
        }
    }
}
