/*
 * Base Service that lazily obtains a Hilt ServiceComponentManager and uses its component to inject
 * fields into SosLocationService. onCreate calls inject before the framework's onCreate, so
 * injected fields are set by the time super.onCreate returns. componentManagerInternal creates the
 * manager at most once, and both generatedComponent and componentManager go through it.
 */
package com.cynevex.app.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SosLocationService extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated inject calls on the same instance do
            // nothing; the cast assumes this instance is a SosLocationService.
            this.injected = true;
            ((SosLocationService_GeneratedInjector) generatedComponent()).injectSosLocationService((SosLocationService) this);
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManagerInternal() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under the lock stops two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
