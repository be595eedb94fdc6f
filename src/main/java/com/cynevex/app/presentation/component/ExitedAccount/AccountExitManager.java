/*
 * Keeps one account-exit state in a MutableStateFlow and exposes it to observers only as a
 * read-only StateFlow. handleApiError asks AccountExitDetector whether a status code and message
 * count as an exit and, if so, routes the message through setAccountExited. That method resolves a
 * display message and stores a new state. clearAccountExited stores a fresh default state. Every
 * write replaces the whole state object through setValue instead of changing fields in place.
 */
package com.cynevex.app.presentation.component.ExitedAccount;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.StringsKt;

public final class AccountExitManager {
    /**
     * Private, so the state can only be written from inside this class; everything outside reads
     * it through exitState.
     */
    private final MutableStateFlow<AccountExitState> _exitState;

    /**
     * A read-only view of _exitState, created once in the constructor, that reflects each value
     * set on the mutable flow. StateFlow drops a value equal to the current one, so whether a
     * repeated identical state reaches collectors again depends on how AccountExitState defines
     * equality.
     */
    private final StateFlow<AccountExitState> exitState;

    public AccountExitManager() {
        this._exitState = StateFlowKt.MutableStateFlow(new AccountExitState());
        this.exitState = FlowKt.asStateFlow(this._exitState);
    }

    public final void setAccountExited(String message) {
        final MutableStateFlow $this$value$iv = this._exitState;
        // Null, empty and whitespace-only messages all get the same built-in default text, and any
        // other message is stored as given. For example, "   " becomes the default while "Token
        // expired" is kept unchanged. The same literal appears in both fallback branches, so an
        // edit must change both.
        if ((message != null)) {
            // A blank message falls back to the default session-expired text.
            if (StringsKt.isBlank(message)) {
                message = null;
            }
            if ((message == null)) {
                message = "\u0646\u0634\u0633\u062a \u0634\u0645\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a \u060c \u0644\u0637\u0641\u0627\u064b \u0645\u062c\u062f\u062f\u0627\u064b \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.";
            }
        } else {
            message = "\u0646\u0634\u0633\u062a \u0634\u0645\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a \u060c \u0644\u0637\u0641\u0627\u064b \u0645\u062c\u062f\u062f\u0627\u064b \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.";
        }
        // The exit flag is set to true together with the resolved message, which is never null at
        // this point.
        AccountExitState next = new AccountExitState(true, message);
        Object expect$iv = null;
        Object o$iv = $this$value$iv;
        MutableStateFlow impl = (MutableStateFlow) o$iv;
        impl.setValue(next);
    }

    public final void clearAccountExited() {
        final MutableStateFlow $this$value$iv = this._exitState;
        // Uses the no-argument constructor, the same state the constructor installs, so clearing
        // returns the flow to its starting value.
        AccountExitState next = new AccountExitState();
        Object expect$iv = null;
        Object o$iv = $this$value$iv;
        ((MutableStateFlow) o$iv).setValue(next);
    }

    /**
     * Returns the detector's verdict so the caller knows whether the error was taken as an account
     * exit. The state changes only when the verdict is true. The raw message, possibly null or
     * blank, is handed on for setAccountExited to resolve.
     */
    public final boolean handleApiError(Integer statusCode, String message) {
        boolean bl;
        final AccountExitDetector accountExitDetector = AccountExitDetector.INSTANCE;
        bl = accountExitDetector.isAccountExited(statusCode, message);
        if (bl) {
            setAccountExited(message);
        }
        return bl;
    }

    public final StateFlow<AccountExitState> getExitState() {
        return this.exitState;
    }
}
