/*
 * Factory for the key module's boolean. It delegates to KeyModule.provide, so get always returns a
 * boxed true. create hands out one shared instance held by InstanceHolder, which is built when
 * that nested class is first loaded.
 */
package com.cynevex.app.presentation.ui.home;

import dagger.internal.Factory;

public final class PendingStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PendingStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PendingStatusViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * A single instance serves every create call, since the factory holds no state.
         */
        static final PendingStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingStatusViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
