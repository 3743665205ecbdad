/*
 * Holds several content bodies behind one Function3 class: the constructor's kind picks a branch
 * in invoke, and each call casts the second argument to Composer and the third to Int flags. Most
 * branches follow one pattern. They mask the flags and hand the result to composer.s, then either
 * emit content through li.b or call composer.H. Kind 4 also reads the first argument as a
 * ColumnScope, and kind 6 builds a layout node by hand around its text. Each branch that completes
 * returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import f2.c_2

// Three-argument lambda bodies (button and placeholder contents); [kind] selects which one runs.
class ChatAccountsButtonLambda3(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only kind 4 reads first; the other branches ignore it. An argument of the wrong type for the
     * chosen kind fails at its cast with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> throw IllegalStateException("ChatAccountsButtonLambda3 kind ${kind} is in ChatAccountsButtonLambda3Unbuilt.kt (not built)")
            1 -> {
                val composer = second as Composer
                val flags = third as Int
                // composer.s gets the low flag bit and whether the bits under mask 0x11 differ
                // from 16. For flags 16 the masked value is 16, so the second argument is false;
                // for flags 17 it is 17, so it is true. Kinds 2, 3, 5 and 6 and the else branch
                // use the same test.
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val text = ag.m_2.U(composer, R.string.verification_lost_recovery_key)
                    // The style is field h of what composer.Q returns for rk_2.a, and the ninth
                    // li.b argument is g_2(3); kinds 2 and 3 and the else branch leave both null.
                    val style = composer.Q(rk_2.a).h
                    li.b(
                        text, null, 0L, 0L, null, null, null, 0L, androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 130046
                    )
                } else {
                    composer.H()
                }
            }
            2 -> {
                val composer = second as Composer
                val flags = third as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        ag.m_2.U(composer, R.string.app_icon_picker_apply), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
            }
            3 -> {
                val composer = second as Composer
                val flags = third as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // This branch passes a fixed literal instead of a resource string, and 6
                    // instead of 0 in the first int slot after composer, as kind 6 and the else
                    // branch also do.
                    li.b(
                        "Export beeper-db", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 262142
                    )
                } else {
                    composer.H()
                }
            }
            4 -> {
                val scope = first as ColumnScope
                val composer = second as Composer
                var flags = third as Int
                // The scope bit is computed only when the bits under mask 6 are both clear:
                // composer.O(scope) true sets 4, false sets 2. For example, flags 0 with O true
                // becomes 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.O(scope)) 4 else 2
                }
                // This branch masks with 0x13 and compares with 18, so the scope bit 2 also
                // counts. Flags 4 gives 0, which differs from 18, so the test passes true. Flags
                // 18 gives 18, so it passes false.
                if (composer.s(flags and 1, (flags and 0x13) != 18)) {
                    // The modifier is scope.b applied to Modifier with d_2.a_2.n, so this content
                    // depends on the ColumnScope it is invoked with.
                    he_2.a(scope.b(Modifier, d_2.a_2.n), 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62)
                } else {
                    composer.H()
                }
            }
            5 -> {
                val composer = second as Composer
                val flags = third as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val text = ag.m_2.U(composer, R.string.action_decline)
                    // Here the style is field k rather than h. The third li.b argument is e0_2.c
                    // built from e0_2.b with 0.5f, and the int slot after composer holds 384
                    // instead of 0.
                    val style = composer.Q(rk_2.a).k
                    li.b(
                        text, null,
                        e0_2.c(e0_2.b, 0.5f, 0.0f, 0.0f, 0.0f, 14), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 0, 131066
                    )
                } else {
                    composer.H()
                }
            }
            6 -> {
                val composer = second as Composer
                val flags = third as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // The node built below gets this width modifier, a measure policy from s.d
                    // with d_2.a_2.e and false, and the text as its only child.
                    val modifier = SizeKt.e(Modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.s.d(d_2.a_2.e, false)
                    // These values are read before G is called and are written into the node by
                    // the w3_2 calls that follow.
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                    // c_2.F runs only when composer.l() returns null; execution then continues to
                    // G either way.
                    if (composer.l() == null) {
                        c_2.F()
                    }
                    composer.G()
                    // composer.g() chooses between u(factory), which receives the ComposeUiNode
                    // factory, and r(). Both paths then get the same five w3_2 calls.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // The writes run in a fixed sequence: measure policy, local map, key hash, the
                    // j step, then the materialized modifier. Each is paired with its own
                    // ComposeUiNode.Companion field.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // The color is field q of composer.Q(p2_2.a). The style is field i of
                    // composer.Q(rk_2.a), passed through ThemeTypography.a.
                    li.b(
                        "Not found", null, composer.Q(p2_2.a).q, 0L, null, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, vc.ThemeTypography.a(composer.Q(rk_2.a).i), composer, 6, 0, 131066
                    )
                    // v comes after the child text, so the text is emitted between G and v.
                    composer.v()
                } else {
                    composer.H()
                }
            }
            else -> {
                // Any kind above 6, and any negative kind, lands here.
                val composer = second as Composer
                val flags = third as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    li.b(
                        "Done", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142
                    )
                } else {
                    composer.H()
                }
            }
        }
        return Unit
    }
}
