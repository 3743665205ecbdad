/*
 * Supplies five composable bodies, picked by selector, that each take a layout scope, a Composer
 * and an Int of flags. Selector 0 forwards all three to upgradeButtonItem. The others first pass
 * bits of the flags to composer.s and, when that returns false, call composer.H() instead of
 * emitting anything. Selector 1 emits nothing either way, selectors 2 and 3 pass a string resource
 * to li.b, selector 4 adds a spacer, and any other value builds one layout node with he_2.a called
 * inside it.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import applier.ApplierErrors
import com.fenlavel.android.R
import resources.ComposeHelpers

class ChatAccountsComposableLambda2(val selector: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (selector) {
            0 -> return upgradeButtonItem(p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> {
                val scope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // The second argument is false only when bits 0x11 of flags equal exactly 16:
                // flags 16 gives (0, false), flags 17 gives (1, true) and flags 0 gives (0, true).
                if (!composer.s(flags and 1, (flags and 0x11) != 16)) {
                    composer.H()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Resolves the decline text through ComposeHelpers.stringResource and passes
                    // it as the first argument; the remaining arguments are fixed values plus the
                    // composer.
                    li.b(
                        ComposeHelpers.stringResource(composer, R.string.message_request_decline),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Same shape as selector 2 but with the action_ok string, so the two labels
                    // differ only in the resource id.
                    li.b(
                        ComposeHelpers.stringResource(composer, R.string.action_ok),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
            4 -> {
                val lazyItemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    // Emits only a spacer whose modifier comes from SizeKt.g with 24 on the
                    // companion modifier.
                    ComposeHelpers.spacer(composer, SizeKt.g(Modifier.Companion, 24.0F))
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                val lazyItemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.s(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = r2_2.f(SizeKt.e(Modifier.Companion, 1.0F), 32.0F)
                    val policy = androidx.compose.foundation.layout.s.d(d_2.a_2.e, false)
                    // Long.hashCode folds the composer.n() value into an Int as the high 32 bits
                    // xor the low 32 bits; for example 0x1_0000_0002 gives 1 xor 2 = 3.
                    val hashCode = java.lang.Long.hashCode(composer.n())
                    val compositionLocals = composer.q()
                    val modifier1 = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // Emits the box node, then sets its measure policy, locals, hash and modifier.
                    if (composer.l() == null) {
                        // When composer.l() is null, reportInvalidApplier runs and the
                        // NullPointerException stops the body before composer.G() or any property
                        // is set.
                        ApplierErrors.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.g() decides between passing factory to composer.u and calling
                    // composer.r(); only the first branch uses factory.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, policy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocals)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier1)
                    // he_2.a runs after all five properties are set and before composer.v(), so
                    // its output is produced between G() and v().
                    he_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63)
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
