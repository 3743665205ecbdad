/*
 * Hosts a full-screen map on which the user picks a point and returns it to the caller as an
 * activity result. onCreate starts a LocationTracker, then builds a Compose tree whose remembered
 * states (last map centre, device location, map readiness, pending camera target) are handed to
 * LocationMap and the buttons, which share and update them. On first composition and on the
 * current-position button, the tracker's first emitted location becomes both the device location
 * and the camera target. Sharing puts lastMapLocation under "locationData" with RESULT_OK and
 * finishes. onPause stops tracking by hand and onResume starts it again.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.fenlavel.theme.beepertheme.BeeperTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logging

@SuppressLint("MissingPermission")
class LocationPickerActivity : ComponentActivity() {
    private val mapApiKey = "YOUR_MAP_API_KEY"
    /**
     * Assigned in onCreate before any content is set, so onPause and onResume, which always run
     * after onCreate, can use it without an initialisation check.
     */
    private lateinit var locationTracker: LocationTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disable ability for fitting elements on the Screen by itself
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The tracker is started here, before setContent, so that the first goToCurrentLocation
        // call has a running source to wait on.
        locationTracker =
            LocationTracker(this, Dispatchers.Default)
        locationTracker.start()
        setContent {
            val systemUiController = rememberSystemUiController()
            val useDarkIcons = !isSystemInDarkTheme()

            // Keyed on the controller and the dark-theme flag, so a theme change re-runs the block
            // and reapplies transparent bars with the matching icon colour; onDispose has nothing
            // to undo.
            DisposableEffect(systemUiController, useDarkIcons) {
                // Update all of the system bar colors to be transparent, and use
                // dark icons if we're in light theme
                systemUiController.setSystemBarsColor(
                    color = Color.Transparent,
                    darkIcons = useDarkIcons
                )

                onDispose {}
            }

            // remember keeps these states across recompositions only; they are rebuilt empty when
            // the activity itself is recreated.
            val lastMapLocation: MutableState<LocationData?> = remember { mutableStateOf(null) }
            val myCurrentLocation: MutableState<LocationData?> = remember { mutableStateOf(null) }

            val isMapReady = remember { mutableStateOf(false) }
            // A one-shot camera target: goToCurrentLocation writes the device location here, and
            // LocationMap and the share button receive it.
            val moveMapToPosition: MutableState<LocationData?> =
                remember { mutableStateOf(null) }

            // derivedStateOf recomputes only when myCurrentLocation or lastMapLocation changes,
            // and yields false while either is null. Example: device at (0, 0) and map centre at
            // (0.00004, 0) are about 4.4 m apart, giving true; a centre at (0.0001, 0) is about 11
            // m away, giving false.
            val lastLocationIsMyCurrentLocation = remember {
                derivedStateOf {
                    run {
                        if (myCurrentLocation.value == null) {
                            return@run false
                        }
                        val currentLocationMapbox = LatLng(
                            myCurrentLocation.value?.latitude ?: return@run false,
                            myCurrentLocation.value?.longitude ?: return@run false
                        )
                        val lastMapLocationMapbox = LatLng(
                            lastMapLocation.value?.latitude ?: return@run false,
                            lastMapLocation.value?.longitude ?: return@run false
                        )
                        val distance = SphericalUtil.computeDistanceBetween(currentLocationMapbox, lastMapLocationMapbox)
                        Logging.log("Location CompareTo: Distance: $distance")
                        // computeDistanceBetween returns metres. A map centre within 5 m of the device
                        // counts as the current location, so small camera drift still matches.
                        return@run distance <= 5
                    }
                }
            }

            // Waits for the first tracked location and centers the map on it
            suspend fun goToCurrentLocation(
                activity: LocationPickerActivity,
                myCurrentLocation: MutableState<LocationData?>,
                moveMapToPosition: MutableState<LocationData?>
            ) {
                // first() suspends until the flow emits once and then stops collecting; a null
                // emission leaves both states untouched, so the camera does not move.
                val location = activity.locationTracker.locationFlow.first()
                if (location != null) {
                    myCurrentLocation.value = location
                    moveMapToPosition.value = location
                }
            }

            BeeperTheme() {
                Scaffold(Modifier.fillMaxSize()) { paddingValues: PaddingValues ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        LocationMap(
                            savedInstanceState,
                            lastMapLocation,
                            myCurrentLocation,
                            isMapReady,
                            paddingValues,
                            moveMapToPosition,
                            mapApiKey
                        )
                        // Box stacks later children above earlier ones, so the pin and the buttons
                        // are drawn over the map.
                        CurrentLocationPin()
                        BackMapButton(
                            paddingValues,
                            onBackPressed = { onBackPressed() }
                        )
                        ShareCurrentLocationMapButton(
                            paddingValues,
                            lastMapLocation,
                            myCurrentLocation,
                            isMapReady,
                            moveMapToPosition,
                            lastLocationIsMyCurrentLocation,
                            onShareCurrentLocationClicked = {
                                if (lastMapLocation.value != null) {
                                    // Sharing does nothing while lastMapLocation is null;
                                    // otherwise the caller receives the map centre, which may
                                    // differ from the device location.
                                    val returnIntent = Intent()

                                    returnIntent.putExtra(
                                        "locationData",
                                        lastMapLocation.value
                                    )
                                    setResult(RESULT_OK, returnIntent)
                                    finish()
                                }
                            },
                            onGetCurrentPositionClicked = {
                                lifecycleScope.launch {
                                    // Launched in lifecycleScope rather than the composition, so
                                    // the wait for a location is tied to the activity's lifecycle,
                                    // not to this composable.
                                    goToCurrentLocation(
                                        this@LocationPickerActivity,
                                        myCurrentLocation,
                                        moveMapToPosition
                                    )
                                }
                            }
                        )
                    }
                }
            }
            // Keyed on Unit, so it runs once when the content first enters composition, centring
            // the map on the device when the picker opens.
            LaunchedEffect(Unit) {
                goToCurrentLocation(
                    this@LocationPickerActivity,
                    myCurrentLocation,
                    moveMapToPosition
                )
            }

        }
    }

    override fun onPause() {
        super.onPause()
        Logging.log("stop()")
        // The safe call skips unregistering when the tracker has no locationManager; the listeners
        // are still cleared and both flags reset to their stopped values before onResume calls
        // start.
        locationTracker.locationManager?.removeUpdates(locationTracker)
        locationTracker.listeners.clear()
        locationTracker.isTracking = false
        locationTracker.isRequesting = false
    }

    override fun onResume() {
        super.onResume()
        locationTracker.start()
    }

}
