/*
 * Packs up to four untyped captured values into one callable whose kind picks the branch: kind 0
 * builds an audio playback item from three strings and an audio message content, and any other
 * kind closes a menu and puts the conversation view model into schedule mode for one message. Each
 * branch casts the fields back to fixed types, so callers must fill first to fourth in the order
 * that branch expects.
 */
package com.fenlavel.conversation.ui.components.content

import audio.audioPlaybackItem
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.ScheduleMode
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.database.persistent.messages.MessageEntity2
import timber.log.Timber

/** Callback holding four captured values; [kind] selects which action runs. */
class ConversationAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // A wrong or null value in any field makes its cast fail only when invoke runs, not
            // when the object is built.
            0 -> return audioPlaybackItem(
                first as String,
                second as String,
                third as String,
                fourth as AudioMessageContent,
            )
            else -> {
                val onDismiss = first as () -> Unit
                val actions = second as MessageActions
                val message = third as MessageEntity2
                val settings = fourth as SendLaterSettings
                // The dismiss callback runs before the view model changes; afterwards the schedule
                // mode carries the message and its current send-later settings, and the action
                // menu is hidden.
                onDismiss()
                val viewModel: ConversationViewModel = actions.viewModel
                Timber.d("Plan reschedule message for '${message.eventId}'")
                viewModel.scheduleMode.value = ScheduleMode.ForMessage(message, settings)
                viewModel.setActionMenuVisible(false)
                return Unit
            }
        }
    }
}
