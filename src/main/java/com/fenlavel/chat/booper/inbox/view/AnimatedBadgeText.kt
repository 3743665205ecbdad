/*
 * Emits a layout node by hand, then fills it with the given text and, when showDot is true, a
 * small rounded dot between two spacers. invoke first gathers the measure policy, composite key
 * hash, local map and modifier. It then creates or reuses the node, writes those values into it,
 * emits the children, and closes the node with composer.v. The text colour comes from the
 * constructor, but the style is resolved from the theme on every call.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import composition.ApplierErrors
import compose.ComposeUtils
import shape.Shapes
import text.TextAlignment
import theme.TextStyles

/** Row with the animated text and, when [showDot] is set, a small dot after it. */
class AnimatedBadgeText(val color: Long, val showDot: Boolean) :
    (AnimatedContentScope, String, Composer, Int) -> Unit {
    override fun invoke(contentScope: AnimatedContentScope, text: String, composer: Composer, changed: Int) {
        val measurePolicy = androidx.compose.foundation.layout.a3_2.a(
            androidx.compose.foundation.layout.k_2.a,
            androidx.compose.ui.d_2.a_2.k,
            composer,
            48,
        )
        val compositeKeyHash = composer.n().hashCode()
        val localMap = composer.q()
        val modifier = ComposedModifierKt.c(composer, Modifier)
        val constructor = ComposeUiNode.Companion.b
        // Without a non-null composer.l() the node cannot be emitted, so
        // ApplierErrors.invalidApplier runs and a NullPointerException is thrown.
        if (composer.l() == null) {
            ApplierErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.G()
        // When composer.g() is true, the node constructor goes to composer.u; otherwise composer.r
        // is called. Both paths then reach the same property writes.
        if (composer.g()) {
            composer.u(constructor)
        } else {
            composer.r()
        }
        // These writes must come after the node is opened and before its children. Four of the
        // five pass a value computed above; the write at the ComposeUiNode.Companion.j field
        // passes none.
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
        val style = TextStyles.resolve((composer.Q(rk_2.a) as qk_2).m)
        val textModifier = SizeKt.u(Modifier, 0f, InboxDimens.badgeTextMaxWidth, 1)
        val textAlign = TextAlignment(3)
        // The first mask moves the text parameter's bits down into the first slot and adds 48. For
        // example, changed = 48 gives (48 shr 3) and 14 = 6, and 6 or 48 = 54.
        li.b(
            text, textModifier, color, 0L, null, null, null, 0L, textAlign, 0L, 2, false, 1, 0, null, style,
            composer, ((changed shr 3) and 14) or 48, 24960, 109560,
        )
        if (showDot) {
            // Each branch wraps its work in composer.P with its own key and a matching composer.J,
            // so the dot and no-dot paths never share a key.
            composer.P(-346085334)
            ComposeUtils.spacer(composer, SizeKt.s(Modifier, 10f))
            val dotModifier = SizeKt.o(Modifier, 8f)
            // The 8f dot sits after a 10f spacer and before a 4f spacer, filled with a fixed
            // colour and shaped by Shapes.rounded.
            androidx.compose.foundation.layout.s.a(
                BackgroundKt.b(androidx.activity.compose.d0_2.l(4280391411L), dotModifier, Shapes.rounded),
                composer,
                0,
            )
            ComposeUtils.spacer(composer, SizeKt.s(Modifier, 4f))
            composer.J()
        } else {
            composer.P(-345725920)
            composer.J()
        }
        // composer.v closes the node that was opened at composer.G, after all of its children.
        composer.v()
    }
}
