/*
 * Looks up an address for the marker's position through the Google Geocoding web API and stores it
 * in locationDescription. When there is no marker or no usable key, no request is sent and the
 * state is left untouched. Otherwise the first result that has a formatted address is used.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.runtime.MutableState
import com.fenlavel.maps.ReverseGeocodingResponse
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

suspend fun reverseGeocode(
    markerState: MarkerState?,
    httpClient: HttpClient,
    locationDescription: MutableState<Pair<LatLng, String>?>,
) {
    val location = markerState?.position
    val reverseGeolocationUrl =
        location?.let {
            // ifBlank turns a blank key into null, which makes the URL null and skips the request.
            val googleMapsApiKey = "YOUR_GOOGLE_MAPS_API_KEY".ifBlank { null }
            googleMapsApiKey?.let {
                "https://maps.googleapis.com/maps/api/geocode/json?latlng=${location.latitude},${location.longitude}&key=$googleMapsApiKey"
            }
        }
    if (reverseGeolocationUrl == null) {
        return
    }
    Timber.tag("ComposerLocation").d("Start requesting reverse geolocation...")
    val description =
        try {
            val reverseGeolocationResponse: ReverseGeocodingResponse =
                httpClient.get(reverseGeolocationUrl).body()
            val description =
                reverseGeolocationResponse.results.first { it.formattedAddress != null }.formattedAddress
            Timber.tag("ComposerLocation").i("Got a reverse geolocation!")
            description
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ComposerLocation").w(e, "Failed to query reverse geolocation")
            null
        }
    // The address is stored together with the coordinates it was fetched for; any failure stores
    // null and clears an earlier description.
    locationDescription.value =
        if (description != null && location != null) {
            location to description
        } else {
            null
        }
}
