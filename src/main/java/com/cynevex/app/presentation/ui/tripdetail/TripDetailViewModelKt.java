package com.cynevex.app.presentation.ui.tripdetail;

import java.time.ZoneId;

public final class TripDetailViewModelKt {
    /**
     * ZoneId.of throws for an unknown region ID, so a bad ID fails class initialization. A region
     * ID follows the zone's own offset rules rather than one fixed offset.
     */
    static final ZoneId IRAN_ZONE = ZoneId.of("Asia/Tehran");
}
