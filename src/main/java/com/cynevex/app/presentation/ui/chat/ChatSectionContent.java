/*
 * Runs one of five three-argument bodies over four stored objects, chosen by classId. Ids 0 to 2
 * only cast and forward to chat, home and wallet screen functions. Id 3 builds a cursor-drawing
 * modifier. It keeps a u0.p_2 tied to an animation flag, and when four conditions hold it
 * registers a c2_2 effect through g1.v_2.h and wraps a stored e2_2 draw block with y1.g_2.f;
 * otherwise it returns u1.o_2.k. Id 4, set only by the second constructor, computes a label,
 * reports blank text through c0.a_2.c and forwards to z.b_2.a.e.
 */
package com.cynevex.app.presentation.ui.chat;

import app.holder.c2_2;
import app.holder.e2_2;

import b2.r0_2;

import com.cynevex.app.presentation.ui.home.HomeScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import d0.v_2;

import f0.t_2;

import f3.n0_2;

import g1.b1;
import g1.o_2;
import g1.p_2;
import g1.u_2;
import g1.y2;

import java.util.List;

import app.lambda.j1_2;

import k3.q;
import k3.w_2;

import t.b0_2;

import t0.h_2;

import u1.r_2;

import ub.l_2;

import v2.r2_2;
import v2.v1_2;

import xa.x_2;

