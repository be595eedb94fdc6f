/*
 * Snaps progress to zero without animating; rippleGesture calls it on release after a finished
 * hold.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetRippleProgressOnRelease(progress: Animatable<Float, AnimationVector1D>) {
    progress.snapTo(0f)
}
