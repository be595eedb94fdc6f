/*
 * Provides two centered placeholder layouts for the ticket screens: one for when a list has
 * nothing to show and one for a failed load with a retry action.
 */
package com.cynevex.app.presentation.ui.ticket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.ui.theme.ykan

/**
 * The title is bold in the ykan font over a dimmer subtitle; the caller's modifier comes first, so
 * the 24 dp padding is added inside it.
 */
@Composable
fun EmptyState(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, fontWeight = FontWeight.Bold, fontFamily = ykan, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(subtitle, fontFamily = ykan, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun ErrorState(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = MaterialTheme.colorScheme.error)
        Spacer(Modifier.height(10.dp))
        // The button only calls onRetry; reloading and clearing the error are left to the caller.
        AppButton("تلاش مجدد", onRetry)
    }
}
