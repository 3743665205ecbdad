package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent

/**
 * Accepts any event, including null, and ignores it with no side effects.
 */
internal object PreviewCoordinatesIgnore : (ComponentEvent?) -> Unit {
    override fun invoke(p1: ComponentEvent?) = Unit
}
