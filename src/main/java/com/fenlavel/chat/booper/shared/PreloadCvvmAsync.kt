/*
 * Builds the primary conversation view model for a chat. It first reads a debug flag that can add
 * a delay, then looks up the chat's rooms and asks resolveAsyncPreload to pick one from the room
 * cache. With no pick, it reports null to the callback and returns null; otherwise it returns the
 * new view model. Within this class, the callback is invoked only on that failure path.
 */
package com.fenlavel.chat.booper.shared

import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.datastore.DataSavingModeFlowTransformer
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.media.IncomingShareData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

internal class PreloadCvvmAsync(
    private val openParameters: ConversationOpenParameters,
    private val shareData: IncomingShareData?,
    private val viewModel: SharedViewModel,
    private val chatId: String,
    private val onPreloadResult: ((ChatPreloadMeta?) -> Unit)?
) {
    suspend fun run(): ConversationViewModel? {
        Logger.tag("CVVM_INIT")
        Logger.d(
            "Preloading CVVM async ($openParameters, share ${System.identityHashCode(shareData)})"
        )
        // firstOrNull gives null if the flow ends without emitting, and null is treated like
        // false, so there is no delay.
        val debugPerfTestSlowConversationOpen = viewModel.dataStore
            .observe(DebugPrefs.perfTestSlowConvoOpen, PreferenceScope.Default)
            .firstOrNull()
        if (debugPerfTestSlowConversationOpen == true) {
            Logger.tag("CVVM_INIT")
            Logger.w("Developer is testing slow convo open")
            // This fixed three-second pause happens only when the flag is exactly true.
            delay(3_000)
        }
        // A chatId that does not parse as an Int names no chat, so no rooms are found.
        val rooms = chatId.toIntOrNull()?.let { viewModel.matrixRooms.getRoomCountByType(it) }.orEmpty()
        // The last argument is the first value of the wrapped sidebar preference flow, and the
        // cast throws if that value is not a Boolean.
        val preferredCv = resolveAsyncPreload(
            viewModel.roomCache,
            chatId,
            rooms,
            DataSavingModeFlowTransformer(viewModel.sidebarPreferenceFlow, 2).first() as Boolean
        )
        if (preferredCv == null) {
            Logger.tag("CVVM_INIT")
            Logger.e(
                "No valid rooms found for $chatId (${rooms.joinToString { it.roomId }})"
            )
            onPreloadResult?.invoke(null)
            return null
        }
        return viewModel.newPrimaryConversationViewModel(
            openParameters,
            preferredCv,
            shareData
        ).also {
            Logger.tag("CVVM_INIT")
            // The trailing hash is the shared view model's identity, not the returned conversation
            // view model's.
            Logger.d(
                "Finished preloading CVVM async ($openParameters, share ${System.identityHashCode(shareData)}) // ${System.identityHashCode(viewModel)}"
            )
        }
    }
}
