/*
 * Turns each composer state from source into a pair of cookies and link preview state, and emits
 * one pair per state, in order. Cookies are empty for the iMessage bridge or a voice composer.
 * Otherwise they are loaded for a host from the text field's text.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.composer.LinkPreviewState
import app.bridge.protocols.IMessageNetwork
import com.fenlavel.bridge.BridgeType
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.VoiceComposerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Cookie

private suspend fun MessageComposerStateHolder.specialInlinedTransform(
        collector: FlowCollector<Pair<List<Cookie>, LinkPreviewState>>,
        source: Flow<MessageComposerState>
    ) {
        source.collect { messageComposerState ->
            val network = commandRegistry?.protocol?.let { BridgeType.Companion.getConnector(it) }
            val isIMessageBridge = network == IMessageNetwork
            val cookies = when {
                // imessage bridge ignores cookies
                isIMessageBridge -> emptyList()
                messageComposerState is VoiceComposerState -> emptyList()
                else -> deviceInfo.value.loadForHost(messageComposerState.textFieldState.text.toString())
            }
            collector.emit(value = cookies to messageComposerState.linkPreviewState)
        }
    }
