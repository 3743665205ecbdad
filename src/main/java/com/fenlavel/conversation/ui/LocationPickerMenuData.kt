package com.fenlavel.conversation.ui

import androidx.compose.material3.t4_2

/**
 * Wraps the single callback that runs when a location is selected.
 */
data class LocationPickerMenuData(val onLocationSelected: t4_2)
