/*
 * Reacts to androidx lifecycle events for one captured target, and kind fixes how. Kind 0 hands
 * the owner and event, with a view model, to TravelStatusScreenKt.handleLifecycleEvent. Kind 1
 * sets a boolean h on an l6.a_2 on start and clears it on stop. Any other kind records the event's
 * target state on an x5.e_2 and copies it into each entry reached from its list f.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

public final class TravelStatusLifecycleObserver implements LifecycleEventObserver {
    public final Object target;
    public final int kind;

    public TravelStatusLifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                TravelStatusScreenKt.handleLifecycleEvent((TravelStatusViewModel) this.target, lifecycleOwner, event);
                return;
            case 1:
                l6.a_2 tracker = (l6.a_2) this.target;
                // Only ON_START and ON_STOP change h; every other event leaves it as it was, so h
                // stays true through ON_RESUME and ON_PAUSE.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.h = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.h = false;
                }
                return;
            default:
                x5.e_2 itemHolder = (x5.e_2) this.target;
                // The target state is stored before the c check, so it is kept even when c is null
                // and no entries are updated.
                itemHolder.q_2 = event.getTargetState();
                if (itemHolder.c != null) {
                    // Iterates the result of ya.l_2.T0 applied to f. Each element is cast to u5.k
                    // and its r field is updated.
                    Iterator it = ya.l_2.T0(itemHolder.f).iterator();
                    while (it.hasNext()) {
                        x5.c_2 itemState = ((u5.k) it.next()).r;
                        itemState.a_3.n = event.getTargetState();
                        itemState.d = event.getTargetState();
                        // b() runs after both a_3.n and d are set, so it sees the new state in
                        // both places.
                        itemState.b();
                    }
                    return;
                }
                return;
        }
    }
}
