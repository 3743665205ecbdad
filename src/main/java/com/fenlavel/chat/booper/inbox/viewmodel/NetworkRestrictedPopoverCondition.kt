/*
 * Allows the network restriction popover only when it is requested and restricted bridges exist.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal object NetworkRestrictedPopoverCondition {
    suspend operator fun invoke(
        shouldShowNetworkRestriction: Boolean,
        hasNetworkRestrictedBridges: Boolean,
    ): Boolean = shouldShowNetworkRestriction and hasNetworkRestrictedBridges
}
