/*
 * Builds local echo messages for one room from the draft and adds them to the parent's message
 * repository. When the chat permissions carry a file entry, media on Text and Reply drafts are
 * first rebuilt through refreshMediaPermissions. Other kinds of draft pass through unchanged. The
 * echo ids are logged before the messages are stored.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import kotlinx.coroutines.CoroutineScope
import qs.Logger

internal class SendToRoomEchoCreator(
    private val room: BeeperRoomEntity,
    private val parent: ShareSheetStateHolder,
    private val senderId: String,
    private val draftState: MessageComposerState,
    private val chatPermissions: ChatPermissions,
    private val composerStateHolder: MessageComposerStateHolder,
    private val voiceRecordingStateHolder: VoiceRecordingStateHolder,
    private val roomId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val logger = Logger.tree
        logger.tag("InboxShareSheet")
        logger.debug("Creating local echos for ${room} }} // MULTISHARE_DBG")
        val localEchoRepository = parent.localEchoRepository
        // Re-apply the target chat's permissions to every attached media item
        val refreshedDraftState = if (chatPermissions.file == null) {
            draftState
        } else {
            // Only Text and Reply are copied with mapped media. Each attachment is refreshed one
            // by one, and the list order is kept.
            when (draftState) {
                is MessageComposerState.Text -> draftState.copy(
                    media = draftState.media.map {
                        refreshMediaPermissions(
                            attachment = it,
                            chatPermissions = chatPermissions,
                        )
                    },
                )

                is MessageComposerState.Reply -> draftState.copy(
                    media = draftState.media.map {
                        refreshMediaPermissions(
                            attachment = it,
                            chatPermissions = chatPermissions,
                        )
                    },
                )

                else -> draftState
            }
        }
        // The echoes use the refreshed draft, and the permissions are also passed on their own.
        // The three trailing positional nulls fill the remaining parameters. From each result,
        // only its message is kept.
        val messages = localEchoRepository.createLocalEchos(
            senderId = senderId,
            room = room,
            draftState = refreshedDraftState,
            permissions = chatPermissions,
            composerStateHolder = composerStateHolder,
            voiceRecordingStateHolder = voiceRecordingStateHolder,
            null,
            null,
            null,
        ).map { it.message }
        val echoLogger = Logger.tree
        echoLogger.tag("InboxShareSheet")
        echoLogger.debug(
            "Adding local echos for ${messages.size} messages in $roomId: ${
                messages.joinToString {
                    it.id.toString()
                }
            } // MULTISHARE_DBG",
        )
        // This runs only after every echo has been created. If creating them throws, nothing is
        // added for this room.
        parent.messageRepository.addAll(messages)
    }
}
