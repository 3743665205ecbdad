package com.fenlavel.inbox4.ui.components

import com.fenlavel.android.R
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent

/**
 * One row of the spaces sheet's reorderable list: the two section headers, a space, or the
 * placeholder an empty section shows. Only spaces can be dragged (sticky); a drop may land on a
 * space or a placeholder.
 */
sealed interface InboxItem {
    val isSticky: Boolean get() = false

    sealed class Header(val title: Int) : InboxItem

    data object SpacesHeader : Header(R.string.spaces_toolbar_header)

    data object OverflowHeader : Header(R.string.spaces_toolbar_overflow_header)

    data class SpaceItem(val item: InboxMenuEvent.SpaceSelected) : InboxItem {
        override val isSticky: Boolean get() = true
    }

    sealed interface Placeholder : InboxItem

    data object EmptyPlaceholder : Placeholder

    data object OverflowPlaceholder : Placeholder
}
