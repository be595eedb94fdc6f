/*
 * Builds the app's root Compose content as a fixed chain of nested composables that all share one
 * navigation controller. mainContentBody remembers a NavHostController and applies
 * Cynevex_DriverTheme. Each deeper level is reached through a ContentLambda whose id picks the
 * next body: right-to-left layout, then the exited-account dialog, then the banned-account dialog,
 * and last AppNavGraph. Every body runs only when the composer decides to execute its group, and
 * otherwise skips it.
 */
package com.cynevex.app;

import com.cynevex.app.presentation.component.BannedAccount.BannedAccountDialogCardKt;
import com.cynevex.app.presentation.component.ExitedAccount.ExitedAccountDialogCardKt;
import com.cynevex.app.presentation.navigation.NavgraphKt;
import com.cynevex.app.ui.theme.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.flow.LambdaDescriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Created once when the class loads, and getLambda returns this same object on every call. The
     * integer is its group key, and the false flag marks it as untracked.
     */
    private static Function2 lambda = new ComposableLambdaImpl(-1653171614, false, new LambdaDescriptor(7));

    public final Function2 getLambda() {
        return lambda;
    }

    // Entry points used by the lambda classes.
    public static Unit invokeMainContent(Composer composer, int changed) {
        // The only entry without a controller argument, since mainContentBody creates the
        // controller itself.
        return mainContentBody(composer, changed);
    }

    /**
     * Reached from ContentLambda id 1; the next three entries are reached from ids 3, 0 and 2 in
     * that order.
     */
    public static Unit invokeBannedAccountDialog(NavHostController navController, Composer composer, int changed) {
        return bannedAccountDialogBody(navController, composer, changed);
    }

    public static Unit invokeAppNavGraph(NavHostController navController, Composer composer, int changed) {
        return appNavGraphBody(navController, composer, changed);
    }

    public static Unit invokeRtlLayout(NavHostController navController, Composer composer, int changed) {
        return rtlLayoutBody(navController, composer, changed);
    }

    public static Unit invokeExitedAccountDialog(NavHostController navController, Composer composer, int changed) {
        return exitedAccountDialogBody(navController, composer, changed);
    }

    private static final Unit mainContentBody(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Worked case: changed = 3 gives 3 & 3 = 3, which is not 2, so the body runs. changed = 2
        // gives false, and the composer may then skip the group if nothing it reads has changed.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Remembered, so recompositions reuse the same controller; each nested ContentLambda
            // then captures it, so both dialogs and the graph share one back stack.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composerImpl, 0);
            // Each rememberComposableLambda call uses its own fixed key; changing a key makes
            // Compose treat the content as a new group and drop state remembered inside it.
            ThemeKt.Cynevex_DriverTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-697996142, true, new ContentLambda(navController, 0), composerImpl, 54), composerImpl, 48, 1);
        } else {
            // When shouldExecute returns false nothing is built; only skipToGroupEnd runs, and the same Unit.INSTANCE is still
            // returned.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit rtlLayoutBody(NavHostController navController, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Forces right-to-left layout for everything below, including both dialogs and every
            // screen of the navigation graph, whatever the device locale.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl), (Function2) ComposableLambdaKt.rememberComposableLambda(-417926830, true, new ContentLambda(navController, 2), composerImpl, 54), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit exitedAccountDialogBody(NavHostController navController, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Both dialog bodies pass null as the second argument and hand in the next level of
            // the chain as the dialog's content lambda.
            ExitedAccountDialogCardKt.ExitedAccountDialog(navController, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1340073405, true, new ContentLambda(navController, 1), composerImpl, 54), composerImpl, 384, 2);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit bannedAccountDialogBody(NavHostController navController, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            BannedAccountDialogCardKt.BannedAccountDialog(navController, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-637066989, true, new ContentLambda(navController, 3), composerImpl, 54), composerImpl, 384, 2);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit appNavGraphBody(NavHostController navController, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            // End of the chain: no further ContentLambda is made, and the graph receives the
            // shared controller.
            NavgraphKt.AppNavGraph(navController, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
