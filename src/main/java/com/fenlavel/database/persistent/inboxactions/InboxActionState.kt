/*
 * Enumerates the five states that an inbox action can be recorded in.
 */
package com.fenlavel.database.persistent.inboxactions

enum class InboxActionState {
    PENDING,
    BLOCKED,
    SUCCESSFUL,
    FAILED,
    CANCELLED,
}
