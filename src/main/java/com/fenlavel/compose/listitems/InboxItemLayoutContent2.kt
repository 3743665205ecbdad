/*
 * Builds the poll composer's send button as a composable lambda. The PollDraft constructor sets
 * caseIndex 1 and packs a poll draft, an event callback, the view model, haptic feedback, a
 * context and text into untyped fields. invoke casts them back and picks one of two button calls
 * by isCompact. Each branch builds its click handler, a PollSubmitAction or a
 * PollSubmitLegacyAction, from the same seven values. It stores that handler through composer.t
 * and reuses what composer.B returns until one of those values is reported changed or the result
 * is the empty marker.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollComposables
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollSubmitAction
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollSubmitLegacyAction
import app.ui.design.HapticFeedback
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * One class serves two layouts through shared untyped fields. caseIndex decides how invoke casts
 * them back, so a field must only be read with the casts of the constructor that set it. Here
 * caseIndex 1, the poll sheet's send button; caseIndex 0, the inbox-item layout, and its
 * constructor are in InboxItemLayoutContent2Unbuilt.kt (out of the build).
 */
class InboxItemLayoutContent2 : Function3<Any, Composer, Int, Unit> {
    val caseIndex: Int
    val isCompact: Boolean
    /**
     * The field names do not match their contents. mode holds the PollDraft, settings the event
     * callback, item the view model, onOpen the haptic feedback, onAction the context and onSend
     * the text.
     */
    val mode: Any
    val settings: Any
    val item: Any
    val onOpen: Any
    val isFabEnabled: Boolean
    val onAction: Any
    val onSend: Any

    /**
     * invoke reads each field back with an unchecked cast to the type assigned here. Changing an
     * assignment without changing the matching cast makes invoke throw ClassCastException.
     */
    constructor(
        isCompact: Boolean,
        isFabEnabled: Boolean,
        pollDraft: ConversationViewModel.PollDraft,
        onPollEvent: Function4<*, *, *, *, *>,
        viewModel: ConversationViewModel,
        hapticFeedback: HapticFeedback,
        context: Context,
        text: String
    ) {
        this.caseIndex = 1
        this.isCompact = isCompact
        this.isFabEnabled = isFabEnabled
        this.mode = pollDraft
        this.settings = onPollEvent
        this.item = viewModel
        this.onOpen = hapticFeedback
        this.onAction = context
        this.onSend = text
    }

    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        // Results of composer.B() are compared with this value by identity, so the handler is also
        // built when B returns exactly this object, even if no input reports a change.
        val empty = Composer.a_2.a
        when (caseIndex) {
            // caseIndex 0, the inbox-item layout, is in InboxItemLayoutContent2Unbuilt.kt (out of the build).
            else -> {
                val pollDraft = mode as ConversationViewModel.PollDraft
                val onPollEvent = settings as Function4<*, *, *, *, *>
                val model = item as ConversationViewModel
                val hapticFeedback = onOpen as HapticFeedback
                val context = onAction as Context
                val text = onSend as String
                // Example: changed 16 gives changed and 0x11 equal to 16, so the second argument
                // is false. Changed 0 or 17 gives 0 or 17, which differ from 16, so it is true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = Modifier.a_2.c
                    val enabled = isFabEnabled
                    // Non-compact layouts use the floating-button call with PollSubmitAction.
                    // Compact layouts use the button call with PollSubmitLegacyAction.
                    if (!isCompact) {
                        composer.P(829905313)
                        val colors = w0_2.b(composer.Q(p2_2.a).a, 0L, 0L, 0L, composer, 14)
                        // Both branches apply the same r2_2.j padding call and the tag
                        // pollSendFab. A test looking up that tag finds whichever variant is
                        // shown.
                        val modifier = r2_2.j(modifierCompanion, 0.0f, 0.0f, 16f, 0.0f, 11).testTag("pollSendFab")
                        // On Booleans, or evaluates both sides. All seven composer checks
                        // therefore run on every pass, even after an earlier one has reported a
                        // change.
                        val clickChanged = composer.c(enabled) or composer.D(pollDraft) or composer.O(onPollEvent) or
                            composer.D(model) or composer.D(hapticFeedback) or composer.D(context) or composer.O(text)
                        var onClick = composer.B()
                        if (clickChanged || onClick === empty) {
                            // enabled is captured in the handler and is also one of the checked
                            // values. A change to isFabEnabled therefore produces a new
                            // PollSubmitAction. The cast of onPollEvent to a four-argument
                            // function does not check its argument types.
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
                            // This handler is built from the same seven values as
                            // PollSubmitAction, so it is rebuilt under the same conditions.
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
    }
}
