/*
 * A no-argument callback holding an item and painter state; invoking it only casts the item to
 * a_2.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import coil.compose.AsyncImagePainter
import e4.a_2
import e4.b_2

internal class ImageItemClick(val composableItem: b_2, val state: AsyncImagePainter.a_2) : Function0<Unit> {
    override fun invoke() {
        this.composableItem as a_2
    }
}
