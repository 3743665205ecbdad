// Stand-in for BridgeImpl, the app's bridge over its native iMessage library (libima.so, run by
// BridgeProcess), which is in no file and can't be had: no bridge runs here, so every call
// (the Apple ID sign-in among them) is answered as unavailable with an RPCException; it never
// signs in. It reports itself started at once, so BridgeManager's acquire returns it.
package com.fenlavel.chat.booper.ipc

import app.session2.BooperSession
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.util.PhoneInfoProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BridgeImpl(
    workingDir: File,
    nativeLibDir: String?,
    analytics: Analytics,
    processor: IncomingMessageProcessor,
    session: BooperSession,
    phoneInfoProvider: PhoneInfoProvider,
    dataDir: File,
    proxyEnabled: Boolean,
    relayUrl: String?,
    relayToken: String?,
    onBridgeInfo: (BridgeInfo.Data) -> Unit,
) : Bridge, Destroyable {
    val started: StateFlow<Boolean> = MutableStateFlow(true)

    private fun unavailable(): Nothing =
        throw RPCException("unavailable", "The iMessage bridge is not available in this build")

    override suspend fun ping(): Response = unavailable()
    override suspend fun startChat(identifiers: Array<String>, force: Boolean): Response = unavailable()
    override suspend fun sendEvent(uuid: UUID, event: Event): Response = unavailable()
    override suspend fun acknowledgeMessage(id: Int): Unit = unavailable()
    override suspend fun sendTypingIndicator(chatId: String, userTyping: String): Unit = unavailable()
    override suspend fun appStateChange(foreground: Boolean): Response = unavailable()
    override suspend fun checkConnection(): Response = unavailable()
    override suspend fun clearIDSCache(): Response = unavailable()
    override suspend fun crashBridge(): Response = unavailable()
    override suspend fun createAppSpecificPassword(username: String, password: String): Response = unavailable()
    override suspend fun createAppSpecificPassword(password: String, code: String, description: String): Response = unavailable()
    override suspend fun forceReregister(): Response = unavailable()
    override suspend fun idsLookup(identifier: String, force: Boolean?, handle: String?): Response = unavailable()
    override suspend fun idsLookups(identifiers: Array<String>, force: Boolean?, handle: String?, ignoreParseErrors: Boolean?): Response = unavailable()
    override suspend fun login(username: String, password: String, isSecondary: Boolean?): Response = unavailable()
    override suspend fun loginWithCode(username: String, password: String, code: String, isSecondary: Boolean?): Response = unavailable()
    override suspend fun logout(): Response = unavailable()
    override suspend fun refreshRooms(): Response = unavailable()
    override suspend fun registerNumber(mccmnc: String, phoneNumber: String, responseText: String?, isSecondary: Boolean?): Response = unavailable()
    override suspend fun sendMultiPartMessage(uuid: UUID, events: List<Event>): Response = unavailable()
    override suspend fun getBridgeInfo(): Response = unavailable()
    override suspend fun sendTestMessageToBrad(): Response = unavailable()
    override suspend fun swapRegistrations(): Response = unavailable()
    override suspend fun setRelay(url: String, code: String): Response = unavailable()
    override suspend fun setFcmPushToken(token: String): Response = unavailable()
    override suspend fun setDefaultHandle(handle: String): Response = unavailable()

    // Nothing was started, so there is nothing to stop.
    override suspend fun destroy() {}
}
