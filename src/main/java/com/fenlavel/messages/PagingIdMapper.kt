package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageIndexInTimeline

// kind selects which of the two mappings this instance performs.
class PagingIdMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kind 0 needs a MessageIndexInTimeline, any other kind a List; a wrong type throws.
            0 -> `MessageRepository$getStartingPoint$3`.describe(value as MessageIndexInTimeline)
            else -> describePage(value as List<*>)
        }
}
