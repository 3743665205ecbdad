/*
 * Exposes read-only encryption, archive, direct and bridge flags plus an optional sync summary.
 */
package com.fenlavel.chat.booper.conversation

internal interface ConversationStatus {
        val isEncrypted: Boolean
        val isArchived: Boolean
        val summary: RoomSyncContext?
        val isDirect: Boolean
        val isBridged: Boolean
}
