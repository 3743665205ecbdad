/*
 * Emits one row layout node for an inbox item and composes the item's title inside it. The steps
 * run in a fixed order: check the applier, start a reusable node, create it when inserting or
 * reuse it otherwise, and pass the measure policy, locals, key hash and modifier through w3_2.
 * Only then is the child composed and the node ended. The title fills the full width and receives
 * the captured filter, with settings.proMode as its compact flag.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.*
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.InboxTitle
import errors.ComposeErrors

class InboxItemContent(
    val item: InboxItemInfo,
    val settings: InboxUISettings,
    val filter: InboxFilter,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear, as
        // with 16. Other values, such as 0 or 17, give true.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // A row holding the item's title.
            val measurePolicy = androidx.compose.foundation.layout.a3_2.a(Arrangement.Start, Alignment.Top, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier = Modifier
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            // startReusableNode must be matched by the endNode after the title. Dropping either
            // one leaves the node start and end unbalanced.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            w3_2.b(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.SetModifier, materialized)
            val title = item.title
            val compact = settings.proMode
            runComposable(composer, 0) { with(androidx.compose.foundation.layout.e3_2.a) { InboxTitle(modifier.fillMaxWidth(1.0f), title, null, filter, compact) } }
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
