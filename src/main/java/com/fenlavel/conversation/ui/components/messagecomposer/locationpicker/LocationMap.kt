package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * The location picker activity's map (Google Maps; it keeps its own state and reads its key from
 * the manifest, so savedInstanceState and mapApiKey are not needed by it). Once loaded it sets
 * isMapReady; where the camera comes to rest is lastMapLocation, the spot the centre pin shares;
 * a position put in moveMapToPosition is flown to and then cleared; the device's own location is
 * marked.
 */
@Composable
fun LocationMap(
    savedInstanceState: Bundle?,
    lastMapLocation: MutableState<LocationData?>,
    myCurrentLocation: MutableState<LocationData?>,
    isMapReady: MutableState<Boolean>,
    paddingValues: PaddingValues,
    moveMapToPosition: MutableState<LocationData?>,
    mapApiKey: String,
) {
    val cameraPositionState = rememberCameraPositionState()

    LaunchedEffect(cameraPositionState.isMoving, isMapReady.value) {
        if (isMapReady.value && !cameraPositionState.isMoving) {
            val target = cameraPositionState.position.target
            lastMapLocation.value = LocationData(target.latitude, target.longitude, null)
        }
    }
    LaunchedEffect(moveMapToPosition.value, isMapReady.value) {
        val target = moveMapToPosition.value ?: return@LaunchedEffect
        if (!isMapReady.value) return@LaunchedEffect
        cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(LatLng(target.latitude, target.longitude), ZOOM))
        lastMapLocation.value = target
        moveMapToPosition.value = null
    }

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        contentPadding = paddingValues,
        uiSettings = MapUiSettings(zoomControlsEnabled = false, myLocationButtonEnabled = false),
        onMapLoaded = { isMapReady.value = true },
    ) {
        myCurrentLocation.value?.let { own ->
            val markerState = remember(own) { MarkerState(LatLng(own.latitude, own.longitude)) }
            Marker(state = markerState)
        }
    }
}

private const val ZOOM = 16f
