package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

// kind selects which of the two mappings this instance performs.
class PagingMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kind 0 needs a List, any other kind a MessageEntity; a wrong type throws
            // ClassCastException.
            0 -> `MessageRepository$getPagedThreadMessagesReactive$pager$1$pagingSource$2$fetchMessages$1`.describe(value as List<*>)
            else -> (value as MessageEntity).originalId
        }
}
