package com.cynevex.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's only activity: its content (theme, RTL layout, the account dialogs and the nav graph)
 * is the compiled lambda in ComposableSingletons$MainActivityKt.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { `ComposableSingletons$MainActivityKt`.INSTANCE.lambda.invoke(currentComposer, 0) }
    }
}
