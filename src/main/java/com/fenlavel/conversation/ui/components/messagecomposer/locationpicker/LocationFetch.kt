/*
 * Reads the device's last known location when either location permission is granted and writes it
 * into the picker's shared Compose state. A successful read stores the position in ownPosition
 * and, unless the user has already placed a marker, moves the camera there at zoom 16. Every
 * outcome (success, null location, failure, cancellation or a SecurityException) ends by clearing
 * isLoadingInitialPosition, so the picker stops waiting.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import timber.log.Timber

fun fetchLocation(
    hasFineLocationPermission: Boolean,
    hasCoarseLocationPermission: Boolean,
    context: Context,
    cameraPositionState: CameraPositionState,
    ownPosition: MutableState<LatLng?>,
    userSelectionMarker: MutableState<MarkerState?>,
    isLoadingInitialPosition: MutableState<Boolean>,
) {
    // Without either permission nothing runs, and isLoadingInitialPosition keeps its current
    // value.
    if (hasFineLocationPermission || hasCoarseLocationPermission) {
        try {
            val fusedLocationProviderClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(
                    {
                        Timber.tag("ComposerLocation").v("Got location $it")
                        // The last location can be null when none is cached; ownPosition and the
                        // camera are then left unchanged.
                        if (it != null) {
                            val newPosition = LatLng(it.latitude, it.longitude)
                            ownPosition.value = newPosition
                            // A marker the user has placed takes precedence, so the camera stays
                            // where the user put it.
                            if (userSelectionMarker.value == null) {
                                cameraPositionState.position = CameraPosition.fromLatLngZoom(newPosition, 16f)
                            }
                        }
                        isLoadingInitialPosition.value = false
                    },
                ).addOnFailureListener(
                    OnFailureListener {
                        Timber.tag("ComposerLocation").e(it, "Failed fetching last location")
                        isLoadingInitialPosition.value = false
                    },
                ).addOnCanceledListener(
                    TaskExecutors.MAIN_THREAD,
                    OnCanceledListener {
                        Timber.tag("ComposerLocation").w("Fetching last location cancelled")
                        isLoadingInitialPosition.value = false
                    },
                )
        } catch (e: SecurityException) {
            Timber.tag("ComposerLocation").e(e, "Cannot access location, granted location permissions: fine=$hasFineLocationPermission, coarse=$hasCoarseLocationPermission")
            isLoadingInitialPosition.value = false
        }
    }
}
