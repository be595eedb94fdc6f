/*
 * Defers a context-based call until invoke runs, and uses the kind number to pick which screen
 * helper receives the stored context. Kinds 0 to 3 go to the payment methods, pending, profile and
 * wallet screens, and any other kind falls through to a separate helper. Each call reads only
 * final fields, so one instance can be invoked repeatedly with the same routing.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import android.content.Context;

import com.cynevex.app.presentation.ui.pending.PendingScreenKt;
import com.cynevex.app.presentation.ui.profile.ProfileScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

public final class PaymentMethodsContextSupplier implements lb.a_2 {
    public final int kind;
    public final Context pendingActivity;

    public PaymentMethodsContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.pendingActivity = context;
    }

    @Override
    public final Object invoke() {
        // An unexpected kind such as 4 or -1 is not rejected; it takes the default branch.
        switch (this.kind) {
            case 0:
                return PaymentMethodsScreenKt.contextCallback(this.pendingActivity);
            case 1:
                return PendingScreenKt.contextCallback(this.pendingActivity);
            case 2:
                return ProfileScreenKt.contextCallback(this.pendingActivity);
            case 3:
                return WalletScreenKt.contextCallback(this.pendingActivity);
            default:
                return o3.a_2.t(this.pendingActivity);
        }
    }
}
