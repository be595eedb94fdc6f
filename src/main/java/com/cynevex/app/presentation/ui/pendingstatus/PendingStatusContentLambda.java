/*
 * Captures the eight inputs of the pending status content and, on invoke, passes them with the
 * composer and changed flags to invokePendingStatusContent. There is no kind switch; this class
 * has a single target.
 */
package com.cynevex.app.presentation.ui.pendingstatus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.cynevex.app.presentation.ui.home.PendingStatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PendingStatusContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Both state fields take a MutableState but are stored as State, since this class only hands
     * them on.
     */
    public final State firstState;
    public final PendingStatusViewModel viewModel;
    public final String text;
    public final Function0 firstCallback;
    public final NavController navController;
    public final Function0 secondCallback;
    public final State secondState;

    /**
     * Parameter order must match the call in invoke, because firstState/secondState and
     * firstCallback/secondCallback have identical types and would not be caught if swapped.
     */
    public PendingStatusContentLambda(Modifier modifier, MutableState firstState, PendingStatusViewModel viewModel, String text, Function0 firstCallback, NavController navController, Function0 secondCallback, MutableState secondState) {
        this.modifier = modifier;
        this.firstState = firstState;
        this.viewModel = viewModel;
        this.text = text;
        this.firstCallback = firstCallback;
        this.navController = navController;
        this.secondCallback = secondCallback;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PendingStatusScreenKt.invokePendingStatusContent(this.modifier, this.firstState, this.viewModel, this.text, this.firstCallback, this.navController, this.secondCallback, this.secondState, (Composer) obj, (Integer) obj2);
    }
}
