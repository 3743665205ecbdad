/*
 * Handler for nullable BubbleCoordinates whose empty body treats null and non-null events alike.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda9 : Lambda<Unit>(1), (BubbleCoordinates?) -> Unit {
    override fun invoke(event: BubbleCoordinates?) {}
}
