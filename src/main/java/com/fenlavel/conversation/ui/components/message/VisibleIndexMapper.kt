/*
 * Function object applying visibleIndexToItemIndex with a fixed bottomMessageInMemory flag.
 */
package com.fenlavel.conversation.ui.components.message

internal class VisibleIndexMapper(private val bottomMessageInMemory: Boolean) :
    (Int) -> Int {
    override fun invoke(iIndex: Int) = iIndex.visibleIndexToItemIndex(bottomMessageInMemory)
}
