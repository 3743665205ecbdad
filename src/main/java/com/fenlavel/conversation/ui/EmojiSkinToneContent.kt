/*
 * Draws one row of a lazy list by index, in one of two modes set by kind. With kind 0 each item is
 * a BridgeInfo, and the row shows the icon and text of its spec. It shows a check when the spec
 * matches the selection held by callbackB, and a click handler is built from the info, the view
 * model and the composer state holder. Any other kind renders an ImagePackImportPack through
 * ImagePackItem, marked selected when its id equals the selectedPackId of the import state. The
 * untyped owner and callback fields are cast differently in each mode, so a caller must pass types
 * that match kind.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.stickers.ImagePackImportPack
import com.fenlavel.stickers.ImagePackImportState
import com.fenlavel.stickers.ImagePackItem

class EmojiSkinToneContent(
    private val items: List<Any>,
    private val owner: Any,
    private val callbackA: Any,
    private val callbackB: Any,
    private val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        if (kind == 0) {
            val info = this.items[index] as BridgeInfo
            val spec = info.spec
            val roomId = info.roomId
            val protocol = info.protocol
            val networkId = info.networkId
            val displayName = info.displayName
            val viewModel = owner as ConversationViewModel
            val composerStateHolder = callbackA as MessageComposerStateHolder
            // The callback is keyed on every value it captures, so it is rebuilt only when one of
            // them changes, and clickable receives a stable lambda across recompositions.
            val onClick = remember(viewModel, roomId, spec, protocol, networkId, displayName, composerStateHolder) {
                BridgeSelectedCallback(viewModel, roomId, spec, protocol, networkId, displayName, composerStateHolder)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = spec.g()),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.width(9.dp))
                // weight(1f) lets the text take the width left after the icon, the 9dp spacer and
                // the horizontal padding, which pushes the check icon to the end of the row.
                Text(
                    text = spec.d(),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall
                )
                // Marks the currently selected bridge
                if ((callbackB as w9.b_2).d() == spec.d()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        } else {
            val pack = items[index] as ImagePackImportPack
            // Selection is decided by id, so two packs that share an id would both show as
            // selected.
            val selected = pack.id == (owner as ImagePackImportState).selectedPackId
            @Suppress("UNCHECKED_CAST")
            val onSelect = callbackA as (ImagePackImportPack) -> Unit
            // The click lambda is remembered per onSelect and pack, so ImagePackItem gets the same
            // instance until either of them changes.
            ImagePackItem(
                pack,
                selected,
                remember(onSelect, pack) { { onSelect(pack) } },
                callbackB as androidx.lifecycle.ViewModelStoreOwner
            )
        }
    }
}
