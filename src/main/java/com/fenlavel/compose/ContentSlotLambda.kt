/*
 * Serves as a three-argument function object whose variant field picks one of two composable
 * bodies: variant 0 lays out a row with an optional icon slot, a 6f spacer and a title text, and
 * any other value renders a RoomInfoComposables.SectionCard whose content lambda is built from the
 * stored click action and State. The receiver argument is ignored. The second and third arguments
 * must be a Composer and an Int flags value. Every call returns Unit.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.conversation.ui.components.details.RoomInfoComposables
import kotlin.jvm.functions.Function3

/**
 * argument and slot are untyped. Variant 0 needs a non-null String and an optional Function2, and
 * every other variant needs a non-null State and a non-null Function0; otherwise the casts in
 * invoke throw.
 */
class ContentSlotLambda(
    @JvmField val variant: Int,
    @JvmField val argument: Any?,
    @JvmField val slot: Function<*>?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                // Button content: optional leading icon followed by the title.
                val icon = slot as Function2<androidx.compose.runtime.Composer, Int, Any?>?
                val title = argument as String
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // The body runs only when composer.s returns true, and composer.H is called
                // otherwise. The second argument tests bits 0x11 of changed against 16: changed =
                // 16 gives false and changed = 0 gives true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val rowPolicy = a3_2.a(
                        androidx.compose.foundation.layout.k_2.a,
                        androidx.compose.ui.d_2.a_2.k,
                        composer,
                        48,
                    )
                    val hashCode = composer.n().hashCode()
                    val localMap = composer.q()
                    val companion = Modifier.a_2.c
                    val modifier = ComposedModifierKt.c(composer, companion)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.l() == null) {
                        f2.c_2.F()
                    }
                    // composer.G here pairs with composer.v after the title, so the icon, spacer
                    // and text calls all happen between the two. Exactly one of u(factory) or r
                    // runs before the w3_2 node setters.
                    composer.G()
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
                    // With a null icon, neither the icon nor the 6f spacer is emitted and the
                    // title starts the row. Both branches still call P with their own key and
                    // close with J.
                    if (icon != null) {
                        composer.P(-1441830415)
                        icon.invoke(composer, 0)
                        ag.m_2.b(composer, SizeKt.o(companion, 6f))
                        composer.J()
                    } else {
                        composer.P(-1441744886)
                        composer.J()
                    }
                    li.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        vc.ThemeTypography.a((composer.Q(rk_2.a) as qk_2).i), composer, 0, 0, 131070,
                    )
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> {
                // Every variant other than 0 ends up here, so an unexpected variant takes the
                // section-card path and throws on the casts if slot or argument has another type.
                val onClick = slot as Function0<*>
                val state = argument as State<*>
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    RoomInfoComposables.SectionCard(
                        false,
                        true,
                        null,
                        androidx.compose.runtime.internal.k_2.c(
                            1699080426,
                            androidx.compose.foundation.text.contextmenu.internal.l0_2(onClick, 5, state),
                            composer,
                        ),
                        composer,
                        3126,
                        4,
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
