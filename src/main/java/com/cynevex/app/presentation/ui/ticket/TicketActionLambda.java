/*
 * Zero-argument action that calls one of two retry functions on the captured TicketViewModel and
 * returns that function's result.
 */
package com.cynevex.app.presentation.ui.ticket;

/** No-argument action bound to a {@link TicketViewModel}; {@code kind} selects the action. */
public final class TicketActionLambda implements lb.a_2 {
    public final int kind;
    public final TicketViewModel viewModel;

    public TicketActionLambda(TicketViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 retries the chat-screen fetch; any other value retries the ticket-list fetch.
        switch (kind) {
            case 0: {
                return TicketChatScreenKt.retryFetch(viewModel);
            }
            default: {
                return TicketScreenKt.retryTicketFetch(viewModel);
            }
        }
    }
}
