/*
 * Resolves a phone number through a bridge API for one connected account and stores the outcome in
 * the contact list repository. The request runs on the IO dispatcher, and a successful response is
 * mapped to a ChatIdentifier. That result becomes either a success row that allows starting a chat
 * or a failure row holding the error message. Each success increments the shared AtomicInteger
 * passed in by the caller. The bridge repository lookup afterwards only chooses a log message, and
 * any thrown error is logged and swallowed.
 */
package com.fenlavel.chat.booper.bridges.api

import contacts.ChatIdentifier
import com.fenlavel.chat.booper.whoami.BridgeApiAccess
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.inbox.model.UiContactIdentifier
import contactlookup.ContactBridgeLookupEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.normalizeLink
import logging.Logger2
import java.util.concurrent.atomic.AtomicInteger

private suspend fun StartNewChatManager.lookupPhoneContact(
    tag: String,
    connectedAccount: BridgeAccountState,
    phoneAddress: UiContactIdentifier,
    bridgeApiAccess: BridgeApiAccess,
    api: BridgeApi,
    resultsFound: AtomicInteger,
) {
    // withContext suspends the caller until the request, upsert and logging below have all
    // finished.
    withContext(Dispatchers.IO) {
        // The tag is set again before every log call in this function; new log lines should do the
        // same.
        Logger2.tag(tag)
        Logger2.info("Looking up phone on $connectedAccount...")
        try {
            // Only the request gets the normalized identifier; both stored rows key on the raw
            // phoneAddress.identifier.
            val lookupResult =
                    api.resolveIdentifierAsync(
                            getHttpClient(),
                            bridgeApiAccess.bridgeApiUrl,
                            bridgeApiAccess.accessToken,
                            getUserManager().getUserId(),
                            normalizeLink(phoneAddress.identifier),
                    )

            // Result.map transforms only a success and keeps a failure's exception.
            val lookupChatResult =
                    lookupResult.map { resp ->
                        val response = resp.response

                        val otherUser = response.otherUser
                        val id = otherUser?.jid
                        // Empty display name, avatar URL and room id are turned into null, so
                        // blank strings are never stored.
                        val title = otherUser?.displayName?.ifEmpty { null }
                        val avatarUrl = otherUser?.avatarUrl?.ifEmpty { null }

                        ChatIdentifier(
                                id,
                                phoneAddress.identifier,
                                avatarUrl,
                                title,
                                resp.bridge,
                                connectedAccount.accountID,
                                response.roomId?.ifEmpty { null },
                                otherUser?.mxid,
                                phoneAddress.label,
                        )
                    }

            // The mapping always yields a ChatIdentifier, so this is null only when the bridge
            // call failed. A response with no otherUser still counts as a success, with a null id.
            val chatResult = lookupChatResult.getOrNull()
            if (chatResult != null) {
                Logger2.tag(tag)
                Logger2.warn("Phone lookup on $connectedAccount successful!")
                // The count rises before the upsert, so a throwing upsert still leaves the success
                // counted.
                resultsFound.incrementAndGet()

                // One timestamp is taken and used for lastChecked on the success row.
                val now = System.currentTimeMillis()

                // The mxid is taken from the raw bridge response, not from the mapped result.
                val dmMxid = lookupResult.getOrNull()?.response?.otherUser?.mxid

                getContactListRepository()
                        .upsert(
                                ContactBridgeLookupEntity(
                                        userInputAddress = phoneAddress.identifier,
                                        bridgeID = chatResult.bridge,
                                        accountID = connectedAccount.accountID,
                                        resolvedID = chatResult.id,
                                        displayName = chatResult.title,
                                        avatarURL = chatResult.avatarUrl,
                                        canStartChat = true,
                                        errorMessage = null,
                                        lastChecked = now,
                                        roomID = chatResult.roomId,
                                        mxid = dmMxid,
                                )
                        )
            } else {
                // This is the Throwable from the failed call; its message may be null and is
                // stored as is.
                val errorMessage = lookupChatResult.exceptionOrNull()
                Logger2.tag(tag)
                Logger2.warn("Phone lookup on $connectedAccount unsuccessful: $errorMessage")
                Logger2.tag(tag)
                Logger2.info("Persist contact lookup failure")

                // No response is available here, so the row uses the account's own bridgeID and
                // sets canStartChat to false.
                getContactListRepository()
                        .upsert(
                                ContactBridgeLookupEntity(
                                        userInputAddress = phoneAddress.identifier,
                                        bridgeID = connectedAccount.bridgeID,
                                        accountID = connectedAccount.accountID,
                                        resolvedID = null,
                                        displayName = null,
                                        avatarURL = null,
                                        canStartChat = false,
                                        errorMessage = errorMessage?.message,
                                        lastChecked = System.currentTimeMillis(),
                                        roomID = null,
                                        mxid = null,
                                )
                        )
            }
            // The match list is used only to choose the log line below.
            val bridgeMatchPhone = bridgeRepository.value.execute(phoneAddress.identifier)

            Logger2.tag(tag)

            if (bridgeMatchPhone.isEmpty()) {
                Logger2.verbose("Finished phone lookup on $connectedAccount for unknown contact")
            } else {
                Logger2.debug(
                        "Finished phone lookup on $connectedAccount that matches ${bridgeMatchPhone.size} contact(s)"
                )
            }
        } catch (t: Throwable) {
            Logger2.tag(tag)
            // Failures from the request, the mapping or either upsert end here; nothing is
            // rethrown to the caller.
            Logger2.error(t, "Phone lookup on $connectedAccount failed")
        }
    }
}
