/*
 * Serves as several two-argument Kotlin functions, each called with an object cast to p_2 and an
 * Integer. The kind field picks which screen function receives them, along with the captured
 * index, value, owner and extra. Each branch casts value and owner to the types its target
 * expects, so the constructor used must match the kind. The result is whatever the target function
 * returns.
 */
package com.cynevex.app.presentation.ui.profile;

import androidx.lifecycle.ViewModel;

import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.register.RegisterViewModel;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletViewModel;

import g1.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import rb.d_2;

import u1.r_2;

/** Two-argument (composer, changed flags) lambda shared by several screens; {@code kind} selects the body. */
public final class ProfileScreenLambda implements Function2 {
    /**
     * 0 goes to the profile option, 1 to the register screen, 2 to ActionBarShow, 3 to
     * TooltipBack, and any other value to the wallet screen.
     */
    public final int kind;
    public final int index;
    public final Object value;
    public final Object owner;
    public final int extra;

    /**
     * The caller picks kind, and owner is later cast to Function0 under kind 0 or to lb.c_2 under
     * kind 2. It must really be that type, or invoke throws ClassCastException.
     */
    public ProfileScreenLambda(int index, Object value, xa.c_2 owner, int extra, int kind) {
        this.kind = kind;
        this.index = index;
        this.value = value;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object object, final Object changedObject) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.value;
                Function0 callback = (Function0) this.owner;
                p_2 composer = (p_2) object;
                // A null changed argument would throw NullPointerException when unboxed.
                int changed = (Integer) changedObject;
                return ProfileScreenKt.recomposeProfileOption(index, text, callback, extra, composer, changed);
            }
            case 1: {
                Function0 callback = (Function0) this.owner;
                RegisterViewModel viewModel = (RegisterViewModel) this.value;
                p_2 composer = (p_2) object;
                int changed = (Integer) changedObject;
                return RegisterScreenKt.recomposeRegisterScreen(callback, viewModel, index, extra, composer, changed);
            }
            case 2: {
                d_2 item = (d_2) this.value;
                lb.c_2 callback = (lb.c_2) this.owner;
                p_2 composer = (p_2) object;
                int changed = (Integer) changedObject;
                return RegisterScreenKt.ActionBarShow(index, item, callback, extra, composer, changed);
            }
            case 3: {
                String title = (String) this.value;
                r_2 modifier = (r_2) this.owner;
                p_2 composer = (p_2) object;
                int changed = (Integer) changedObject;
                return TripDetailKt.TooltipBack(title, modifier, index, extra, composer, changed);
            }
            default: {
                Function0 callback = (Function0) this.owner;
                WalletViewModel viewModel = (WalletViewModel) this.value;
                p_2 composer = (p_2) object;
                int changed = (Integer) changedObject;
                return WalletScreenKt.recomposeWalletScreen(callback, viewModel, index, extra, composer, changed);
            }
        }
    }

    /**
     * Fixes kind 3 so the String and r_2 reach the TooltipBack branch, which casts them to exactly
     * these types.
     */
    public ProfileScreenLambda(String value, r_2 owner, int index, int extra) {
        this.kind = 3;
        this.value = value;
        this.owner = owner;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Pair kind 1 with a RegisterViewModel and any kind outside 0 to 3 with a WalletViewModel; a
     * mismatch fails the cast inside invoke.
     */
    public ProfileScreenLambda(Function0 owner, ViewModel value, int index, int extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.index = index;
        this.extra = extra;
    }
}
