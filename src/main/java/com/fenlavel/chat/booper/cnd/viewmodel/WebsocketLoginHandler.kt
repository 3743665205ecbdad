/*
 * Opens the WhatsApp websocket for the normalized number and handles each JSON event it emits.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

internal suspend fun CNDViewModel.collectWhatsAppWebsocket(
    bridgeState: String,
    normalizedPhoneNumber: String,
) {
    chatNetworkRepository.connectToWhatsAppWebsocket(normalizedPhoneNumber)
        .collect { handleWhatsAppWebsocketEvent(it) }
}
