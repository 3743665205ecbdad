/*
 * Draws one row of the account list, choosing the account at the given index. It marks the row
 * selected when its account id equals selectedId. It remembers a click action that is rebuilt only
 * when the selection, a callback or the item changes. When nothing relevant changed, it skips
 * recomposing the row.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.chats.OtherAccountForChatInfo
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposerItemContent(
    val items: List<OtherAccountForChatInfo>,
    @JvmField
    val selectedId: String?,

    val onAction: () -> Unit,
    val onItemSelected: (OtherAccountForChatInfo) -> Unit,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int)  {
        var dirty: Int
        if (changed.and(6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2).or(changed)
        } else {
            dirty = changed
        }
        if (dirty.and(48) == 0) {
            dirty = dirty.or(if (composer.changed(index))
                32
            else
                16
            )
        }
        // When execution is skipped, the row keeps its previously composed content.
        if (composer.shouldExecute(dirty.and(147) != 146, dirty.and(1))) {
            // index comes from the list's item count, so it must stay within items.
            val item = items[index]
            composer.startReplaceGroup(1914030691)
            val selected = item.account.id == selectedId
            val modifier = Modifier.fillMaxWidth()
            // Any change to selection, callbacks or the item rebuilds the remembered click action.
            // Without this check, a row would keep calling an action that captured an outdated
            // selection state.
            val invalid = composer.changed(selected)
                .or(composer.changed(onAction))
                .or(composer.changed(onItemSelected))
                .or(composer.changedInstance(item))
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = ConditionalClickAction(selected, onAction, onItemSelected, item)
                composer.updateRememberedValue(onClick)
            }
            // The remembered value is always a ConditionalClickAction, so the cast holds.
            ComposerRow(item, modifier, selected, null, onClick as () -> Unit, composer, 48)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
