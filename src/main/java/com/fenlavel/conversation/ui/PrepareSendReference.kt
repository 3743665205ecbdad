/*
 * Adapts a ConversationViewModel into a zero-argument function reference named prepareSend, which
 * asks the SDK to prepare message sending for the active room. cachedFlag records the last room
 * that prepareSendBlock finished. A call for that same room only logs, while any other room
 * launches prepareSendBlock on CoroutineScopes.dispatcher.
 */
package com.fenlavel.conversation.ui

import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

internal class PrepareSendReference(
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    ConversationViewModel::class.java,
    "prepareSend",
    "prepareSend()V",
    0
), Function0<Any?> {

    fun call() {
        val viewModel = receiver as ConversationViewModel
        val activeRoomId = viewModel.activeRoomIdState.value
        // Only the last prepared room is remembered. Going from room A to B and back to A
        // therefore prepares A again.
        if (viewModel.cachedFlag == activeRoomId) {
            Timber.i(
                "prepare send: has already shared for room " + activeRoomId
            )
        } else {
            viewModel.viewModelScope.launch(
                context = CoroutineScopes.dispatcher,
                block = prepareSendBlock(activeRoomId, viewModel)
            )
        }
    }

    override fun invoke(): Any? {
        call()
        return Unit
    }
}

/** The coroutine that prepareSend (the composer gaining the focus) launches: the SDK prepares sending in the room. */
internal fun prepareSendBlock(activeRoomId: String, viewModel: ConversationViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.beeperSdk.prepareMessage(activeRoomId)
    viewModel.cachedFlag = activeRoomId
}
