/*
 * Maps an untyped argument through one of thirty NavgraphKt helpers, chosen by an index stored at
 * construction. Unlike the invokers, it captures no controller, so the argument is the helper's
 * only input. Each case casts the argument to the single type its helper takes (j_2, e0_2 or p0_2)
 * and returns the helper's result. Because that type depends on the index, whoever builds the
 * mapper must pass it arguments of that case's type only.
 */
package com.cynevex.app.presentation.navigation;

import lb.c_2;

import u5.e0_2;
import u5.j_2;
import u5.p0_2;

// Applies the builder configuration picked by switching_field.
public final class NavgraphMapper0 implements c_2 {
    /**
     * The only state, so two instances with the same index behave identically.
     */
    public final int switching_field;

    public NavgraphMapper0(int index) {
        this.switching_field = index;
    }

    @Override
    public final Object invoke(Object argument) {
        // Cases 0–8, 10, 11 and 13–15 expect j_2. Cases 9, 12, 18, 20, 23–25, 27, 28 and the
        // default expect e0_2. Cases 16, 17, 19, 21, 22 and 26 expect p0_2. A mismatched argument
        // throws ClassCastException, while null passes every cast and reaches the helper.
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.nonNullStringArgument$lambda$14((j_2) argument);
            case 1:
                return NavgraphKt.navigateToLogin$lambda$15$lambda$14$lambda$13$lambda$12((j_2) argument);
            case 2:
                return NavgraphKt.falseBooleanArgument$lambda$6((j_2) argument);
            case 3:
                return NavgraphKt.navigateToMyProfile$lambda$19((j_2) argument);
            case 4:
                return NavgraphKt.navigateToEndOfTravelFromHome$lambda$20((j_2) argument);
            case 5:
                return NavgraphKt.resetNavigateOptions$lambda$22((j_2) argument);
            case 6:
                return NavgraphKt.emptyStringArgument$lambda$17((j_2) argument);
            case 7:
                return NavgraphKt.nullStringArgument$lambda$16((j_2) argument);
            case 8:
                return NavgraphKt.stringArgumentEmpty$lambda$4((j_2) argument);
            case 9:
                return NavgraphKt.longitudeArgument$lambda$94((e0_2) argument);
            case 10:
                return NavgraphKt.requiredStringArgument$lambda$5((j_2) argument);
            case 11:
                return NavgraphKt.nullableStringArgument$lambda$1((j_2) argument);
            case 12:
                return NavgraphKt.booleanArgument$lambda$7((e0_2) argument);
            case 13:
                return NavgraphKt.navigateToLoginFromPendingStatus$lambda$6((j_2) argument);
            case 14:
                return NavgraphKt.popUpToInclusiveSplash$lambda$16((j_2) argument);
            case 15:
                return NavgraphKt.intArgument$lambda$13((j_2) argument);
            case 16:
                return NavgraphKt.nonNullStringArgumentSaved$lambda$3((p0_2) argument);
            case 17:
                return NavgraphKt.navigateToPendingFromMyProfile$lambda$21((p0_2) argument);
            case 18:
                return NavgraphKt.walletArgument$lambda$10((e0_2) argument);
            case 19:
                return NavgraphKt.popUpToHomeFromPendingStatus$lambda$21((p0_2) argument);
            case 20:
                return NavgraphKt.defaultStringArgument$lambda$2((e0_2) argument);
            case 21:
                return NavgraphKt.popUpToEndOfTravelHome$lambda$19((p0_2) argument);
            case 22:
                return NavgraphKt.popUpToLoginFromPendingStatus$lambda$17((p0_2) argument);
            case 23:
                return NavgraphKt.navigateToHomeWithTripJson$lambda$4((e0_2) argument);
            case 24:
                return NavgraphKt.defaultStringArgumentAlt$lambda$12((e0_2) argument);
            case 25:
                return NavgraphKt.navigatePendingStatusFromPending$lambda$3((e0_2) argument);
            case 26:
                return NavgraphKt.navigateToRegisterFromLogin$lambda$11$lambda$10((p0_2) argument);
            case 27:
                return NavgraphKt.navigatePendingStatusWithDefaults$lambda$9((e0_2) argument);
            case 28:
                return NavgraphKt.navigatePendingStatusWithArgs$lambda$11((e0_2) argument);
            // Index 29 and every unlisted value, negatives included, call
            // navigatePendingStatusScreen$lambda$5 with the argument cast to e0_2.
            default:
                return NavgraphKt.navigatePendingStatusScreen$lambda$5((e0_2) argument);
        }
    }
}
