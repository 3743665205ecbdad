/*
 * Callback for coordinates on layout that ignores the coordinates it is given.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.ui.layout.LayoutCoordinates

private object ReactionsLayoutCallback : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {}
}
