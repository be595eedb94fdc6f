/*
 * The plain-text send intent carries only the app_name string, and the chooser is given no title.
 */
package com.cynevex.app.presentation.component

import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.cynevex.app.R

/**
 * Shows shareSheetContent while the system share chooser opens with the app's name, then closes
 * through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareAppBottomSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.White
    ) {
        shareSheetContent()
    }

    // Keyed on Unit, this runs once when the sheet enters composition. onDismiss is called right
    // after startActivity returns, so the caller may remove the sheet while the chooser is still
    // showing.
    LaunchedEffect(Unit) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name))
        }
        context.startActivity(Intent.createChooser(sendIntent, null))
        onDismiss()
    }
}
