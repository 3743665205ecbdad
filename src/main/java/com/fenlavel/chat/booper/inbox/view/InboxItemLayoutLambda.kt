/*
 * A column-scoped composable body that emits one layout node and places the item's title inside
 * it. Inputs come from the constructor. invoke either skips, keeping the previous output, or
 * builds the node: it computes the measure policy, key hash, locals and modifier, creates or
 * reuses the node, applies those values, emits ItemTitle as its content and closes the node.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.compose.DisplayOptions
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.InboxItemLayoutKt
import com.fenlavel.inbox.model.RemoteUser

class InboxItemLayoutLambda(
    val item: RemoteUser,
    val fallbackTitle: String,
    val theme: DisplayOptions,
    val listItemStyle: InboxFilter,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val composer = p2
        val changed = p3
        // The changed bitmask and its lowest bit decide whether the body runs; when it does not,
        // skipToGroupEnd leaves what was composed before untouched.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Row layout holding the title
            val measurePolicy = a3_2.a(k_2.a, d_2.a_2.j, composer, 0)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.c(composer, Modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.applier == null) {
                f2.c_2.F()
            }
            composer.startReusableNode()
            // A node is created only while inserting, as on first composition, and later passes
            // reuse the existing one. startReusableNode must be balanced by the endNode call
            // below.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Measure policy, locals, key hash and modifier are written to the node before its
            // content is emitted.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materialized)

            val modifier = Modifier.fillMaxWidth(1f)
            // A null displayName shows fallbackTitle instead.
            val title = item.displayName ?: fallbackTitle
            val enabled = theme.enabled

            // Emitted between node start and endNode, so the title becomes this node's child.
            InboxItemLayoutKt.ItemTitle(modifier, title, null, listItemStyle, enabled, composer, 54, 4)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
