/*
 * Dagger factory that yields the KeyModule flag. Get() boxes provide(), which returns
 * KeyModule.provide(), that is true. Create() always returns the one shared instance.
 */
package com.cynevex.app.presentation.ui.travelstatus;

import dagger.internal.Factory;

public final class TravelStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static TravelStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TravelStatusViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The holder creates INSTANCE when it is first initialized, on the first create() call, with
     * no explicit locking.
     */
    public static final class InstanceHolder {
        static final TravelStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TravelStatusViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
