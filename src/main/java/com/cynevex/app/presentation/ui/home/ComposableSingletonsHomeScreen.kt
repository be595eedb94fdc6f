/*
 * Holds ready-made Compose pieces for the home screen: a search row, single labels,
 * label-plus-arrow rows, dialog titles and bodies, and a close icon, each stored as a lambda in a
 * val of one object. An object's vals are initialized once, on first access, so every caller that
 * passes one of these lambdas into a slot gets the same instance on each recomposition. The
 * RowScope lambdas fit only slots that supply a row receiver, such as button content. The single
 * ColumnScope lambda fits only a column-scoped slot, and the receiverless ones fit plain slots
 * such as dialog titles and bodies. Titles are bold and centered across the full width, while
 * bodies are right-aligned with TextDirection.Rtl forced on a copy of LocalTextStyle, so the
 * Persian text keeps right-to-left order whatever the ambient direction. Nothing here is mutable,
 * and some entries are exact twins (lambda3 and lambda12, lambda9 and lambda15, lambda22 and
 * lambda23), so editing one leaves its twin unchanged.
 */
package com.cynevex.app.presentation.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynevex.app.R
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.ykan

/**
 * Cached composable lambdas used by the home screen.
 */
internal object ComposableSingletonsHomeScreenKt {
    /**
     * lambda-1
     * Search card content
     */
    internal val lambda1: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The painter is resolved from the drawable resource each time this content composes.
            // No tint is passed, so Icon applies its default tint rather than the drawable's own
            // colors. The "Search" description is what accessibility services read, since the
            // label beside it is separate text.
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = "Search",
            )
            // Arrangement.Start follows layout direction, so in a right-to-left layout the icon
            // sits at the right edge. This 12.dp gap then falls to its left, with the label after
            // it.
            Spacer(modifier = Modifier.width(12.dp))
            // No color is given, so the label takes its color from the text style or the enclosing
            // content color. At 14.sp it is larger than the 12 to 13.sp labels used in the smaller
            // rows below.
            Text(
                text = "جستجو کنید",
                fontSize = 14.sp,
                fontFamily = ykan,
                textAlign = TextAlign.Start,
            )
        }
    }

    /**
     * lambda-2
     * Settings text button content
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "تنظیمات",
            color = cynevexPink,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
        )
    }

    /**
     * lambda-3
     * Confirm-and-continue button content
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "تایید و ادامه",
            fontFamily = ykan,
        )
    }

    /**
     * lambda-4
     * Location permission dialog title
     */
    internal val lambda4: @Composable () -> Unit = {
        Text(
            text = "دسترسی به موقعیت مکانی",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * lambda-5
     * Location permission dialog text
     */
    internal val lambda5: @Composable () -> Unit = {
        Text(
            text = "برای ثبت و ارسال سریع درخواست سفر و همچنین حفظ امنیت شما در حین سفر (امکان SOS)، به دسترسی موقعیت مکانی نیاز داریم. لطفاً در پنجره بعد دسترسی موقعیت مکانی را تایید کنید.",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ykan,
            textAlign = TextAlign.Right,
            style = LocalTextStyle.current.copy(textDirection = TextDirection.Rtl),
        )
    }

    /**
     * lambda-6
     * Reset button content
     */
    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = "تنظیم مجدد",
            fontFamily = ykan,
        )
    }

    /**
     * lambda-7
     * Precise location required dialog title
     */
    internal val lambda7: @Composable () -> Unit = {
        Text(
            text = "دسترسی موقعیت دقیق الزامی است",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * lambda-8
     * Precise location required dialog text
     */
    internal val lambda8: @Composable () -> Unit = {
        Text(
            text = "برای نمایش صحیح شما روی نقشه و ثبت دقیق مبدا سفر، نیاز به موقعیت دقیق داریم. لطفاً دسترسی موقعیت را در حالت 'دقیق' قرار دهید.",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ykan,
            textAlign = TextAlign.Right,
            style = LocalTextStyle.current.copy(textDirection = TextDirection.Rtl),
        )
    }

    /**
     * lambda-9
     * Go-to-settings button content
     */
    internal val lambda9: @Composable RowScope.() -> Unit = {
        Text(
            text = "رفتن به تنظیمات",
            fontFamily = ykan,
        )
    }

    /**
     * lambda-10
     * Location required dialog title
     */
    internal val lambda10: @Composable () -> Unit = {
        Text(
            text = "دسترسی به موقعیت مکانی الزامی است",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * lambda-11
     * Location required dialog text
     */
    internal val lambda11: @Composable () -> Unit = {
        Text(
            text = "برنامه محمل بدون دسترسی به موقعیت مکانی قادر به فعالیت نیست. لطفاً دسترسی به موقعیت مکانی را از تنظیمات گوشی فعال کنید.",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ykan,
            textAlign = TextAlign.Right,
            style = LocalTextStyle.current.copy(textDirection = TextDirection.Rtl),
        )
    }

    /**
     * lambda-12
     * Confirm-and-continue button content
     */
    internal val lambda12: @Composable RowScope.() -> Unit = {
        Text(
            text = "تایید و ادامه",
            fontFamily = ykan,
        )
    }

    /**
     * lambda-13
     * Notifications permission dialog title
     */
    internal val lambda13: @Composable () -> Unit = {
        Text(
            text = "دسترسی به اعلان\u200cها",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * lambda-14
     * Notifications permission dialog text
     */
    internal val lambda14: @Composable () -> Unit = {
        Text(
            text = "برای اطلاع\u200cرسانی از وضعیت سفر، مشخصات راننده و ارسال هشدارهای امنیتی در پس\u200cزمینه (SOS)، نیاز به دسترسی ارسال اعلان داریم. لطفاً در پنجره بعد آن را تایید کنید.",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ykan,
            textAlign = TextAlign.Right,
            style = LocalTextStyle.current.copy(textDirection = TextDirection.Rtl),
        )
    }

    /**
     * lambda-15
     * Go-to-settings button content
     */
    internal val lambda15: @Composable RowScope.() -> Unit = {
        Text(
            text = "رفتن به تنظیمات",
            fontFamily = ykan,
        )
    }

    /**
     * lambda-16
     * Notifications required dialog title
     */
    internal val lambda16: @Composable () -> Unit = {
        Text(
            text = "دسترسی به اعلان\u200cها الزامی است",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * lambda-17
     * Notifications required dialog text
     */
    internal val lambda17: @Composable () -> Unit = {
        Text(
            text = "بدون دسترسی به اعلان\u200cها، ممکن است پیام\u200cهای مهم سفر و هشدارهای امنیتی را دریافت نکنید. لطفاً دسترسی به اعلان\u200cها را از تنظیمات گوشی فعال کنید.",
            modifier = Modifier.fillMaxWidth(),
            fontFamily = ykan,
            textAlign = TextAlign.Right,
            style = LocalTextStyle.current.copy(textDirection = TextDirection.Rtl),
        )
    }

    /**
     * lambda-18
     * Back text button content
     */
    internal val lambda18: @Composable RowScope.() -> Unit = {
        Text(
            text = "بازگشت",
            color = Color.Unspecified,
            fontSize = 13.sp,
            fontFamily = ykan,
        )
    }

    /**
     * lambda-19
     * Change origin button content
     */
    internal val lambda19: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified makes the label fall back to the style or content color, so
            // whatever button hosts this row decides its color. lambda21 differs here by fixing
            // the color to cynevexPink.
            Text(
                text = "تغییر مبدأ",
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontFamily = ykan,
            )
            // This 4.dp gap matches the spacing in lambda21 through lambda23, so the
            // label-and-arrow rows line up when shown together.
            Spacer(modifier = Modifier.width(4.dp))
            // With tint set to Color.Unspecified, Icon applies no color filter and the arrowleft
            // drawable keeps its own colors instead of following the label. A null
            // contentDescription marks the arrow as decorative, leaving the neighboring label as
            // the only accessible text. At 16.dp it is a bit larger than the 14.dp arrows in
            // lambda21 through lambda23.
            Icon(
                painter = painterResource(R.drawable.arrowleft),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )
        }
    }

    /**
     * lambda-20
     * Send request button content
     */
    internal val lambda20: @Composable RowScope.() -> Unit = {
        Text(
            text = "ارسال درخواست",
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ykan,
        )
    }

    /**
     * lambda-21
     * Change origin button content, highlighted
     */
    internal val lambda21: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An explicit cynevexPink color plus Medium weight means this label ignores the host's
            // content color. It keeps the pink even inside a button whose own colors differ.
            Text(
                text = "تغییر مبدأ",
                color = cynevexPink,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = ykan,
            )
            // The spacing and Row arrangement match lambda22, so this row and that one differ only
            // in label text and colors.
            Spacer(modifier = Modifier.width(4.dp))
            // This arrow is tinted cynevexPink to match the label beside it, unlike lambda19 and
            // lambda22, which leave the drawable untinted. The icon is 14.dp against 12.sp text,
            // where lambda19 pairs 16.dp with 13.sp.
            Icon(
                painter = painterResource(R.drawable.arrowleft),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = cynevexPink,
            )
        }
    }

    /**
     * lambda-22
     * Change destination button content
     */
    internal val lambda22: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same size and weight as the lambda21 label, but with Color.Unspecified. The text
            // therefore follows the host's content color while the arrow beside it does not.
            Text(
                text = "تغییر مقصد",
                color = Color.Unspecified,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = ykan,
            )
            // This row has the same 4.dp gap as lambda21, so swapping one for the other does not
            // shift the layout.
            Spacer(modifier = Modifier.width(4.dp))
            // Color.Unspecified disables tinting, so the arrow shows the drawable's own colors. It
            // will not follow the label if the host changes its content color.
            Icon(
                painter = painterResource(R.drawable.arrowleft),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.Unspecified,
            )
        }
    }

    /**
     * lambda-23
     * Change destination button content (second instance)
     */
    internal val lambda23: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every argument in lambda23 equals lambda22's, down to text, size, weight and color.
            // A style change meant for both destination rows has to be made in each.
            Text(
                text = "تغییر مقصد",
                color = Color.Unspecified,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = ykan,
            )
            // Keep this gap in step with lambda22's if the two rows are meant to look the same.
            Spacer(modifier = Modifier.width(4.dp))
            // Like lambda22's arrow, this icon is untinted, decorative and 14.dp. Its appearance
            // comes entirely from the arrowleft drawable.
            Icon(
                painter = painterResource(R.drawable.arrowleft),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.Unspecified,
            )
        }
    }

    /**
     * lambda-24
     * Close icon
     */
    internal val lambda24: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
        )
    }
}
