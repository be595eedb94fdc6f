/*
 * Three-argument screen callback holding three captured values whose types depend on kind. Kinds 0
 * and 1 render ticket-screen content, kinds 2 and 3 render trip items, and the default renders a
 * wallet transaction detail. Every branch returns its target's result.
 */
package com.cynevex.app.presentation.ui.ticket;

import com.cynevex.app.data.remote.dto.transaction.TransactionDto;
import com.cynevex.app.presentation.ui.trip.TripItem;
import com.cynevex.app.presentation.ui.trip.TripScreenKt;
import com.cynevex.app.presentation.ui.trip.TripViewModel;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import d0.o1_2;
import d0.v_2;

import f0.t_2;

import g1.b1;
import g1.p_2;
import g1.y2;

import lb.f_2;

import t.b0_2;

/** Screen content callback taking a scope argument; {@code kind} selects the content. */
public final class TicketScreenLambda implements f_2 {
    public final int kind;
    /**
     * The onClick, state and viewModel fields hold different types per kind, so their names fit
     * only kind 1.
     */
    public final Object onClick;
    public final Object state;
    public final Object viewModel;

    /**
     * General constructor: the caller must match the runtime types of the three values to the
     * casts for the chosen kind.
     */
    public TicketScreenLambda(Object onClick, Object state, Object viewModel, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * Fixes kind 1, the only constructor that types its arguments, which matches case 1's casts.
     */
    public TicketScreenLambda(b1 state, TicketViewModel viewModel, lb.a_2 onClick) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                return TicketChatScreenKt.MessagesContent((t_2) onClick, (y2) state,
                        (TicketViewModel) viewModel, (o1_2) obj, (p_2) obj2, (Integer) obj3);
            }
            case 1: {
                return TicketScreenKt.invokeOnClick((y2) state, (TicketViewModel) viewModel,
                        (lb.a_2) onClick, (v_2) obj, (p_2) obj2, (Integer) obj3);
            }
            // For trip items the state and viewModel fields both hold zero-argument actions, and
            // onClick holds the TripItem.
            case 2: {
                return TripScreenKt.tripItemContent((TripItem) onClick, (lb.a_2) state, (lb.a_2) viewModel,
                        (v_2) obj, (p_2) obj2, (Integer) obj3);
            }
            case 3: {
                return TripScreenKt.tripListItemContent((TripViewModel) onClick, (y2) state, (y2) viewModel,
                        (f0.c_2) obj, (p_2) obj2, (Integer) obj3);
            }
            // Any kind above 3 reads a TransactionDto and two Strings from the three fields.
            default: {
                return WalletScreenKt.transactionDetailContent((TransactionDto) onClick, (String) state, (String) viewModel,
                        (b0_2) obj, (p_2) obj2, (Integer) obj3);
            }
        }
    }
}
