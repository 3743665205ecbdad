/*
 * Accepts a nullable BubbleCoordinates and does nothing with it, so every reported position is
 * dropped.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda44 : Lambda<Unit>(1), (BubbleCoordinates?) -> Unit {
    override fun invoke(event: BubbleCoordinates?) {}
}
