/*
 * Shows the splash branding and reacts to each state the SplashViewModel emits. A single
 * remembered `called` flag lets at most one of the three navigation callbacks (profile fetched,
 * active travel or no token) fire, and only while the screen stays in composition. An update state
 * copies its fields into local state and raises a dialog. An error state shows a retry button that
 * hands the failed step back to the model. The dialog opens the update link with an ACTION_VIEW
 * intent and, when it is dismissed, calls proceedAfterDismissal so the model can go on.
 */
package com.cynevex.app.presentation.ui.splash

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.ui.pending.ProfileStatus
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.TimesNewRoman
import com.cynevex.app.ui.theme.Ykan
import kotlinx.coroutines.delay

/**
 * Draws the splash and turns ViewModel states into navigation callbacks; onErrorNavigateToLogin
 * defaults to a no-op, so a caller that leaves it out gets nothing when NoToken arrives.
 */
@Composable
fun SplashScreen(
    onProfileFetched: (ProfileStatus) -> Unit,
    onHasActiveTravel: (TravelStatus) -> Unit,
    onErrorNavigateToLogin: () -> Unit = {},
    model: SplashViewModel = hiltViewModel()
) {
    // Collecting as state recomposes the screen on every emission, and each branch below re-checks
    // the current value.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current

    // جلوگیری از چندبار صدا زدن callbackها
    var called by remember { mutableStateOf(false) }
    // The dialog fields are remembered copies, so once shown the dialog keeps its data and stays
    // up even after uiState moves to another state.
    var showDialog by remember { mutableStateOf(false) }
    var versionName by remember { mutableStateOf("") }
    var appUpdateUrl by remember { mutableStateOf("") }
    // Starts at 1, which is neither 2 nor 3, so until an update state arrives it means neither the
    // auto-close nor the required behaviour.
    var updateMode by remember { mutableStateOf(1) }


    // برای ShowUpdateDialog
    LaunchedEffect(uiState) {
        // The effect restarts for each new uiState but writes only on ShowUpdateDialog, and other
        // states never reset showDialog.
        if (uiState is SplashUiState.ShowUpdateDialog) {
            // An explicit cast is needed because Kotlin cannot smart-cast a delegated property
            // such as uiState.
            val st = uiState as SplashUiState.ShowUpdateDialog
            versionName = st.versionName
            appUpdateUrl = st.updateUrl
            updateMode = st.mode
            showDialog = true
        }
    }

//      تو کنترل با Success: فقط یک بار هندل کن
    if (uiState is SplashUiState.Success && !called) {
        val profileStatus = (uiState as SplashUiState.Success).profileStatus
        // For example, delayMs = 1500 waits 1.5 s before navigating, while 0 or a negative value
        // navigates at once.
        val delay = (uiState as SplashUiState.Success).delayMs

        // Keyed on the values, so re-emitting an equal Success does not restart the wait; if the
        // state leaves Success during the wait, this effect leaves composition and is cancelled,
        // so the callback never fires.
        LaunchedEffect(profileStatus, delay) {
            if (delay > 0) delay(delay)
            // Re-checked after the delay because another branch may have set called while this
            // coroutine was suspended.
            if (!called) {
                called = true
                onProfileFetched(profileStatus)
            }
        }
    }

//       تو کنترل با HasActiveTravel: فقط یک بار هندل کن
    if (uiState is SplashUiState.HasActiveTravel && !called) {
        // Unlike Success, this path navigates right away with the travel status as received.
        val travelStatus = (uiState as SplashUiState.HasActiveTravel).initialTravelStatus


        LaunchedEffect(travelStatus) {
            if (!called) {
                called = true
                onHasActiveTravel(travelStatus)
            }
        }
    }

    //    توکن هیچ‌وقت ست نشده → فوراً برو به لاگین
    if (uiState is SplashUiState.NoToken && !called) {
        // Keyed on Unit, so the effect runs once for as long as NoToken stays in composition.
        LaunchedEffect(Unit) {
            if (!called) {
                called = true
                onErrorNavigateToLogin()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .padding(24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.logoapp),
                contentDescription = "App Logo",
                modifier = Modifier.size(150.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                "محمل",
                color = CynevexBlack,
                fontFamily = Ykan,
                fontSize = 38.sp,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                "M  a  h  m  e  l",
                color = CynevexPink,
                fontFamily = TimesNewRoman,
                fontSize = 30.sp,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Only Error adds content under the title; every other state shows just the branding.
            when (val state = uiState) {
                is SplashUiState.Error -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Each listed step gets the same button, and retry receives the step that
                        // failed so the model can restart from that point.
                        when (state.retryStep) {
                       RetryStep.VERSION,
                       RetryStep.PROFILE,
                       RetryStep.TRAVEL_CHECK ->
                              AppButton(
                                text = "تلاش مجدد",
                           onClick = { model.retry(state.retryStep) }
                       )
                        }

                    }
                }
                else -> Unit
            }
        }
    }

    // ==== Update Dialog ====
    if (showDialog) {
        // Mode 2 closes the dialog after the link is opened, and mode 3 has no cancel button; in
        // any other mode the dialog stays open after an update click until the user cancels.
        UpdateDialogCard(
            versionName = versionName,
            mode = updateMode,
            onUpdateClick = {
                try {
                    // If no activity can handle the parsed URL, startActivity throws and the catch
                    // below shows a toast instead of crashing.
                    val intent = Intent(Intent.ACTION_VIEW, appUpdateUrl.toUri())
                    context.startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(context, "خطا در باز کردن لینک", Toast.LENGTH_SHORT).show()
                }
                if (updateMode == 2) { showDialog = false; model.proceedAfterDismissal() }
            },
            onDismissClick = { showDialog = false; model.proceedAfterDismissal() }
        )
    }
}

/**
 * Draws the update prompt as a full-screen overlay; it holds no state and leaves every action to
 * the caller's lambdas.
 */
@Composable
fun UpdateDialogCard(
    versionName: String,
    mode: Int,
    onUpdateClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Only mode 3 counts as required; for example, mode 2 gets the optional wording and a cancel
    // button.
    val isRequired = mode == 3

    // A half-transparent black layer fills the screen to dim the splash behind the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .heightIn(min = 90.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "نسخه جدید در دسترس است",
                    color = CynevexPink,
                    fontFamily = Ykan,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "نسخه جدید اپلیکیشن: $versionName",
                        modifier = Modifier.fillMaxWidth(),
                        fontFamily = Ykan,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(Modifier.height(8.dp))
                    // The wording switches with isRequired between a mandatory update and an
                    // optional one.
                    Text(
                        text = if (isRequired)
                            "برای استفاده از برنامه نیاز به بروزرسانی دارید"
                        else
                            "نسخه جدید منتشر شده است. میتوانید برنامه را بروزرسانی کنید",
                        fontFamily = Ykan,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(Modifier.height(8.dp))

                // Always shown; what happens after the click depends on the caller's
                // onUpdateClick.
                Button(
                    onClick = onUpdateClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CynevexPink,
                        contentColor = Color.White
                    )
                ) { Text("بروزرسانی", fontFamily = Ykan, fontSize = 17.sp, textAlign = TextAlign.Center) }

                // When the update is required there is no cancel path, and since SplashScreen
                // closes the dialog on update only in mode 2, the dialog stays open in mode 3.
                if (!isRequired) {
                    OutlinedButton(
                        onClick = onDismissClick,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(4.dp)
                    ) { Text("لغو", fontFamily = Ykan, fontSize = 17.sp, textAlign = TextAlign.Center) }
                }
            }
        }
    }
}
