package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Discards each event unread and has no side effects or state.
 */
internal object PreviewTextMessageEvent17 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
