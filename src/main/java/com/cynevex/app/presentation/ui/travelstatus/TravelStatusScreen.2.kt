package com.cynevex.app.presentation.ui.travelstatus

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cynevex.app.presentation.component.toPersianDigit
import com.cynevex.app.presentation.ui.home.HomeFont
import com.cynevex.app.ui.theme.CynevexGreen
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan

@Composable
fun WarningDialog(
    body: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A tap outside and a back press both call onDismiss, the same callback as the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "خواهم رسید")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "انصراف")
            }
        },
        title = {
            Text(text = "تذکر", fontFamily = Ykan)
        },
        text = {
            Text(
                text = body,
                textAlign = TextAlign.Center
            )
        }
    )
}


@Composable
fun CancelTripDialog(
    isCanceling: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Both buttons are disabled while canceling, so neither callback can fire again until
        // isCanceling turns false.
        OutlinedButton(
            onClick = onConfirm,
            modifier = Modifier.weight(1f).height(44.dp),
            enabled = !isCanceling,
            shape = RoundedCornerShape(22.dp),
            border = BorderStroke(1.dp, Color(0xFF50E669)),
        ) {
            Text(text = "انصراف", fontFamily = Ykan, fontSize = 14.sp)
        }

        Spacer(modifier = Modifier.width(12.dp))

        OutlinedButton(
            onClick = onDismiss,
            modifier = Modifier.weight(1f).height(44.dp),
            enabled = !isCanceling,
            shape = RoundedCornerShape(22.dp),
            border = BorderStroke(1.dp, Color.Red),
        ) {
            // While canceling, a 22dp spinner replaces the label. It fits inside the 44dp button
            // height.
            when {
                isCanceling -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = CynevexPink,
                        strokeWidth = 2.dp
                    )
                }

                else -> {
                    Text(
                        text = "لغو",
                        fontFamily = Ykan, fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is required because basicMarquee is marked as experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CarNameColorMarqueeText(
    carName: String,
    carColor: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sizes the box, and the text fills that width so the marquee knows how
    // much room it has.
    Box(modifier = modifier) {
        Text(
            text = toPersianDigit("$carName $carColor".trim()),
            modifier = Modifier.fillMaxWidth().basicMarquee(iterations = 20),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = Ykan,
            maxLines = 1
        )
    }
}

@Composable
fun WaitingForDriverDialog(
    onRequestNewDriver: () -> Unit,
    onCancelTrip: () -> Unit,
) {
    // The dismiss request is a no-op and both back press and outside tap are turned off. The only
    // exit the dialog offers is the cancel-trip button.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().background(
                    color = MaterialTheme.colorScheme.surface
                ).padding(horizontal = 20.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    Text(
                        text = "جستجو...",
                        fontFamily = HomeFont,
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.End
                    )
                }

                Text(
                    modifier = Modifier.padding(end = 12.dp)
                        .background(MaterialTheme.colorScheme.surface),
                    text = "ذاتفاده از تمام راهکارها برای جذب و تعیین راننده مناسب",
                    fontFamily = HomeFont,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.End
                )

                Button(
                    onClick = onCancelTrip,
                    modifier = Modifier.fillMaxWidth().padding(top = 44.dp),
                    shape = RoundedCornerShape(22.dp),
                ) {
                    Text(text = "لغو سفر", fontFamily = Ykan, fontSize = 14.sp)
                }
            }
        }
    }
}

@Composable
fun SosButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text("")
    }
}

@Composable
private fun DiscountCodeBox(
    code: String,
    onCodeChange: (String) -> Unit,
    onApply: () -> Unit,
    isLoading: Boolean,
    isApplied: Boolean,
    isDeleteMode: Boolean,
    applyError: String?,
    applyAmount: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(color = CynevexPink.copy(alpha = 0.3f), shape = RoundedCornerShape(16.dp))
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Latin input is aligned left, anything else right
            val hasLatinLetter = code.any { it in 'A'..'Z' || it in 'a'..'z' }
            // Only ASCII A–Z and a–z count as Latin. A single such letter anywhere flips the whole
            // field to left alignment. For example, "AB12" aligns left, while "۱۲" or a code of
            // digits only aligns right.
            TextField(
                value = code,
                onValueChange = onCodeChange,
                modifier = Modifier.weight(1f).heightIn(min = 56.dp),
                enabled = !isLoading && !isApplied,
                textStyle = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontFamily = Ykan,
                    textAlign = if (hasLatinLetter) TextAlign.Left else TextAlign.Right,
                    lineHeight = 22.sp
                ),
                placeholder = {
                    Text(text = "کد تخفیف", fontFamily = Ykan, fontSize = 13.sp)
                },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    cursorColor = CynevexPink,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            Spacer(modifier = Modifier.width(5.dp))

            // The 56dp height matches the text field's minimum height, so the field and button
            // line up in the row.
            Button(
                onClick = onApply,
                modifier = Modifier.height(56.dp).widthIn(min = 82.dp),
                enabled = (!code.isBlank() || isApplied) && !isLoading,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    disabledContainerColor = Color.White,
                    disabledContentColor = Color.Gray
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 2.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                contentPadding = PaddingValues(start = 14.dp, top = 10.dp, end = 14.dp, bottom = 10.dp)
            ) {
                // Branch order sets the priority. Loading shows the spinner even in delete or
                // applied mode, and delete mode shows the refresh icon even when a code is
                // applied.
                when {
                    isLoading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = CynevexPink,
                            strokeWidth = 2.dp
                        )
                    }

                    isDeleteMode -> {
                        Icon(
                            painter = rememberVectorPainter(Icons.Default.Refresh),
                            contentDescription = "Retry",
                            modifier = Modifier.size(18.dp),
                            tint = Color.Black
                        )
                    }

                    isApplied -> {
                        Text(
                            text = "حذف",
                            color = CynevexRed,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                    else -> {
                        Text(
                            text = "اعمال",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Ykan
                        )
                    }
                }
            }
        }
        // A null or blank message hides both the text and its spacer. The same slot shows success
        // in green when applyAmount is true, and red otherwise.
        if (applyError?.isNotBlank() == true) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = applyError,
                modifier = Modifier.padding(horizontal = 4.dp),
                color = if (applyAmount) CynevexGreen else CynevexRed,
                fontSize = 12.sp,
                fontFamily = Ykan,
                lineHeight = 18.sp
            )
        }
    }
}

@Composable
fun DriverCancelledTravelDialog() {
    // Back press and outside tap are turned off and the button's click does nothing. The dialog
    // stays on screen until the caller stops composing it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = {}) {
                Text(text = "متوجه شدم", fontFamily = Ykan)
            }
        },
        icon = {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        },
        title = {
            Text(text = "لغو سفر", fontFamily = Ykan)
        },
        text = {
            Text(text = "راننده سفر را لغو کرد", fontFamily = Ykan)
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}
