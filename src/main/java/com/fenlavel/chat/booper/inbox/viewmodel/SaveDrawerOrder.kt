package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.inboxrules.ChatListRulesData

private suspend fun InboxViewModel.saveDrawerOrder(order: List<String>) {
    try {
        // Prefers the in-memory rules and falls back to loading them; both may be null.
        val currentRules = chatListRulesStore.changesFlow.value
            ?: analytics.loadRules()
        // Preserve the full order from the stored rule data
        val fullOrder = currentRules?.data?.order ?: emptyList()
        // With a stored order, the given order is merged into it by ListReorderer rather than
        // replacing it.
        val finalOrder =
            if (fullOrder.isNotEmpty()) {
                ListReorderer.reorder(
                    fullOrder,
                    order,
                    ConversationKeyMapper(),
                    null,
                )
            } else {
                order
            }
        val newRuleData =
            currentRules?.data?.copy(
                order = finalOrder,
            ) ?: ChatListRulesData(order = finalOrder)

        val jsonPayload = aq.a_2.d.c(ChatListRulesData.serializer(), newRuleData)
        beeperSdk.sendToFlow(
            flowName = "com.fenlavel.chat_list_rules",
            jsonPayload = jsonPayload,
        )
        qs.a_2.m("DrawerOrder")
        qs.a_2.a("Updated drawer order: $finalOrder (currentRules=$currentRules)")
    } catch (e: Exception) {
        qs.a_2.m("DrawerOrder")
        qs.a_2.e(e, "Failed to send drawer order to server via flow")
    }
}
