/*
 * Takes no index or capture; invoke() just returns the result of
 * NavgraphKt.emptyAction$lambda$0().
 */
package com.cynevex.app.presentation.navigation;

import lb.a_2;

public final class NavgraphStartInvoker implements a_2 {
    @Override
    public final Object invoke() {
        return NavgraphKt.emptyAction$lambda$0();
    }
}
