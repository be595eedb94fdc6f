/*
 * Puts thirty no-argument NavgraphKt helpers behind the a_2 interface so one class can serve as
 * many separate callbacks. The constructor stores a controller and an index. Each invoke()
 * switches on that index, passes the stored controller to the matching helper and returns that
 * helper's result. The instance holds nothing else, so it can be invoked any number of times.
 * Indices outside 0 to 28 all take the default branch.
 */
package com.cynevex.app.presentation.navigation;

import lb.a_2;

import u5.a0_2;

// Runs the navigation action picked by switching_field on the captured controller.
public final class NavgraphInvoker0 implements a_2 {
    /**
     * Fixed at construction and never changed, so it decides which helper every later invoke()
     * reaches.
     */
    public final int switching_field;
    public final a0_2 navController;

    /**
     * Takes the controller first and the index second, the reverse of the field order. Any int is
     * accepted, because the index is only interpreted inside invoke().
     */
    public NavgraphInvoker0(a0_2 navController, int index) {
        this.switching_field = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Example: an instance built with index 3 calls navigateToLoginFromSplash$lambda$12, while
        // index 29, 100 or -1 all reach navigateHomeWithoutCancel$lambda$21.
        switch (this.switching_field) {
            case 0:
                return NavgraphKt.goBackFromTicketChat$lambda$29(this.navController);
            case 1:
                return NavgraphKt.navigateToTravelStatus$lambda$20(this.navController);
            case 2:
                return NavgraphKt.navigateToProfileFromTravelStatus$lambda$23(this.navController);
            case 3:
                return NavgraphKt.navigateToLoginFromSplash$lambda$12(this.navController);
            case 4:
                return NavgraphKt.goBackFromFullScreenMap$lambda$178(this.navController);
            case 5:
                return NavgraphKt.goBackFromPromotions$lambda$48(this.navController);
            case 6:
                return NavgraphKt.navigateHomeFromPromotions$lambda$50(this.navController);
            case 7:
                return NavgraphKt.goBackFromTrip$lambda$33(this.navController);
            case 8:
                return NavgraphKt.navigateHomeFromTripDetail$lambda$41(this.navController);
            case 9:
                return NavgraphKt.goBackFromWallet$lambda$43(this.navController);
            case 10:
                return NavgraphKt.navigateToPendingFromRegister$lambda$11(this.navController);
            case 11:
                return NavgraphKt.navigateUpFromSendCode$lambda$14(this.navController);
            case 12:
                return NavgraphKt.navigateToRegisterFromSplash$lambda$9(this.navController);
            case 13:
                return NavgraphKt.navigateToPendingFromSendCode$lambda$16(this.navController);
            case 14:
                return NavgraphKt.navigateHomeFromSendCode$lambda$18(this.navController);
            case 15:
                return NavgraphKt.goBackFromProfile$lambda$24(this.navController);
            case 16:
                return NavgraphKt.navigateToMyProfileFromProfile$lambda$25(this.navController);
            case 17:
                return NavgraphKt.navigateToTrip$lambda$31(this.navController);
            case 18:
                return NavgraphKt.navigateToSavedPlaces$lambda$37(this.navController);
            case 19:
                return NavgraphKt.openTicket$lambda$45(this.navController);
            case 20:
                return NavgraphKt.openWallet$lambda$44(this.navController);
            case 21:
                return NavgraphKt.openAboutUs$lambda$46(this.navController);
            case 22:
                return NavgraphKt.openPromotions$lambda$47(this.navController);
            case 23:
                return NavgraphKt.navigateToLoginWithPopUp$lambda$27(this.navController);
            case 24:
                return NavgraphKt.goBackFromTicket$lambda$35(this.navController);
            case 25:
                return NavgraphKt.navigateToProfileFromHome$lambda$39(this.navController);
            case 26:
                return NavgraphKt.navigateHomeFromTicket$lambda$42(this.navController);
            case 27:
                return NavgraphKt.navigateToRegisterFromPending$lambda$7(this.navController);
            case 28:
                return NavgraphKt.navigateToPendingStatusScreen$lambda$6(this.navController);
            // Catches every index not listed above, negatives included, so no index is left
            // without a target helper.
            default:
                return NavgraphKt.navigateHomeWithoutCancel$lambda$21(this.navController);
        }
    }
}
