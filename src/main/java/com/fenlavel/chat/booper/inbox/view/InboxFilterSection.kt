/*
 * Composes the filter chip for one bridge account in the inbox navigation list. The chip is active
 * when selected, or when the current filter targets exactly this account with no space and a blank
 * label. It shows the bridge's display name, an optional mention-style subtitle and a count of
 * matching rooms. The click handler built from onClick and the item is remembered and rebuilt only
 * when either changes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.text.contextmenu.internal.b_2
import androidx.compose.material3.l4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import bridges.BridgeNetworks
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.compose.search.view.withMentionPrefix
import app.chatpreview.UnreadRoom

class InboxFilterSection(
    val mode: InboxMode,
    val item: InboxViewModel.NavigationItem.BridgeItem,
    val showSubtitle: Boolean,
    val spaces: List<UnreadRoom>,
    val onClick: Function3<*, *, *, *>,
    val disabledKeys: List<String?>,
) : Function3<Boolean, Composer, Int, Unit> {
    override operator fun invoke(selected: Boolean, composer: Composer, changed: Int) {
        val item = this.item
        val bridgeState = item.state
        var flags = changed
        // When the caller leaves bits 1 and 2 empty, the composer fills them: 4 if selected
        // changed since the last composition, 2 if not. For example, changed 0 with selected
        // unchanged gives flags 2; 2 and 0x13 is 2, not 18, so the first argument of shouldExecute
        // is true.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(selected)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val mode = this.mode
            // The current filter shows exactly this bridge account.
            val isFiltered = if (mode is InboxMode.Filter) {
                mode.bridgeType == item.bridgeType && mode.accountId == bridgeState.accountId &&
                    mode.space == null && mode.label.isNullOrBlank()
            } else {
                false
            }
            // Disabled entries are keyed as bridge, underscore, account id, so bridge b with
            // account a must appear in disabledKeys as b_a.
            val key = bridgeState.bridge + "_" + bridgeState.accountId
            val disabled = disabledKeys.contains(key)
            val active = selected || isFiltered
            val icon = k_2.c(434861032, l4_2(item, 4), composer)
            val name = item.bridgeType.displayName
            val title = if (disabled) name + " (Disabled)" else name
            val profile = bridgeState.profile
            val subtitle = if (showSubtitle && profile != null) {
                profile.withMentionPrefix(item.bridgeType)
            } else {
                null
            }
            // Only rooms outside any space count. A room needs a null or blank spaceId, the same
            // account, and a network set containing this bridge's network.
            val count = spaces.count { room ->
                BridgeNetworks.networkOf(item.bridgeType) in room.networks &&
                    room.accountId == bridgeState.accountId && room.spaceId.isNullOrBlank()
            }
            val onClick = this.onClick
            val invalid = composer.changed(onClick) or composer.changedInstance(item)
            var handler = composer.rememberedValue()
            // Composer.Empty marks a slot never written, so the first composition always builds
            // the handler. Later compositions reuse it until onClick or the item changes.
            if (invalid || handler === Composer.Empty) {
                handler = b_2(onClick, 5, item)
                composer.updateRememberedValue(handler)
            }
            CategoryFilterChip(null, active, icon, title, subtitle, count, handler as () -> Unit, composer, 384, 1)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
