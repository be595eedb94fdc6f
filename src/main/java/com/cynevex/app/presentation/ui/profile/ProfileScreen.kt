/*
 * Renders the profile menu and wires its rows to navigation callbacks supplied by the caller. The
 * name, logout progress and logout errors come from ProfileViewModel state flows, and one-off
 * toasts come from its effect flow. Two local flags decide whether the logout dialog or the share
 * sheet is open. Logout goes through the dialog: confirming calls viewModel.logout with a
 * callback, and a failure comes back as logoutError, which is toasted and then cleared.
 * MenuItemRow draws every row the same way.
 */
package com.cynevex.app.presentation.ui.profile

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynevex.app.R
import com.cynevex.app.presentation.component.LogoutDialog
import com.cynevex.app.presentation.component.ShareAppBottomSheet
import com.cynevex.app.ui.theme.CynevexBackground
import com.cynevex.app.ui.theme.CynevexBlack
import com.cynevex.app.ui.theme.CynevexPink
import com.cynevex.app.ui.theme.CynevexRed
import com.cynevex.app.ui.theme.Ykan

/**
 * The profile menu: the user's name, one row for each destination, sharing the app and logging
 * out. onLogout runs only after ProfileViewModel.logout succeeds.
 */
@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onMyProfile: () -> Unit,
    onTrip: () -> Unit,
    onSavedPlaces: () -> Unit,
    onWallet: () -> Unit,
    onTicket: () -> Unit,
    onAboutUs: () -> Unit,
    onPromotions: () -> Unit,
    onSettings: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // Each delegated read subscribes this composable, so a new username, logout progress or error
    // triggers recomposition.
    val uiState by viewModel.uiState.collectAsState()
    val isLoggingOut by viewModel.isLoggingOut.collectAsState()
    val logoutError by viewModel.logoutError.collectAsState()
    // Plain remember: both flags reset to false if the activity is recreated, which closes an open
    // dialog or sheet.
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showShareSheet by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on Unit, so the effect flow is collected once for as long as the screen stays in
    // composition, and the collection is cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is ProfileViewModel.ProfileEffects.ShowToast ->
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // A failed logout is shown once and then cleared; the dialog stays open for another try.
    LaunchedEffect(logoutError) {
        // Keyed on the error value: clearing it to null restarts the effect, but let skips the
        // null. Because of the clear, the same message arriving later is again a change and is
        // shown again.
        logoutError?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.clearError()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CynevexBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        // Header with the avatar, name and back button; it sits outside the scrolling column, so
        // it stays fixed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.profile),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name all the width left over, pushing the back button to the
            // row's end.
            Text(
                text = uiState.username,
                modifier = Modifier.weight(1f),
                color = CynevexBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Ykan
            )
            Card(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The clickable is on the Box that fills the card, so the whole 40 dp circle
                // responds, not just the icon.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.back),
                        contentDescription = "بازگشت",
                        modifier = Modifier.padding(8.dp),
                        tint = Color.Gray
                    )
                }
            }
        }

        // Only the menu scrolls. Rows are 10 dp apart, and the trailing spacer keeps the last row
        // clear of the bottom edge.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Drawable icons come through painterResource and material icons through
            // rememberVectorPainter, since MenuItemRow takes any Painter.
            MenuItemRow(painterResource(R.drawable.prof), "پروفایل من", onClick = onMyProfile)
            MenuItemRow(painterResource(R.drawable.trip), "سفرها", onClick = onTrip)
            MenuItemRow(painterResource(R.drawable.tripsave), "مکان\u200cهای ذخیره شده", onClick = onSavedPlaces)
            MenuItemRow(painterResource(R.drawable.moneys), "کیف پول", onClick = onWallet)
            MenuItemRow(painterResource(R.drawable.bookmark), "تخفیف\u200cها", onClick = onPromotions)
            MenuItemRow(painterResource(R.drawable.phone), "پشتیبانی", onClick = onTicket)
            MenuItemRow(rememberVectorPainter(Icons.Filled.Settings), "تنظیمات", onClick = onSettings)
            MenuItemRow(rememberVectorPainter(Icons.Filled.Info), "درباره ما", onClick = onAboutUs)
            // The trailing lambda is the onClick; this row and the logout row open local UI
            // instead of navigating.
            MenuItemRow(rememberVectorPainter(Icons.Filled.Share), "معرفی به دوستان") {
                showShareSheet = true
            }
            // color only recolours the title; the icon keeps the pink tint that MenuItemRow always
            // applies.
            MenuItemRow(painterResource(R.drawable.logout), "خروج", color = CynevexRed) {
                showLogoutDialog = true
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    // The dialog stays open until a dismiss or a successful logout clears the flag; isLoggingOut
    // is passed through as its show parameter.
    if (showLogoutDialog) {
        LogoutDialog(
            show = isLoggingOut,
            onDismiss = { showLogoutDialog = false },
            onConfirmLogout = {
                viewModel.logout {
                    showLogoutDialog = false
                    onLogout()
                }
            }
        )
    }

    if (showShareSheet) {
        // Dismissing the sheet clears the flag, which removes the sheet from composition.
        ShareAppBottomSheet(onDismiss = { showShareSheet = false })
    }
}

/**
 * One menu row. Modifier order matters here. Clipping before background and clickable makes the
 * white fill and the ripple follow the 14 dp corners. Padding after clickable puts the padded area
 * inside the touch target.
 */
@Composable
private fun MenuItemRow(
    icon: Painter,
    title: String,
    color: Color = CynevexBlack,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is fixed to CynevexPink for every row; contentDescription is null because the
        // title text labels the row.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = CynevexPink
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            color = color,
            fontSize = 16.sp,
            fontFamily = Ykan
        )
    }
}
