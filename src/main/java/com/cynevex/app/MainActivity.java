package com.cynevex.app;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The app's only activity: its content (theme, RTL layout, the account dialogs and the nav graph)
 * is the compiled lambda in ComposableSingletons$MainActivityKt.
 */
@AndroidEntryPoint
public final class MainActivity extends Hilt_MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda());
    }
}
