package com.fenlavel.maps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Google Geocoding API's reverse geocoding answer, as the location picker reads it: the
 * results, each with its formatted address (absent on some results).
 */
@Serializable
data class ReverseGeocodingResponse(val results: List<Result> = emptyList()) {
    @Serializable
    data class Result(@SerialName("formatted_address") val formattedAddress: String? = null)
}
