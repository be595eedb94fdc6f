package com.cynevex.app.presentation.ui.travelstatus

import b2.t_2
import com.cynevex.app.R
import com.cynevex.app.ui.theme.cynevexGreen
import com.cynevex.app.ui.theme.cynevexRed
import com.cynevex.app.ui.theme.ykan
import d0.a2_2
import d0.x1_2
import d1.e4_2
import d1.i4_2
import d1.x_2
import j3.s_2
import u1.o_2
import z0.h_2
import z0.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Colors and font shared by the texts below
private val _RED = cynevexRed
private val _GREEN = cynevexGreen
private val _SURFACE = t_2.f
private val _MUTED = t_2.b
private val _PRIMARY = t_2.d
private val _FRNT = ykan

// Font and line sizes
private val _T14 = o3.a_2.D(14)
private val _T13 = o3.a_2.D(13)
private val _T16 = o3.a_2.D(16)
private val _T17 = o3.a_2.D(17)
private val _T22 = o3.a_2.D(22)
private val _T24 = o3.a_2.D(24)

// Text alignments
private val _W3 = q3.k(3)
private val _W5 = q3.k(5)

/**
 * These three emit nothing; calling them leaves the slot empty.
 */
@Composable private fun blankScreen()              { }
@Composable private fun blankContent()             { }
@Composable private fun blankSlot()                { }
@Composable private fun callIcon()                 {
    h_2.a(bd.g_2.H(R.drawable.phone), "تماس", a2_2.k(o_2.k, 22f), _PRIMARY)
}
@Composable private fun x1_2.dismissOutlinedButton()    {
    n_2.a("انصراف", null, 0L, _T14, null, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}
@Composable private fun x1_2.cancelConfirmText() {
    // Same text and style as dismissOutlinedButton; change both together to keep them matching.
    n_2.a("انصراف", null, 0L, _T14, null, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}
@Composable private fun x1_2.arrivedButtonText() {
    n_2.a("به مقصد رسیدم", null, _SURFACE, _T16, s_2.s, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}
@Composable private fun x1_2.payButtonText() {
    // Shares color, size and weight with arrivedButtonText; only the string differs.
    n_2.a("پرداخت", null, _SURFACE, _T16, s_2.s, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}
@Composable private fun cancelTripContent() {
    n_2.a("لغو سفر", a2_2.d(o_2.k, 1f), t_2.g, _T17, s_2.s, _FRNT, 0L, null, _W3, 0L, 0, false, 0, 0, null)
}
@Composable private fun tripCancelledText() {
    n_2.a("سفر شما توسط رهنورد لغو شد", a2_2.d(o_2.k, 1f), _RED, _T17, s_2.s, _FRNT, 0L, null, _W3, 0L, 0, false, 0, 0, null)
}
@Composable private fun emergencyRequestTitle() {
    n_2.a("🆘 درخواست اضطراری", a2_2.d(o_2.k, 1f), _RED, _T17, s_2.s, _FRNT, 0L, null, _W3, 0L, 0, false, 0, 0, null)
}

@Composable private fun autoTripInfoText() {
    // This long message sets line height _T24, where the short labels pass 0L.
    n_2.a(
        "با توجه به لغو شدن سفر شما توسط رهنورد، به‌طور خودکار سفری برای شما ساخته می‌شود.",
        a2_2.d(o_2.k, 1f), _MUTED, _T14, null, _FRNT, 0L, null, _W3, _T24, 0, false, 0, 0, null
    )
}

@Composable private fun idleContent() {
    n_2.a(
        "آیا مطمئنید که می‌خواهید سفر خود را لغو کنید؟",
        a2_2.d(o_2.k, 1f), _MUTED, _T14, null, _FRNT, 0L, null, _W3, 0L, 0, false, 0, 0, null
    )
}

@Composable private fun emergencyRequestQuestionText() {
    // Line height _T22 is set here as well, unlike the one-line texts.
    n_2.a(
        "آیا مطمئنید که می‌خواهید درخواست کمک اضطراری ارسال کنید؟ موقعیت مکانی شما برای پشتیبانی ارسال خواهد شد.",
        a2_2.d(o_2.k, 1f), _MUTED, _T14, null, _FRNT, 0L, null, _W3, _T22, 0, false, 0, 0, null
    )
}

@Composable private fun messageToServiceText() {
    n_2.a("پیام به رهنورد", d0.b_2.x(o_2.k, 8f, 8f), _PRIMARY, _T13, s_2.s, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}

@Composable private fun emergencyRequestLabel() {
    n_2.a("کد تخفیف", null, _PRIMARY, _T13, null, _FRNT, 0L, null, _W5, _T22, 0, false, 0, 0, null)
}

// Disabled button shown while moving to the waiting screen
@Composable private fun confirmButton() {
    // remember keeps one empty lambda across recompositions, so the button always receives the
    // same callback instance; the button is disabled, so it does nothing anyway.
    val cb = remember { {} }
    i4_2.b(cb, a2_2.f(a2_2.d(o_2.k, 1f), 50f), false, j0.e_2.a(22f), x_2.a(0L, 0L, _GREEN, _SURFACE), null, null, null) {
        transferWaitingContent()
    }
}

@Composable private fun x1_2.transferWaitingContent() {
    val k = o_2.k
    val modifier = a2_2.k(k, 20f)
    // The 20f-sized element comes first, then an 8f gap, then the label, so the text sits 8f after
    // it; moving the spacer changes that gap.
    e4_2.a(modifier, _SURFACE, 2f, 0L, 0, 0.0f)
    d0.b_2.f(a2_2.o(k, 8f))
    n_2.a("در حال انتقال به صفحه انتظار", null, _SURFACE, _T14, s_2.s, _FRNT, 0L, null, null, 0L, 0, false, 0, 0, null)
}
