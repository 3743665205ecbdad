package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Every event passed here is ignored without reading any of its fields.
 */
internal object PreviewTextMessageEvent37 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
