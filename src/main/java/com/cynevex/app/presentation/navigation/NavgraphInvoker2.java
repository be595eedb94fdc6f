/*
 * Dispatches to one of seventeen no-argument NavgraphKt helpers, chosen by an index fixed at
 * construction, and passes each the captured controller. It has the same shape as NavgraphInvoker0
 * but a separate set of targets, so the same index means different helpers in the two classes. For
 * example, index 0 here reaches navigateToHomeMap$lambda$29, but there it reaches
 * goBackFromTicketChat$lambda$29.
 */
package com.cynevex.app.presentation.navigation;

import lb.a_2;

import u5.a0_2;

// Runs the navigation action picked by switching_field on the captured controller.
public final class NavgraphInvoker2 implements a_2 {
    public final int switching_field;
    public final a0_2 navController;

    public NavgraphInvoker2(a0_2 navController, int index) {
        this.switching_field = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 15 have their own case; index 16 and any other value, negatives included,
        // reach goBackFromMyProfile$lambda$57.
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.navigateToHomeMap$lambda$29(this.navController);
            case 1:
                return NavgraphKt.goBackFromPendingStatus$lambda$10(this.navController);
            case 2:
                return NavgraphKt.navigateUpFromPlace$lambda$2(this.navController);
            case 3:
                return NavgraphKt.navigateBackSafely$lambda$12(this.navController);
            case 4:
                // Cases 4 and 9 call two distinct navigateHomeWithCancel helpers ($lambda$38 and
                // $lambda$13), so swapping those indices changes which method runs.
                return NavgraphKt.navigateHomeWithCancel$lambda$38(this.navController);
            case 5:
                return NavgraphKt.navigateHomeAfterTravel$lambda$19(this.navController);
            case 6:
                return NavgraphKt.navigateHomeFromEndOfTravel$lambda$17(this.navController);
            case 7:
                return NavgraphKt.navigateHomeFromEndOfTravelRetry$lambda$22(this.navController);
            case 8:
                return NavgraphKt.goBackFromPaymentMethods$lambda$189(this.navController);
            case 9:
                return NavgraphKt.navigateHomeWithCancel$lambda$13(this.navController);
            case 10:
                return NavgraphKt.goBackFromAddPlace$lambda$170(this.navController);
            case 11:
                return NavgraphKt.navigateUpFromPlace$lambda$168(this.navController);
            case 12:
                return NavgraphKt.navigateUpFromAddPlace$lambda$171(this.navController);
            case 13:
                return NavgraphKt.goBackFromAboutUs$lambda$73(this.navController);
            case 14:
                return NavgraphKt.navigateToPendingFromMyProfile$lambda$85(this.navController);
            case 15:
                return NavgraphKt.navigateHomeMap$lambda$28(this.navController);
            default:
                return NavgraphKt.goBackFromMyProfile$lambda$57(this.navController);
        }
    }
}
