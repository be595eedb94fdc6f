/*
 * Serves as many different zero-argument Kotlin functions from one class, the body being chosen by
 * an int fixed at construction. Kinds 0 to 5 delegate to functions on the profile, promotions,
 * splash and ticket chat screens. Kinds 6 to 27 return constants, static fields, new objects,
 * fresh UUIDs or null. Kind 28 throws, and any other value returns a random int.
 */
package com.cynevex.app.presentation.ui.profile;

import a3.e_2;

import com.cynevex.app.presentation.ui.promotions.PromotionsScreenKt;
import com.cynevex.app.presentation.ui.splash.SplashScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketChatScreenKt;

import d1.b1;
import d1.e2_2;
import d1.f1_2;
import d1.f2_2;
import d1.g1_2;
import d1.h4_2;
import d1.h6_2;
import d1.i_2;
import d1.j3_2;
import d1.r_2;
import d1.u0_2;
import d1.u4_2;

import e.j_2;

import f1.t0_2;

import g1.e0_2;
import g1.w_2;
import g1.z2_2;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import pb.d_2;

import qc.u_2;

import r3.f_2;

import s2.o_2;

import xa.x_2;

/** Zero-argument lambda shared by several screens; {@code kind} selects the body that runs. */
public final class ProfileDefaultProvider implements Function0 {
    /**
     * Values 0 to 28 have their own case; every other value, negative ones included, reaches the
     * default.
     */
    public final int kind;

    public ProfileDefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                return ProfileScreenKt.noOpAction10();
            }
            case 1 -> {
                return ProfileScreenKt.noOpAction3();
            }
            case 2 -> {
                return PromotionsScreenKt.uButtonPrimary$lambda$38();
            }
            case 3 -> {
                return PromotionsScreenKt.uButtonPrimary$lambda$31();
            }
            case 4 -> {
                return SplashScreenKt.SplashScreen$lambda$13();
            }
            case 5 -> {
                return TicketChatScreenKt.TicketChatScreen$lambda$8$0();
            }
            case 6 -> {
                // Reading the field makes sure its class is initialized first.
                float ignored = i_2.a;
                return b1.a;
            }
            case 7 -> {
                // Same pattern as kind 6: the read of r_2.a happens before the result is returned,
                // and it is kept even though the local goes unused.
                e0_2 ignored = r_2.a;
                return f1_2.a;
            }
            case 8 -> {
                e0_2 ignored = r_2.a;
                return g1_2.a;
            }
            case 9 -> {
                return u0_2.e(0L, 0L, 0L, -1);
            }
            case 10 -> {
                z2_2 ignored = u0_2.a;
                return Boolean.TRUE;
            }
            case 11 -> {
                return 1.0F;
            }
            case 12 -> {
                o_2 ignored = e2_2.a;
                return Boolean.TRUE;
            }
            case 13 -> {
                // Kinds 13, 17, 18, 19, 21 and 22 build a new object on each call, while 15, 20
                // and 24 return whatever their static field holds.
                return new f_2(48);
            }
            case 14 -> {
                z2_2 ignored = f2_2.a;
                return Boolean.FALSE;
            }
            case 15 -> {
                return j3_2.a;
            }
            case 16 -> {
                return UUID.randomUUID();
            }
            case 17 -> {
                return new h4_2();
            }
            case 18 -> {
                return new u4_2();
            }
            case 19 -> {
                return new f_2(0);
            }
            case 20 -> {
                return t0_2.a;
            }
            case 21 -> {
                return new h6_2(null, 32767);
            }
            case 22 -> {
                return new u_2();
            }
            case 23 -> {
                // A separate random UUID from the one kind 16 returns, given here in its string
                // form.
                return UUID.randomUUID().toString();
            }
            case 24 -> {
                return x_2.a;
            }
            case 25 -> {
                e0_2 ignored = e.i_2.a;
                return null;
            }
            case 26 -> {
                e0_2 ignored = j_2.a;
                return null;
            }
            case 27 -> {
                return null;
            }
            case 28 -> {
                // The message goes to w_2.b and then e_2 is thrown, so this kind never returns a
                // value.
                w_2.b("Unexpected call to default provider");
                throw new e_2();
            }
            default -> {
                pb.a_2 ignored = d_2.k;
                // The draw is shifted up by 65536: a draw from 0 to 2147418111 gives 65536 to
                // 2147483647, which is Integer.MAX_VALUE, so the sum stays within int.
                return d_2.k.a().nextInt(2147418112) + 65536;
            }
        }
    }
}
