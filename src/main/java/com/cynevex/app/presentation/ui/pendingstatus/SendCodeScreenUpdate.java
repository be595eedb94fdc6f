/*
 * Packs three unrelated composable calls into one Function2. Each of the three constructors fixes
 * kind and decides what the generic slots hold, and invoke casts the slots back the same way. Kind
 * 0 runs the pending status screen, kind 1 updates the send code screen, and any other kind
 * renders an image, adjusting the flags and returning Unit. A slot put in the wrong place in a
 * constructor only fails at invoke time with ClassCastException.
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RuntimeHelpers;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.navigation.NavController;

import com.cynevex.app.data.remote.dto.travel.TravelStatus;
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel;
import com.cynevex.app.presentation.ui.login.LoginViewModel;
import com.cynevex.app.presentation.ui.sendcode.SendCodeScreenKt;

import image.ImageComposables;
import image.ImageSource;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SendCodeScreenUpdate implements Function2 {
    public final int kind;
    /**
     * Slot meaning per kind: for kind 0, first is a RequestStatus, second a TravelStatus, third a
     * Modifier, fourth a NavController and fifth a view model; for kind 1, first is a String,
     * second and third are Function0, fourth is a Function1 and fifth a LoginViewModel; for kind
     * 2, first is an ImageSource, second a String, third a Modifier, fourth an Alignment and fifth
     * a ContentScale.
     */
    public final Object first;
    public final Object second;
    public final Function firstFunction;
    public final Function secondFunction;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Kinds 0 and 1 pass these flags unchanged to their targets; only kind 2 rewrites them before
     * use.
     */
    public final int firstFlags;
    public final int secondFlags;

    /**
     * Sets kind 0; both callbacks go into the function slots, in the order the call in invoke
     * expects.
     */
    public SendCodeScreenUpdate(RequestStatus requestStatus, TravelStatus travelStatus, Function0 callback, Function0 callback2, Modifier modifier, NavController navController, PendingStatusViewModel pendingStatusViewModel, int firstFlags, int secondFlags) {
        this.kind = 0;
        this.first = requestStatus;
        this.second = travelStatus;
        this.firstFunction = callback;
        this.secondFunction = callback2;
        this.third = modifier;
        this.fourth = navController;
        this.fifth = pendingStatusViewModel;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return PendingStatusScreenKt.invokePendingStatusScreen((RequestStatus) this.first, (TravelStatus) this.second, (Function0) this.firstFunction, (Function0) this.secondFunction, (Modifier) this.third, (NavController) this.fourth, (PendingStatusViewModel) this.fifth, this.firstFlags, this.secondFlags, (Composer) obj, (Integer) obj2);
            case 1:
                // For this kind the object slots second and third carry Function0 callbacks and
                // fourth carries a Function1, so they are cast here rather than read from the
                // function slots.
                return SendCodeScreenKt.updateSendCodeScreen((String) this.first, (Function0) this.firstFunction, (Function0) this.secondFunction, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, (LoginViewModel) this.fifth, this.firstFlags, this.secondFlags, (Composer) obj, (Integer) obj2);
            default:
                // Bit 0 is set on firstFlags before updateChangedFlags, while secondFlags is
                // updated without it. For example, firstFlags 6 becomes 7 before the update.
                ImageComposables.renderImage((ImageSource) this.first, (String) this.second, (Modifier) this.third, (Function1) this.firstFunction, (Function1) this.secondFunction, (Alignment) this.fourth, (ContentScale) this.fifth, (Composer) obj, RuntimeHelpers.updateChangedFlags(this.firstFlags | 1), RuntimeHelpers.updateChangedFlags(this.secondFlags));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1; the third and fourth callbacks go into the object slots second and third,
     * because only two function slots exist.
     */
    public SendCodeScreenUpdate(String str, Function0 callback, Function0 callback2, Function0 callback3, Function0 callback4, Function1 function, LoginViewModel loginViewModel, int firstFlags, int secondFlags) {
        this.kind = 1;
        this.first = str;
        this.firstFunction = callback;
        this.secondFunction = callback2;
        this.second = callback3;
        this.third = callback4;
        this.fourth = function;
        this.fifth = loginViewModel;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Sets kind 2; the two Function1 arguments take the function slots, and the alignment and
     * scale take fourth and fifth.
     */
    public SendCodeScreenUpdate(ImageSource imageSource, String str, Modifier modifier, Function1 function, Function1 function2, Alignment alignment, ContentScale contentScale, int firstFlags, int secondFlags) {
        this.kind = 2;
        this.first = imageSource;
        this.second = str;
        this.third = modifier;
        this.firstFunction = function;
        this.secondFunction = function2;
        this.fourth = alignment;
        this.fifth = contentScale;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }
}
