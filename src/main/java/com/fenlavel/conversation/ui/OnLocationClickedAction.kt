/*
 * Turns the picked location's coordinates into a geo URI and passes it to
 * onLocationClickedCoroutine in the view model's scope.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationData
import java.util.Locale
import kotlinx.coroutines.launch

private class OnLocationClickedAction(
    private val receiver: ConversationViewModel,
) : Function1<LocationData, Unit> {
    override fun invoke(locationData: LocationData) {
        // Locale.ENGLISH keeps the decimal point, so a latitude of 52.5 prints as 52.500000 rather
        // than 52,500000 in comma locales.
        val uri = String.format(
            Locale.ENGLISH, "geo:%f,%f?q=%f,%f",
            locationData.latitude, locationData.longitude,
            locationData.latitude, locationData.longitude,
        )
        receiver.viewModelScope.launch {
            onLocationClickedCoroutine(receiver, uri)
        }
    }
}
