/*
 * Uses a single Function2 class to select one of three pulse animations by kind: 0 is warning, 1
 * is search, and any other value is logo. The captured modifier and both flag ints are forwarded
 * unchanged, together with the composer and changed value from invoke.
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PendingStatusAnimationLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * changedFlags and defaultFlags are passed through exactly as given. Note that a kind such as
     * 5 also falls into the logo branch.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PendingStatusAnimationLambda(Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                return PendingStatusScreenKt.invokeWarningPulseAnimation(this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
            case 1:
                return PendingStatusScreenKt.invokeSearchPulseAnimation(this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
            default:
                return PendingStatusScreenKt.invokeLogoPulseAnimation(this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
        }
    }
}
