/*
 * Stateless three-argument callback: only kind is stored, and every input arrives through invoke.
 * Kinds 0 to 5 forward to singleton composables on the ticket-chat, trip and wallet screens. Kind
 * 6 builds a modifier from a remembered, color-keyed block, kinds 7 and 8 run wrapped content, and
 * any other kind lays out a fixed box inside a scope.
 */
package com.cynevex.app.presentation.ui.ticket;

import b2.a0_2;

import com.cynevex.app.presentation.ui.trip.ComposableSingletons$TripScreenKt;
import com.cynevex.app.presentation.ui.wallet.ComposableSingletons$WalletScreenKt;

import d0.a2_2;
import d0.v_2;
import d0.x1_2;

import g1.o_2;
import g1.p_2;
import g1.u_2;

import lb.e_2;
import lb.f_2;

import u1.r_2;

import xa.x_2;

import y0.v0_2;
import y0.w0_2;

/** Three-argument composable callback; {@code kind} selects which content it renders. */
public final class TicketComposableLambda implements f_2 {
    public final int kind;

    public TicketComposableLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object receiver, Object arg0, Object arg1) {
        // Kinds 0 to 5 each cast the receiver to the scope type that the target composable
        // expects, so the receiver's runtime type must match the kind.
        switch (kind) {
            case 0:
                return ComposableSingletons$TicketChatScreenKt.chatHeaderItem((f0.c_2) receiver, (p_2) arg0, (Integer) arg1);
            case 1:
                return ComposableSingletons$TicketChatScreenKt.chatFooterItem((f0.c_2) receiver, (p_2) arg0, (Integer) arg1);
            case 2:
                return ComposableSingletons$TripScreenKt.tripFooterItem((f0.c_2) receiver, (p_2) arg0, (Integer) arg1);
            case 3:
                return ComposableSingletons$TripScreenKt.tripColumnContent((v_2) receiver, (p_2) arg0, (Integer) arg1);
            case 4:
                return ComposableSingletons$TripScreenKt.tripHeaderItem((f0.c_2) receiver, (p_2) arg0, (Integer) arg1);
            case 5:
                return ComposableSingletons$WalletScreenKt.walletRowContent((x1_2) receiver, (p_2) arg0, (Integer) arg1);
            case 6: {
                r_2 modifier = (r_2) receiver;
                u_2 composer = (u_2) arg0;
                // Opens a group keyed by this constant; the q(false) call below must stay paired
                // with it on every path.
                composer.e0(-2126899193);
                long color = ((v0_2) composer.k(w0_2.a)).a;
                boolean changed = composer.f(color);
                // Reuse the remembered block unless the color changed.
                Object cached = composer.T();
                // The cached block is rebuilt only when the color changed or the slot still holds
                // the o_2.a sentinel, so a stable color reuses the same g1.d_2 instance across
                // calls.
                if (changed || cached == o_2.a) {
                    cached = new g1.d_2(1, color);
                    composer.p0(cached);
                }
                lb.c_2 block = (lb.c_2) cached;
                r_2 result = modifier.f0(y1.g_2.e(u1.o_2.k, block));
                composer.q(false);
                return result;
            }
            case 7:
            case 8: {
                // Invokes the wrapped content unless the composer may skip it.
                e_2 content = (e_2) receiver;
                u_2 composer = (u_2) arg0;
                int changed = (Integer) arg1;
                // If neither bit of mask 6 is set, the code asks the composer about the content
                // and sets 4 when composer.i returns true, otherwise 2. For example, changed 0
                // becomes 4 or 2.
                if ((changed & 6) == 0) {
                    changed |= composer.i(content) ? 4 : 2;
                }
                // The second W argument is false only when the bits under mask 0x13 equal 18
                // exactly. For example, changed 18 gives 18 & 0x13 = 18, so false; changed 4 gives
                // 0, so true.
                if (composer.W(changed & 1, (changed & 0x13) != 18)) {
                    // Only the bits under mask 0xe go on; with changed 5 the content receives 4.
                    content.invoke(composer, changed & 0xe);
                } else {
                    composer.Z();
                }
                return x_2.a;
            }
            default: {
                z.c_2 scope = (z.c_2) receiver;
                u_2 composer = (u_2) arg0;
                int changed = (Integer) arg1;
                // Same flag check as kinds 7 and 8, but it tests the scope with composer.g instead
                // of composer.i.
                if ((changed & 6) == 0) {
                    changed |= composer.g(scope) ? 4 : 2;
                }
                if (composer.W(changed & 1, (changed & 0x13) != 18)) {
                    d0.m_2.a(w.m_2.f(a2_2.f(a2_2.d(d0.b_2.y(u1.o_2.k, 0.0F, z.e_2.l, 1), 1.0F), z.e_2.k), scope.c,
                            a0_2.b), composer, 0);
                } else {
                    composer.Z();
                }
                return x_2.a;
            }
        }
    }
}
