/*
 * Renders one lazy-list row per index by casting the item there to SwitcherAccount and passing its
 * bridgeAccount to AccountRow. It first folds the scope and index change flags into a dirty
 * bitmask. If composer.t rejects that mask, the row is skipped with skipToGroupEnd. Otherwise the
 * body runs inside replace groups, wrapped in trace events while tracing is active.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import model.SwitcherAccount

/**
 * Used as the item-content function of a lazy list, holding the items and the selection callback.
 */
public class ItemsInlinedContent(
    private val items: List<*>,
    private val onSelect: (SwitcherAccount) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {

        // Bits 0-2 track the scope argument, bits 3-5 the index argument
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }

        // Same for index: 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Example: changed 0, same scope, new index gives dirty 2 or 32 = 34; 34 and 0x93 is 2,
        // not 146, so the second argument is true.
        if (composer.t(dirty and 1, (dirty and 0x93) != 146)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }

            // Every item must be a SwitcherAccount or the cast throws, and an index outside items
            // throws as well.
            val account = items[index] as SwitcherAccount
            composer.startReplaceGroup(-960357371)
            val bridgeAccount = account.bridgeAccount
            val modifier = SizeKt.d(Modifier, 1.0f)

            composer.startReplaceGroup(-1633490746)
            val isChanged = composer.changed(onSelect) or composer.changedInstance(account)
            var rememberedValue = composer.rememberedValue()
            // The Composer.Empty test covers first composition. After that the click lambda is
            // rebuilt only when onSelect or the account changes, so AccountRow otherwise keeps the
            // same onClick.
            if (isChanged || rememberedValue === Composer.Empty) {
                rememberedValue = { onSelect(account) }
                composer.updateRememberedValue(rememberedValue)
            }
            val onClick = rememberedValue as () -> Unit

            composer.endReplaceGroup()

            AccountRow(
                bridgeAccount,
                modifier,
                false,
                null,
                onClick,
                composer,
                0x30,
                12
            )
            composer.endReplaceGroup()

            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
