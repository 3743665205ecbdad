package androidx.compose.material3.internal

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.n_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode

import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.`ComposableSingletons$ChatAccountsScreenListKt`
import com.fenlavel.chat.booper.connect.ui.sheet.`ComposableSingletons$DynamicLoginUIKt`
import com.fenlavel.inbox4.ui.MergeChatsScreenKt

import composition.ComposeErrors
import resources.StringLookup
import shapes.RoundedShapes
import text.TextAlignment
import unit.ConstraintsMath
import unit.LayoutConstraints
import widgets.Indicators
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Cases of the R8-merged holder e_2 that nothing constructs (only e_2(5), (6), (7), (9), (10) and (11)
// are built, by the app's composable singletons), kept out of the build (excluded.txt): 0 and 1 are
// library copies (a material3 menu measure block, a text-annotation pass-through); 2, 3, 4, 8 and the
// last name classes no file of the tree holds (ComposableSingletons\$ChatAccountsScreenListKt.itemContent,
// ComposableSingletons\$DynamicLoginUIKt.buttonContent, biometric's viewmodel.e_2.n, widgets.Indicators,
// unit.ConstraintsMath); 9, which InboxComposableSingletons builds, calls MergeChatsScreenKt.SectionHeader,
// which no file holds. e_2.kt keeps the other cases.
class e_2Unbuilt(@JvmField val c: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (c) {
            0 -> {
                val scope = p1 as androidx.compose.ui.layout.o0_2
                val measurable = p2 as androidx.compose.ui.layout.l0_2
                val constraints = p3 as LayoutConstraints
                val padding = scope.t0(g_2.a)
                val value = constraints.value
                // The same amount is taken off the reported size again, so the parent sees the
                // unwidened extent; e.g. padding 8 and a 216-wide placeable report 200.
                val doublePadding = padding * 2
                // Measures with the constraints widened by the padding on both sides.
                val placeable = measurable.m0(ConstraintsMath.offset(value, doublePadding, 0))
                val height = placeable.d
                // The reported size is smaller than the placeable, so the content overflows by
                // padding on each side.
                androidx.compose.ui.layout.o0_2.n1(
                    scope, placeable.c - doublePadding, height,
                    androidx.compose.foundation.lazy.r0_2(padding, 1, placeable)
                )
            }
            // Returns the content unchanged; tag and list are ignored.
            1 -> {
                val tag = p1 as String
                val list = p2 as List<*>?
                val content = p3 as androidx.compose.ui.text.b_2
                content
            }
            2 -> `ComposableSingletons$ChatAccountsScreenListKt`.itemContent(
                p1 as androidx.compose.foundation.lazy.LazyItemScope?, p2 as Composer?, p3 as Int?
            )
            3 -> `ComposableSingletons$DynamicLoginUIKt`.buttonContent(p1 as RowScope?, p2 as Composer?, p3 as Int?)
            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Bit 0x10 alone in the masked bits marks the arguments as unchanged; only then
                // may the composer skip, and H() reuses the earlier output.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringLookup.getString(composer, R.string.action_bug_report), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the low bits are clear the caller gave no change info, so the composer is
                // asked whether innerTextField changed: 4 means changed, 2 means same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.D(innerTextField)) 4 else 2)
                }
                // The mask also takes bit 0x2, so skipping needs innerTextField reported as
                // unchanged as well.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // Bordered, padded box around the inner text field.
                    val borderColor = (composer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).A
                    // 1-unit border with 24 rounding, padded 20 and 8 around the field.
                    val shape = RoundedShapes.rounded(24)
                    val modifier = r2_2.g(n_2.a(Modifier.a_2.c, 1, borderColor, shape), 20, 8)
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.d, false)
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val constructor: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    // A node can only be emitted under an applier; without one this throws.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // Creates the node when inserting for the first time; on recomposition the
                    // existing node is reused.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    // The measure policy, locals, hash and modifier are set only after the node
                    // exists, since each setter writes to the current node.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // Only the bits for innerTextField are passed on.
                    androidx.biometric.internal.viewmodel.e_2.n(innerTextField, composer, changed and 0xe)
                } else {
                    composer.H()
                }
                Unit
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    MergeChatsScreenKt.SectionHeader(
                        StringLookup.getString(composer, R.string.cd_selected), null, null, composer, 0, 6
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            else -> {
                // The label is not used; only a 12-unit indicator is drawn.
                val label = p1 as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    Indicators.indicator(SizeKt.o(Modifier.a_2.c, 12), null, composer, 6, 2)
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
