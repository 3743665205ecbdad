package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Every event is ignored; the object keeps no state between calls.
 */
internal object PreviewTextMessageEvent23 : Function1<ComponentEvent, Unit> {
    override fun invoke(event: ComponentEvent) {}
}
