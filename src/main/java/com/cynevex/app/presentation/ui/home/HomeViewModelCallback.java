/*
 * One-argument callback bound to a HomeViewModel. Variants 0 and 1 unbox the argument as an
 * Integer for onTabSelected or onOptionSelected, and any other variant casts it to String for
 * openSearchResult.
 */
package com.cynevex.app.presentation.ui.home;

import functions.Function1;

public final class HomeViewModelCallback
        implements Function1 {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeViewModelCallback(HomeViewModel homeViewModel, int variant) {
        this.variant = variant;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.onTabSelected(this.viewModel, ((Integer) obj).intValue());
            case 1:
                return HomeScreenKt.onOptionSelected(this.viewModel, ((Integer) obj).intValue());
            default:
                return HomeScreenKt.openSearchResult(this.viewModel, (String) obj);
        }
    }
}
