/*
 * Declares the callback that Hilt_SosLocationService.inject casts its component to, in order to
 * fill a SosLocationService's fields.
 */
package com.cynevex.app.service;

public interface SosLocationService_GeneratedInjector {
    void injectSosLocationService(SosLocationService sosLocationService);
}
