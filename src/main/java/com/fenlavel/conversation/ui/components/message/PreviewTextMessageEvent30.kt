package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Event sink with no effect; every call ignores its argument.
 */
internal object PreviewTextMessageEvent30 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
