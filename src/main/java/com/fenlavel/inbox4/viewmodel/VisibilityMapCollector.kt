/*
 * Unwraps each rules entity into its visibility map for the wrapped collector, and sends an empty
 * map when the entity or its data is null.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatlist.ChatListRulesEntity
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import kotlinx.coroutines.flow.FlowCollector

class VisibilityMapCollector(
    private val collector: FlowCollector<Map<String, ChatListVisibilityRule>>,
) : FlowCollector<ChatListRulesEntity?> {
    override suspend fun emit(value: ChatListRulesEntity?) {
        collector.emit(value?.data?.visibility ?: emptyMap())
    }
}
