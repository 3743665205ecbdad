/*
 * Clears the initial-position loading flag at once when the user has placed a selection marker;
 * otherwise only after the camera target differs from both (0, 0) and the fetched own position.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

fun centerCameraOnOwnPosition(
    cameraPositionState: CameraPositionState,
    ownPosition: State<LatLng?>,
    userSelectionMarker: State<MarkerState?>,
    isLoadingInitialPosition: MutableState<Boolean>,
) {
    if (userSelectionMarker.value == null) {
        val cameraCenterPosition = cameraPositionState.position.target
        // While ownPosition is still null it never equals the target, so only the (0, 0) check
        // applies.
        if (cameraCenterPosition != LatLng(0.0, 0.0) && cameraCenterPosition != ownPosition.value) {
            isLoadingInitialPosition.value = false
        }
    } else {
        isLoadingInitialPosition.value = false
    }
}
