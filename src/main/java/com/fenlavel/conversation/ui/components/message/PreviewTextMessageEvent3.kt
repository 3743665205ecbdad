package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Discards each event; nothing observable happens when it is invoked.
 */
internal object PreviewTextMessageEvent3 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
