package com.cynevex.app.service;

import com.cynevex.app.data.remote.api.ApiService;

import ea.a_2;

import app.initializer.d_2;

public final class SosLocationService_MembersInjector implements a_2 {
    private final d_2 apiServiceProvider;

    public SosLocationService_MembersInjector(d_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static a_2 create(d_2 apiServiceProvider) {
        return new SosLocationService_MembersInjector(apiServiceProvider);
    }

    public static void injectApiService(SosLocationService sosLocationService, ApiService apiService) {
        // This writes the field directly, so apiService must not be private.
        sosLocationService.apiService = apiService;
    }

    /**
     * This throws ClassCastException for anything other than a SosLocationService.
     */
    public void injectMembers(Object obj) {
        injectMembers((SosLocationService) obj);
    }

    public void injectMembers(SosLocationService sosLocationService) {
        // The provider is queried on every injection.
        injectApiService(sosLocationService, (ApiService) this.apiServiceProvider.get());
    }
}
