package com.fenlavel.inbox4.viewmodel

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind

sealed interface PopoverEvent {
    /**
     * The action is a free-form string, and this type places no limit on its values.
     */
    data class Action(val popover: PopoverKind, val action: String) : PopoverEvent
    data class Dismissed(val popover: PopoverKind) : PopoverEvent

    /** User tapped the popover body (not a menu action). */
    data class Tapped(val popover: PopoverKind) : PopoverEvent
}
