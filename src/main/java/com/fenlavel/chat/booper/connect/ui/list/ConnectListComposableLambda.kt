/*
 * Implements a three-argument function whose branch is fixed once by the constructor's kind; the
 * instance holds no other state. Each invoke casts its untyped arguments: the first is a receiver
 * (SnackbarData, RowScope, BoxScope, a Transition.Segment or a content lambda), the second a
 * Composer and the third an Int of change flags. Most branches test those flags through
 * composer.s, then either make one drawing call (usually li.b with a string and optional style) or
 * call composer.H. Kind 9 returns a SpringSpec instead of Unit, and any unlisted kind forwards to
 * the content lambda it receives.
 */
package com.fenlavel.chat.booper.connect.ui.list


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.i_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.dh_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.R
import com.fenlavel.theme.Dimens

// Composable lambda bodies shared by several screens; kind selects which one runs.
class ConnectListComposableLambda(private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch returns Unit except kind 9, which returns the spec it builds. The caller must
     * pass arguments of exactly the types a branch casts to, or the cast throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // These three kinds have no body and always throw IllegalStateException, so an
            // instance built with 0, 1 or 3 fails on every invoke.
            0, 1, 3 -> throw IllegalStateException("ConnectListComposableLambda kind $kind is in ConnectListComposableLambdaUnbuilt.kt (not built)")

            2 -> {
                val item = receiver as SnackbarData
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // A zero under mask 6 means the caller gave no state for the item, so
                // composer.O(item) fills in 4 or 2. For example, changed 0 with O true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.O(item)) 4 else 2)
                }
                // The second argument is false only when changed under mask 0x13 equals exactly
                // 18. For example, 0x12 gives 18 (false), 0x14 gives 0x10 (true) and 0x13 gives
                // 0x13 (true).
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    val shape: androidx.compose.foundation.shape.RoundedCornerShape = a1.f_2.a
                    // The five colour arguments come, in order, from fields F, q, a, a and q of
                    // the value read from p2_2.a. The last flags pass on only the item bits
                    // (changed and 0xe).
                    val colorSchemeLocal: t3_2<o2_2> = p2_2.a
                    dh_2.c(
                        item, null, shape,
                        composer.Q(colorSchemeLocal).F,
                        composer.Q(colorSchemeLocal).q,
                        composer.Q(colorSchemeLocal).a,
                        composer.Q(colorSchemeLocal).a,
                        composer.Q(colorSchemeLocal).q,
                        composer, changed and 0xe, 6
                    )
                } else {
                    // Reached when composer.s returns false; only composer.H runs, and dh_2.c is
                    // not called on this pass.
                    composer.H()
                }
                return Unit
            }

            4 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // RowScope branches fill in no receiver bits, so they test mask 0x11 against 16.
                // For example, 0x10 gives false and 0x11 gives true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike the other resource-text kinds, this call passes 1 instead of 0 as its
                    // thirteenth argument and 24576 instead of 0 before the final mask.
                    li.b(
                        ag.m_2.U(composer, R.string.action_reconnect), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245758
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            5 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = ag.m_2.U(composer, R.string.action_cancel)
                    // The style is field m of the rk_2.a local, and the colour passed to li.b is
                    // field a of the p2_2.a local; both are read on every pass through this
                    // branch.
                    val style: TextStyle = composer.Q(rk_2.a).m
                    li.b(
                        text, null, composer.Q(p2_2.a).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 131066
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            6 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // This label is a fixed English string, not a resource, and its first trailing
                // flag is 6 where the resource-backed kinds pass 0.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        "Un-dismiss error & info banners", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            7 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as kind 6, with another fixed English label.
                    li.b(
                        "Notify updated eventId", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            8 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The style is field g of the rk_2.a local; kinds 5 and 10 use fields m and h
                    // instead.
                    li.b(
                        ag.m_2.U(composer, R.string.sticker_maker_create_a_sticker), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).g,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            9 -> {
                receiver as Transition.Segment<*>
                val composer = composerArg as Composer
                changedArg as Int
                // composer.P with this fixed key comes before the spec is built, and composer.J
                // comes after; the two calls stay paired.
                composer.P(-464212327)
                // i_2.c receives 0.0f, 0.0f, null and 7, and the SpringSpec it returns is this
                // branch's result in place of Unit.
                val spec: SpringSpec<Float> = i_2.c(0.0f, 0.0f, null, 7)
                composer.J()
                return spec
            }

            10 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = ag.m_2.U(composer, R.string.action_cancel)
                    val style: TextStyle = composer.Q(rk_2.a).h
                    // textAlign comes from v2.g_2(3). Passing Modifier as the second argument goes
                    // with the flag 48 and the mask 130044, which differ from kind 5's 0 and
                    // 131066.
                    val textAlign = v2.g_2(3)
                    li.b(
                        text, Modifier, 0L, 0L, null, null, null, 0L, textAlign, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 130044
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            11 -> {
                receiver as BoxScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // This Box branch draws nothing; the flag test only decides whether composer.H
                // runs.
                if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
                    composer.H()
                }
                return Unit
            }

            12 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // 17039370 is android.R.string.ok
                    li.b(
                        ag.m_2.U(composer, 17039370), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            13 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        ag.m_2.U(composer, R.string.action_select), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // Any other kind treats the receiver as a (Composer, Int) content lambda and
                // forwards to it.
                @Suppress("UNCHECKED_CAST")
                val content = receiver as (Composer, Int) -> Any?
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // This is the same fill-in as kind 2, except that composer.D(content) picks 4 or
                // 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.D(content)) 4 else 2)
                }
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // Only the bits under 0xe are passed on, so the low bit and the higher bits
                    // stay with this call.
                    content.invoke(composer, changed and 0xe)
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
