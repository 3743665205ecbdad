/*
 * Binds one ComposableItem to a callback as a no-argument function; each invoke passes that item
 * to it.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import completion.ComposableItem

internal class CompletableSelectedAction1(
    private val onCompletableSelected: (ComposableItem) -> Unit,
    private val composableItem: ComposableItem
) : () -> Unit {
    override fun invoke() {
        onCompletableSelected.invoke(composableItem)
    }
}
