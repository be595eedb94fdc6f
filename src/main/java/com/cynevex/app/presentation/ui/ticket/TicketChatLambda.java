/*
 * Wraps one zero-argument action and passes it, with the composer and flags, to a top-bar
 * composable chosen by kind.
 */
package com.cynevex.app.presentation.ui.ticket;

import g1.p_2;

import lb.e_2;

/** Composable callback wrapping a single action; {@code kind} selects the content. */
public final class TicketChatLambda implements e_2 {
    public final int kind;
    public final lb.a_2 onSend;

    public TicketChatLambda(int kind, lb.a_2 onSend) {
        this.kind = kind;
        this.onSend = onSend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders TopAppBarContent and any other kind renders ScreenTopBar, each with the
        // same action.
        switch (kind) {
            case 0: {
                return TicketChatScreenKt.TopAppBarContent(onSend, (p_2) obj, (Integer) obj2);
            }
            default: {
                return TicketChatScreenKt.ScreenTopBar(onSend, (p_2) obj, (Integer) obj2);
            }
        }
    }
}
