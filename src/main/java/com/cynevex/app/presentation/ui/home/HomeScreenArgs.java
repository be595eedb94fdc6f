package com.cynevex.app.presentation.ui.home;

import v2.k2_2;

public final class HomeScreenArgs {
    public final k2_2 theme;

    public final lb.c_2 onChange;

    public final t0.h_2 stateHolder;

    /**
     * Parameters come in the reverse of field declaration order; callers must pass stateHolder
     * first.
     */
    public HomeScreenArgs(t0.h_2 stateHolder, lb.c_2 onChange, k2_2 theme) {
        this.stateHolder = stateHolder;
        this.onChange = onChange;
        this.theme = theme;
    }
}
