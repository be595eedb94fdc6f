/*
 * Maps an untyped argument through one of ten helpers chosen by an index fixed at construction,
 * with no captured controller. Cases 0, 3, 4, 6, 7 and 8 cast the argument to e0_2, and 1, 2, 5
 * and the default cast it to p0_2. A mismatched argument throws ClassCastException.
 */
package com.cynevex.app.presentation.navigation;

import lb.c_2;

import u5.e0_2;
import u5.p0_2;

// Applies the builder configuration picked by switching_field.
public final class NavgraphMapper1 implements c_2 {
    public final int switching_field;

    public NavgraphMapper1(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.navigateToProfileFromMyProfile$lambda$33((e0_2) argument);
            case 1:
                return NavgraphKt.popUpToPendingStatusScreen$lambda$8((p0_2) argument);
            case 2:
                return NavgraphKt.navigateToSplashFromHome$lambda$46((p0_2) argument);
            case 3:
                return NavgraphKt.popUpToPendingStatus$lambda$17((e0_2) argument);
            case 4:
                return NavgraphKt.popUpToMyProfile$lambda$94((e0_2) argument);
            case 5:
                return NavgraphKt.popUpToInclusiveLogin$lambda$5((p0_2) argument);
            case 6:
                return NavgraphKt.navigateToHomeFromProfile$lambda$27((e0_2) argument);
            case 7:
                return NavgraphKt.navigateToPendingStatusFromTravel$lambda$22((e0_2) argument);
            // The last two targets, index 8 and every index from 9 up or below 0, live in
            // NavigationExtensionsKt instead of NavgraphKt.
            case 8:
                return NavigationExtensionsKt.applyNavOptions((e0_2) argument);
            default:
                return NavigationExtensionsKt.applyPopUpTo((p0_2) argument);
        }
    }
}
