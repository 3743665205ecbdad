package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Where a message was laid out when it is tapped or long-pressed: its coordinates, and the height
 * in pixels of the reactions row laid out below its bubble.
 */
data class MessageLayoutInfo(
    val coordinates: LayoutCoordinates,
    val reactionHeight: Int,
)
