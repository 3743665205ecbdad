/*
 * Bundles several two-argument callbacks behind one class: [kind] picks the body, and the two
 * captured values [first] and [second] are cast back to the types that body needs. Kinds 0, 1, 4,
 * 5 and the default take a Composer and change flags and draw UI: a Glance column hosting two
 * slots, a subscription popover, a voice or audio message body, a message group label and a
 * sticker picker page. Kind 2 builds a ContactsStateHolder from two strings and returns it, and
 * kind 3 puts a message composer into reply mode for a thread.
 */
package com.fenlavel.chat.booper.glance

import androidx.compose.foundation.layout.r2_2
import androidx.compose.material.u0_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.glance.layout.ColumnKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.popover.SubscriptionPopovers
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.conversation.ui.components.message.MessageGroupLabel
import com.fenlavel.conversation.ui.components.message.ObscureMessageState
import com.fenlavel.conversation.ui.components.message.obscureMessage
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerPage
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import fenralia.ComposeHelpers
import kotlin.jvm.functions.Function3
import logging.Logger

/**
 * Two-argument lambda whose body is selected by [kind]; [first] and [second] are its captured values.
 */
class GlanceComposeLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is not used; the remaining arguments are reordered into the primary
     * constructor.
     */
    constructor(unused: Int, kind: Int, first: Any?, second: Any?) : this(first, kind, second)

    /**
     * Only kind 2 returns a value; every other branch returns Unit, and any kind above 5 falls
     * through to the sticker page.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val slot1 = first as ComposableLambdaImpl
                val slot2 = second as ComposableLambdaImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                // Composes only when composer.s accepts bit 0 of changed and the check that its
                // two low bits differ from 2; otherwise composer.H is called.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The column content is a GlanceContentFunction3 of kind 0, which invokes
                    // slot1 and then slot2, so slot1 is emitted first.
                    ColumnKt.a(
                        androidx.glance.layout.n_2.a(androidx.glance.p_2.a_2.a),
                        0,
                        0,
                        androidx.compose.runtime.internal.k_2.c(140737226, GlanceContentFunction3(slot1, 0, slot2), composer),
                        composer,
                        3072,
                        6,
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            1 -> {
                val body = first as () -> Unit
                val subscribe = second as () -> Unit
                val composer = p1 as Composer
                // p2 is not read; the flags come from ComposeHelpers.updateChangedFlags with a
                // fixed argument.
                SubscriptionPopovers.popover(body, subscribe, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            2 -> {
                val contactsStateHolderFactory = first as Function3<Any?, Any?, Any?, Any?>
                val it = second as MessageEntity
                val id = p1 as String
                val threadId = p2 as String
                // The factory receives id, the captured entity's roomId and threadId, in that
                // order; its result is cast to ContactsStateHolder and returned, so a result of
                // another type throws ClassCastException.
                contactsStateHolderFactory.invoke(id, it.roomId, threadId) as ContactsStateHolder
            }
            3 -> {
                val message = first as MessageEntity
                val messageComposerStateHolderProvider = second as () -> Any?
                val threadId = p1 as String
                val renderedThreadId = p2 as String
                Logger.instance.log("Enter reply mode from thread click ${message.originalId} -> $threadId")
                // The provider is invoked on every call, so the holder is obtained anew each time
                // rather than captured.
                val holder = messageComposerStateHolderProvider.invoke() as MessageComposerStateHolder
                // Passes the entity's roomId, originalId and senderId along with both thread ids;
                // a message without text content sends an empty string as the text argument.
                holder.enterReplyMode(
                    message.roomId,
                    message.originalId,
                    threadId,
                    renderedThreadId,
                    true,
                    message.senderId,
                    message.textContent?.text ?: "",
                    false,
                )
                Unit
            }
            4 -> {
                val message = first as MessageEntity
                val obscureState = second as ObscureMessageState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Voice messages carry their audio separately from regular audio attachments.
                    val voiceContent = if (message.contentType == MessageContentType.VOICE) message.voiceContent else message.audioContent
                    val baseModifier = Modifier.Companion
                    // Without voice or audio content, a fallback string resource is shown in place
                    // of VoiceContent.
                    if (voiceContent == null) {
                        // Each branch sits between composer.P with its own key and a matching
                        // composer.J.
                        composer.P(-1909519853)
                        li.b(
                            ComposeHelpers.stringResource(composer, R.string.cv_message_fallback_audio),
                            r2_2.f(baseModifier, 16f),
                            (composer.Q(p2_2.a) as o2_2).q,
                            0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 48, 0, 262136,
                        )
                        composer.J()
                    } else {
                        composer.P(-1909135701)
                        // VoiceContent receives active as true only while obscureState.obscured is
                        // false, and the same state feeds the obscureMessage modifier.
                        val active = !obscureState.obscured.value
                        val modifier = obscureMessage(baseModifier, obscureState)
                        val senderId = message.senderId
                        val roomId = message.roomId
                        var onError = composer.B()
                        // onError is created and stored only when the stored value is
                        // Composer.Companion.a; no input is compared, so later passes reuse the
                        // same instance.
                        if (onError === Composer.Companion.a) {
                            onError = u0_2(13)
                            composer.t(onError)
                        }
                        VoiceContent(voiceContent, modifier, 0L, active, onError as () -> Unit, senderId, roomId, composer, 24576, 4)
                        composer.J()
                    }
                } else {
                    composer.H()
                }
                Unit
            }
            5 -> {
                val text = first as String
                val item = second as MessageGroup
                val composer = p1 as Composer
                // p2 is not read; the flags are fixed as in kind 1.
                MessageGroupLabel(text, item, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            else -> {
                val packId = first as String
                val onStickerSelected = second as (Any?) -> Unit
                val composer = p1 as Composer
                // Reached for every kind not matched above; p2 is not read.
                StickerPickerPage(packId, onStickerSelected, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
        }
    }
}
