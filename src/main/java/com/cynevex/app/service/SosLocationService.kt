/*
 * Runs a foreground location service that keeps a fresh position while it is active and reports it
 * to the server. A start request first checks that a location provider is enabled, then registers
 * fused-location updates on the main looper. The callback stores each fix in fields guarded by the
 * service's monitor. A coroutine on the IO dispatcher reads those fields every 5 seconds, sends
 * the pair to the API and publishes a successful reply in a companion StateFlow. Stopping removes
 * the callback, cancels the loop and clears that flow, and onDestroy runs the same teardown.
 */
package com.cynevex.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.cynevex.app.MainActivity
import com.cynevex.app.R
import com.cynevex.app.data.remote.api.ApiService
import com.cynevex.app.data.remote.dto.travel.FindActiveTravelResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt generates the base class and injects fields when super.onCreate runs.
 */
@AndroidEntryPoint
public class SosLocationService() : Hilt_SosLocationService() {

    /**
     * This is read only from the polling coroutine, which starts after onCreate has finished.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * The registered instance is kept so stopLocationUpdates can remove exactly that callback from
     * the fused client.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * This turns repeated start commands into no-ops, so a second ACTION_START does not register a
     * second callback or start a second polling loop.
     */
    private var isTracking = false
    /**
     * These are written on the main thread by the callback and read on an IO thread by the poller.
     * Both sides hold the service monitor, so a read never pairs a new latitude with an old
     * longitude.
     */
    private var latestLat = 0.0
    private var latestLng = 0.0
    /**
     * This stays false until the first fix and is reset on stop, so the poller never sends the 0.0
     * defaults.
     */
    @Volatile
    private var hasLocation = false
    private var pollingJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The whole scope is cancelled
     * only in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // startForegroundService requires startForeground soon after, so it is called here in
        // onCreate. On Q and above the location type is declared. If that is refused with a
        // SecurityException, the service stops itself.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(NOTIFICATION_ID, buildNotification())
            }
        } catch (err: SecurityException) {
            Log.e(TAG, "Failed to start foreground service: " + err.message)
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START, null -> startLocationUpdates()
            // Any other action does nothing, but the service still returns START_STICKY.
            ACTION_STOP -> stopLocationUpdates()
        }
        // After a kill the system restarts the service with a null intent. A null action is
        // treated as a start, so tracking resumes on its own.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs before the scope is cancelled, so the shared flow is reset to null even
        // when the service is stopped through stopService rather than ACTION_STOP.
        stopLocationUpdates()
        scope.cancel()
    }

    /**
     * The channel must exist before onCreate posts the notification. Recreating it with the same
     * ID on later starts is harmless.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "\u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0627\u0636\u0637\u0631\u0627\u0631\u06cc",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "\u0627\u0631\u0633\u0627\u0644 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u062f\u0631 \u062d\u06cc\u0646 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u0645\u06a9"
        }

        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    /**
     * Tapping the notification opens MainActivity. FLAG_ACTIVITY_SINGLE_TOP reuses that activity
     * if it is already on top, and setOngoing keeps the user from swiping the notification away.
     */
    private fun buildNotification(): Notification = NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentText("\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0627\u0636\u0637\u0631\u0627\u0631\u06cc...")
        .setSmallIcon(R.drawable.ic_location_pin)
        .setContentIntent(
            PendingIntent.getActivity(
                this, 0,
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        .setOngoing(true)
        .build()

    private fun startLocationUpdates() {
        if (isTracking) return
        isTracking = true

        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val netEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // This check only needs one provider: GPS alone or network alone is enough to continue.
        if (!gpsEnabled && !netEnabled) {
            Log.w(TAG, "No location provider enabled")
            stopSelf()
            return
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Fixes are requested about every 3000 ms but may arrive as often as every 1500 ms, so
        // several can land between two 5-second sends.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 3_000L)
            .setMinUpdateIntervalMillis(1_500L)
            .build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location leaves the stored fix and hasLocation
                // unchanged.
                val loc = result.lastLocation ?: return
                synchronized(this@SosLocationService) {
                    latestLat = loc.latitude
                    latestLng = loc.longitude
                    hasLocation = true
                }
                Log.d(TAG, "Location update | lat=${latestLat}, lng=${latestLng}")
            }
        }
        locationCallback = callback

        try {
            // Passing mainLooper makes the callback run on the main thread.
            fusedLocationClient.requestLocationUpdates(request, callback, mainLooper)
            Log.d(TAG, "Started continuous location updates")
        } catch (e: SecurityException) {
            Log.e(TAG, "No permission for location updates", e)
            stopSelf()
            return
        }

        // Polling starts only after registration succeeds, so a permission failure never leaves a
        // loop running.
        startApiPolling()
    }

    // Sends the latest known location every 5 seconds.
    private fun startApiPolling() {
        // stopLocationUpdates ends this loop by cancelling pollingJob. While hasLocation is
        // false, nothing is sent.
        pollingJob = scope.launch {
            // Each pass sends only the newest fix, and fixes overwritten during the delay are
            // never sent. For example, fixes at 1.5 s and 3 s are both stored before the 5 s pass,
            // and only the 3 s one goes out.
            while (true) {
                // The pair is copied under the lock and sent after it is released, so the network
                // call never blocks the location callback.
                val fix = synchronized(this@SosLocationService) {
                    if (hasLocation) latestLat to latestLng else null
                }
                if (fix != null) {
                    sendLocationToServer(fix.first, fix.second)
                }
                delay(5_000L)
            }
        }
    }

    /**
     * A non-2xx status or an empty body only logs the code, leaving the previous value in the
     * flow. A thrown exception is logged and the loop keeps going.
     */
    private suspend fun sendLocationToServer(lat: Double, lng: Double) {
        try {
            val response = apiService.findActiveTravelUserWithLocation(lat, lng)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Log.d(TAG, "Location sent to server | lat=$lat, lng=$lng")
                _activeTravelResponse.value = body
            } else {
                Log.e(TAG, "API error: ${response.code()}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send location", e)
        }
    }

    /**
     * This is called from ACTION_STOP and from onDestroy. Each step tolerates already-null state,
     * so running it twice is fine.
     */
    private fun stopLocationUpdates() {
        isTracking = false
        pollingJob?.cancel()
        pollingJob = null
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        locationCallback = null
        hasLocation = false
        // Clearing the flow lets observers see that no tracking result is current.
        _activeTravelResponse.value = null
        Log.d(TAG, "Stopped location updates")
    }

    companion object {
        private const val TAG = "SosLocationService"
        private const val CHANNEL_ID = "sos_location_channel"
        private const val NOTIFICATION_ID = 1002

        const val ACTION_START = "com.cynevex.app.START_SOS_LOCATION"
        const val ACTION_STOP = "com.cynevex.app.STOP_SOS_LOCATION"

        /**
         * The flow lives in the companion object, so it belongs to the process rather than to one
         * service instance and can be collected before the service starts.
         */
        private val _activeTravelResponse = MutableStateFlow<FindActiveTravelResponse?>(null)
        val activeTravelResponse: StateFlow<FindActiveTravelResponse?> = _activeTravelResponse.asStateFlow()

        public fun start(context: Context) {
            val intent = Intent(context, SosLocationService::class.java).apply {
                action = ACTION_START
            }
            // The service must call startForeground shortly after this, and onCreate does that.
            context.startForegroundService(intent)
        }

        public fun stop(context: Context) {
            val intent = Intent(context, SosLocationService::class.java)
            // The intent carries no stop action. Cleanup happens through onDestroy once the system
            // destroys the service.
            context.stopService(intent)
        }
    }
}
