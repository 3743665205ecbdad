/*
 * Adds one lazy-list item per field of the UserInput state, each drawn by ItemFieldContent against
 * the shared field-value map. With key set to null, items are identified by position, and every
 * item gets content type null through NullContentType.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class FieldsLazyColumnContent(
    private val userInputState: CNDViewModel.SheetState.Dynamic.UserInput,
    private val myFieldValues: SnapshotStateMap<String, TextFieldValue>,
) : LazyListScope.() -> Unit {

    override fun invoke(scope: LazyListScope) {
        val items = userInputState.fields
        val itemFieldContent = ItemFieldContent(items, myFieldValues)

        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeLookup(NullContentType, items),
            itemContent = itemFieldContent
        )
    }
}
