/*
 * Captures two objects, an int and a case selector, and on invoke(composer, changed) forwards them
 * to one of eight targets chosen by kind. Kinds 0 and 1 pass changed straight to restart functions
 * and return their result. The other kinds ignore changed, build their last argument from index
 * and v_2.G, and return x_2.a.
 */
package com.cynevex.app.presentation.ui.ticket;

import com.cynevex.app.data.remote.dto.ticket.TicketDto;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import d1.u5_2;

import f3.o0_2;

import g1.p_2;
import g1.u1_2;
import g1.v_2;

import java.util.List;

import lb.e_2;

import u.s1_2;

import u5.n_2;

import xa.x_2;

public final class TicketScreenLambda2 implements e_2 {
    /**
     * Kinds 0 and 1 pass this through unchanged. In kinds 2 to 5 and 7 it is ORed with 1 before
     * v_2.G, so 4 becomes 5 and 5 stays 5.
     */
    public final int index;
    public final Object first;
    public final Object second;
    /**
     * Any value outside 0 to 6 falls to the default branch, which casts first to s1_2.
     */
    public final int kind;

    public TicketScreenLambda2(Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch casts first and second to the types its target expects, so a kind that does
        // not match the captured objects fails with ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                return TicketScreenKt.ticketItemRestart((TicketDto) this.first, (lb.a_2) this.second, this.index, (p_2) composer, (Integer) changed);
            case 1:
                return TravelStatusScreenKt.navigationContentRestart((n_2) this.first, (lb.a_2) this.second, this.index, (p_2) composer, (Integer) changed);
            case 2:
                u5_2.a((o0_2) this.first, (e_2) this.second, (p_2) composer, v_2.G(this.index | 1));
                return x_2.a;
            case 3:
                v_2.a((u1_2) this.first, (e_2) this.second, (p_2) composer, v_2.G(this.index | 1));
                return x_2.a;
            case 4:
                v_2.b((u1_2[]) this.first, (e_2) this.second, (p_2) composer, v_2.G(this.index | 1));
                return x_2.a;
            case 5:
                k0.e_2.a((f3.g_2) this.first, (List) this.second, (p_2) composer, v_2.G(this.index | 1));
                return x_2.a;
            case 6:
                ((o1.d_2) this.first).d(this.second, (p_2) composer, v_2.G(this.index) | 1);
                return x_2.a;
            default:
                ((s1_2) this.first).a(this.second, (p_2) composer, v_2.G(this.index | 1));
                return x_2.a;
        }
    }
}
