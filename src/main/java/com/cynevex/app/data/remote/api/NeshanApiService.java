package com.cynevex.app.data.remote.api;

import bb.c_2;

import com.cynevex.app.data.remote.dto.neshan.SearchResponseDto;
import com.cynevex.app.presentation.ui.addplace.ReverseGeocodeResponse;

import nd.r0_2;

import pd.f_2;
import pd.i_2;
import pd.t_2;

public abstract interface NeshanApiService {
    
    /**
     * apiKey is bound to the name Api-Key, and the coordinates to lat and lng.
     */
    @f_2("/v4/reverse")
    public abstract java.lang.Object reverseGeocode(@i_2("Api-Key")
    java.lang.String apiKey, @t_2("lat")
    double lat, @t_2("lng")
    double lng,
    c_2<? super r0_2<ReverseGeocodeResponse>> $completion);
    
    /**
     * query goes out under the name term, together with the lat and lng it is searched around.
     */
    @f_2("/v1/search")
    public abstract java.lang.Object search(@i_2("Api-Key")
    java.lang.String apiKey, @t_2("term")
    java.lang.String query, @t_2("lat")
    double lat, @t_2("lng")
    double lng,
    c_2<? super r0_2<SearchResponseDto>> $completion);
}
