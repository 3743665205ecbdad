/*
 * Maps a value to a string: kind 0 describes a nullable timeline index, and other kinds key an
 * unthreaded paging item by its message as originalId@roomId, for example abc@r1.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.fenlavel.database.persistent.messages.PagingMessageItemWithoutThreadInfo

// kind selects which of the two mappings this instance performs.
class StartingPointWithHiddenKeyMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> describeItem(value as MessageIndexInTimeline?)
            else -> {
                val message = (value as PagingMessageItemWithoutThreadInfo).message
                "${message.originalId}@${message.roomId}"
            }
        }
}
