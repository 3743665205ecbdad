/*
 * Returns true only when enabled and previously dismissed, using the non-short-circuit and.
 */
package com.fenlavel.inbox

object ProcessNetworkRestrictionPopover
{
    suspend operator fun invoke(isEnabled: Boolean, hasDismissedBefore: Boolean): Boolean {
        return isEnabled and hasDismissedBefore
    }
}
