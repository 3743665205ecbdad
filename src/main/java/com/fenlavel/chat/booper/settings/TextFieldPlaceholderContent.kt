/*
 * Decoration content for a text field, chosen by index. Each call receives the inner text field
 * block, a composer and a change mask, and a hint is shown only while valueState holds an empty
 * value. Index 0 emits one layout node and draws the hint after the inner field. Every other index
 * emits no node of its own and draws the hint before the inner field. Each path calls H() instead
 * when the mask shows no change.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import kotlin.jvm.functions.Function3

// Decoration for a text field: index 0 wraps the username field in a rounded box,
// any other index decorates the search field. Both show a hint while the value is empty.
class TextFieldPlaceholderContent(
    val valueState: androidx.compose.runtime.MutableState<*>,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 selects the layout-node path; 1, -1 or any other value takes the else branch.
        when (index) {
            0 -> {
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var changed = p3 as Int
                // The inner field's slot is bits 1-2 and is filled only when changed leaves it at
                // 0. Skipping then needs bit 0 clear and bits 1 and 4 set.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.D(innerTextField)) 4 else 2
                }
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier is built inside out: first SizeKt.e, then SizeKt.i with 48,
                    // then BackgroundKt.b with color F and shape f_2.b(100), and finally r2_2.h
                    // with 24.
                    val modifier = SizeKt.i(SizeKt.e(Modifier, 1.0f), 48, 0.0f, 2)
                    val colorSchemeLocal = androidx.compose.material3.p2_2.a
                    val boxModifier = androidx.compose.foundation.layout.r2_2.h(
                        BackgroundKt.b(
                            composer.Q(colorSchemeLocal).F,
                            modifier,
                            a1.f_2.b(100)
                        ),
                        24,
                        0.0f,
                        2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.d, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, boxModifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    // G(), then u(factory) or r() depending on g(), then the five w3_2 calls keep
                    // this order before the inner field is emitted.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // changed and 0xe passes only bits 1-3, the inner field's own slot.
                    innerTextField.invoke(composer, changed and 0xe)
                    // This cast needs a String; a null or any other type makes it throw.
                    if ((valueState.value as String).length == 0) {
                        // Both branches call P with their own key followed by J, so the empty and
                        // non-empty cases make the same pair of calls.
                        composer.P(-1193625865)
                        val hint = ag.m_2.U(composer, R.string.onboarding_enter_username_hint)
                        val hintStyle = composer.Q(rk_2.a).i
                        li.b(
                            hint, null, composer.Q(colorSchemeLocal).s, 0L, null,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 131066
                        )
                        composer.J()
                    } else {
                        composer.P(-1193339766)
                        composer.J()
                    }
                    // The hint is emitted before v(), inside the node steps, like the inner field.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                val inner = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same slot rule as index 0. For example, changed 0 with D(inner) false gives 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.D(inner)) 4 else 2) else changed
                if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
                    // Here any CharSequence is accepted. The hint is search_hint_klipy, drawn with
                    // the same color s and style i as the username hint.
                    if ((valueState.value as CharSequence).length == 0) {
                        composer.P(151000862)
                        li.b(
                            ag.m_2.U(composer, R.string.search_hint_klipy), null,
                            composer.Q(androidx.compose.material3.p2_2.a).s, 0L,
                            null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).i, composer,
                            0, 0, 131066
                        )
                        composer.J()
                    } else {
                        composer.P(151245917)
                        composer.J()
                    }
                    // Here the inner field comes after the hint, the reverse of index 0.
                    inner.invoke(composer, dirty and 0xe)
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
