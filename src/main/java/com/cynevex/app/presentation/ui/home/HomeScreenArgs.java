/*
 * Immutable holder that groups a text field state, a one-argument change callback and a software
 * keyboard controller, all set once in the constructor.
 */
package com.cynevex.app.presentation.ui.home;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class HomeScreenArgs {
    /**
     * This field holds the keyboard controller passed as the constructor's last argument.
     */
    public final SoftwareKeyboardController theme;

    public final Function1 onChange;

    public final TextFieldState stateHolder;

    public HomeScreenArgs(TextFieldState stateHolder, Function1 onChange, SoftwareKeyboardController theme) {
        this.stateHolder = stateHolder;
        this.onChange = onChange;
        this.theme = theme;
    }
}
