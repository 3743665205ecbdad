package com.fenlavel.compose

import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter

/**
 * Click handler that searches inside one connected account, using its bridge id, its account key
 * and the bridge type derived from its protocol id.
 */
class SearchRequestAction(
    val onSearch: InboxSearchLayoutCallback,
    val conversation: ConnectedBridgeAccountMetadata,
    val query: String,
) : () -> Unit {
    override fun invoke() {
        val filter = AccountFilter(
            bridgeId = conversation.accountBridgeId,
            // query holds the chip's account key (see SearchResultItem), which the selection
            // check compares with accountId.
            accountId = query,
            protocolType = conversation.protocolId.let { BridgeType.fromProtocolId(it) },
        )
        onSearch(filter)
    }
}
