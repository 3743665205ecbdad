/*
 * Sets bridgeNetworkFlows from the given items via kp.a_2.i, after qs.a_2 calls passing a tag and
 * the item count.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.compose.search.view.ChatNetworkItem

private fun InboxViewModel.publishBridgeStates(items: List<ChatNetworkItem>) {
    qs.a_2.m("InboxBridgeStates")
    qs.a_2.a("Mapped ${items.size} bridge states")
    bridgeNetworkFlows.value = kp.a_2.i(items)
}
