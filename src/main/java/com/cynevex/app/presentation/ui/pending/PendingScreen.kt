/*
 * Shows the user the review state of their profile and a matching action. The composable gets a
 * starting status from its caller and asks PendingViewModel to begin checking from it. It then
 * draws the status reported by the view model's uiState, not the parameter, so the screen can
 * change while it is open. The UI is an RTL layout with three parts: a header at the top, an image
 * and texts in the middle, and an action button at the bottom. Each part picks its content from
 * that status through matching when expressions.
 */
package com.cynevex.app.presentation.ui.pending

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.ui.pending.ProfileStatus.ACCEPTED
import com.cynevex.app.presentation.ui.pending.ProfileStatus.INCOMPLETE
import com.cynevex.app.presentation.ui.pending.ProfileStatus.PENDING
import com.cynevex.app.presentation.ui.pending.ProfileStatus.REJECTED
import com.cynevex.app.ui.theme.cynevexBackground
import com.cynevex.app.ui.theme.cynevexFontFamily
import com.cynevex.app.ui.theme.cynevexPink

@Composable
fun PendingScreen(
    status: ProfileStatus,
    onEdit: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
    model: PendingViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every uiState emission, so status and rejectReason
    // below always reflect the latest view-model state.
    val uiState by model.uiState.collectAsState()
    val profileStatus = uiState.status
    val rejectReason = uiState.rejectReason

    // The effect runs on first composition and is cancelled and restarted only when the caller
    // passes a different status. Recompositions caused by uiState changes do not restart it.
    LaunchedEffect(status) {
        model.startCheckingProfile(status)
    }

    val context = LocalContext.current
    // Back press closes this activity and the ones below it in the same task, rather than
    // returning to an earlier screen. If the context is not an Activity, the safe cast gives null
    // and the press is consumed with no effect.
    BackHandler(enabled = true) {
        (context as? Activity)?.finishAffinity()
    }

    // The screen is always laid out right-to-left
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // The three Columns are each aligned separately inside this Box (top, center, bottom)
        // rather than stacked. Each one's position does not depend on the height of the others.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(cynevexBackground)
                    .padding(16.dp),
        ) {
            // Header
            Column(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.logoapp),
                    contentDescription = "Logo",
                    modifier = Modifier.size(90.dp),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "محمل",
                    color = cynevexPink,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = cynevexFontFamily,
                )
            }

            Column(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // None of these when expressions has an else branch, so they must cover every
                // ProfileStatus. Adding a status breaks compilation until each when, including the
                // button one, gets a branch. INCOMPLETE reuses the rejected image.
                val statusImage =
                    when (profileStatus) {
                        PENDING -> R.drawable.pending
                        REJECTED -> R.drawable.rejected
                        ACCEPTED -> R.drawable.accepted
                        INCOMPLETE -> R.drawable.rejected
                    }

                val title =
                    when (profileStatus) {
                        PENDING -> "پروفایل شما در حال بررسی می باشد!"
                        REJECTED -> "پروفایل شما توسط ادمین رد شد!"
                        ACCEPTED -> "پروفایل شما تأیید شد!"
                        INCOMPLETE -> "پروفایل شما ناقص است!"
                    }

                val titleColor =
                    when (profileStatus) {
                        PENDING -> Color(0xFFE2E222)
                        REJECTED -> Color(0xFFD32F2F)
                        ACCEPTED -> Color(0xFF50E669)
                        // Unlike the fixed ARGB colors above, INCOMPLETE takes its color from the
                        // theme, so it changes with the MaterialTheme color scheme.
                        INCOMPLETE -> MaterialTheme.colorScheme.primary
                    }

                val description =
                    when (profileStatus) {
                        PENDING -> "اطلاعات پروفایل شما در حال بررسی میباشد!\nبه محض تأیید شدن به شما اطلاع خواهیم داد."
                        // The reject reason is placed after the label, followed by a period. An
                        // empty rejectReason switches to a fixed fallback sentence instead, so the
                        // label is never left dangling.
                        REJECTED -> if (rejectReason.isNotEmpty()) "اطلاعات پروفایل شما توسط ادمین اپلیکیشن رد شد!\nدلیل: $rejectReason." else "اطلاعات پروفایل شما توسط ادمین اپلیکیشن رد شد!\nدلیل: مشخص نشده است."
                        ACCEPTED -> "اطلاعات پروفایل شما تأیید شد\nبه محمل خوش آمدید"
                        INCOMPLETE -> "پروفایل شما ناقص است.\nلطفاً اطلاعات خواسته\u200cشده را تکمیل کرده و دوباره ارسال کنید."
                    }

                // Status Image
                Image(
                    painter = painterResource(statusImage),
                    contentDescription = "Status Image",
                    modifier = Modifier.size(250.dp),
                )

                // Status Texts
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = title,
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = cynevexFontFamily,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(24.dp))
                // The description uses the theme's onBackground color at 70% alpha, making it
                // lighter than the title.
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    fontSize = 15.sp,
                    fontFamily = cynevexFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )
            }

            // Action Button
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 40.dp),
            ) {
                // Both REJECTED and INCOMPLETE send the user to onEdit, with different labels.
                // ACCEPTED uses onNavigateBack to enter the app. Both callbacks default to no-ops,
                // so the buttons do nothing unless the caller supplies them.
                when (profileStatus) {
                    REJECTED -> {
                        AppButton(
                            "ویرایش اطلاعات",
                            onEdit,
                        )
                    }

                    ACCEPTED -> {
                        AppButton(
                            "ورود به برنامه",
                            onNavigateBack,
                        )
                    }

                    INCOMPLETE -> {
                        AppButton(
                            "تکمیل اطلاعات",
                            onEdit,
                        )
                    }

                    // PENDING shows no button, leaving the bottom Column empty. The user can only
                    // wait for the status to change or press back, which closes the task.
                    PENDING -> Unit
                }
            }
        }
    }
}
