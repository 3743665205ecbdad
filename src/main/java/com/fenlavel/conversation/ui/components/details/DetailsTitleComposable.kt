/*
 * Emits a single layout node by hand for a member's title. It gathers a measure policy, a
 * composite key hash, the composition local map and a modifier, opens a reusable node and sets
 * those values on it through w3_2. It then passes the member's display name with a consumed color
 * and style to li.b before closing the node. Because that call sits between node setup and
 * endNode, anything it emits becomes a child of this node.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember
import f2.c_2

class DetailsTitleComposable(val viewModel: MergedMember) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            // Row layout node holding the member's text
            val measurePolicy = a3_2.a(k_2.a, d_2.a_2.k, composer, 48)
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.currentCompositionLocalMap
            val modifier = ComposedModifierKt.c(composer, Modifier.Companion)
            val factory = ComposeUiNode.Companion.b
            // Without an applier the code calls c_2.F() and then throws, so node creation never
            // runs with a null applier.
            if (composer.applier == null) {
                c_2.F()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // When the composer is inserting, a new node comes from factory; otherwise the
            // existing node is reused. The setters below therefore run on both paths.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
            val text = viewModel.sender.displayName
            val style = composer.consume(rk_2.a).h
            li.b(
                text, null, composer.consume(p2_2.a).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, style, composer, 0, 0, 131066,
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
