package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.ComponentEvent
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda45 : Lambda<Unit>(1), (ComponentEvent?) -> Unit {
    /**
     * Accepts null or any event and does nothing, so events go unhandled.
     */
    override fun invoke(event: ComponentEvent?) {}
}
