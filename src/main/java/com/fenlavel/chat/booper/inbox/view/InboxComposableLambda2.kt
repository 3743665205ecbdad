/*
 * Renders `label` as Material text in one of four ways chosen by `kind` on each call. Kind 0 and
 * any value above 2 expect a RowScope, and kind 1 a ColumnScope. Kind 2 treats the scope argument
 * as an inner text field lambda: it builds a layout node through the composer, places the field
 * inside it and adds a hint when `label` is empty. The branches hold no state of their own. Each
 * branch casts its three arguments to the types it needs, so passing the wrong scope for a kind
 * throws ClassCastException.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.android.R

import text.TextAlignment
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import composeutils.ComposeUtils
import textstyles.TextStyleAdjustments

/**
 * Text content shared by several inbox composables; [kind] selects the variant that is rendered.
 */
class InboxComposableLambda2(
    @JvmField val label: String,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit on every path. Each branch ends in its own return, so no branch falls through
     * into another.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear. For changed = 16, (16 and 0x11) = 16, which gives false. For 17 or 0 it
                // gives true. The text is emitted only when composer.s returns true; otherwise
                // composer.H() runs instead.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Only kind 0 passes the theme style through TextStyleAdjustments.adjust. Kind
                    // 1 and the fallback read field j instead of field i.
                    val style = TextStyleAdjustments.adjust(composer.Q(rk_2.a).i)
                    // Apart from label, style and composer, every argument here is a null, zero or
                    // false, followed by the fixed trailing integers.
                    li.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        131070,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            1 -> {
                scope as androidx.compose.foundation.layout.ColumnScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Same guard as kind 0. This branch differs only in its scope cast and in taking
                // style field j unadjusted.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val style = composer.Q(rk_2.a).j
                    li.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        131070,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = scope as io.Action2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When (changed and 6) is zero, the text field's own state is folded in: 4 if
                // composer.D(innerTextField) returns true, otherwise 2. For example, changed = 16
                // becomes 20 or 18. A caller value of changed = 2 is left as it is.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.D(innerTextField)) 4 else 2
                }
                // This guard masks with 0x13 and compares with 18 because bit 1 now matters. For
                // changed = 18, (18 and 0x13) = 18, so it returns false. For 20, the masked result
                // is 16, so it returns true and renders.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.r2_2.f(
                        SizeKt.e(
                            VerticalAlignElement(androidx.compose.ui.d_2.a_2.k),
                            1.0f,
                        ),
                        4.0f,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory: io.Action0<ComposeUiNode> = ComposeUiNode.Companion.b
                    // When composer.l() returns null, f2.c_2.F() is called and a
                    // NullPointerException is thrown, so nothing below runs.
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.u(factory) runs when composer.g() is true, and composer.r() runs
                    // otherwise. Either way, the five w3_2 calls that follow hand over the measure
                    // policy, the local map, the hash code and the materialized modifier in a
                    // fixed order.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // The field is invoked before the hint, so the hint is emitted after it in the
                    // same node. changed and 0xe forwards bits 1 to 3; for example, changed = 20
                    // passes 4.
                    innerTextField.invoke(composer, changed and 0xe)
                    // Show the hint while the field is empty
                    if (label.length == 0) {
                        // The test reads `label`, not the field's contents. Both branches call
                        // composer.P with their own number and then composer.J, so the calls stay
                        // balanced whichever way it goes.
                        composer.P(-976940749)
                        val hint = ComposeUtils.stringResource(composer, com.fenlavel.android.R.string.enter_label_title_hint)
                        val style = composer.Q(rk_2.a).i
                        // Unlike the label text, the hint also passes color field s from the p2_2
                        // local, and it ends with 131066 rather than 131070.
                        li.b(
                            hint, null,
                            composer.Q(androidx.compose.material3.p2_2.a).s, 0L,
                            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066,
                        )
                        composer.J()
                    } else {
                        composer.P(-976680721)
                        composer.J()
                    }
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, including negative values. This branch
                // adds a modifier built with 1.0f, the color field s and TextAlignment(3), and
                // passes 48 and 130040 where kinds 0 and 1 pass 0 and 131070.
                scope as androidx.compose.foundation.layout.RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val style = composer.Q(rk_2.a).j
                    val color = composer.Q(androidx.compose.material3.p2_2.a).s
                    val modifier = SizeKt.e(Modifier.a_2.c, 1.0f)
                    val alignment = TextAlignment(3)
                    li.b(
                        label, modifier, color, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 130040,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
