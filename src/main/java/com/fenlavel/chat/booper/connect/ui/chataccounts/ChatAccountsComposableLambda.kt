/*
 * Supplies one Function3 whose invoke picks a body by the caseIndex fixed at construction. Indexes
 * 0 and 6 throw. Every other index casts composerArg to Composer and, except index 7, casts
 * changedArg to Int and gates its work on composer.s, which is fed from bits of changed. Most
 * branches make a single li.b call with a literal or a StringResources string and a style read
 * through composer.Q. Index 5 wraps an icon call and a label call between composer.G() and
 * composer.v(), with w3_2 setters in front of them, and index 7 calls he_2.d with fixed sizes. A
 * refused gate calls composer.H() instead, and every non-throwing branch returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.s
import com.fenlavel.android.R
import composeerrors.Composables
import painters.PainterResources
import app.media.util.StringResources
import text.TextAlignment
import textstyles.TextStyles

/**
 * Composable lambda bodies for the chat accounts screens, selected by [caseIndex].
 */
class ChatAccountsComposableLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The composer and change flags arrive untyped, so a composerArg that is not a Composer, or a
     * changedArg that is not an Int outside index 7, fails with ClassCastException at the cast.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // caseIndex never changes after construction, so a given instance runs the same branch on
        // every call.
        return when (caseIndex) {
            // Indexes 0 and 6 throw on every call with the index in the message, so an instance
            // built with either cannot be invoked.
            0, 6 -> throw IllegalStateException("ChatAccountsComposableLambda kind ${caseIndex} is in ChatAccountsComposableLambdaUnbuilt.kt (not built)")
            1 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // composer.s gets the lowest bit of changed and whether changed masked with 0x11
                // differs from 16: changed = 16 gives 16 and false, 17 gives 17 and true, and 0
                // gives 0 and true; every gated branch in both files opens with this expression.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Passes a fixed literal string instead of a StringResources lookup, with
                    // null, zero or false in the other slots before composer.
                    li.b(
                        "dolore tempor aliquip excepteur non commodo in ut do tempor anim magna est officia laborum ut occaecat labore exercitation ut",
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        262142
                    )
                } else {
                    // Reached only when composer.s returns false, and then li.b is not called.
                    composer.H()
                }
                Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Text comes from R.string.popover_verify_other_device and the style is field
                    // j of composer.Q(rk_2.a); the integer after composer is 0 here where index 1
                    // passes 6.
                    li.b(
                        StringResources.stringResource(composer, R.string.popover_verify_other_device), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer.Q(rk_2.a).j, composer, 0, 0, 131070
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Same call shape as index 1, with "Crash App" as the literal.
                    li.b(
                        "Crash App", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        6, 0, 262142
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.verification_sas_emoji_action_mismatch)
                    val style = composer.Q(rk_2.a).h
                    // TextAlignment is built from 3; index 4 of ChatAccountsListComposableLambda
                    // repeats this branch argument for argument, so the two stay identical only if
                    // edited together.
                    val textAlign = TextAlignment(3)
                    // Unlike the other text branches it passes Modifier in the second slot and
                    // textAlign in the ninth, and the integers after composer become 48, 0 and
                    // 130044.
                    li.b(
                        text, Modifier, 0L, 0L, null, null, null, 0L, textAlign, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 130044
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            5 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Row with an icon and a label, spaced by 8
                    val measurePolicy = a3_2.a(k_2.g(8f), d_2.a_2.k, composer, 54)
                    // The hash of whatever composer.n() returns is later passed to w3_2.b together
                    // with ComposeUiNode.Companion.i.
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier = ComposedModifierKt.c(composer, Modifier)
                    val factory = ComposeUiNode.Companion.b
                    // When composer.l() returns null, Composables.invalidApplier() runs and a
                    // NullPointerException is thrown right after it, so nothing below runs on that
                    // path.
                    if (composer.l() == null) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.g() chooses between passing factory to composer.u and calling
                    // composer.r(); factory is read only on the first path.
                    if (composer.g()) {
                        composer.u(factory)
                    } else {
                        composer.r()
                    }
                    // These five calls come after the G() call and before either child call, each
                    // pairing a ComposeUiNode.Companion member with a value from above:
                    // measurePolicy, localMap, compositeKeyHash, then one call with no value, then
                    // modifier.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, modifier)
                    // Icon from R.drawable.add_person_24px, issued before the label call.
                    v9_2.a(
                        PainterResources.painterResource(R.drawable.add_person_24px, composer, 0), null, null, 0L,
                        composer, 0 or 0x30, 12
                    )
                    // The label style is TextStyles.buttonStyle applied to field m of
                    // composer.Q(rk_2.a), and the text is R.string.room_info_action_add_members.
                    li.b(
                        StringResources.stringResource(composer, R.string.room_info_action_add_members), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.buttonStyle(composer.Q(rk_2.a).m), composer, 0, 0, 131070
                    )
                    // Ends the sequence that began with composer.G() above; a child call placed
                    // after this line is no longer between the two.
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }
            7 -> {
                val composer = composerArg as Composer
                // This branch has no composer.s gate and never reads changedArg, so he_2.d runs on
                // every call; its modifier applies SizeKt.g with 8f first and then SizeKt.s with
                // 56f.
                he_2.d(
                    SizeKt.s(SizeKt.g(Modifier, 8f), 56f),
                    e0_2.c(e0_2.e, 0.3f, 0.0f, 0.0f, 0.0f, 14), 0L, 1, 0.0f, composer, 54, 20
                )
                Unit
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Neither path makes another call; the only effect is composer.H() when composer.s
                // returns false.
                if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
                    composer.H()
                }
                Unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.emoji_search_empty)
                    val style = composer.Q(rk_2.a).i
                    val color = composer.Q(p2_2.a).s
                    // The modifier passes SizeKt.e(Modifier, 1.0f) into r2_2.h with 0.0f, 16f and
                    // 1, and the third slot carries field s of composer.Q(p2_2.a) instead of 0L.
                    li.b(
                        text, r2_2.h(SizeKt.e(Modifier, 1.0f), 0.0f, 16f, 1), color, 0L, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131064
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Passes s.w in the sixth slot and 1572864 after composer; the else branch
                    // below differs only in the string resource.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_delete_for_everyone), null, 0L, 0L,
                        null, s.w, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            else -> {
                // Any caseIndex not matched above lands here, including 11 and above and negative
                // values, and shows R.string.action_cancel.
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.action_cancel), null, 0L, 0L, null,
                        s.w, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078
                    )
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
