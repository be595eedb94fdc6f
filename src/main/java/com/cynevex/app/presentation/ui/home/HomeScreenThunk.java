/*
 * Zero-argument callback that forwards a captured e.k host and a b1 value to one of three home
 * screen functions, chosen by arity. Arity 0 goes to the permission request launch, 1 to the
 * location settings launch, and any other value to the notification permission request.
 */
package com.cynevex.app.presentation.ui.home;

import g1.b1;

public final class HomeScreenThunk implements lb.a_2 {
    // Selects which of the three home screen actions this instance runs
    public final int $arity;
    public final e.k $host;
    public final b1 $showLocationSettingsRequest;

    /**
     * Every mode receives the same two captured values; only arity changes which function they
     * reach.
     */
    public HomeScreenThunk(e.k host, b1 showLocationSettingsRequest, int arity) {
        this.$arity = arity;
        this.$host = host;
        this.$showLocationSettingsRequest = showLocationSettingsRequest;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                return HomeScreenKt.launchPermissionRequest$lambda$0(this.$host, this.$showLocationSettingsRequest);
            case 1:
                return HomeScreenKt.launchLocationSettings$lambda$1(this.$host, this.$showLocationSettingsRequest);
            default:
                return HomeScreenKt.requestNotificationPermission$lambda$2(this.$host, this.$showLocationSettingsRequest);
        }
    }
}
