/*
 * Saves a drawer order as account data. It reads the stored chat-list rules, merges the given
 * order into any stored full order, and sends the updated rules as JSON under a fixed key. Errors
 * are logged rather than thrown, except cancellation.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatlist.ChatListRulesDao
import app.json.Serializers
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import org.koin.core.component.get
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun InboxViewModel.saveDrawerOrder(order: List<String>) {
    try {
        // The stored rules; may be null.
        val currentRules = get<ChatListRulesDao>().getAll()
        // Preserve the full order from the stored rule data
        val fullOrder = currentRules?.data?.order ?: emptyList()
        // With no stored order, the given order is saved as is; otherwise ListReorderer merges it
        // into the stored full order.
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
        // Copying keeps the other stored rule fields; with no stored data, the new rules hold only
        // the order.
        val newRuleData =
            currentRules?.data?.copy(
                order = finalOrder,
            ) ?: ChatListRulesData(order = finalOrder)

        val jsonPayload = Serializers.primarySerializer.encodeToString(ChatListRulesData.serializer(), newRuleData)
        beeperSdk.setAccountData("com.fenlavel.chat_list_rules", jsonPayload)
        Timber.tag("DrawerOrder").d("Updated drawer order: $finalOrder (currentRules=$currentRules)")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("DrawerOrder").e(e, "Failed to send drawer order to server via flow")
    }
}
