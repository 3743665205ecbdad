/*
 * Coordinates callback that ignores its argument, including null, and does nothing.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

internal object PreviewCoordinatesIgnore : (BubbleCoordinates?) -> Unit {
    override fun invoke(p1: BubbleCoordinates?) = Unit
}
