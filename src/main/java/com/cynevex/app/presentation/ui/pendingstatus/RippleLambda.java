/*
 * Provides two draw callbacks, picked by kind. Kind 0 hands an Animatable and a color to
 * drawRippleContent for a ContentDrawScope; kind 1 fills a rectangle in the given color with an
 * alpha read from a State.
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mathutil.Clamping;

public final class RippleLambda implements Function1 {
    public final int kind;
    public final long color;
    /**
     * Holds an Animatable for kind 0 or a State for kind 1; each constructor fixes which.
     */
    public final Object source;

    public RippleLambda(Animatable animatable, long color) {
        this.kind = 0;
        this.source = animatable;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PendingStatusScreenKt.drawRippleContent((Animatable) this.source, this.color, (ContentDrawScope) obj);
            default:
                State state = (State) this.source;
                DrawScope drawScope = (DrawScope) obj;
                // The state value is clamped before use, so 1.4 becomes 1.0 and -0.2 becomes 0.0,
                // keeping an overshooting value inside the valid alpha range.
                float alpha = Clamping.coerceIn(((Number) state.getValue()).floatValue(), 0.0f, 1.0f);
                DrawScope.drawRectDefaults(drawScope, this.color, 0L, 0L, alpha, 118);
                return Unit.INSTANCE;
        }
    }

    public RippleLambda(long color, State state) {
        this.kind = 1;
        this.color = color;
        this.source = state;
    }
}
