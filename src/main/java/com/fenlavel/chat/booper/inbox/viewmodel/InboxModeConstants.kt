/*
 * Holds one shared default InboxItemComparator instance for this package.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal object InboxModeConstants {
    val DEFAULT = InboxItemComparator(0)
}
