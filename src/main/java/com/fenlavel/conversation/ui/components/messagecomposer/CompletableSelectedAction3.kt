/*
 * Captures a callback and a ComposableItem; invoke forwards the captured item to the captured
 * callback, nothing more.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import completion.ComposableItem

internal class CompletableSelectedAction3(
    private val onCompletableSelected: (ComposableItem) -> Unit,
    private val composableItem: ComposableItem
) : () -> Unit {
    override fun invoke() {
        onCompletableSelected.invoke(composableItem)
    }
}
