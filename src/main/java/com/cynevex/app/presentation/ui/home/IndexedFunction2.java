/*
 * Dispatches one two-argument invoke to one of 29 numbered cases or a default, selected by arity.
 * Most cases from 0 to 13 forward a composer and an unboxed mask to fixed screen content
 * functions; case 11 builds a trip item key instead. Case 14 computes an alignment offset, and
 * cases 15 to 18 call one of four methods on the first argument. The remaining cases read fields
 * of the second argument and return them, or pack them into lists, often through e0_2.a, with the
 * first argument as its last parameter.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.presentation.ui.paymentmethods.ComposableSingletons$PaymentMethodsScreenKt;
import com.cynevex.app.presentation.ui.paymentstatus.ComposableSingletons$PaymentStatusScreenKt;
import com.cynevex.app.presentation.ui.ticket.ComposableSingletons$TicketChatScreenKt;
import com.cynevex.app.presentation.ui.ticket.ComposableSingletons$TicketScreenKt;
import com.cynevex.app.presentation.ui.trip.TravelDoc;
import com.cynevex.app.presentation.ui.trip.TripScreenKt;
import com.cynevex.app.presentation.ui.wallet.ComposableSingletons$WalletScreenKt;

import d1.e5_2;
import d1.f5_2;

import f0.t_2;

import f3.e0_2;

import g1.i1_2;

import java.util.ArrayList;
import java.util.List;

import s2.t0_2;

import ya.k;

public final class IndexedFunction2 implements lb.e_2 {
    // Selects which of the merged two-argument lambdas this instance runs
    public final int $arity;

    /**
     * Arity is the only state, so any two instances with the same value behave identically.
     */
    public IndexedFunction2(int arity) {
        this.$arity = arity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.$arity) {
            case 0:
                return ComposableSingletons$HomeScreenKt.bottomSheetContent$lambda$30((g1.p_2) first, ((Integer) second).intValue());
            case 1:
                return ComposableSingletons$HomeScreenKt.cardContent$lambda$32((g1.p_2) first, ((Integer) second).intValue());
            case 2:
                return ComposableSingletons$PaymentMethodsScreenKt.RetryContent$lambda$11((g1.p_2) first, ((Integer) second).intValue());
            case 3:
                return ComposableSingletons$PaymentStatusScreenKt.titleContent$lambda$9((g1.p_2) first, ((Integer) second).intValue());
            case 4:
                return ComposableSingletons$TicketChatScreenKt.chatTextContent$lambda$6((g1.p_2) first, ((Integer) second).intValue());
            case 5:
                return ComposableSingletons$TicketChatScreenKt.emptyContent$lambda$4((g1.p_2) first, ((Integer) second).intValue());
            case 6:
                return ComposableSingletons$TicketChatScreenKt.backIconContent$lambda$1((g1.p_2) first, ((Integer) second).intValue());
            case 7:
                return ComposableSingletons$TicketScreenKt.sendMessageButton$lambda$21((g1.p_2) first, ((Integer) second).intValue());
            case 8:
                return ComposableSingletons$TicketScreenKt.emptyContent$lambda$9((g1.p_2) first, ((Integer) second).intValue());
            case 9:
                return ComposableSingletons$TicketScreenKt.subjectPromptContent$lambda$4((g1.p_2) first, ((Integer) second).intValue());
            case 10:
                return ComposableSingletons$TicketScreenKt.descriptionPromptContent$lambda$1((g1.p_2) first, ((Integer) second).intValue());
            case 11:
                // The Integer index and the TravelDoc are passed on in the order they arrive.
                return TripScreenKt.tripItemKey((Integer) first, (TravelDoc) second);
            case 12:
                return ComposableSingletons$WalletScreenKt.maxChargeLabelContent$lambda$27((g1.p_2) first, ((Integer) second).intValue());
            case 13:
                return ComposableSingletons$WalletScreenKt.tomanLabelContent$lambda$21((g1.p_2) first, ((Integer) second).intValue());
            case 14:
                {
                    // Offset of a start-aligned item inside the given size, mirrored for right-to-left layouts
                    int size = (Integer) first;
                    // For Ltr the factor is -1, so 1 + -1 gives 0. For any other direction -1.0f *
                    // (-1) gives 1, so the result is 2 * size / 2. For example, size 101 yields 0
                    // in Ltr and 101 otherwise, rounded to an int by Math.round.
                    return Integer.valueOf(Math.round((1 + (((r3.m_2) second) != r3.m_2.Ltr ? -1.0f * (-1) : -1.0f)) * (size / 2.0f)));
                }
            case 15:
                // Cases 15 to 18 each call a different method of the first argument with the
                // unboxed second argument, so the case numbers must stay aligned with the arities
                // callers pass.
                return ((t0_2) first).V(((Integer) second).intValue());
            case 16:
                return ((t0_2) first).U(((Integer) second).intValue());
            case 17:
                return ((t0_2) first).f(((Integer) second).intValue());
            case 18:
                return ((t0_2) first).M(((Integer) second).intValue());
            case 19:
                // The first argument is ignored; the result is read through a field chain on the
                // second argument and cast to f5_2.
                return (f5_2) ((e5_2) second).d.g.getValue();
            case 20:
                return k.N(new Integer[]{((i1_2) ((t_2) second).e.b).h(), ((i1_2) ((t_2) second).e.c).h()});
            case 21:
                // Cases 21, 23, 24 and 26 each hand o.d_2.h a two-element array built from the
                // second argument.
                return o.d_2.h(new Object[]{((f3.g_2) second).l, e0_2.a(((f3.g_2) second).k_2, e0_2.a, (r1.a_2) first)});
            case 22:
                return ((q3.l_2) second).a;
            case 23:
                return o.d_2.h(new Float[]{((q3.p_2) second).a, ((q3.p_2) second).b});
            case 24:
                // Both values of the second argument are wrapped in a new r3.o_2 before e0_2.a
                // receives them, with e0_2.v as the middle parameter.
                return o.d_2.h(new Object[]{e0_2.a(new r3.o_2(((q3.q) second).a), e0_2.v, (r1.a_2) first), e0_2.a(new r3.o_2(((q3.q) second).b), e0_2.v, (r1.a_2) first)});
            case 25:
                return ((j3.s_2) second).k;
            case 26:
                return o.d_2.h(new Object[]{((f3.m_2) second).a, e0_2.a(((f3.m_2) second).b, e0_2.i, (r1.a_2) first)});
            case 27:
                return ((q3.a_2) second).a;
            case 28:
                {
                    r1.a_2 scope = (r1.a_2) first;
                    List list = (List) second;
                    // The output list is presized to the input size and filled in index order, so
                    // it keeps the input's order and length. An empty input yields an empty list.
                    ArrayList saved = new ArrayList<>(list.size());
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        saved.add(e0_2.a((f3.e_2) list.get(i), e0_2.b, scope));
                    }
                    return saved;
                }
            // Any arity outside 0 to 28, including a negative one, lands here.
            default:
                // Splits the 64-bit field a into its high 32 bits (shift right by 32) and its low
                // 32 bits (mask 0xffffffff), each cast to int. For example, a = 0x0000000500000007
                // gives 5 and 7.
                return o.d_2.h(new Integer[]{(int) (((f3.n0_2) second).a >> 32), (int) (((f3.n0_2) second).a & 0xffffffffL)});
        }
    }
}
