/*
 * No-argument action bound to a HomeViewModel that calls one of eight home-screen handlers chosen
 * by variant, from onRequestTripClick at 0 through onProfileClick at 6. Every value from 7 up, and
 * any negative value, falls to onClearClick, and each branch returns the handler's result
 * unchanged.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function0;

public final class HomeViewModelSupplier
        implements Function0 {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeViewModelSupplier(HomeViewModel homeViewModel, int variant) {
        this.variant = variant;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.onRequestTripClick(this.viewModel);
            case 1:
                return HomeScreenKt.onCancelTripClick(this.viewModel);
            case 2:
                return HomeScreenKt.onDismissClick(this.viewModel);
            case 3:
                return HomeScreenKt.onRetryClick(this.viewModel);
            case 4:
                return HomeScreenKt.onRefreshClick(this.viewModel);
            case 5:
                return HomeScreenKt.onWalletClick(this.viewModel);
            case 6:
                return HomeScreenKt.onProfileClick(this.viewModel);
            default:
                return HomeScreenKt.onClearClick(this.viewModel);
        }
    }
}
