/*
 * Wraps a WalletViewModel and an action selector, so that a no-argument invoke calls one of two
 * WalletScreenKt handlers.
 */
package com.cynevex.app.presentation.ui.wallet;

import lb.a_2;

public final class WalletScreenLambda implements a_2 {
    public final int actionId;
    public final WalletViewModel viewModel;

    public WalletScreenLambda(WalletViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the primary handler; any other actionId, including negatives, falls to the
        // secondary one.
        switch (this.actionId) {
            case 0:
                return WalletScreenKt.handlePrimaryWalletAction(this.viewModel);
            default:
                return WalletScreenKt.handleSecondaryWalletAction(this.viewModel);
        }
    }
}
