package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.material3.lowered.*
import android.content.Context
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.j
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.design.HapticFeedback
import com.fenlavel.conversation.ui.ConversationViewModel
import kotlin.jvm.functions.Function3

/**
 * The poll sheet's top bar action (PollSheetLambda's actions slot): the send button. This is the
 * kind 1 of the shared minified class that the tree names InboxItemLayoutContent2 (part 10), whose
 * kind 0, the inbox item layout, waits for classes of parts 7 and 10; its poll kind stands here.
 * The FAB's click is PollSubmitAction (the lowered code's SendPollFabClick), the compact button's
 * PollSubmitLegacyAction (SendPollButtonClick); their contents are PollComposables' send button
 * contents (PollComposableSingletons' fabContent and buttonContent).
 */
class PollSendButtonContent(
    val isCompact: Boolean,
    val isFabEnabled: Boolean,
    val pollDraft: ConversationViewModel.PollDraft,
    val onPollEvent: Function4<*, *, *, *, *>,
    val viewModel: ConversationViewModel,
    val hapticFeedback: HapticFeedback,
    val context: Context,
    val text: String,
) : Function3<Any, j, Int, Unit> {

    @Suppress("UNCHECKED_CAST")

    override fun invoke(
        scope: Any,
        composer: j,
        changed: Int
    ) {
        // Each composer.B() result is compared by identity with this value. A match, like a
        // changed input, makes the callback be rebuilt and stored with composer.t.
        val empty = j.a_2.a
        val model = viewModel
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = Modifier.a_2.c
            val enabled = isFabEnabled
            // Non-compact layouts use the floating-button call with PollSubmitAction.
            // Compact layouts use the button call with PollSubmitLegacyAction.
            if (!isCompact) {
                composer.P(829905313)
                val colors = w0_2.b((composer.Q(p2_2.a) as o2_2).a, 0L, 0L, 0L, composer, 14)
                // Both branches tag the modifier "pollSendFab", so a lookup by that tag
                // finds whichever variant is shown.
                val modifier = r2_2.j(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11).testTag("pollSendFab")
                // The click is rebuilt when any captured input changes, including enabled.
                // The stored click therefore never holds an older draft, text or enabled
                // value.
                val clickChanged = composer.c(enabled) or composer.D(pollDraft) or composer.O(onPollEvent) or
                    composer.D(model) or composer.D(hapticFeedback) or composer.D(context) or composer.O(text)
                var onClick = composer.B()
                if (clickChanged || onClick === empty) {
                    val click = PollSubmitAction(enabled, pollDraft, onPollEvent as (Any?, Any?, Any?, Any?) -> Any?, model, hapticFeedback, context, text)
                    composer.t(click)
                    onClick = click
                }
                // This call always passes true as its third argument. Here enabled reaches
                // only PollSubmitAction, while the compact variant also passes enabled
                // directly.
                androidx.compose.material3.d1_2.a(
                    onClick as () -> Unit,
                    modifier,
                    true,
                    null,
                    colors,
                    null,
                    null,
                    null,
                    PollComposables.lambda3,
                    composer,
                    805306800,
                    488
                )
                composer.J()
            } else {
                composer.P(832551163)
                val modifier = r2_2.j(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11).testTag("pollSendFab")
                val clickChanged = composer.c(enabled) or composer.D(pollDraft) or composer.O(onPollEvent) or
                    composer.D(model) or composer.D(hapticFeedback) or composer.D(context) or composer.O(text)
                var onClick = composer.B()
                if (clickChanged || onClick === empty) {
                    val click = PollSubmitLegacyAction(enabled, pollDraft, onPollEvent as (Any?, Any?, Any?, Any?) -> Any?, model, hapticFeedback, context, text)
                    composer.t(click)
                    onClick = click
                }
                androidx.compose.material3.d1_2.d(
                    onClick as () -> Unit,
                    modifier,
                    enabled,
                    null,
                    null,
                    null,
                    PollComposables.lambda4,
                    composer,
                    805306416,
                    504
                )
                composer.J()
            }
        } else {
            composer.H()
        }
    }
}
