package com.cynevex.app.presentation.ui.travelstatus

object AppConstants {

    /**
     * Base URL of the app's backend (and of the Neshan web API it stands for), read from the
     * system property cynevex.baseUrl on each access, e.g. "http://127.0.0.1:8080/".
     */
    val CYNEVEX_API_URL: String
        get() = System.getProperty("cynevex.baseUrl", "https://api.mahmeltaxi.ir")
}
