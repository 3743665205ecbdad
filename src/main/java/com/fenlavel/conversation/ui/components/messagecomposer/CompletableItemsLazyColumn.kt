/*
 * Builds the completable-items list content from the current value of completableItems, passing an
 * item count, a key lambda and an item-content lambda to lazyListScope.g in a single call.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.s_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import completion.CompletableItem

/**
 * Content of the completable-items list: one lazy item per completable entry,
 * each reporting a selection through [onCompletableSelected].
 */
internal class CompletableItemsLazyColumn(
    private val completableItems: O0_2<List<CompletableItem>>,
    private val onCompletableSelected: (CompletableItem) -> Unit,
) : (s_2) -> Unit {
    override fun invoke(lazyListScope: s_2) {
        // completableItems.value is read once per invoke, so the count, the key lambda and the
        // content lambda all work from the same list within one call.
        val items = completableItems.value
        val onSelected = onCompletableSelected
        val contentType = ItemKeyNoop
        // The count is items.size, so an empty list passes zero; ItemKeyNoop and the same items go
        // into ItemKeyLambda, and onSelected goes only to the content lambda.
        lazyListScope.g(
            items.size,
            null,
            ItemKeyLambda(contentType, items),
            ComposableLambdaImpl(-632812321, ItemContentLambda(items, onSelected), true),
        )
    }
}
