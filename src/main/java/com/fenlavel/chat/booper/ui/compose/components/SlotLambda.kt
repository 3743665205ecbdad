/*
 * Implements a three-argument function whose behavior depends on kind, with first, second and
 * third holding the values captured when the object was built. invoke casts its arguments to a
 * Composer and an int of change bits, and for kind 0 also to a composable lambda, then returns
 * Unit. Kind 0 composes a node around the inner text field and adds the placeholder text only when
 * value.a.d has length zero. Kind 1 passes the Boolean held by expanded, together with content
 * built by cancelActionContent, to AnimatedVisibilityKt.e.
 */
package com.fenlavel.chat.booper.ui.compose.components


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.s
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import com.fenlavel.chat.booper.ui.navigation.cancelActionContent
import com.fenlavel.inbox4.viewmodel.InboxViewModel
import errors.ComposeErrors
import kotlin.jvm.functions.Function3

/**
 * Composable slot lambdas; [kind] selects which one runs and what [first], [second] and [third] hold.
 */
internal class SlotLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(x1: Any?, x2: Any?, x3: Any?): Any? {
        // Any kind other than 0 or 1 throws IllegalArgumentException, and every cast below throws
        // ClassCastException when a slot holds a different type.
        when (kind) {
            0 -> {
                val rowScope = first as RowScope
                val value = second as TextFieldValue
                val placeholder = third as String
                val innerTextField = x1 as (Composer, Int) -> Unit
                val composer = x2 as Composer
                var changed = x3 as Int
                // When neither bit 2 nor bit 4 is set, one of them is added according to
                // composer.D(innerTextField). For example, changed 0 becomes 4 or 2, while changed
                // 6 stays as it is.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.D(innerTextField)) 4 else 2
                }
                // The second argument is false only when bits 1, 2 and 16 read exactly 2 and 16.
                // For example, changed 18 gives false and changed 20 gives true.
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val alignment = Alignment.Companion.k
                    val modifier = SizeKt.e(rowScope.a(Modifier, alignment), 1.0F)
                    val measurePolicy = s.d(Alignment.Companion.a, false)
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // The throw stops composition here even if ComposeErrors.invalidApplier
                    // returns normally.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                    // Only bits 2, 4 and 8 of changed reach the lambda, so changed 23 passes 6.
                    innerTextField(composer, changed and 0xe)
                    // Each branch makes one P call with its own integer followed by one J call, so
                    // both paths make the same pair of calls.
                    if (value.a.d.length == 0) {
                        composer.P(1608394632)
                        val placeholderModifier = r2_2.j(Modifier, 0.0F, 0.0F, 24.0F, 0.0F, 11)
                        val style = composer.Q(TypographyKt.a).i
                        TextKt.b(
                            placeholder, placeholderModifier, composer.Q(ColorSchemeKt.a).s, 0L, null, null, null, 0L,
                            null, 0L, 2, false, 1, 0, null, style, composer, 48, 24960, 110584
                        )
                        composer.J()
                    } else {
                        composer.P(1608737182)
                        composer.J()
                    }
                    composer.v()
                } else {
                    composer.H()
                }
            }
            1 -> {
                val expanded = first as MutableState<*>
                val viewModel = second as InboxViewModel
                val showCtaWhileTyping = third as MutableState<*>
                val composer = x2 as Composer
                val changed = x3 as Int
                // Uses the same pattern with bits 1 and 16: changed 16 gives false and changed 17
                // gives true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    AnimatedVisibilityKt.e(
                        expanded.value as Boolean, null, EnterExitTransitionKt.f(null, 3),
                        EnterExitTransitionKt.g(null, 3), null,
                        k_2.c(-543031051, cancelActionContent(viewModel, expanded, showCtaWhileTyping), composer),
                        composer, 200064, 18
                    )
                } else {
                    composer.H()
                }
            }
            else -> throw IllegalArgumentException("SlotLambda: kind 2 is built by nothing (SlotLambdaUnbuilt.kt)")
        }
        // Both handled kinds reach this return, while any other kind has already thrown before it.
        return Unit
    }
}
