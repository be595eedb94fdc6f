/*
 * Creates the app-wide singleton component on demand and injects the application before the rest
 * of startup runs. onCreate calls hiltInternalInject first, which asks the component manager for
 * the component, building it through the supplier on first request, and casts it to the
 * application injector. Only then does Application.onCreate run, so injected fields are already
 * set when later startup code reads them.
 */
package com.cynevex.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CynevexApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Builds the singleton component from this application; runs only when
     * ApplicationComponentManager calls get.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerCynevexApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_CynevexApplication.this)).build();
        }
    });
    /**
     * Set to true before the inject call, so if injection throws it is not retried on a later
     * call.
     */
    private boolean injected = false;

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerHolder();
    }

    public final ApplicationComponentManager componentManagerHolder() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public void hiltInternalInject() {
        // A second call does nothing. The cast below throws ClassCastException unless this is a
        // CynevexApplication.
        if (!this.injected) {
            this.injected = true;
            ((CynevexApplication_GeneratedInjector) generatedComponent()).injectCynevexApplication((CynevexApplication) this);
        }
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }
}
