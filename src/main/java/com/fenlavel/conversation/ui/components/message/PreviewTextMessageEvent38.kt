package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * No-op event receiver; it holds no state, so call order doesn't matter.
 */
internal object PreviewTextMessageEvent38 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
