/*
 * Animates progress from its current value to 1 over holdDuration ms, then marks the hold
 * completed and calls onClick; cancellation during the animation skips both.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref

internal suspend fun rippleHoldProgress(
    progress: Animatable<Float, AnimationVector1D>,
    holdDuration: Int,
    completed: Ref.BooleanRef,
    onClick: () -> Unit
) {
    progress.animateTo(1f, animationSpec = tween(durationMillis = holdDuration))
    completed.element = true
    onClick()
}
