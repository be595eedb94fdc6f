/*
 * One-argument function over a single stored subject whose type depends on variant. Variants 0 and
 * 1 treat it as a PendingStatusViewModel and pass the ActiveTravelData argument to applyTravelData
 * or storeTravelData. Any other variant treats it as a List and passes it with the
 * SearchResultItem to searchResultList.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.data.remote.dto.travel.ActiveTravelData;

import functions.Function1;

import java.util.List;

import lists.SearchResultItem;

public final class HomeDispatchFunction implements Function1 {
    public final int variant;
    public final Object subject;

    public HomeDispatchFunction(int variant, Object obj) {
        this.variant = variant;
        this.subject = obj;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.variant) {
            case 0:
                return PendingStatusViewModel.applyTravelData((PendingStatusViewModel)this.subject, (ActiveTravelData)p);
            case 1:
                return PendingStatusViewModel.storeTravelData((PendingStatusViewModel)this.subject, (ActiveTravelData)p);
            default:
                return HomeScreenKt.searchResultList((List)this.subject, (SearchResultItem)p);
        }
    }
}
