/*
 * Second singleton handler with the same shape, which also drops every event.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/** Ignores the event. */
internal object ContextMenuNoOpClick2 : (ComponentEvent) -> Unit {
    override fun invoke(event: ComponentEvent) {}
}
