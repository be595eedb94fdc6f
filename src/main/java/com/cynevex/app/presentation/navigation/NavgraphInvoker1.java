/*
 * Puts nine one-argument NavgraphKt helpers behind c_2, storing a controller and an index fixed at
 * construction. Each invoke() casts its untyped argument to the type the chosen case expects
 * (e0_2, ProfileStatus, TravelStatus, String or Integer) and passes it along with the controller.
 * The caller must supply the matching type, or the cast throws ClassCastException.
 */
package com.cynevex.app.presentation.navigation;

import com.cynevex.app.data.remote.dto.travel.TravelStatus;
import com.cynevex.app.presentation.ui.pending.ProfileStatus;

import lb.c_2;

import u5.a0_2;
import u5.e0_2;

// Runs the one-argument navigation action picked by switching_field on the captured controller.
public final class NavgraphInvoker1 implements c_2 {
    public final int switching_field;
    public final a0_2 navController;

    public NavgraphInvoker1(a0_2 navController, int index) {
        this.switching_field = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.navigateToLoginWithState$lambda$28$lambda$26(this.navController, (e0_2) argument);
            case 1:
                a0_2 navController = this.navController;
                return NavgraphKt.navigatePendingStatusFromRegister$lambda$10$lambda$8(navController, (ProfileStatus) argument);
            case 2:
                return NavgraphKt.navigateHomeFromEndOfTravelRetry$lambda$22$lambda$21(this.navController, (TravelStatus) argument);
            case 3:
                // In the String cases (3, 4, 6 and the default), the argument comes before the
                // controller in the helper call, unlike the other cases.
                return NavgraphKt.openTicket$lambda$45$lambda$44((String) argument, this.navController);
            case 4:
                return NavgraphKt.navigateToTripDetail$lambda$34$lambda$32((String) argument, this.navController);
            case 5:
                return NavgraphKt.navigateHomeWithJson$lambda$1$lambda$0(this.navController, (TravelStatus) argument);
            case 6:
                return NavgraphKt.navigateToTicketChat$lambda$48$lambda$30((String) argument, this.navController);
            case 7:
                a0_2 navController2 = this.navController;
                // The Integer is unboxed, so a null argument throws NullPointerException here,
                // whereas the other casts let null through to the helper.
                return NavgraphKt.openEditSavedPlace$lambda$40$lambda$39(navController2, ((Integer) argument).intValue());
            default:
                return NavgraphKt.navigateToSplashClearingStack$lambda$36((String) argument, this.navController);
        }
    }
}
