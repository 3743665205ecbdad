/*
 * Maps a value to a string: kind 0 describes a nullable timeline index, and other kinds key a
 * threaded paging item by its message as originalId@roomId, for example abc@r1.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo

// kind selects which of the two mappings this instance performs.
class StartingPointTimestampKeyMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> describeItem(value as MessageIndexInTimeline?)
            else -> {
                val message = (value as PagingMessageItemWithThreadInfo).message
                "${message.originalId}@${message.roomId}"
            }
        }
}
