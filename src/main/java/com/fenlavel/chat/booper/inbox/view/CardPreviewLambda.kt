/*
 * Runs one of two composable bodies chosen by kind. The Composer arrives as the second argument
 * and an int of change bits as the third. Kind 1 wraps the captured composable lambda in one
 * reusable layout node, and any kind other than 0 and 1 hands the preview's last message text to
 * li.b. Both paths merge a change bit for p1 into that int and call skipToGroupEnd when composer.s
 * returns false.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode
import app.inbox.InboxPreview

// Three composable bodies share this class, picked by [kind]: the card preview overlay (kind 0, out of the build
// in CardPreviewLambdaUnbuilt.kt), a full-size box around the captured content, and the text on the back of a
// flippable card.
class CardPreviewLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 0 (the card preview overlay) is built by nothing; it stands in CardPreviewLambdaUnbuilt.kt.
            0 -> throw IllegalArgumentException("CardPreviewLambda: kind 0 is built by nothing (CardPreviewLambdaUnbuilt.kt)")
            1 -> {
                val content = captured as ComposableLambdaImpl
                val padding = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // The padding's bits are filled in only when the caller left them at zero: 4 if
                // composer.changed reports a new padding, otherwise 2. So changed = 0 with an
                // equal padding becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // With changed = 2 the second argument is (2 and 0x13) = 2, which is not 18, so
                // true is passed. With changed = 18, false is passed.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = SizeKt.c(Modifier, 1.0f)
                    val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.s.d(Alignment.Companion.a, false)
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // Creating or reusing the node needs an applier, so a null one ends in a
                    // NullPointerException.
                    if (composer.applier == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    // This must be balanced by endNode below. The first pass builds the node from
                    // the factory, and later passes reuse it with useNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // The padding's bits move three places up and 6 fills the low bits: changed =
                    // 2 gives 16 or 6 = 22, and changed = 4 gives 38.
                    val contentFlags = ((changed shl 3) and 0x70) or 6
                    content.invoke(BoxScopeInstance.a, padding, composer, contentFlags)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val preview = captured as InboxPreview
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // This is the same merge as in kind 1, keyed on the BoxScope instead of the
                // padding.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // The back shows the last message's text (a null one as an empty string).
                    val text = preview.lastMessageText
                    // Modifier.align needs the BoxScope receiver, hence the with(scope) block;
                    // only the text varies between calls.
                    li.b(
                        text ?: "", with(scope) { Modifier.align(Alignment.Companion.e) }, 0L,
                        s2.g_2.f(36), null, null, null, 0L, v2.g_2(3), 0L, 0, false, 0, 0, null, null, composer,
                        24576, 0, 261100
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
