package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/**
 * Handles no event; any BubbleCoordinates passed in is ignored entirely.
 */
internal object PreviewTextMessageEvent2 : Function1<BubbleCoordinates, Unit> {
    override fun invoke(event: BubbleCoordinates) {}
}
