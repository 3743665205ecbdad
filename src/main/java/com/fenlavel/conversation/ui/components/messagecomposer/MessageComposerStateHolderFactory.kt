/*
 * Creates the composer state holder for a chat and remembers the last one. When the same chat is
 * opened again without a shared attachment, the cached holder's draft is reused. Otherwise the
 * draft comes from the attachment, or is null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Application
import app.bridge.protocols.BridgeRegistry
import app.chats.ChatMetaInfo
import coil3.ImageLoader
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import com.fenlavel.conversation.util.buildComposerState
import com.fenlavel.media.SerializableShareData
import com.fenlavel.messages.DraftRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

internal class MessageComposerStateHolderFactory(val messages: DraftRepository, val application: Application, val imageLoader: ImageLoader, val commandDependencies: CommandController.CommandDependencies) :
    org.koin.core.component.KoinComponent {
    private val conversationRepository: ConversationRepository by inject()

    /**
     * The last holder returned. It is overwritten on every createStateHolder call.
     */
    var holder: MessageComposerStateHolder? = null

    fun createStateHolder(
        viewModelScope: CoroutineScope,
        chatId: String?,
        roomIds: List<String>,
        chatMeta: ChatMetaInfo,
        chatPermissions: ChatPermissions,
        attachment: SerializableShareData?,
        onAction: () -> Unit,
    ): MessageComposerStateHolder {
        // Reuse requires a non-null chatId, no attachment, and a cached roomId equal to chatId.
        // For example, with a cached holder for "a", opening "a" reuses its draft value; opening
        // "b", or "a" with an attachment, does not.
        val initialState = holder?.takeIf { chatId != null && attachment == null && it.roomId == chatId }
            ?.let { cached ->
                val logger = qs.a_2.a
                logger.m("ComposerStateProvider")
                logger.a("Re-use cached draft state for chatId=$chatId")
                cached.draftState.value
            }
            ?: attachment?.buildComposerState(application, BridgeRegistry.capabilities)
        val holder2 = MessageComposerStateHolder(
            roomId = chatId,
            messageRepository = messages,
            initialDraft = initialState,
            context = application,
            imageLoader = imageLoader,
            onChange = onAction,
            // A restored voice draft gets its chat's recorder, seeded with the draft's waveform.
            voiceRecordingFactory = { _, draft -> conversationRepository.voiceRecorderStateHolder(draft.chatId, draft.audioWaveform) },
            commandRegistry = chatMeta,
            chatPermissions = chatPermissions,
            commandManagerFactory = SlashCommandProvider(this, viewModelScope, roomIds)
        )
        // Cached only after construction, so the next call compares against this holder's roomId.
        this.holder = holder2
        return holder2
    }
}
