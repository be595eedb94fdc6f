/*
 * Serves twenty ...Composable helpers from NavgraphKt through one g_2 class. The constructor
 * stores a controller and an index. invoke() forwards the controller plus its four arguments to
 * the helper that index selects and returns that helper's result. The scope, back-stack entry and
 * composer are cast to m_2, k and p_2, and the last argument is unboxed to an int. Because the
 * index is fixed per instance, each instance serves one helper, while several instances can share
 * the same controller.
 */
package com.cynevex.app.presentation.navigation;

import g1.p_2;

import lb.g_2;

import t.m_2;

import u5.a0_2;
import u5.k;

// Renders the destination content picked by switching_field for the captured controller.
public final class NavgraphInvoker4 implements g_2 {
    public final int switching_field;
    /**
     * Passed unchanged as the first argument of every helper; the instance never replaces it.
     */
    public final a0_2 navController;

    public NavgraphInvoker4(a0_2 navController, int index) {
        this.switching_field = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object backStackEntry, Object composer, Object changed) {
        // Example: index 9 calls travelStatusComposable$lambda$159, index 18 calls
        // homeComposable$lambda$303, and 19, 20 or -5 fall through to profileComposable$lambda$81.
        switch (this.switching_field) {
            case 0:
                // Calling intValue() on changed means a null value throws NullPointerException
                // before any helper runs, unlike NavgraphInvoker3, which passes the boxed Integer
                // on.
                return NavgraphKt.splashComposable$lambda$61(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 1:
                return NavgraphKt.aboutUsComposable$lambda$70(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 2:
                return NavgraphKt.promotionsComposable$lambda$72(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 3:
                return NavgraphKt.myProfileComposable$lambda$55(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 4:
                return NavgraphKt.tripComposable$lambda$87(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 5:
                return NavgraphKt.savedPlacesComposable$lambda$90(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 6:
                return NavgraphKt.walletComposable$lambda$94(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 7:
                return NavgraphKt.ticketComposable$lambda$116(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 8:
                return NavgraphKt.ticketChatComposable$lambda$120(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 9:
                return NavgraphKt.travelStatusComposable$lambda$159(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 10:
                return NavgraphKt.addPlaceComposable$lambda$173(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 11:
                return NavgraphKt.fullScreenMapComposable$lambda$180(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 12:
                return NavgraphKt.pendingStatusComposable$lambda$185(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 13:
                return NavgraphKt.paymentMethodsComposable$lambda$186(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 14:
                return NavgraphKt.endOfTravelComposable$lambda$198(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 15:
                return NavgraphKt.paymentStatusComposable$lambda$200(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 16:
                return NavgraphKt.registerComposable$lambda$68(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 17:
                return NavgraphKt.pendingComposable$lambda$66(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            case 18:
                return NavgraphKt.homeComposable$lambda$303(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
            // Covers index 19 and every unlisted value, so profileComposable$lambda$81 is also
            // what any out-of-range index reaches.
            default:
                return NavgraphKt.profileComposable$lambda$81(this.navController, (m_2) scope, (k) backStackEntry, (p_2) composer, ((Integer) changed).intValue());
        }
    }
}
