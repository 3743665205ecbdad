/*
 * Shows the rate app popover when either input flag is true.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal object RateAppPopoverCondition {
    suspend operator fun invoke(
        shouldShowRateAppPopover: Boolean,
        newInApp: Boolean,
    ): Boolean = shouldShowRateAppPopover or newInApp
}
