package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/**
 * Takes any BubbleCoordinates and does nothing with it, keeping no state.
 */
internal object PreviewTextMessageEvent31 : Function1<BubbleCoordinates, Unit> {
    override fun invoke(event: BubbleCoordinates) {}
}
