/*
 * Wraps one draggable inbox item in a reorderable slot. The receiver, the dragging flag, the
 * composer and the changed flags arrive as the four arguments. A modifier is built from the
 * receiver, a node is set up through ComposeUiNode members with that modifier, and the item's own
 * itemContent is invoked with the dragging flag. The node's setup calls come before the content,
 * and composer.v() runs only after itemContent returns, so the item's UI is produced inside the
 * node.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
class ReorderableItemContent(
    @JvmField val content: InboxItem.DraggableItem
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        val receiver = p0 as sh.calvin.reorderable.g_2
        val isDragging = p1 as Boolean
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Bits 1–2 for the receiver come from composer.O only when the caller left them clear.
        // Otherwise dirty starts as changed.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.O(receiver)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–5 cover isDragging and get 32 or 16 from composer.c. Reading changed instead of
        // dirty here gives the same result, since the receiver step sets only bits 1–2.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.c(isDragging)) 32 else 16
        }
        // The mask 0x93 covers bit 0 and both argument slots, and the result is compared with 146
        // (0x92).
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // Emits a box node around the item content
            val modifier = sh.calvin.reorderable.g_2.a_2.b(receiver, Modifier.a_2.c, null, null, 15)
            val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val modifier2 = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            // These setters take ComposeUiNode.Companion members and run after the node is opened
            // above and before the content below, so their values belong to this node.
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier2)
            // dirty shr 3 and 0xe moves isDragging's bits 4–6 down to bits 1–3, the slot of
            // itemContent's first argument. For example, 32 becomes 4.
            content.itemContent.invoke(isDragging, composer, dirty shr 3 and 0xe)
            composer.v()
        } else {
            composer.H()
        }
        return Unit
    }
}
