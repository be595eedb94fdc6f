package com.cynevex.app;

import android.app.Application;

import la.g_2;
import la.h_2;

import ma.a_2;

import na.b_2;

public abstract class Hilt_CynevexApplication extends Application implements b_2 {
    /**
     * Builds the singleton component from this application; runs only when g_2 calls get.
     */
    private final g_2 componentManager = new g_2(new h_2() {
        @Override
        public Object get() {
            return DaggerCynevexApplication_HiltComponents_SingletonC.builder().applicationContextModule(new a_2(Hilt_CynevexApplication.this)).build();
        }
    });
    private boolean injected = false;

    public b_2 componentManager() {
        return componentManagerHolder();
    }

    public final g_2 componentManagerHolder() {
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
        // Injection runs before super.onCreate, so injected members are already set when the base
        // onCreate runs.
        hiltInternalInject();
        super.onCreate();
    }
}
