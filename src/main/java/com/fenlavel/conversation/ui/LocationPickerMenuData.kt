package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachmentData

/**
 * Wraps the single callback that runs when a location is selected (R8 typed the field as the one
 * lambda class it is given, material3's t4_2).
 */
data class LocationPickerMenuData(val onLocationSelected: (LocationAttachmentData) -> Unit)
