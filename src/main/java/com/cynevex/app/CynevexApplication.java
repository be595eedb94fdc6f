package com.cynevex.app;

/**
 * Declares no behaviour; component setup and injection come from Hilt_CynevexApplication.
 */
public final class CynevexApplication extends Hilt_CynevexApplication {
    public static final int $stable = 8;
}
