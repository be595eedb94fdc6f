/*
 * Dispatches by kind to navigation option builders and keyframe setups. Kinds 0–1, 2–3 and 4–5
 * each pair a NavOptionsBuilder handler with a PopUpToBuilder handler, while 6 gives the warning
 * keyframes and any higher kind gives the logo keyframes. The invoke argument must match the type
 * each kind casts to, or a ClassCastException follows.
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import androidx.compose.animation.core.KeyframesConfig;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class PendingStatusCallback implements Function1 {
    public final int kind;

    public PendingStatusCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PendingStatusScreenKt$PendingStatusScreen$4$1.buildNavOptions((NavOptionsBuilder) obj);
            case 1:
                return PendingStatusScreenKt$PendingStatusScreen$4$1.buildPopUpTo((PopUpToBuilder) obj);
            case 2:
                return PendingStatusScreenKt$PendingStatusScreen$7$1$2$3$2$1.buildNavOptions((NavOptionsBuilder) obj);
            case 3:
                return PendingStatusScreenKt$PendingStatusScreen$7$1$2$3$2$1.buildPopUpTo((PopUpToBuilder) obj);
            case 4:
                return PendingStatusScreenKt.navigateToPendingStatus((NavOptionsBuilder) obj);
            case 5:
                return PendingStatusScreenKt.popUpToInclusive((PopUpToBuilder) obj);
            case 6:
                return PendingStatusScreenKt.warningPulseKeyframes((KeyframesConfig) obj);
            default:
                return PendingStatusScreenKt.logoPulseKeyframes((KeyframesConfig) obj);
        }
    }
}
