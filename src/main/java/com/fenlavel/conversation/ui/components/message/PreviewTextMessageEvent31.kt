package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Takes any ComponentEvent and does nothing with it, keeping no state.
 */
internal object PreviewTextMessageEvent31 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
