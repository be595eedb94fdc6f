@file:JvmName("TripDetailViewModelKt")

package com.cynevex.app.presentation.ui.tripdetail;

import java.time.ZoneId;

/**
 * ZoneId.of throws for an unknown region ID, so a bad ID fails class initialization. A region
 * ID follows the zone's own offset rules rather than one fixed offset.
 */
internal val IRAN_ZONE: ZoneId = ZoneId.of("Asia/Tehran")
