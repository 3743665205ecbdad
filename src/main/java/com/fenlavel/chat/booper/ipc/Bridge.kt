/*
 * Declares the suspend-function contract for calls to a bridge, plus a shared JSON configuration.
 * All calls return a Response except acknowledgeMessage and sendTypingIndicator, which return
 * Unit. Most optional parameters default to null, so callers can leave them unset.
 */
package com.fenlavel.chat.booper.ipc

import java.util.UUID
import kotlinx.serialization.json.Json

interface Bridge {
    suspend fun ping(): Response
    suspend fun startChat(identifiers: Array<String>, force: Boolean = false): Response
    suspend fun sendEvent(uuid: UUID, event: Event): Response
    suspend fun acknowledgeMessage(id: Int)
    suspend fun sendTypingIndicator(chatId: String, userTyping: String)
    suspend fun appStateChange(foreground: Boolean): Response
    suspend fun checkConnection(): Response
    suspend fun clearIDSCache(): Response
    suspend fun crashBridge(): Response
    suspend fun createAppSpecificPassword(username: String, password: String): Response
    /**
     * This overload takes three strings and the other takes two, so Kotlin picks one by argument
     * count. Named arguments help keep username/password and password/code apart.
     */
    suspend fun createAppSpecificPassword(password: String, code: String, description: String): Response
    suspend fun forceReregister(): Response
    suspend fun idsLookup(identifier: String, force: Boolean? = null, handle: String? = null): Response
    /**
     * Unlike the other optional flags, ignoreParseErrors has no default, so every caller must pass
     * it, even if only null.
     */
    suspend fun idsLookups(identifiers: Array<String>, force: Boolean? = null, handle: String? = null, ignoreParseErrors: Boolean?): Response
    suspend fun login(username: String, password: String, isSecondary: Boolean? = null): Response
    suspend fun loginWithCode(username: String, password: String, code: String, isSecondary: Boolean? = null): Response
    suspend fun logout(): Response
    suspend fun refreshRooms(): Response
    suspend fun registerNumber(mccmnc: String, phoneNumber: String, responseText: String? = null, isSecondary: Boolean? = null): Response
    suspend fun sendMultiPartMessage(uuid: UUID, events: List<Event>): Response
    suspend fun getBridgeInfo(): Response
    suspend fun sendTestMessageToBrad(): Response
    suspend fun swapRegistrations(): Response
    suspend fun setRelay(url: String, code: String): Response
    suspend fun setFcmPushToken(token: String): Response
    suspend fun setDefaultHandle(handle: String): Response
}

val configJson = Json {
    // When decoding, unknown keys are skipped instead of raising a SerializationException.
    ignoreUnknownKeys = true
}
