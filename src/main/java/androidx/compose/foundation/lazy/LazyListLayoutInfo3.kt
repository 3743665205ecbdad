/*
 * Declares what a lazy list item provider must also expose: a key-to-index map, pinned items and
 * an item scope.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.collection.IntList

internal interface LazyListLayoutInfo3 : LazyLayoutItemProvider {
    val keyToIndexMap: LazyLayoutKeyIndexMap
    val pinnedItems: IntList
    val layoutInfo: LazyItemScopeImpl
}
