/*
 * Singleton function that takes any BubbleCoordinates, ignores it, and keeps no state.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

internal object PreviewTextMessageEvent3 : Function1<BubbleCoordinates, Unit> {
    override fun invoke(event: BubbleCoordinates) {}
}
