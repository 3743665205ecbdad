/*
 * Dispatches on the caseIndex given at construction, as ChatAccountsComposableLambda does: indexes
 * 0 and 1 throw IllegalStateException. Every other index casts composerArg to Composer and
 * changedArg to Int, then does its work only when composer.s accepts bits of changed. Each
 * accepting branch except index 5 makes one li.b call with text from StringResources. Most of
 * those calls read a color or style through composer.Q, sometimes wrapped by
 * TextStyles.buttonStyle or accentStyle. A refused gate calls composer.H() instead, every
 * non-throwing branch returns Unit, and caseIndex is the only state kept between calls.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.s
import com.fenlavel.android.R
import app.media.util.StringResources
import text.TextAlignment
import textstyles.TextStyles

/**
 * Composable lambda bodies for the chat accounts list and related screens, selected by [caseIndex].
 */
class ChatAccountsListComposableLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * A composerArg that is not a Composer, or a changedArg that is not an Int, fails at the cast
     * with ClassCastException before anything else in that branch runs.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            // Indexes 0 and 1 throw on every call with the index in the message, so an instance
            // built with either cannot be invoked.
            0, 1 -> throw IllegalStateException("ChatAccountsListComposableLambda kind ${caseIndex} is in ChatAccountsListComposableLambdaUnbuilt.kt (not built)")
            2 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // With changed = 1, the low bit is 1 and 1 masked with 0x11 is 1, which differs
                // from 16, so composer.s gets 1 and true; with changed = 16 it gets 0 and false.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.onboarding_use_a_recovery_code)
                    val style = TextStyles.buttonStyle(composer.Q(rk_2.a).k)
                    // The third slot takes field b of composer.Q(p2_2.a) as a color; index 8 below
                    // repeats this shape with R.string.action_try_again.
                    li.b(
                        text, null, composer.Q(p2_2.a).b, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131066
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
                    // The color is field w of composer.Q(p2_2.a) and the style slot stays null,
                    // with 262138 as the last integer where index 2 passes 131066.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_reset), null,
                        composer.Q(p2_2.a).w, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262138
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
                    // Matches index 4 of ChatAccountsComposableLambda argument for argument,
                    // including TextAlignment(3) in the ninth slot and 48 after composer.
                    val textAlign = TextAlignment(3)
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
                // Makes no call when composer.s accepts; the only call is composer.H() when it
                // refuses.
                if (!composer.s(changed and 1, (changed and 0x11) != 16)) {
                    composer.H()
                }
                Unit
            }
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The style is field k of composer.Q(rk_2.a) used directly, without the
                    // TextStyles.buttonStyle wrapping that indexes 2, 7 and 8 apply.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_cancel), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).k, composer, 0,
                        0, 131070
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.action_send_poll)
                    // accentStyle wraps the result of buttonStyle, so it receives the button style
                    // rather than the raw field k.
                    val style = TextStyles.accentStyle(TextStyles.buttonStyle(composer.Q(rk_2.a).k))
                    // s.t fills the sixth slot where the delete and cancel branches of
                    // ChatAccountsComposableLambda use s.w, and 1572864 follows composer.
                    li.b(
                        text, null, 0L, 0L, null, s.t, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        1572864, 0, 131006
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.action_try_again)
                    val style = TextStyles.buttonStyle(composer.Q(rk_2.a).k)
                    li.b(
                        text, null, composer.Q(p2_2.a).b, 0L, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131066
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            else -> {
                // Any caseIndex not listed, 9 and above or negative, lands here and makes the same
                // call as index 10 of ChatAccountsComposableLambda,
                // R.string.action_delete_for_everyone with s.w.
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.action_delete_for_everyone), null, 0L, 0L,
                        null, s.w, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262078
                    )
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
