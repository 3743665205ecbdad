package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * The key ConversationKeyMapper gives a drawer order entry (the compiler-made holder of the view
 * model's lambda): the entry's id as it is. ListReorderer, which the mapper is handed to when the
 * drawer order is saved, matches order entries by their ids.
 */
object `InboxViewModel$2$11` {
    @JvmStatic
    fun toConversationKey(id: String?): String? = id
}
