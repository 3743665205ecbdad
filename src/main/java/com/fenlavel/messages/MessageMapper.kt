package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageIndexInTimeline
import com.fenlavel.database.persistent.messages.PagingMessageItemWithThreadInfo

// The constructor value picks the mapping: 0 delegates to the starting-point lambda,
// any other value builds an "originalId@roomId" key from a message entity.
class MessageMapper(@JvmField val messageHeight : Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (messageHeight) {
            // Throws ClassCastException when the mode is 0 and the argument is not an ErrorInfo.
            0 -> describeItem(p1 as MessageIndexInTimeline?)
            else -> {
                // Throws when the argument is not a MessageEntity. Example: originalId "m1" and
                // roomId "r9" give "m1@r9".
                val entity = p1 as PagingMessageItemWithThreadInfo
                "${entity.message.originalId}@${entity.message.roomId}"
            }
        }
    }
}
