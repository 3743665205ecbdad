/*
 * Renders one chip of a lazy list for a connected bridge account, where the list's index picks the
 * account from `items`. It finds the bridge spec from the protocol id and builds an account key.
 * It marks the chip selected when the current filter matches both the bridge and the key. The same
 * key goes to the click action, so the action sees the identity used for selection.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback
import com.fenlavel.chat.booper.inbox.view.formatContactName
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter
import com.fenlavel.extensions.BridgeNetworks
import com.google.android.gms.internal.mlkit_vision_common.cb_2

class SearchResultItem(
    val items: List<ConnectedBridgeAccountMetadata>,
    val viewModel: AccountFilter?,
    val callbacks: InboxSearchLayoutCallback,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // `index` must lie within `items`, or the lookup throws.
        val filter = items[index]
        val protocolId = filter.protocolId
        val accountBridgeId = filter.accountBridgeId

        val spec = BridgeNetworks.bridgeSpec(protocolId)
        val accountKey = cb_2.o(accountBridgeId, filter.accountId)

        // A null filter leaves the chip unselected. Both ids must match: the same bridge with a
        // different account key is still unselected.
        val selectedFilter = viewModel
            ?.takeIf { value ->
                accountBridgeId == value.bridgeId && accountKey == value.accountId
            }

        // The composer is passed straight to `formatContactName`, since this function draws
        // outside a `@Composable` lambda.
        SelectableChip(
            label = formatContactName(filter, spec, composer),
            selected = selectedFilter != null,
            onClick = SearchRequestAction(callbacks, filter, accountKey),
            modifier = Modifier.padding(horizontal = 6.dp),
            icon = ScaffoldIconContent(spec)
        )
    }
}
