/*
 * Sends the shared draft to one room, then looks up that room's related chat id, stores it in a
 * shared reference, logs it and appends it to a list the caller owns. It runs once per target
 * chat, and each call overwrites resultChatId.element.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import kotlin.jvm.internal.Ref
import qs.Logger

internal class SendSeparatelyChatCollector(
    private val parent: ShareSheetStateHolder,
    private val composerStateHolder: MessageComposerStateHolder,
    private val voiceRecordingStateHolder: VoiceRecordingStateHolder,
    private val draftState: MessageComposerState,
    private val resultChatId: Ref.ObjectRef<Int?>,
    private val successChatIds: MutableList<Int>,
) {
    suspend operator fun invoke(chatId: String) {
        parent.sendToRoom(
            roomId = chatId,
            composerStateHolder = composerStateHolder,
            voiceRecordingStateHolder = voiceRecordingStateHolder,
            draftState = draftState,
        )
        // The lookup runs only after sendToRoom returns. A missing room entity or a missing
        // relatedChatId leaves the reference null.
        resultChatId.element = parent.roomDao.getRoomEntity(chatId)?.relatedChatId
        val logger = Logger.tree
        logger.tag("InboxShareSheet")
        logger.info("Got new chat $chatId -> ${resultChatId.element}... // MULTISHARE_DBG")
        // A null id makes the non-null assertion throw, so that chat is never added to the success
        // list.
        successChatIds.add(resultChatId.element!!)
    }
}
