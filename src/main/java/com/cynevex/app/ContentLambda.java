/*
 * Adapts a two-argument Function2 call to a target fixed at construction, always passing the
 * captured controller along. Ids 0 to 3 forward a Composer and change flags into the composable
 * chain of ComposableSingletons$MainActivityKt; id 4 and all other ids forward two Double values
 * to NavgraphKt helpers.
 */
package com.cynevex.app;

import com.cynevex.app.presentation.navigation.NavgraphKt;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Dispatches to one of several bodies, selected by lambdaId, that share the captured navigation controller.
public final class ContentLambda implements Function2 {
    /**
     * Never changes after construction; any value outside 0 to 4, negatives included, reaches the
     * default branch.
     */
    public final int lambdaId;
    public final NavHostController captured;

    public ContentLambda(NavHostController navController, int i) {
        this.lambdaId = i;
        this.captured = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 3 expect a Composer and an Integer; any other argument types throw
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ComposableSingletons$MainActivityKt.invokeRtlLayout(this.captured, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$MainActivityKt.invokeBannedAccountDialog(this.captured, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$MainActivityKt.invokeExitedAccountDialog(this.captured, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$MainActivityKt.invokeAppNavGraph(this.captured, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Id 4 unboxes both arguments, so a null Double throws NullPointerException here;
                // the default branch passes them boxed, so null values reach the helper.
                NavgraphKt.navigateWithDoubles(this.captured, ((Double) obj).doubleValue(), ((Double) obj2).doubleValue()); return Unit.INSTANCE;
            default:
                NavgraphKt.navigateWithNullableDoubles(this.captured, (Double) obj, (Double) obj2); return Unit.INSTANCE;
        }
    }
}
