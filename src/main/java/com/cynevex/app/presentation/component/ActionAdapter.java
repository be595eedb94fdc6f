/*
 * Wraps a flag and a no-argument callback as a Function0. Its invoke picks one of five screen
 * helpers by index and passes both values on. Any other index runs the callback only when the flag
 * is true.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.myprofile.MyProfileScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import lb.Function0;

import xa.Unit;

public final class ActionAdapter implements Function0 {
    /**
     * Selects the branch in invoke and is fixed at construction. Values 0 to 4 route to screen
     * helpers, and any other value, negatives included, reaches the default branch.
     */
    public final int index;
    public final boolean enabled;
    public final Function0 callback;

    public ActionAdapter(boolean condition, Function0 callback, int i) {
        this.index = i;
        this.enabled = condition;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return LogoutDialogKt.dismissIfNotConfirmed(enabled, callback);
            case 1:
                return MyProfileScreenKt.invokeIfEnabled(enabled, callback);
            case 2:
                return TicketScreenKt.invokeIfNotLoading(enabled, callback);
            case 3:
                return TravelStatusScreenKt.onSosDismiss(enabled, callback);
            case 4:
                return TravelStatusScreenKt.dismissIfIdle(enabled, callback);
            default:
                // With enabled false the callback is skipped, but Unit.a is still returned, so
                // callers get a result either way.
                if (enabled) {
                    callback.invoke();
                }
                return Unit.a;
        }
    }
}
