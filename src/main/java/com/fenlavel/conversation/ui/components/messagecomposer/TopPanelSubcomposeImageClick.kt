/*
 * Holds a ComposableItem and an AsyncImagePainter.a_2 as a no-argument function that
 * TopPanelSubcomposeImage caches for B_2.h.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import coil.compose.AsyncImagePainter
import completion.ComposableItem

internal class TopPanelSubcomposeImageClick(
    private val composableItem: ComposableItem, private val asyncImagePainter: AsyncImagePainter.a_2
) : () -> Unit {
    override fun invoke() {
    }
}
