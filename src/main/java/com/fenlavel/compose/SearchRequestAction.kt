package com.fenlavel.compose

import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter

/**
 * Click handler that searches inside one connected account, using its bridge id and the bridge
 * type derived from its protocol id.
 */
class SearchRequestAction(
    val onSearch: InboxSearchLayoutCallback,
    val conversation: ConnectedBridgeAccountMetadata,
    val query: String,
) : () -> Unit {
    override fun invoke() {
        val filter = AccountFilter(
            accountId = conversation.accountBridgeId,
            accountProtocolId = conversation.protocolId.let { BridgeType.fromProtocolId(it) },
            query = query,
        )
        onSearch(filter)
    }
}
