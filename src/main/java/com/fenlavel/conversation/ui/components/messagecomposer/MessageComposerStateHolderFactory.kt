package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Application
import app.bridge.protocols.BridgeRegistry
import app.chats.ChatMetaInfo
import coil3.ImageLoader
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import com.fenlavel.conversation.util.buildComposerState
import com.fenlavel.media.ComposerAttachment
import com.fenlavel.messages.DraftRepository
import viewmodel.ViewModelScope

internal class MessageComposerStateHolderFactory(val messages: DraftRepository, val application: Application, val imageLoader: ImageLoader, val commandProvider: CommandController.CommandDependencies) :
    sr.a_2 {
    /**
     * This is the last holder created, kept so that a later call for the same chat can reuse its
     * draft.
     */
    var holder: MessageComposerStateHolder? = null

    fun createStateHolder(
        viewModelScope: ViewModelScope?,
        chatId: String?,
        roomIds: List<String>,
        chatMeta: ChatMetaInfo?,
        chatPermissions: ChatPermissions,
        attachment: ComposerAttachment?,
        onAction: (() -> Unit)?,
        handler: Function2<Any?, Any?, Unit>?,
    ): MessageComposerStateHolder {
        // The cached draft is reused only when chatId is non-null, no attachment is given, and the
        // previous holder belongs to the same chat. Otherwise an attachment builds a fresh state,
        // and with neither the initial state is null.
        val initialState = holder?.takeIf { chatId != null && attachment == null && it.roomId == chatId }
            ?.let { cached ->
                val logger = qs.a_2.a
                logger.m("ComposerStateProvider")
                logger.a("Re-use cached draft state for chatId=$chatId")
                cached.draftState.value
            }
            ?: attachment?.let { buildComposerState(it, application, BridgeRegistry.capabilities) }
        val holder2 = MessageComposerStateHolder(
            roomId = chatId,
            messages = messages,
            initialState = initialState,
            application = application,
            imageLoader = imageLoader,
            onAction = onAction,
            onRecordingStatusChange = handler,
            chatMeta = chatMeta,
            chatPermissions = chatPermissions,
            onStateChanged = MessageComposerLambda(this, 0, viewModelScope, roomIds)
        )
        // The cache is overwritten on every call, even for a different chat or when an attachment
        // is given.
        this.holder = holder2
        return holder2
    }
}
