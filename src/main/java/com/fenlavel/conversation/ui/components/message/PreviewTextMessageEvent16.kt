package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Ignores every event it receives; holds no state, so one shared instance serves all callers.
 */
internal object PreviewTextMessageEvent16 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
