/*
 * Snaps ripple progress to zero without animating; rippleGesture calls it when a hold ends early.
 */
package com.cynevex.app.presentation.ui.pendingstatus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetRippleProgress(progress: Animatable<Float, AnimationVector1D>) {
    progress.snapTo(0f)
}
