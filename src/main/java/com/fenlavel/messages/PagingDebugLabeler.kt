/*
 * Turns a value into a log label: kind 0 describes a MessageIndexInTimeline, and any other kind
 * summarizes a list of messages by its size and the original id and room of its first and last
 * rows.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

// kind selects which of the two mappings this instance performs.
class PagingDebugLabeler(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> `MessageRepository$getStartingPoint$2`.describe(value as MessageIndexInTimeline)
            else -> {
                val rows = value as List<*>
                // An empty list gives null for both ends, so the label reads rows=0
                // first=null@null last=null@null.
                val first = rows.firstOrNull() as MessageEntity?
                val last = rows.lastOrNull() as MessageEntity?
                "rows=${rows.size} first=${first?.originalId}@${first?.roomId} last=${last?.originalId}@${last?.roomId}"
            }
        }
}
