/*
 * Ignores the nullable BubbleCoordinates it receives, and as an object one instance serves every
 * caller.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda51 : Lambda<Unit>(1), (BubbleCoordinates?) -> Unit {
    override fun invoke(event: BubbleCoordinates?) {}
}
