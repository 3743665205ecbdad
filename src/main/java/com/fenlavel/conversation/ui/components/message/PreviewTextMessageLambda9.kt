package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda9 : Lambda<Unit>(1), (ComponentEvent?) -> Unit {
    /**
     * Event handler that ignores its argument, including null, and returns Unit.
     */
    override fun invoke(event: ComponentEvent?) {}
}
