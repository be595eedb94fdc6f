/*
 * Renders a phone-number login screen that checks for an 11-digit mobile number and asks
 * LoginViewModel to send a one-time code. The phone value is hoisted: the caller owns it and gets
 * edits through onPhoneNumberChange, while the screen keeps only a local error message. The view
 * model's sendOtpState drives the UI: Loading swaps the button for a spinner, Success shows a
 * toast and navigates to "send_code", and Error copies its message into the input's supporting
 * text. After handling Success or Error, the screen calls resetState on the model.
 */
package com.cynevex.app.presentation.ui.login

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cynevex.app.R
import com.cynevex.app.presentation.component.AppButton
import com.cynevex.app.presentation.component.AppInput
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.Ykan

@Composable
fun LoginScreen(
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val state by model.sendOtpState.collectAsState()
    val context = LocalContext.current
    // Keyed on state, so the block reruns only when the collected value changes; two equal values
    // in a row do not trigger it again.
    LaunchedEffect(state) {
        when (state) {
            is SendOtpState.Success -> {
                Toast.makeText(
                    context,
                    "کد تایید با موفقیت ارسال شد",
                    Toast.LENGTH_SHORT
                ).show()
                // Navigation happens before resetState, both inside this effect's coroutine.
                navController.navigate("send_code")
                model.resetState()
            }

            is SendOtpState.Error -> {
                // state is a delegated property, so Kotlin cannot smart-cast it here; the explicit
                // cast is needed to read the message.
                errorMessage.value = (state as SendOtpState.Error).message
                model.resetState()
            }

            else -> Unit
        }
    }
    // Keeps digits only and drops any edit whose digit count exceeds 11, so the field keeps its
    // previous value; for example, pasting "0912-123-45678" gives 12 digits and is ignored. Any
    // accepted edit clears the error.
    fun filterPhoneInput(input: String) {
        val filtered = input.filter { it.isDigit() }
        if (filtered.length <= 11) {
            onPhoneNumberChange(filtered)
            errorMessage.value = null
        }
    }
    // Checks the length again even though the button is disabled below 11 digits; only an exact
    // 11-digit number reaches sendOtp.
    fun submitPhoneNumber() {
        when {
            phoneNumber.length != 11 -> {
                errorMessage.value = "شماره موبایل باید ۱۱ رقم باشد"
            }

            else -> {
                model.sendOtp(phoneNumber)
            }

        }

    }
    // Since filterPhoneInput caps input at 11 digits, this is true only at the maximum length.
    val isButtonEnabled = phoneNumber.length == 11
    // The Box stacks three columns, anchored top, center and bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .padding(14.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.logoapp),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "محمل",
                color = CynevexPink,
                fontFamily = Ykan,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
        ) {
            Text(
                "شماره تلفن خود را وارد کنید",
                color = CynevexBlack,
                fontFamily = Ykan,
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
            Spacer(modifier = Modifier.height(8.dp))
            // isError and supportingText both come from errorMessage, so a null message hides the
            // error styling and text together.
            AppInput(
                phoneNumber,
                onValueChange = { filterPhoneInput(it) },
                label = "شماره موبایل",
                placeholder = "۰۹۱۲۱۲۳۴۵۶۷",
                isError = errorMessage.value != null,
                supportingText = errorMessage.value,
                maxLines = 1,
                keyboardType = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 40.dp)
        ) {
            // While Loading, the button is not composed at all, so a second submit can't start
            // during the request.
            if (state is SendOtpState.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.CenterHorizontally),
                    color = CynevexPink
                )
            } else {
                AppButton(
                    text = "ارسال کد",
                    onClick = { submitPhoneNumber() },
                    modifier = Modifier.padding(bottom = 16.dp),
                    isButtonEnabled = isButtonEnabled
                )
            }
        }
    }
}
