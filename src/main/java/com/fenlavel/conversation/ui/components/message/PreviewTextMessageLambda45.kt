/*
 * Single shared handler for nullable BubbleCoordinates with an empty body, so any value, null
 * included, is ignored.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda45 : Lambda<Unit>(1), (BubbleCoordinates?) -> Unit {
    override fun invoke(event: BubbleCoordinates?) {}
}
