/*
 * Requests the Network filter type and passes the bound category's features as the bridge spec,
 * where the other two-argument actions pass null.
 */
package com.fenlavel.compose.search.view

import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

private class NetworkFilterAction(
    private val filter : (InboxMode.Filter.FilterType, BridgeSpec?) -> Unit,
    private val category : InboxCategory
) : () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Network, category.features)
    }
}
