/*
 * Parcelable latitude/longitude pair with an optional uncertainty, so a picked location can be
 * stored in Android bundles.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationData(val latitude: Double, val longitude: Double, val uncertainty: Double?) : Parcelable
