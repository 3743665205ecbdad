/*
 * Composes the filter chip for one bridge space in the inbox navigation list. The chip is active
 * when selected, or when the current filter is of the BridgeSpace type and points at this space's
 * id. Its label is the space name, or a nameless placeholder string when the name is null, with "
 * (Disabled)" added when the composite account id is in disabledSpaceIds. The x_2 click handler is
 * remembered until onClick or the item changes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.activity.compose.x_2
import androidx.compose.material3.cb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import res.StringGroups
import app.chatpreview.UnreadRoom

class InboxSpaceFilterSection(
    val mode: InboxMode,
    val item: InboxViewModel.NavigationItem.BridgeSpaceItem,
    val disabledSpaceIds: List<String?>,
    val spaces: List<UnreadRoom>,
    val onClick: Function1<*, *>,
) : Function3<Boolean, Composer, Int, Unit> {
    override operator fun invoke(selected: Boolean, composer: Composer, changed: Int) {
        val item = this.item
        val space = item.space
        var flags = changed
        // Bits 1 and 2 record whether selected changed, 4 for changed and 2 for unchanged. They
        // are filled in only when the caller left them empty.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(selected)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val mode = this.mode
            // The current filter shows exactly this bridge space.
            val isFiltered = if (mode is InboxMode.Filter) {
                if (mode.type == InboxMode.Filter.FilterType.BridgeSpace) {
                    mode.space?.id == space.id
                } else {
                    false
                }
            } else {
                false
            }
            val compositeAccountId = space.compositeAccountId
            var name = space.name
            val disabled = disabledSpaceIds.contains(compositeAccountId)
            val active = selected || isFiltered
            val icon = k_2.c(319153257, cb_2(item, 4), composer)
            // Each branch opens a replace group with its own key, so flipping the disabled state
            // replaces the group's slots instead of reusing them. The inner empty group keeps the
            // slot shape the same when a name exists. A null name while disabled yields the
            // placeholder followed by " (Disabled)".
            if (disabled) {
                composer.startReplaceGroup(378450730)
                if (name == null) {
                    name = StringGroups.groupedStringResource(composer, 12210195, R.string.filter_matrix_space_nameless, composer)
                } else {
                    composer.startReplaceGroup(12209606)
                    composer.endReplaceGroup()
                }
                name = name + " (Disabled)"
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(378687260)
                if (name == null) {
                    name = StringGroups.groupedStringResource(composer, 12216307, R.string.filter_matrix_space_nameless, composer)
                } else {
                    composer.startReplaceGroup(12215718)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            // A room matches only when its network set equals the space's exactly and its spaceId
            // equals the space id. Unlike the account chip, containment is not enough.
            val count = spaces.count { room ->
                room.networks == space.networks && room.spaceId == space.id
            }
            val onClick = this.onClick
            val invalid = composer.changed(onClick) or composer.changedInstance(item)
            var handler = composer.rememberedValue()
            if (invalid || handler === Composer.Empty) {
                handler = x_2(onClick, 6, item)
                composer.updateRememberedValue(handler)
            }
            CategoryFilterChip(null, active, icon, name, null, count, handler as () -> Unit, composer, 384, 17)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
