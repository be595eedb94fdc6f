/*
 * Shows a logout confirmation dialog with a warning icon, a title and two side-by-side buttons,
 * cancel and logout. The dialog is always composed once this function runs, and show works as a
 * busy flag, not a visibility switch. While show is true both buttons are disabled, back presses
 * and outside taps are ignored, and the logout button shows a spinner instead of its label.
 */
package com.cynevex.app.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cynevex.app.ui.theme.Ykan

@Composable
fun LogoutDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirmLogout: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            if (!show) {
                onDismiss()
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        containerColor = Color.White,
        title = {
            Icon(
                Icons.Default.Warning,
                contentDescription = null,
                tint = Color.Red,
                modifier = Modifier.size(32.dp)
            )
        },
        text = {
            Text(
                text = "خروج",
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = Ykan,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 16.sp,
                    color = Color.DarkGray,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
            )
        },
        confirmButton = {
            // فقط یک ردیف برای قرارگیری خیلی دقیق و زیبا
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Both buttons live inside confirmButton's Row with weight 1f each, so they split
                // equally whatever width the 12dp spacer leaves, and the dismissButton slot is
                // empty so nothing else renders there.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    enabled = !show,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color(0xff50e669),
                        disabledContainerColor = Color.Gray
                    ),
                    border = BorderStroke(1.dp, Color(0xff50e669))
                ) {
                    // Cancel calls onDismiss directly rather than going through onDismissRequest,
                    // so its only guard against closing mid-logout is enabled = !show.
                    Text(
                        text = "انصراف",
                        fontFamily = Ykan,
                        fontSize = 14.sp
                    )
                }

                Spacer(Modifier.width(12.dp))

                // خروج
                OutlinedButton(
                    onClick = onConfirmLogout,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    enabled = !show,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Red,
                        disabledContainerColor = Color.Gray
                    ),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    // The spinner appears exactly when this button is disabled, so it sits on the
                    // gray disabled container, and its explicit red color keeps it independent of
                    // the button's content color.
                    if (show) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.Red,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // The button label uses 14sp against the 16sp ExtraBold title text, both
                        // in the Ykan font family.
                        Text(
                            text = "خروج",
                            fontFamily = Ykan,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        },
        dismissButton = {}
    )
}
