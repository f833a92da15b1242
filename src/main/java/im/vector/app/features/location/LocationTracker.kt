/*
 * Turns the platform LocationManager callbacks into a cold Flow of LocationData. Each collection
 * registers one listener with every enabled provider, feeds it that provider's last known fix
 * first, and unregisters it when the collector stops. Every fix, cached or new, passes through the
 * same listener, so all emitted values are mapped the same way.
 */
package im.vector.app.features.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.resources.BuildMeta
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

/**
 * Follows the device's location.
 */
class LocationTracker @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
        private val buildMeta: BuildMeta,
        private val contextHolder: ApplicationContextHolder,
) {

    /** The device's positions while collected, once the location permission is granted: the last known one first, then each new one. */
    @SuppressLint("MissingPermission")
    fun locations(): Flow<LocationData> = callbackFlow {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Accuracy becomes null when the fix has none. trySend does not suspend, so a fix is
        // dropped rather than blocking the callback if it cannot be delivered.
        val listener = LocationListener { trySend(LocationData(it.latitude, it.longitude, it.accuracy.toDouble().takeIf { _ -> it.hasAccuracy() })) }
        // Only enabled providers are used. With none, the flow emits nothing but stays open until
        // cancelled.
        manager.getProviders(true).forEach { provider ->
            manager.getLastKnownLocation(provider)?.let { listener.onLocationChanged(it) }
            // Asks for updates at most about once a second with no minimum distance, delivered on
            // the main looper.
            manager.requestLocationUpdates(provider, MIN_TIME_MILLIS, 0f, listener, Looper.getMainLooper())
        }
        // Runs on cancellation, so the platform stops calling the listener once collection ends.
        awaitClose { manager.removeUpdates(listener) }
    }

    companion object {
        private const val MIN_TIME_MILLIS = 1_000L
    }
}
