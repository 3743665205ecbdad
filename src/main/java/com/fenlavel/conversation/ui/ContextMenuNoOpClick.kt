/*
 * Singleton click handler that throws away every component event it receives.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/** Ignores the event. */
internal object ContextMenuNoOpClick : (ComponentEvent) -> Unit {
    override fun invoke(event: ComponentEvent) {}
}
