package com.fenlavel.inbox

import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlin.reflect.KClass

/**
 * A popover of the given kind before its source has said anything: nothing shown, dismissed or
 * marked (all timestamps -1). The process functions copy their state into it when the list has
 * none of that kind yet.
 */
fun defaultPopover(kind: KClass<out PopoverKind>): PopoverKind = when (kind) {
    PopoverKind.SubscriptionWarningPopover::class ->
        PopoverKind.SubscriptionWarningPopover(SubscriptionLapseBannerState.Type.NONE, false, -1L, -1L, -1L)
    PopoverKind.DoubleNotificationsPopover::class -> PopoverKind.DoubleNotificationsPopover(-1L, -1L, -1L)
    PopoverKind.LabelsV2MigrationPromptPopover::class -> PopoverKind.LabelsV2MigrationPromptPopover(-1L, -1L, -1L)
    else -> throw IllegalArgumentException("$kind has no default: it needs its source's data")
}
