/*
 * Turns a flow of optional rules entities into a flow of visibility maps by collecting the source
 * through VisibilityMapCollector. Each entity yields one map, and a null entity yields an empty
 * one.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatlist.ChatListRulesEntity
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibilityMapFlow(
    private val source: Flow<ChatListRulesEntity?>,
) : Flow<Map<String, ChatListVisibilityRule>> {
    override suspend fun collect(
        collector: FlowCollector<Map<String, ChatListVisibilityRule>>
    ) {
        source.collect(VisibilityMapCollector(collector))
    }
}
