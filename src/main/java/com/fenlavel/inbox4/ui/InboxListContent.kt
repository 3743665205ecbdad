/*
 * Builds the inbox picker's lazy list and chooses one of two layouts by the current search query.
 * With a blank query it emits up to two sections, each a header followed by rows: one for
 * pinnedRooms and one for the list held in pinnedState. With any other query it emits paged rows
 * from pagedItems, checked against the child room ids of the current edit state. The order of the
 * calls here sets the on-screen order of headers and rows.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.o2_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.r1_2
import androidx.compose.foundation.text.contextmenu.internal.c_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

import com.fenlavel.inbox4.viewmodel.EditLabelState
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.materialkolor.dynamiccolor.t_2

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet

import roompicker.RoomPickerItems
import roompicker.RoomPickerLambdas

import kotlin.jvm.functions.Function1

class InboxListContent(
    val pinnedRooms: kotlinx.collections.immutable.ImmutableList<*>,
    val pagedItems: LazyPagingItems<*>,
    val searchQuery: State<*>,
    val viewModel: SuggestionPickerViewModel,
    val pinnedState: State<*>,
    val selectedState: State<*>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // searchQuery must hold a String, or the cast fails. Whitespace-only text counts as blank,
        // so a query of two spaces still shows the sectioned view.
        val queryBlank = (searchQuery.value as String).isBlank()
        if (queryBlank) {
            val rooms = pinnedRooms
            // An empty section is skipped whole, header included, so a header never appears
            // without rows.
            if (!rooms.isEmpty()) {
                LazyListScope.b(lazyListScope, "selected_header", InboxListHeaders.selectedHeader, 2)
                val size = rooms.size
                val key = r1_2(rooms, 13)
                val contentType = t_2(8)
                val content = ChatListItemsContent(rooms, viewModel)
                lazyListScope.d(size, key, contentType, ComposableLambdaImpl(-422387490, content, true))
            }
            val fc = pinnedState
            // pinnedState must hold an ImmutableList. The state object itself, not a copy of its
            // value, is passed to the key and row builders.
            if (!(fc.value as kotlinx.collections.immutable.ImmutableList<*>).isEmpty()) {
                LazyListScope.b(lazyListScope, "fc_header", InboxListHeaders.fcHeader, 2)
                val size = (fc.value as kotlinx.collections.immutable.ImmutableList<*>).size
                val key = z0_2(fc, 10)
                val contentType = t_2(8)
                val content = FcListItemsContent(viewModel, fc, selectedState)
                lazyListScope.d(size, key, contentType, ComposableLambdaImpl(2102533653, content, true))
            }
        } else {
            val editState = selectedState.value as EditLabelState?
            val selectedRoomIds: kotlinx.collections.immutable.ImmutableSet<*> = editState?.childRoomIds ?: PersistentOrderedSet.g
            val onRoomClick = c_2(viewModel, 10)
            val items = pagedItems
            val itemCount = items.itemCount
            val countKey = o2_2(items, 16)
            val contentType = t_2(8)
            val content = RoomPickerItems(items, selectedRoomIds, onRoomClick)
            lazyListScope.d(itemCount, countKey, contentType, ComposableLambdaImpl(1243002485, content, true))
            // The extra item is added only when the pager holds zero items and the checked load
            // state is an androidx.paging.r_2.b_2; any non-empty result never shows it.
            if (items.itemCount == 0 && items.loadState.d.a is androidx.paging.r_2.b_2) {
                LazyListScope.f(lazyListScope, 5, null, RoomPickerLambdas.emptyPlaceholder, 6)
            }
        }
    }
}
