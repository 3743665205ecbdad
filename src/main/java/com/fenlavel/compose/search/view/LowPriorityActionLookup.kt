/*
 * Puts two unrelated behaviours behind one untyped function, so it can be passed wherever an
 * (Any?) -> Any? is expected. The mode, fixed by the chosen constructor, picks the branch on each
 * call. Callers must pass an Int in mode 0 and an open SQLiteConnection otherwise, or the cast
 * throws.
 */
package com.fenlavel.compose.search.view

import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.inbox.db.InboxActionDaoImpl
import app.inbox.db.SetLowPriorityInboxActionEntity

/**
 * Shared function object with two modes: the single-argument constructor negates its
 * integer input and multiplies it by [value]; the DAO constructor loads the
 * SetLowPriorityInboxAction row whose chatPreviewId is [value], or null.
 */
class LowPriorityActionLookup : (Any?) -> Any? {
    val mode: Int
    val value: Int

    constructor(value: Int) {
        mode = 0
        this.value = value
    }

    constructor(value: Int, dao: InboxActionDaoImpl) {
        mode = 1
        this.value = value
    }

    override fun invoke(input: Any?): Any? = when (mode) {
        // For example, value 3 and input 4 give -12.
        0 -> -(input as Int) * value
        else -> {
            val connection = input as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM SetLowPriorityInboxAction WHERE chatPreviewId = ?")
            // The statement is closed on every path, including when a read or a cast throws.
            try {
                statement.bindLong(1, value.toLong())
                val chatPreviewIdIndex = db_2.G(statement, "chatPreviewId")
                val stateIndex = db_2.G(statement, "state")
                val updatedAtIndex = db_2.G(statement, "updatedAt")
                val isLowPriorityIndex = db_2.G(statement, "isLowPriority")
                // Only the first matching row is read; any further rows are ignored.
                if (statement.step()) {
                    // isLowPriority is stored as an integer, so any nonzero value maps to true.
                    SetLowPriorityInboxActionEntity(
                        statement.getLong(chatPreviewIdIndex).toInt(),
                        InboxActionDaoImpl.stringToState(statement.getText(stateIndex)),
                        statement.getLong(updatedAtIndex),
                        statement.getLong(isLowPriorityIndex).toInt() != 0,
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }
}
