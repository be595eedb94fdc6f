/*
 * Fills the apiService field of a SosLocationService from a held provider: injectMembers gets an
 * ApiService and passes it to injectApiService, which assigns the field directly.
 */
package com.cynevex.app.service;

import com.cynevex.app.data.remote.api.ApiService;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SosLocationService_MembersInjector implements MembersInjector {
    private final Provider apiServiceProvider;

    public SosLocationService_MembersInjector(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector create(Provider apiServiceProvider) {
        return new SosLocationService_MembersInjector(apiServiceProvider);
    }

    public static void injectApiService(SosLocationService sosLocationService, ApiService apiService) {
        sosLocationService.apiService = apiService;
    }

    public void injectMembers(Object obj) {
        // The untyped overload casts and delegates to the typed one, so passing anything other
        // than a SosLocationService throws ClassCastException.
        injectMembers((SosLocationService) obj);
    }

    public void injectMembers(SosLocationService sosLocationService) {
        injectApiService(sosLocationService, (ApiService) this.apiServiceProvider.get());
    }
}
