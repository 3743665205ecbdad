/*
 * Callback that records, in a shared nullable state, coordinates for the image it receives.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/** Stores the image's layout coordinates once it is positioned. */
internal class ConversationMessageImageCoordinates(
    private val imageCoordinates: MutableState<BubbleCoordinates?>
): (androidx.compose.ui.layout.l_2) -> Unit {
    override fun invoke(it: androidx.compose.ui.layout.l_2) {
        // Each call overwrites the previous value, so the state holds the latest coordinates.
        imageCoordinates.value = BubbleCoordinates(it, 0)
    }
}
