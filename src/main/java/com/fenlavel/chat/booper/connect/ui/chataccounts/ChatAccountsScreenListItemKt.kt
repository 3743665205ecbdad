/*
 * Draws one row of the chat accounts list, but only for a network item that has an account: a
 * clickable surface holding the network icon and the account item. The same onConnect callback
 * reaches both the surface click and ChatAccountsScreenAccountItem.
 */
@file:JvmName("ChatAccountsScreenListItemKt")

package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount

/**
 * Colors come from p2_2.a.current: surfaceBright for the row background and surfaceContainer for
 * the icon border.
 */
@Composable
fun ChatAccountScreenListItem(
    item: NetworkItemWithAccount,
    onConnect: () -> Unit,
) {
    // Nothing is shown for a network without an account.
    if (item.account == null) return
    // RoundedCornerShape(4) is a percentage of the shorter side, so on a full-width row 72.dp tall
    // the corners come to about 2.88.dp.
    Surface(
        onClick = onConnect,
        modifier = Modifier,
        shape = RoundedCornerShape(4),
        color = p2_2.a.current.surfaceBright,
    ) {
        // The row has a fixed 72.dp height and 16.dp side padding, and its children are centered
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip and border use the same IconShape, so the 1.dp border follows the clipped
            // outline. The title also serves as the accessibility description.
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = item.title,
                modifier = Modifier
                    .size(48.dp)
                    .clip(ChatAccountsScreenListItemDefaults.IconShape)
                    .border(
                        width = 1.dp,
                        color = p2_2.a.current.surfaceContainer,
                        shape = ChatAccountsScreenListItemDefaults.IconShape,
                    ),
            )
            // The arguments are positional: the modifier, account, state, onConnect, the constant
            // true, isMuted and the network, in that order.
            ChatAccountsScreenAccountItem(
                Modifier,
                item.account,
                item.state,
                onConnect,
                true,
                item.isMuted,
                item.network,
            )
        }
    }
}

private fun List<NetworkItemAccount>.singleAccount(): NetworkItemAccount? =
    if (size == 1) this[0] else null
