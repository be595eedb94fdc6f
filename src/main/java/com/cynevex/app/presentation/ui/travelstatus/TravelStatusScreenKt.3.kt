package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan

/**
 * With maxLines = 1, text wider than the box is cut off instead of wrapping.
 */
@Composable
private fun PlateDisplayText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = 16.sp) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun SosButton(isLoading: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here. clip comes before clickable so the ripple stays inside the
    // rounded shape, and padding comes after so the padded area is also tappable.
    Box(
        modifier
            .clip(RoundedCornerShape(8))
            .clickable(enabled = !isLoading) { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // The button shows no spinner, so the color change to green is the only loading cue it
        // gives.
        Text(
            text = "\u0627\u0645\u0646\u06cc\u062a \u0633\u0641\u0631",
            color = if (isLoading) CynevexGreen else CynevexRed,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan
        )
    }
}

@Composable
fun SosConfirmDialog(isLoading: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both buttons go in the confirmButton slot with equal weight so they split the row evenly;
    // dismissButton is left empty so nothing else is drawn.
    AlertDialog(
        // The dialog cannot be dismissed while the SOS request is being sent
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // While isLoading is true, both buttons are disabled and outside taps are ignored.
                // The dialog only closes when the caller clears isLoading or stops showing it.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f).height(44.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(22.dp),
                    border = BorderStroke(1.dp, Color.Gray)
                ) {
                    Text(text = "\u0627\u0646\u0635\u0631\u0627\u0641", fontFamily = Ykan)
                }
                Spacer(Modifier.width(12.dp))
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1.0f).height(44.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = CynevexRed)
                ) {
                    // The spinner replaces the label, and the fixed 44dp height keeps the button
                    // from resizing when it swaps.
                    if (isLoading) {
                        CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text(
                            text = "\u0627\u0631\u0633\u0627\u0644 SOS",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                }
            }
        },
        dismissButton = {},
        title = {
            Text(text = "\u0627\u0631\u0633\u0627\u0644 SOS", fontWeight = FontWeight.Bold, fontFamily = Ykan)
        },
        text = {
            Text(text = "\u0627\u0645\u0646\u06cc\u062a \u0633\u0641\u0631", fontFamily = Ykan)
        }
    )
}

/**
 * Fares are shown exactly as passed in; this function does no number formatting.
 */
@Composable
private fun TravelFareText(fare: String, discountedFare: String? = null, fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "\u0645\u0628\u0644\u063a \u0633\u0641\u0631 : ",
            color = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            textAlign = TextAlign.End
        )
        // A null, empty or whitespace-only discount falls back to the plain fare in black.
        if (discountedFare != null && !discountedFare.isBlank()) {
            // Original fare struck through, discounted fare beside it
            Text(
                text = fare,
                color = CynevexRed,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan,
                textDecoration = TextDecoration.LineThrough
            )
            Spacer(Modifier.width(8.dp))
            Text(text = discountedFare, color = CynevexGreen, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        } else {
            Text(text = fare, color = Color.Black, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = Ykan)
        }
    }
}
