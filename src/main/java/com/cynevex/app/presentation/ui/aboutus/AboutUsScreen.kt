/*
 * Renders a static, hard-coded Persian "about us" page. A fixed header holds a title and a round
 * back button. Below it, a vertically scrolling body shows the logo and name, two justified
 * paragraphs and a bulleted values list. The only input is the onBack callback, run when the back
 * button is tapped. Apart from the remembered scroll position the screen keeps no state, and its
 * colors and font family come from the app theme.
 */
package com.cynevex.app.presentation.ui.aboutus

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.cynevex.app.R
import com.cynevex.app.ui.theme.cynevexBackground
import com.cynevex.app.ui.theme.cynevexPink
import com.cynevex.app.ui.theme.cynevexTitle
import com.cynevex.app.ui.theme.ykan

/**
 * onBack defaults to an empty lambda, so a caller that passes nothing gets a back button that does
 * nothing when tapped.
 */
@Composable
fun AboutUsScreen(
    onBack: () -> Unit = {}
) {
    // System-bar paddings are applied before the 16dp horizontal padding, so the content stays
    // clear of the status and navigation bars. The header Box sits outside the scrolling column,
    // so it stays fixed while the body scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cynevexBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        // Top title with back button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 34.dp)
        ) {
            // With no align modifier, the title takes the Box default of TopStart while the button
            // is pinned to TopEnd, so the two sit at opposite ends of the header.
            Text(
                text = "درباره ما",
                color = cynevexTitle,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ykan
            )

            // A 40dp Card with CircleShape gives a white circular button, raised by a 4dp shadow.
            Card(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(40.dp),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The clickable is on a Box that fills the card, so the whole 40dp circle is the
                // tap target, not just the icon.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onBack() }
                ) {
                    // The contentDescription gives screen readers a label for the button, since
                    // the icon itself has no text.
                    Icon(
                        painter = painterResource(R.drawable.back),
                        contentDescription = "بازگشت",
                        modifier = Modifier.padding(8.dp),
                        tint = Color.Gray
                    )
                }
            }
        }

        // rememberScrollState keeps the scroll offset across recompositions, and only this inner
        // column scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Logo and name
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint recolors every visible pixel of the logo drawable to cynevexPink, so any
                // other colors in it are lost.
                Icon(
                    painter = painterResource(id = R.drawable.logoapp),
                    contentDescription = "لوگو",
                    modifier = Modifier.size(70.dp),
                    tint = cynevexPink
                )

                // Leaves a fixed 12dp gap between the logo and the name column.
                Spacer(modifier = Modifier.width(12.dp))

                // CenterHorizontally centers the shorter Latin spelling under the Persian name.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "رانندگان محمل",
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontFamily = ykan
                    )
                    // The letter spacing comes from literal spaces in the string rather than from
                    // a letterSpacing style.
                    Text(
                        text = "M  a  h  m  e  l",
                        color = cynevexPink,
                        fontSize = 18.sp,
                        fontFamily = ykan
                    )
                }
            }

            // Every Text inside fills the width, so Alignment.End only affects children narrower
            // than the column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Both paragraphs share this style. A 24sp line height on 16sp text gives 1.5 line
                // spacing, and the 2.5em first-line indent works out to 2.5 × 16sp = 40sp.
                val paragraphStyle = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = ykan,
                    textAlign = TextAlign.Justify,
                    lineHeight = 24.sp,
                    textIndent = TextIndent(firstLine = 2.5.em)
                )

                Text(
                    text = "تاکسی بانوان محمل در پاسخ به یک نیاز اجتماعی و با هدف ایجاد فضای امن، آرام و مطمئن برای جابجایی بانوان محترم و کودکان عزیز راه اندازی شده است. در محمل، همه رانندگان بانوانی هستند که صلاحیت آنها مورد تایید قرار گرفته و با تلاش آنها تجربه ی دل پذیر سفرهای راحت و بدون استرس برای مسافرانی از جنس خودشان به ارمغان می آید.",
                    modifier = Modifier.fillMaxWidth(),
                    style = paragraphStyle
                )

                Spacer(modifier = Modifier.height(18.dp))

                // The first word of the paragraph is shown in bold
                val nameMeaning = buildAnnotatedString {
                    val text = "مَحمِل یا کجاوه، وسیله ای بوده که در قدیم برای جابجایی ایمن ازش استفاده میشده. در فرهنگ لغت هم، محمل یعنی آنچه محل اعتماد واقع شود. ما در نامگذاری پلتفرم از این معنا الهام گرفتیم."
                    // indexOf returns -1 when the string has no space, which selects the else
                    // branch.
                    val firstSpace = text.indexOf(' ')
                    if (firstSpace != -1) {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            // substring(0, firstSpace) excludes the space, so only the first word
                            // is bold.
                            append(text.substring(0, firstSpace))
                        }
                        // substring(firstSpace) starts at the space itself, so no character is
                        // lost at the join. For "ab cd", firstSpace is 2, giving bold "ab" and
                        // plain " cd".
                        append(text.substring(firstSpace))
                    } else {
                        // With no space the whole text is a single word, so all of it is bolded.
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(text)
                        }
                    }
                }
                Text(
                    text = nameMeaning,
                    modifier = Modifier.fillMaxWidth(),
                    style = paragraphStyle
                )

                Spacer(modifier = Modifier.height(28.dp))

                // TextAlign.Right is absolute, so the heading sits on the right edge whatever the
                // layout direction.
                Text(
                    text = "ارزش‌های ما",
                    modifier = Modifier.fillMaxWidth(),
                    color = cynevexPink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ykan,
                    textAlign = TextAlign.Right
                )

                Spacer(modifier = Modifier.height(10.dp))

                // The bullets are literal "•" characters in one Text, separated by newlines. The
                // 24sp line height matches the paragraph style, but no first-line indent is
                // applied here.
                Text(
                    text = "• حفظ کرامت و احترام بانوان اعم از راننده و مسافر\n• رعایت حجاب اسلامی و هنجارهای اجتماعی\n• صداقت و اخلاق حرفه ای در ارائه خدمات\n• حفظ حریم خصوصی و امنیت سفر\n• پشتیبانی مستمر و مسئولانه",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    fontFamily = ykan,
                    textAlign = TextAlign.Right,
                    lineHeight = 24.sp
                )

                // The trailing 28dp spacer leaves empty room below the list at the end of the
                // scroll content.
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}
