/*
 * Declares each user action the inbox screen can raise, from filter and search taps to toolbar
 * space edits, as one sealed interface so handlers can match exhaustively.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.model.SpaceRow

sealed interface InboxEvent {
    /**
     * Data objects carry no fields, so every tap of one kind is the same single instance.
     */
    data object FilterTap : InboxEvent
    data object SearchTap : InboxEvent

    data class FilterSelected(val filter: InboxSecondaryFilter) : InboxEvent

    data class DynamicItemTap(val item: SpaceRow) : InboxEvent

    // Holds no item; all instances are equal and share one hash.
    class ToolbarItemTap : InboxEvent {
        override fun equals(other: Any?): Boolean = other is ToolbarItemTap
        override fun hashCode(): Int = ToolbarItemTap::class.java.hashCode()
        override fun toString(): String = "ToolbarItemTap(item=null)"
    }

    data object ExpandSpaces : InboxEvent
    data object CloseMenus : InboxEvent

    data object ShowSpacesBottomSheet : InboxEvent
    data object DismissSpacesBottomSheet : InboxEvent
    data class SpacesPopupItemTap(
        val spaceType: InboxMenuEvent,
    ) : InboxEvent
    /**
     * Data-class equality compares both lists element by element, so two events with the same
     * orders are equal.
     */
    data class UpdateToolbarSpacesOrder(
        val order: List<String>,
        val overflowOrder: List<String>,
    ) : InboxEvent
    data object DiscardPendingToolbarSpaceChanges : InboxEvent
    data object PersistPendingToolbarSpaceChanges : InboxEvent
}
