/*
 * A full-screen map where the user picks a location to send. Location permission is requested
 * first; once fine or coarse access is granted, the current fix is fetched and the camera is
 * centred on it. A map tap places a picked marker that overrides the device marker. The shown
 * marker's position is reverse-geocoded into an address for the top bar, and confirming hands the
 * position, zoom and address to onLocationSelected before dismissing. The state objects location,
 * pickedMarker, showSheet and onFinished are shared by the effects and callbacks and drive a
 * dimmed spinner overlay.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.Manifest
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachmentData
import com.fenlavel.ui.MultiplePermissionRequestHandler
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import io.ktor.client.HttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import org.koin.compose.koinInject

/**
 * Shows the permission handler only while not all requested permissions are granted and its
 * callback has not yet run. Granting only coarse still leaves allPermissionsGranted false, so the
 * handler stays until the callback fires. After that it is hidden for the rest of this
 * composition.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun RequestLocationPermission(
    state: MultiplePermissionsState,
    onHandled: () -> Unit,
) {
    // The state object is kept alongside the delegate so the remembered callback can write it
    // while the delegate reads it.
    val showRationaleState = remember { mutableStateOf(false) }
    val showRationale by showRationaleState

    val granted = state.allPermissionsGranted
    if (!showRationale && !granted) {
        MultiplePermissionRequestHandler(
            stringResource(R.string.dialog_request_location_permission_title),
            stringResource(R.string.dialog_request_location_permission_explainer),
            stringResource(R.string.dialog_request_location_permission_explainer_with_rationale),
            state,
            true,
            remember {
                {
                    // Setting the flag first hides the handler on the next recomposition, and
                    // onHandled then lets the caller react.
                    showRationaleState.value = true
                    onHandled()
                }
            },
        )
    }
}

/**
 * Lint is suppressed because every location request below runs only after hasFine or hasCoarse is
 * checked.
 */
