/*
 * Acts as a Compose function object that runs one of three bodies, picked by kind, each time it is
 * invoked with a Composer and changed flags. Kind 0 forwards its captured values to
 * PendingScreenContent, and kind 1 forwards them to jalaliDatePickerWrapper. Any other kind builds
 * a layout node itself, composes the captured content inside it, and then renders an overlay. The
 * two remembered callbacks share the captured MutableState, so both the layout callback and the
 * overlay's close action work on the same state.
 */
package com.cynevex.app.presentation.ui.pending;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerCompanion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EmptyMarker;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RuntimeHelpers;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.AlignmentDefaults;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCallbacks;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNodeCompanion;
import androidx.compose.ui.node.NodeConstructor;

import com.cynevex.app.presentation.ui.myprofile.MyProfileSwitchThunk;
import com.cynevex.app.presentation.ui.register.JalaliDate;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import lambdas.StateLambda;

import overlay.OverlayContent;

public final class PendingComposableLambda implements Function2 {
    public final int kind;
    /**
     * The meaning of first, second, third and function depends on kind: for kind 0 they are
     * ProfileStatus, String, Function0 and Function0; for kind 1 they are JalaliDate,
     * MutableState, Function3 and Function0; for any other kind they are Modifier, MutableState,
     * OverlayContent and a ComposableLambdaImpl.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function function;

    /**
     * Fixes kind to 1. The Function3 goes into third and the Function0 into function, which
     * matches the casts in case 1.
     */
    public PendingComposableLambda(JalaliDate jalaliDate, MutableState state, Function3 function, Function0 callback) {
        this.kind = 1;
        this.first = jalaliDate;
        this.second = state;
        this.third = function;
        this.function = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Here function is passed before third, so the constructor that takes kind must
                // receive the callbacks in that order.
                return PendingScreenKt.PendingScreenContent((ProfileStatus) this.first, (String) this.second, (Function0) this.function, (Function0) this.third, (Composer) obj, (Integer) obj2);
            case 1:
                return RegisterScreenKt.jalaliDatePickerWrapper((JalaliDate) this.first, (MutableState) this.second, (Function3) this.third, (Function0) this.function, (Composer) obj, (Integer) obj2);
            default:
                Modifier modifier = (Modifier) this.first;
                MutableState state = (MutableState) this.second;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.function;
                OverlayContent overlayContent = (OverlayContent) this.third;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // parametersChanged is false only when the low two bits equal 2. For example,
                // changed=2 gives false and changed=3 gives true; bit 0 is passed separately. When
                // shouldExecute refuses, the whole group is skipped.
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    // On first composition the slot holds Empty, so a StateLambda bound to state
                    // is stored; later recompositions reuse that same instance. Remembered slots
                    // are read in order, so this read must stay before the one that follows the
                    // content.
                    Object layoutCallback = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerCompanion.Empty;
                    if (layoutCallback == empty) {
                        layoutCallback = new StateLambda(17, state);
                        composerImpl.updateRememberedValue(layoutCallback);
                    }
                    Modifier observedModifier = LayoutCallbacks.withLayoutCallback(modifier, (Function1) layoutCallback);
                    // Uses the Box measure policy with the default content alignment and true as
                    // the second argument.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(AlignmentDefaults.contentAlignment, true);
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, observedModifier);
                    NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
                    // A reusable node is opened first; a new node is created only while inserting,
                    // otherwise the existing one is reused. The setters then apply the policy,
                    // locals, key hash and modifier before any child is composed.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    RuntimeHelpers.setObject(composerImpl, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
                    RuntimeHelpers.setObject(composerImpl, localMap, ComposeUiNodeCompanion.SetResolvedCompositionLocals);
                    RuntimeHelpers.setInt(composerImpl, compositeKeyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
                    RuntimeHelpers.applyBlock(composerImpl, ComposeUiNodeCompanion.ApplyCompositeKeyHash);
                    RuntimeHelpers.setObject(composerImpl, materialized, ComposeUiNodeCompanion.SetModifier);
                    // Content is composed with changed flags 0 inside the node. The overlay
                    // follows, so it is laid over the content, and it receives the second
                    // remembered slot as its close action.
                    content.invoke(composerImpl, Integer.valueOf(0));
                    Object closeCallback = composerImpl.rememberedValue();
                    if (closeCallback == empty) {
                        closeCallback = new MyProfileSwitchThunk(21, state);
                        composerImpl.updateRememberedValue(closeCallback);
                    }
                    overlayContent.render((Function0) closeCallback, composerImpl, 6);
                    // Closes the node opened by startReusableNode; without it the group structure
                    // would be unbalanced.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * A general constructor where the caller chooses kind. Note that function is the third
     * parameter and third is the fourth.
     */
    public PendingComposableLambda(Object first, Object second, Function function, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.function = function;
        this.third = third;
    }
}
