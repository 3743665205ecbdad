/*
 * No-op consumer of nullable BubbleCoordinates whose calls return at once and keep no reference to
 * the argument.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda52 : Lambda<Unit>(1), (BubbleCoordinates?) -> Unit {
    override fun invoke(event: BubbleCoordinates?) {}
}
