package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Handles no event; any ComponentEvent passed in is ignored entirely.
 */
internal object PreviewTextMessageEvent2 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
