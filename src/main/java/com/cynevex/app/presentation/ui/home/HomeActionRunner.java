/*
 * Packs up to four captured values and a variant number into one no-argument function, so several
 * unrelated screen actions can share one callback type. The constructor picks the variant, and
 * invoke() switches on it to cast the four fields back to the types that branch expects. It then
 * either forwards them to a screen helper or acts on them directly. The meaning of target, source,
 * extra and state therefore changes per variant, and a mismatched constructor argument only shows
 * up as a ClassCastException when invoke() runs.
 */
package com.cynevex.app.presentation.ui.home;

import android.content.Context;

import animation.Animatable;
import animation.AnimationConfig;
import animation.AnimationSpec;
import animation.AnimationState;
import animation.TargetAnimation;

import com.cynevex.app.presentation.ui.login.LoginViewModel;
import com.cynevex.app.presentation.ui.login.VerifyOtpState;
import com.cynevex.app.presentation.ui.profile.ProfileScreenKt;
import com.cynevex.app.presentation.ui.profile.ProfileViewModel;
import com.cynevex.app.presentation.ui.sendcode.SendCodeScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import common.CompletionCallback;
import common.SuspendTask;

import coroutines.CoroutineScope;
import coroutines.Coroutines;

import functions.Function0;
import functions.Function1;

import kotlin.Unit;

import material.SheetHolder;
import material.SheetJob;
import material.SheetValue;

import permissions.PermissionState;

import runtime.ListState;
import runtime.MutableState;

import sheets.SheetPositions;

public final class HomeActionRunner
        implements Function0 {
    /**
     * Selects the branch of invoke(): values 0 to 7 each have their own case, and any other value
     * falls to the animation-restart default.
     */
    public final int variant;
    /**
     * The four slots are untyped, and each branch of invoke() decides what they hold through its
     * casts.
     */
    public final Object target;
    public final Object source;
    public final Object extra;
    public final Object state;

    /**
     * Fixed to variant 3; the second parameter lands in state and the fourth in source, which is
     * how case 3 reads them.
     */
    public HomeActionRunner(TravelStatusViewModel viewModel, MutableState state, PermissionState permissionState, MutableState source) {
        this.variant = 3;
        this.target = viewModel;
        this.state = state;
        this.extra = permissionState;
        this.source = source;
    }

    /**
     * Every branch returns either the helper's result or Unit.INSTANCE, so callers always get a
     * non-void value back.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.requestLocationPermission((HomeViewModel) this.target, (Context) this.source, (PermissionState) this.extra, (ListState) this.state);
            case 1:
                return ProfileScreenKt.logoutUser((ProfileViewModel) this.target, (Context) this.source, (Function0) this.extra, (MutableState) this.state);
            case 2:
                return SendCodeScreenKt.onTravelCheckErrorConfirm((VerifyOtpState.TravelCheckError) this.target, (LoginViewModel) this.source, (String) this.extra,
                        (MutableState) this.state);
            case 3:
                return TravelStatusScreenKt.onTravelActionClick((TravelStatusViewModel) this.target, (ListState) this.state, (PermissionState) this.extra, (MutableState) this.source);
            case 4:
                return TravelStatusScreenKt.travelStatusLambda((TravelStatusViewModel) this.target, (PermissionState) this.extra, (ListState) this.state, (ListState) this.source);
            case 5:
                return WalletScreenKt.onChargeConfirm((String) this.target, (Function1) this.source, (MutableState) this.extra, (MutableState) this.state);
            case 6: {
                SheetHolder sheetHolder = (SheetHolder) this.target;
                AnimationConfig expandConfig = (AnimationConfig) this.source;
                AnimationConfig hideConfig = (AnimationConfig) this.extra;
                AnimationConfig settleConfig = (AnimationConfig) this.state;
                // This branch only replaces the three configs on the holder; nothing is launched
                // or animated here.
                sheetHolder.expandConfig = expandConfig;
                sheetHolder.hideConfig = hideConfig;
                sheetHolder.settleConfig = settleConfig;
                return Unit.INSTANCE;
            }
            case 7: {
                SheetHolder sheetHolder = (SheetHolder) this.target;
                CoroutineScope scope = (CoroutineScope) this.source;
                Animatable animatable = (Animatable) this.extra;
                Function0 onDone = (Function0) this.state;
                // Step down to the partially expanded position when the sheet has one; otherwise run the other sheet job and notify on completion
                if ((SheetValue) sheetHolder.sheetState.currentValue.getValue() == SheetValue.Expanded) {
                    SheetPositions positions = sheetHolder.sheetState.positions();
                    SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                    if (positions.anchors.containsKey(partiallyExpanded)) {
                        // Both jobs are launched on the same scope without waiting on each other,
                        // and onDone is not attached on this path, so the callback is wired up
                        // only by the launch below.
                        Coroutines.launch(scope, null, new SuspendTask(animatable, null, 5), 3);
                        Coroutines.launch(scope, null, new SheetJob(sheetHolder, null, 0), 3);
                        return Unit.INSTANCE;
                    }
                }
                // Reached when the sheet is not Expanded or has no PartiallyExpanded anchor;
                // onDone is registered on the launched job's completion rather than called
                // directly, so it runs after that job ends.
                Coroutines.launch(scope, null, new SheetJob(sheetHolder, null, 1), 3).invokeOnCompletion(new CompletionCallback(3, onDone));
                return Unit.INSTANCE;
            }
            default: {
                // Values arrive boxed, so equals() compares type as well as value: a Float target
                // of 1.0 does not equal a stored Double 1.0 and counts as a change.
                Number initialValue = (Number) this.target;
                AnimationState animationState = (AnimationState) this.source;
                Number targetValue = (Number) this.extra;
                AnimationSpec spec = (AnimationSpec) this.state;
                // Restart the animation only when the initial or target value changed
                if (!initialValue.equals(animationState.initialValue) || !targetValue.equals(animationState.targetValue)) {
                    // Example: a state stored as 0f to 1f that receives target 2f gets a fresh
                    // TargetAnimation from 0f to 2f with the given spec, and is marked running,
                    // unfinished and target-changed; an unchanged pair leaves every field
                    // untouched.
                    animationState.initialValue = initialValue;
                    animationState.targetValue = targetValue;
                    animationState.animation = new TargetAnimation(spec, animationState.typeConverter, initialValue, targetValue, null);
                    animationState.parentState.isRunning.setValue(Boolean.TRUE);
                    animationState.finished = false;
                    animationState.targetChanged = true;
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixed to variant 4; it takes the same value types as the variant 3 constructor but with the
     * two MutableState parameters in the other order, so the two constructors must not be swapped.
     */
    public HomeActionRunner(TravelStatusViewModel viewModel, PermissionState permissionState, MutableState state, MutableState source) {
        this.variant = 4;
        this.target = viewModel;
        this.extra = permissionState;
        this.state = state;
        this.source = source;
    }

    /**
     * General form for every other variant: the arguments fill target, source, extra and state in
     * that order, and the caller must match the types the chosen case casts to.
     */
    public HomeActionRunner(Object obj, Object obj2, Object obj3, Object obj4, int variant) {
        this.variant = variant;
        this.target = obj;
        this.source = obj2;
        this.extra = obj3;
        this.state = obj4;
    }
}
