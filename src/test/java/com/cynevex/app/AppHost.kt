package com.cynevex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the README's start command (build/tools/run.sh app): launches MainActivity
 * under Robolectric against the base URL in -Dcynevex.baseUrl, lets it settle (until what the
 * screen shows has stopped changing, at most 30 s), prints the texts on the screen and saves
 * a screenshot to screen.png in the working folder.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.map { it.text }

    @Test
    fun start() {
        var last = texts()
        var unchanged = 0
        runCatching {
            compose.waitUntil(30_000) {
                val now = texts()
                if (now == last) unchanged++ else { last = now; unchanged = 0 }
                unchanged >= 300
            }
        }
        println("Screen texts:")
        last.forEach { println("  $it") }
        runCatching {
            compose.activityRule.scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screenshot: ${File("screen.png").absolutePath}")
        }.onFailure { println("No screenshot: $it") }
    }
}