// Shared body of several three-argument composable lambdas; classId picks the one to run.
public final class ChatSectionContent implements lb.f_2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Ids 0 to 3 come from this constructor. The four objects must match the casts of the chosen
     * branch, or invoke throws ClassCastException.
     */
    public ChatSectionContent(Object first, Object second, Object third, Object fourth, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (classId) {
            case 0:
                return ChatScreenKt.chatScreenCard$lambda$5((t_2) first, (y2) second, (ChatViewModel) third, (h_2) fourth, (v_2) p1,
                        (p_2) p2, (Integer) p3);
            case 1:
                return HomeScreenKt.bottomCardWithOriginInfo$lambda$14((String) first, (String) second, (List) third, (String) fourth,
                        (b0_2) p1, (p_2) p2, (Integer) p3);
            case 2:
                return WalletScreenKt.walletListContent((List) first, (lb.c_2) second, (b1) third, (b1) fourth, (v_2) p1,
                        (p_2) p2, (Integer) p3);
            case 3:
                {
                    b2.p_2 cursorBrush = (b2.p_2) first;
                    j1_2 textState = (j1_2) second;
                    w_2 textValue = (w_2) third;
                    q offsetMapping = (q) fourth;
                    r_2 modifier = (r_2) p1;
                    p_2 composer = (p_2) p2;
                    ((Integer) p3).getClass();
                    u_2 composerImpl = (u_2) composer;
                    composerImpl.e0(-84507373);
                    // animate is read from v2.j1_2.w. When h(animate) is true or the slot holds
                    // o_2.a, a new u0.p_2 replaces the stored one.
                    boolean animate = (Boolean) composerImpl.k(v2.j1_2.w);
                    boolean animateChanged = composerImpl.h(animate);
                    Object remembered = composerImpl.T();
                    g1.h_2 empty = o_2.a;
                    if (animateChanged || remembered == empty) {
                        remembered = new u0.p_2(animate);
                        composerImpl.p0(remembered);
                    }
                    u0.p_2 cursorAnimation = (u0.p_2) remembered;
                    // A solid brush whose color is unspecified draws no cursor.
                    int brushVisible = cursorBrush instanceof r0_2 && ((r0_2) cursorBrush).a == 16L ? 0 : 1;
                    r_2 result;
                    // The cursor path needs all four checks: a() on the v2.j1_2.t value,
                    // textState.b(), n0_2.d on the selection, and a visible brush. The && chain
                    // stops at the first false one.
                    if (((v1_2) (r2_2) composerImpl.k(v2.j1_2.t)).a() && textState.b() && n0_2.d(textValue.b)
                            && brushVisible != 0) {
                        composerImpl.e0(-707487962);
                        f3.g_2 text = textValue.a;
                        long selection = textValue.b;
                        n0_2 selectionRange = new n0_2(selection);
                        // The c2_2 effect is rebuilt only when i(cursorAnimation) is true or the
                        // slot is empty. It is then passed with the text and selection to
                        // g1.v_2.h.
                        boolean animationChanged = composerImpl.i(cursorAnimation);
                        Object effect = composerImpl.T();
                        if (animationChanged || effect == empty) {
                            effect = new c2_2(cursorAnimation, null, 12);
                            composerImpl.p0(effect);
                        }
                        g1.v_2.h(text, selectionRange, (lb.e_2) effect, composerImpl);
                        // All five checks run because | does not short-circuit. Any true result
                        // rebuilds the e2_2 draw block.
                        boolean inputsChanged = composerImpl.i(cursorAnimation) | composerImpl.i(offsetMapping)
                                | composerImpl.g(textValue) | composerImpl.i(textState) | composerImpl.g(cursorBrush);
                        Object drawBlock = composerImpl.T();
                        if (inputsChanged || drawBlock == empty) {
                            e2_2 drawCursor = new e2_2(cursorAnimation, offsetMapping, textValue, textState, cursorBrush, 6);
                            composerImpl.p0(drawCursor);
                            drawBlock = drawCursor;
                        }
                        result = y1.g_2.f(modifier, (lb.c_2) drawBlock);
                        composerImpl.q(false);
                    } else {
                        // This path also makes an e0 and q(false) pair, so both paths reach the
                        // final q with the same nesting.
                        composerImpl.e0(-705473241);
                        composerImpl.q(false);
                        result = u1.o_2.k;
                    }
                    // This final q(false) pairs with the e0 at the start of the branch and runs on
                    // both paths.
                    composerImpl.q(false);
                    return result;
                }
            default:
                {
                    lb.e_2 label = (lb.e_2) first;
                    z.d_2 defaults = (z.d_2) second;
                    lb.f_2 content = (lb.f_2) third;
                    lb.a_2 action = (lb.a_2) fourth;
                    z.c_2 scope = (z.c_2) p1;
                    p_2 composer = (p_2) p2;
                    int changed = (Integer) p3;
                    // When both bits under mask 6 are clear, it adds 4 if g(scope) is true and 2
                    // otherwise.
                    if ((changed & 6) == 0) {
                        changed |= ((u_2) composer).g(scope) ? 4 : 2;
                    }
                    // shouldCompose is false only when the bits under 0x13 equal exactly 18.
                    // Changed 18 or 22 gives false, and 19 gives true.
                    boolean shouldCompose = (changed & 0x13) != 18;
                    int forced = changed & 1;
                    u_2 composerImpl = (u_2) composer;
                    // When W returns false, the branch calls Z instead and returns x_2.a without
                    // computing the label.
                    if (composerImpl.W(forced, shouldCompose)) {
                        String text = (String) label.invoke(composerImpl, 0);
                        // Blank text goes to c0.a_2.c with a message. The call below follows only
                        // if c returns.
                        if (l_2.N0(text)) {
                            c0.a_2.c("Label must not be blank");
                        }
                        // defaults is only null-checked, and enabled is always TRUE in this
                        // branch.
                        defaults.getClass();
                        Boolean enabled = Boolean.TRUE;
                        // Shifting by 9 and masking with 0x1c00 moves the bits for 2, 4 and 8 into
                        // the 0x1c00 bits. For example, changed 4 becomes 2048.
                        Integer flags = changed << 9 & 0x1c00;
                        z.b_2.a.e(text, enabled, scope, content, action, composerImpl, flags);
                    } else {
                        composerImpl.Z();
                    }
                    return x_2.a;
                }
        }
    }

    /**
     * This is the only source of id 4. The parameter types match the default branch casts.
     */
    public ChatSectionContent(lb.e_2 first, z.d_2 second, lb.f_2 third, lb.a_2 fourth) {
        classId = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
