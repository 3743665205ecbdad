/*
 * Groups one bubble fill for each direction, outgoing and incoming, in both light and dark mode.
 */
package app.theme3

import androidx.compose.ui.graphics.Color

data class NetworkMessageBubbleColors(
    val outgoingLight: Color,
    val incomingLight: Color,
    val outgoingDark: Color,
    val incomingDark: Color,
)
