package com.cynevex.app;

import com.cynevex.app.presentation.component.BannedAccount.BannedAccountDialogCardKt;
import com.cynevex.app.presentation.component.ExitedAccount.ExitedAccountDialogCardKt;
import com.cynevex.app.presentation.navigation.NavgraphKt;
import com.cynevex.app.ui.theme.ThemeKt;

import g1.p_2;
import g1.u_2;
import g1.v_2;

import app.flow.LambdaDescriptor;

import lb.e_2;

import o0.c_2;

import o1.d_2;
import o1.i_2;

import r3.m_2;

import u5.a0_2;
import u5.n0_2;

import v2.j1_2;

import xa.x_2;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Created once when the class loads and never reassigned here, so getLambda always returns the
     * same instance.
     */
    private static e_2 lambda = new d_2(-1653171614, new LambdaDescriptor(7), false);

    public final e_2 getLambda() {
        return lambda;
    }

    // Entry points used by the lambda classes.
    public static x_2 invokeMainContent(p_2 composer, int changed) {
        return mainContentBody(composer, changed);
    }

    public static x_2 invokeBannedAccountDialog(a0_2 navController, p_2 composer, int changed) {
        return bannedAccountDialogBody(navController, composer, changed);
    }

    public static x_2 invokeAppNavGraph(a0_2 navController, p_2 composer, int changed) {
        return appNavGraphBody(navController, composer, changed);
    }

    public static x_2 invokeRtlLayout(a0_2 navController, p_2 composer, int changed) {
        return rtlLayoutBody(navController, composer, changed);
    }

    public static x_2 invokeExitedAccountDialog(a0_2 navController, p_2 composer, int changed) {
        return exitedAccountDialogBody(navController, composer, changed);
    }

    private static final x_2 mainContentBody(p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        // Only the low two bits of changed matter here: changed = 6 gives 6 & 3 = 2, so false is
        // passed; changed = 5 gives 1, so true.
        if (composerImpl.W(changed & 1, (changed & 3) != 2)) {
            // This controller is created once here and reaches every nested body through
            // ContentLambda's captured field.
            a0_2 navController = c_2.S(new n0_2[0], composerImpl);
            // ContentLambda id 0 runs the RTL body, which nests the exited dialog (id 2), then the
            // banned dialog (id 1), then the nav graph (id 3). Renumbering either side reorders
            // this nesting.
            ThemeKt.Cynevex_DriverTheme(false, i_2.c(-697996142, new ContentLambda(navController, 0), composerImpl), composerImpl, 48, 1);
        } else {
            // When W returns false nothing is built; only Z runs, and the same x_2.a is still
            // returned.
            composerImpl.Z();
        }
        return x_2.a;
    }

    private static final x_2 rtlLayoutBody(a0_2 navController, p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.W(changed & 1, (changed & 3) != 2)) {
            v_2.a(j1_2.n.a(m_2.Rtl), i_2.c(-417926830, new ContentLambda(navController, 2), composerImpl), composerImpl, 56);
        } else {
            composerImpl.Z();
        }
        return x_2.a;
    }

    private static final x_2 exitedAccountDialogBody(a0_2 navController, p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.W(changed & 1, (changed & 3) != 2)) {
            // Id 1 puts the banned-account dialog inside this dialog's content.
            ExitedAccountDialogCardKt.ExitedAccountDialog(navController, null, i_2.c(1340073405, new ContentLambda(navController, 1), composerImpl), composerImpl, 384, 2);
        } else {
            composerImpl.Z();
        }
        return x_2.a;
    }

    private static final x_2 bannedAccountDialogBody(a0_2 navController, p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.W(changed & 1, (changed & 3) != 2)) {
            // Id 3 puts the nav graph innermost, below both dialogs.
            BannedAccountDialogCardKt.BannedAccountDialog(navController, null, i_2.c(-637066989, new ContentLambda(navController, 3), composerImpl), composerImpl, 384, 2);
        } else {
            composerImpl.Z();
        }
        return x_2.a;
    }

    private static final x_2 appNavGraphBody(a0_2 navController, p_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.W(changed & 1, (changed & 3) != 2)) {
            NavgraphKt.AppNavGraph(navController, composerImpl, 0, 0);
        } else {
            composerImpl.Z();
        }
        return x_2.a;
    }
}
