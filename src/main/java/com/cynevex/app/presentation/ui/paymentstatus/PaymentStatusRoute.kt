/*
 * Builds the navigation routes for the payment status screen. route is the argument pattern, and
 * online and wallet fill it with URI-encoded values, with wallet leaving authority empty.
 */
package com.cynevex.app.presentation.ui.paymentstatus

import android.net.Uri

object PaymentStatusRoute {
    private const val BASE_ROUTE = "payment_status"
    const val route = "$BASE_ROUTE?method={method}&transactionId={transactionId}&authority={authority}"

    fun online(transactionId: String, authority: String): String =
        "$BASE_ROUTE?method=online&transactionId=${Uri.encode(transactionId)}&authority=${Uri.encode(authority)}"

    fun wallet(transactionId: String): String =
        "$BASE_ROUTE?method=wallet&transactionId=${Uri.encode(transactionId)}&authority="
}