@SuppressLint("MissingPermission")
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LocationPicker(
    onLocationSelected: (LocationAttachmentData) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val cameraPositionState = rememberCameraPositionState()
    // Holds the latest device fix, which stays null until a fetch succeeds.
    val location = remember { mutableStateOf<LatLng?>(null) }
    // Starts true, so the overlay covers the map until permission handling ends, a fetch finishes
    // or the user moves the map.
    val showSheet = remember { mutableStateOf(true) }
    // True only while the locate button's request is running.
    val onFinished = remember { mutableStateOf(false) }

    // Keyed on the fix, so each new fix yields a new MarkerState. It is null before the first fix.
    val locationMarker = remember(location.value) { location.value?.let { MarkerState(it) } }
    val pickedMarker = remember { mutableStateOf<MarkerState?>(null) }

    val permissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
    )

    // Back dismisses without a pick; the confirm button hands the pick on first.
    BackHandler(onBack = onDismiss)

    // When the permission flow reports back, the overlay is dropped even if nothing was granted.
    RequestLocationPermission(
        state = permissionState,
        onHandled = remember { { showSheet.value = false } },
    )

    // Each permission is checked on its own because the user may grant coarse without fine.
    val hasFine = permissionState.permissions
        .firstOrNull { it.permission == Manifest.permission.ACCESS_FINE_LOCATION }
        ?.status?.isGranted == true
    val hasCoarse = permissionState.permissions
        .firstOrNull { it.permission == Manifest.permission.ACCESS_COARSE_LOCATION }
        ?.status?.isGranted == true

    // Fetch the current location once a location permission is available
    LaunchedEffect(hasFine, hasCoarse) {
        // With no permission the fetch is skipped, and showSheet is left for onHandled or map
        // movement to clear.
        if (!hasFine && !hasCoarse) return@LaunchedEffect
        val current = try {
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(
                    if (hasFine) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    null,
                )
                .await()
        } catch (e: CancellationException) {
            // Rethrown so that leaving composition or a key change cancels the effect instead of
            // being treated as a missing fix.
            throw e
        } catch (e: Exception) {
            // Any other failure counts as no fix.
            null
        }
        // The fetched location can be null when no fix is available or the request fails. The map
        // then stays where it was and no device marker appears.
        if (current != null) {
            val latLng = LatLng(current.latitude, current.longitude)
            location.value = latLng
            // The camera is only moved if the user has not already tapped a spot, so a late fix
            // does not pull the view away from it.
            if (pickedMarker.value == null) {
                cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
        }
        // Cleared whatever the outcome, so the spinner never outlives the fetch.
        showSheet.value = false
    }

    // Rebuilt on each recomposition; the map's zoom buttons are hidden.
    val uiSettings = MapUiSettings(zoomControlsEnabled = false)

    // A marker placed by tapping the map takes precedence over the device location
    val marker = pickedMarker.value ?: locationMarker

    // Keyed on the marker position, so the old address resets to null as soon as the marker moves,
    // before the new lookup finishes.
    val address = remember(marker?.position) { mutableStateOf<String?>(null) }
    val httpClient = koinInject<HttpClient>()

    // Restarts on every new position, which cancels the lookup for the previous one. The address
    // is the second element of whatever reverseGeocode leaves in the fresh local holder; if the
    // holder stays null, no address is shown.
    LaunchedEffect(marker?.position) {
        val described = mutableStateOf<Pair<LatLng, String>?>(null)
        reverseGeocode(marker, httpClient, described)
        address.value = described.value?.second
    }

    if (showSheet.value) {
        // While the overlay is up, a map tap or camera movement hides it, so the user need not
        // wait for the fix. The keys restart this check on every camera change.
        LaunchedEffect(cameraPositionState.position, pickedMarker.value) {
            if (pickedMarker.value != null || cameraPositionState.isMoving) {
                showSheet.value = false
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .systemBarsPadding(),
    ) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            actions = {
                address.value?.let { Text(text = it) }
                TextButton(
                    enabled = marker != null,
                    onClick = {
                        // The marked spot, with the map's zoom and the address found for it.
                        marker?.let { onLocationSelected(LocationAttachmentData(it.position, null, cameraPositionState.position.zoom.toInt(), address.value)) }
                        onDismiss()
                    },
                ) {
                    // Uses the platform's stock OK string.
                    Text(text = stringResource(android.R.string.ok))
                }
            },
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // A tap replaces pickedMarker at the tapped point, which re-keys the marker and
            // address effects.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = uiSettings,
                onMapClick = { pickedMarker.value = MarkerState(it) },
            ) {
                // Only the chosen marker is drawn: the tapped one, or else the device one.
                marker?.let { Marker(state = it) }
            }

            // Shown only with a granted permission, matching the lint suppression above.
            if (hasFine || hasCoarse) {
                // Recentres on the device. The overlay is raised, a fresh fix is requested, and on
                // success the pick is cleared and the camera moves to zoom 15. The completion
                // listener lowers the overlay whether the request succeeds or fails.
                FloatingActionButton(
                    onClick = {
                        onFinished.value = true
                        LocationServices.getFusedLocationProviderClient(context)
                            .getCurrentLocation(
                                if (hasFine) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                                null,
                            )
                            .addOnSuccessListener { current ->
                                if (current != null) {
                                    val latLng = LatLng(current.latitude, current.longitude)
                                    location.value = latLng
                                    // Clearing the pick makes the shown marker fall back to the
                                    // device marker.
                                    pickedMarker.value = null
                                    cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                                }
                            }
                            .addOnCompleteListener { onFinished.value = false }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                ) {
                    Icon(Icons.Default.LocationOn, contentDescription = null)
                }
            }

            // The overlay is shown during the initial wait or a recentre request.
            if (showSheet.value || onFinished.value) {
                // The clickable has no ripple and is enabled only during a recentre request, so
                // taps on the overlay then do nothing.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = onFinished.value,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The spinner is centred by the Box's contentAlignment.
                    CircularProgressIndicator()
                }
            }
        }
    }
}
