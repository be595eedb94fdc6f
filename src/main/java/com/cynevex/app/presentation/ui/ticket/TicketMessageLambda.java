/*
 * Composable callback holding one value, a boolean and a flag word. Kind 0 renders a chat bubble
 * for a TicketMessageDto, and kinds 1 and above cast the stored value to an action or a composable
 * and pass it to m0_2.a or bd.g_2.a.
 */
package com.cynevex.app.presentation.ui.ticket;

import androidx.room.m0_2;

import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto;

import g1.p_2;
import g1.v_2;

import lb.e_2;

import xa.x_2;

/** Composable callback carrying a value and a flag; {@code kind} selects the content. */
public final class TicketMessageLambda implements e_2 {
    public final int kind;
    public final Object message;
    public final boolean isMine;
    public final int flags;

    /**
     * Fixes kind 0, so the message field always holds a TicketMessageDto for ChatBubbleUpdate.
     */
    public TicketMessageLambda(TicketMessageDto message, boolean isMine, int flags) {
        this.kind = 0;
        this.message = message;
        this.isMine = isMine;
        this.flags = flags;
    }

    /**
     * Caller-chosen kind; for kinds 1 and above the message value must be castable to the type
     * that branch expects.
     */
    public TicketMessageLambda(boolean isMine, xa.c_2 message, int flags, int kind) {
        this.kind = kind;
        this.isMine = isMine;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 returns ChatBubbleUpdate's result with flags unchanged. The other branches return
        // x_2.a and pass flags with the lowest bit set; flags 2 becomes G(3).
        switch (kind) {
            case 0: {
                return TicketChatScreenKt.ChatBubbleUpdate((TicketMessageDto) message, isMine, flags,
                        (p_2) obj, (Integer) obj2);
            }
            case 1: {
                lb.a_2 flightNumberEdit = (lb.a_2) message;
                p_2 origin = (p_2) obj;
                int limitedText = v_2.G(flags | 1);
                m0_2.a(isMine, flightNumberEdit, origin, limitedText);
                return x_2.a;
            }
            // Any kind other than 0 and 1 lands here and reads message as an e_2.
            default: {
                e_2 replaceOldDirectory = (e_2) message;
                p_2 composer = (p_2) obj;
                int updated = v_2.G(flags | 1);
                bd.g_2.a(isMine, replaceOldDirectory, composer, updated);
                return x_2.a;
            }
        }
    }
}
