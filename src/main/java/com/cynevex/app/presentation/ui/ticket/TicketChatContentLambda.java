/*
 * Captures chat state, a TicketViewModel, a title and a y2 slot, then forwards all four with the
 * composer and flags to one of two chat-screen composables, returning its result.
 */
package com.cynevex.app.presentation.ui.ticket;

import g1.b1;
import g1.p_2;
import g1.y2;

import lb.e_2;

/** Composable callback for the ticket chat screen; {@code kind} selects the content. */
public final class TicketChatContentLambda implements e_2 {
    public final int kind;
    public final b1 state;
    public final TicketViewModel viewModel;
    public final String title;
    public final y2 slot;

    public TicketChatContentLambda(b1 state, TicketViewModel viewModel,
            String title, y2 slot, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.title = title;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders BottomInputArea and any other kind renders InputBarSection. Both branches
        // receive identical arguments, so only the kind value picks the layout.
        switch (kind) {
            case 0: {
                return TicketChatScreenKt.BottomInputArea(state, viewModel, title, slot,
                        (p_2) obj, (Integer) obj2);
            }
            default: {
                return TicketChatScreenKt.InputBarSection(state, viewModel, title, slot,
                        (p_2) obj, (Integer) obj2);
            }
        }
    }
}
