/*
 * Reacts to lifecycle events for one of two jobs chosen by kind. Kind 0 passes the owner, three
 * state holders, the source and the event to the payment methods screen handler. Any other kind
 * reads the fields as a result registry, a string key, a result callback and a contract, and ties
 * the callback's registration to the start and stop of the observed lifecycle.
 */
package com.cynevex.app.presentation.ui.paymentmethods;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import g1.b1;

import java.util.LinkedHashMap;
import java.util.Map;

import u5.n_2;

public final class PaymentMethodsLifecycleObserver implements t_2 {
    public final int kind;
    public final Object owner;
    public final Object key;
    public final Object callback;
    public final Object state;

    public PaymentMethodsLifecycleObserver(Object owner, Object key, Object callback, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void u(v_2 source, o_2 event) {
        switch (this.kind) {
            case 0:
                PaymentMethodsScreenKt.handleLifecycleEvent((n_2) this.owner, (b1) this.key, (b1) this.callback, (b1) this.state, source, event);
                return;
            default:
                {
                    // Keeps the result callback registered from start to stop and delivers any waiting result
                    h.g_2 registry = (h.g_2) this.owner;
                    Map callbacks = registry.e;
                    String key = (String) this.key;
                    h.b_2 callback = (h.b_2) this.callback;
                    i.a_2 contract = (i.a_2) this.state;
                    if (o_2.ON_START == event) {
                        Bundle pendingResults = registry.g;
                        LinkedHashMap parsedResults = registry.f;
                        // put replaces any callback already stored under this key, so starting
                        // again re-registers it without creating a second entry.
                        callbacks.put(key, new h.d_2(contract, callback));
                        // The parsed result is removed before the callback runs, so it is
                        // delivered at most once even if the lifecycle starts again later.
                        if (parsedResults.containsKey(key)) {
                            Object parsedResult = parsedResults.get(key);
                            parsedResults.remove(key);
                            callback.a(parsedResult);
                        }
                        // A raw result still waiting in the bundle is converted by the contract
                        // from its stored payload and result code, then dropped from the bundle so
                        // a later start does not deliver it twice.
                        h.a_2 pendingResult = (h.a_2) nb.a_2.K(key, pendingResults);
                        if (pendingResult != null) {
                            pendingResults.remove(key);
                            int resultCode = pendingResult.k;
                            callback.a(contract.c(pendingResult.l, resultCode));
                        }
                    } else if (o_2.ON_STOP == event) {
                        // Stopping only removes the callback from the map; the parsed and pending
                        // stores are left as they are, so the next start can deliver what they
                        // hold.
                        callbacks.remove(key);
                    } else if (o_2.ON_DESTROY == event) {
                        // Destroy calls the registry's own f(key) instead of the plain map removal
                        // used on stop; all other events are ignored.
                        registry.f(key);
                    }
                    return;
                }
        }
    }
}
