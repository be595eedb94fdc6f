/*
 * Contract implemented by ActivityC so it can inject MainActivity instances.
 */
package com.cynevex.app;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
