package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logging

/**
 * Follows the device's location for the location picker through the platform LocationManager:
 * start() asks the enabled providers (GPS, network) for updates and hands on the newest last known
 * fix at once; every fix reaches the listeners and locationFlow (which replays the latest) on the
 * dispatcher. The picker's onPause unregisters it and clears the listeners and flags.
 */
@SuppressLint("MissingPermission")
class LocationTracker(
    context: Context,
    dispatcher: CoroutineDispatcher,
) : LocationListener {
    val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    val listeners: MutableList<(LocationData) -> Unit> = mutableListOf()
    var isTracking = false
    var isRequesting = false

    private val scope = CoroutineScope(dispatcher)
    private val locations = MutableSharedFlow<LocationData?>(replay = 1)
    val locationFlow: Flow<LocationData?> = locations

    fun start() {
        val manager = locationManager ?: return
        if (isTracking || isRequesting) return
        isRequesting = true
        try {
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { manager.isProviderEnabled(it) }
            providers.forEach { manager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper()) }
            isTracking = providers.isNotEmpty()
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { onLocationChanged(it) }
        } catch (e: SecurityException) {
            Logging.e(e, "No location permission")
        } finally {
            isRequesting = false
        }
    }

    override fun onLocationChanged(location: Location) {
        val data = LocationData(location.latitude, location.longitude, if (location.hasAccuracy()) location.accuracy.toDouble() else null)
        scope.launch {
            listeners.toList().forEach { it(data) }
            locations.emit(data)
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 1_000L
    }
}
