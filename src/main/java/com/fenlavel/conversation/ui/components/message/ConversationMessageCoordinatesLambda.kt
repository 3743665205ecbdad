/*
 * Coordinates callback that ignores the layout coordinates it receives and does nothing.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.layout.LayoutCoordinates

private object ConversationMessageCoordinatesLambda : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates): Unit = Unit
}
