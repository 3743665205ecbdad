package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Receives events but never reacts; no state is read or written.
 */
internal object PreviewTextMessageEvent24 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
