/*
 * Maps an untyped argument through one of thirty helpers chosen by an index fixed at construction
 * and returns the helper's result; no controller is captured. Indices 0 and 1 call into the nested
 * NavgraphKt$AppNavGraph$1$1$34$4$1 class, and all others call into NavgraphKt. Each case casts
 * the argument to the one type its helper takes.
 */
package com.cynevex.app.presentation.navigation;

import lb.c_2;

import u5.e0_2;
import u5.j_2;
import u5.p0_2;

// Applies the builder configuration picked by switching_field.
public final class NavgraphMapper2 implements c_2 {
    /**
     * Set once and the only field, so it alone decides which helper each invoke() reaches.
     */
    public final int switching_field;

    public NavgraphMapper2(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // Argument types by index: e0_2 for 1, 3, 4, 9, 16, 17, 20–23 and 25; j_2 for 28 and the
        // default; p0_2 for every other listed index. Passing another type throws
        // ClassCastException, while null passes any of these casts.
        switch (this.switching_field) {
            // Index numbers here are independent of NavgraphMapper0 and NavgraphMapper1: index 0
            // in this class calls popUpToInclusive$lambda$54, not the index-0 helpers of those
            // classes.
            case 0:
                return NavgraphKt$AppNavGraph$1$1$34$4$1.popUpToInclusive$lambda$54((p0_2) argument);
            case 1:
                return NavgraphKt$AppNavGraph$1$1$34$4$1.navigateToHomeMap$lambda$27((e0_2) argument);
            case 2:
                return NavgraphKt.popUpToInclusiveRegister$lambda$3((p0_2) argument);
            case 3:
                return NavgraphKt.popUpToProfileFromTicket$lambda$47((e0_2) argument);
            case 4:
                return NavgraphKt.latitudeArgument$lambda$93((e0_2) argument);
            case 5:
                return NavgraphKt.stringArgumentType$lambda$11((p0_2) argument);
            case 6:
                return NavgraphKt.popUpToProfileFromTrip$lambda$34((p0_2) argument);
            case 7:
                return NavgraphKt.popUpToTripDetail$lambda$42((p0_2) argument);
            case 8:
                return NavgraphKt.clearPopUpTo$lambda$61((p0_2) argument);
            case 9:
                return NavgraphKt.navigateToRegister$lambda$8((e0_2) argument);
            case 10:
                return NavgraphKt.popUpToTravelStatusFromProfile$lambda$29((p0_2) argument);
            case 11:
                return NavgraphKt.navigateToProfileFromMyProfile$lambda$35((p0_2) argument);
            case 12:
                return NavgraphKt.navigateToProfileFromTrip$lambda$31((p0_2) argument);
            case 13:
                return NavgraphKt.navigateToLoginFromRegister$lambda$5((p0_2) argument);
            case 14:
                return NavgraphKt.popUpToSplashFromLogin$lambda$13((p0_2) argument);
            case 15:
                return NavgraphKt.popUpToInclusiveSendCode$lambda$11((p0_2) argument);
            case 16:
                return NavgraphKt.popUpToLoginFromRegister$lambda$1((e0_2) argument);
            case 17:
                return NavgraphKt.navigateToSplashFromStatus$lambda$33((e0_2) argument);
            case 18:
                return NavgraphKt.popUpToHomeFromProfile$lambda$20((p0_2) argument);
            case 19:
                return NavgraphKt.navigateToSplashFromLogin$lambda$18((p0_2) argument);
            case 20:
                return NavgraphKt.popUpToHomeFromPromotions$lambda$2((e0_2) argument);
            case 21:
                return NavgraphKt.navigateToHomeMap$lambda$3((e0_2) argument);
            case 22:
                return NavgraphKt.popUpToRegisterFromPending$lambda$5((e0_2) argument);
            case 23:
                return NavgraphKt.popUpToEndOfTravelInclusive$lambda$28((e0_2) argument);
            case 24:
                return NavgraphKt.popUpToPendingStatusFromStatus$lambda$9((p0_2) argument);
            case 25:
                return NavgraphKt.popUpToMyProfile$lambda$38((e0_2) argument);
            case 26:
                return NavgraphKt.navigateToLoginFromPending$lambda$8((p0_2) argument);
            case 27:
                return NavgraphKt.popUpToSplash$lambda$16((p0_2) argument);
            case 28:
                return NavgraphKt.navigateToEndOfTravelFromEndOfTravel$lambda$24((j_2) argument);
            // Index 29 and every unlisted value call navigateToSplashClearingStack$lambda$29, one
            // of only two cases that expect j_2.
            default:
                return NavgraphKt.navigateToSplashClearingStack$lambda$29((j_2) argument);
        }
    }
}
