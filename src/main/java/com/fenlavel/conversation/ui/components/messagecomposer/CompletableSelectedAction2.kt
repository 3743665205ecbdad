/*
 * Stores a callback and a ComposableItem, and calling invoke hands that same item to the callback.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import completion.ComposableItem

internal class CompletableSelectedAction2(
    private val onCompletableSelected: (ComposableItem) -> Unit,
    private val composableItem: ComposableItem
) : () -> Unit {
    override fun invoke() {
        onCompletableSelected.invoke(composableItem)
    }
}
