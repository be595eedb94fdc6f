/*
 * Shows three filled circles in a row that bob up and down forever as a loading indicator. One
 * infinite transition drives a shared progress value from 0 to 1 over durationMillis. Each dot
 * turns that value into a vertical offset with its own phase, so the dots move as a staggered
 * wave.
 */
package com.cynevex.app.presentation.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

@Composable
fun BouncingDotsLoader(
    modifier: Modifier = Modifier,
    dotSize: Dp = 12.dp,
    dotSpacing: Dp = 6.dp,
    bounceHeight: Dp = 10.dp,
    durationMillis: Int = 600,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // Infinite transition usado para desenhar a animação em loop contínuo.
    val infiniteTransition = rememberInfiniteTransition()

    // Linear easing with Restart makes progress jump from 1 back to 0 each cycle, and the sine
    // hides the jump because sin(0) equals sin(2π).
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // translationY is in pixels, so bounceHeight is converted through the current density; at
    // density 2 the default 10.dp becomes 20px.
    val heightPx = with(androidx.compose.ui.platform.LocalDensity.current) {
        bounceHeight.toPx()
    }

    // Cria três pontos que subiam/desciam seguindo fases senóides diferentes.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val phases = listOf(0f, 0.2f, 0.4f)
        phases.forEach { phase ->
            val offsetY = sin((progress + phase) * 2 * PI.toFloat()) * heightPx
            // graphicsLayer moves only the drawing, so the Row still measures each dot as dotSize
            // and the bounce can draw outside the modifier's bounds.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .graphicsLayer { translationY = offsetY }
                    .background(color, CircleShape)
            )
        }
    }
}
