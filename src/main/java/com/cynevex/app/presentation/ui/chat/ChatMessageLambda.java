/*
 * Runs one of three bodies for a three-argument invoke, chosen by classId, which each constructor
 * fixes. Ids 0 and 1 cast the stored text (plus a String for id 0 or a TicketMessageDto for id 1)
 * and the three call arguments, then forward them with flag to chat bubble functions in
 * ChatScreenKt and TicketChatScreenKt. Id 2 is set only by the second constructor. It builds a
 * modifier from a c2_2 position and a k source, keeps three derived objects in composer slots
 * between calls, and hands them to z2_2.b. Each branch casts the fields to fixed types, so a
 * mismatched id and field set throws ClassCastException.
 */
package com.cynevex.app.presentation.ui.chat;

import app.holder.e1_2;
import app.holder.i3_2;
import app.holder.k2_2;
import app.holder.s0_2;
import app.holder.x_2;
import app.holder.z2_2;

import b0.k;

import com.cynevex.app.data.remote.dto.ticket.TicketMessageDto;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;

import d0.q;

import g1.b1;
import g1.h_2;
import g1.l1_2;
import g1.o_2;
import g1.p_2;
import g1.u_2;
import g1.v_2;

import app.lambda.a2_2;
import app.lambda.c2_2;

import r3.m_2;

import u1.r_2;

import v2.j1_2;

// Shared body of several three-argument lambdas; classId picks the one to run.
public final class ChatMessageLambda implements lb.f_2 {
    public final int classId;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * The parameter order puts second before first. Meant for ids 0 and 1, first must be a String,
     * and second a String for id 0 or a TicketMessageDto for id 1, to pass the casts in invoke.
     */
    public ChatMessageLambda(int classId, Object second, String first, boolean flag) {
        this.classId = classId;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (classId) {
            case 0:
                {
                    String firstText = (String) first;
                    String secondText = (String) this.second;
                    q scope = (q) p1;
                    p_2 composer = (p_2) p2;
                    int flags = (Integer) p3;
                    return ChatScreenKt.chatBubbleBoxContent$lambda$57(flag, firstText, secondText, scope, composer, flags);
                }
            case 1:
                {
                    String text = (String) first;
                    TicketMessageDto message = (TicketMessageDto) this.second;
                    q scope = (q) p1;
                    p_2 composer = (p_2) p2;
                    int flags = (Integer) p3;
                    return TicketChatScreenKt.ChatBubbleBox$lambda$4(flag, text, message, scope, composer, flags);
                }
            default:
                {
                    c2_2 scrollerPosition = (c2_2) first;
                    l1_2 orientationState = scrollerPosition.f;
                    k interactionSource = (k) this.second;
                    r_2 modifier = (r_2) p1;
                    p_2 composer = (p_2) p2;
                    ((Integer) p3).getClass();
                    // The cast of p3 throws if it is not an Integer, and getClass throws on null.
                    // Its value plays no further part in this branch.
                    u_2 composerImpl = (u_2) composer;
                    composerImpl.e0(-2137546592);
                    int isRtl = composerImpl.k(j1_2.n) == m_2.Rtl ? 1 : 0;
                    // reverseDirection is false only for a horizontal orientation in an Rtl
                    // layout. For example, horizontal with isRtl 1 gives false || false, which is
                    // false.
                    boolean reverseDirection = (k2_2) orientationState.getValue() == k2_2.Vertical || isRtl == 0;
                    boolean positionChanged = composerImpl.g(scrollerPosition);
                    Object consumeDelta = composerImpl.T();
                    h_2 empty = o_2.a;
                    // A new s0_2 is built around scrollerPosition when g(scrollerPosition) is true
                    // or T returned the o_2.a marker. Otherwise the stored one is reused.
                    if (positionChanged || consumeDelta == empty) {
                        consumeDelta = new s0_2(27, scrollerPosition);
                        composerImpl.p0(consumeDelta);
                    }
                    b1 latestConsumeDelta = v_2.B((lb.c_2) consumeDelta, composerImpl);
                    Object remembered = composerImpl.T();
                    // Unlike the other two slots, this one is rebuilt only when it holds o_2.a.
                    // The same x_2 and e1_2 are therefore kept across calls, built around the b1
                    // from v_2.B rather than the s0_2 itself.
                    if (remembered == empty) {
                        e1_2 deltaHandler = new e1_2(1, latestConsumeDelta);
                        x_2 newState = new x_2(deltaHandler);
                        composerImpl.p0(newState);
                        remembered = newState;
                    }
                    i3_2 scrollableState = (i3_2) remembered;
                    // Because | does not short-circuit, g runs on both scrollableState and
                    // scrollerPosition on every pass.
                    boolean inputsChanged = composerImpl.g(scrollableState) | composerImpl.g(scrollerPosition);
                    Object wrapped = composerImpl.T();
                    if (inputsChanged || wrapped == empty) {
                        wrapped = new a2_2(scrollableState, scrollerPosition);
                        composerImpl.p0(wrapped);
                    }
                    a2_2 wrappedState = (a2_2) wrapped;
                    k2_2 orientation = (k2_2) orientationState.getValue();
                    // Scrolling is only enabled when there is something to scroll.
                    boolean scrollEnabled = flag && scrollerPosition.b.h() != 0.0F;
                    r_2 result = z2_2.b(u1.o_2.k, wrappedState, orientation, scrollEnabled, reverseDirection, interactionSource);
                    // This q(false) pairs with the e0 call at the start of the branch and runs
                    // before the result is returned.
                    composerImpl.q(false);
                    return result;
                }
        }
    }

    /**
     * This is the only source of id 2. first holds the position and second the interaction source,
     * as the default branch casts them.
     */
    public ChatMessageLambda(c2_2 scrollerPosition, boolean flag, k interactionSource) {
        classId = 2;
        first = scrollerPosition;
        this.flag = flag;
        second = interactionSource;
    }
}
