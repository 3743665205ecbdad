/*
 * Resolves one phone identifier against one connected bridge account and records the outcome in
 * the contact lookup store. The lookup runs on the IO dispatcher and sends a normalized form of
 * the number, while every stored record is keyed by the raw identifier. A success increments the
 * caller's counter and saves the returned chat details; a failure saves a record with the error
 * message instead. The code then queries the bridge repository by the same raw identifier, which
 * only decides the closing log level. Any Throwable is caught and logged, so callers learn of
 * success only through the counter.
 */
package com.fenlavel.chat.booper.bridges.api

import app.text.LinkText
import contacts.ChatIdentifier
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.inbox.model.UiContactIdentifier
import contactlookup.ContactBridgeLookupEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun StartNewChatManager.lookUpPhone(
    tag: String,
    connectedAccount: BridgeAccountState,
    phoneAddress: UiContactIdentifier,
    resultsFound: AtomicInteger
) = withContext(Dispatchers.IO) {
    Logger.tag(tag)
    Logger.info("Looking up phone on $connectedAccount...")
    try {
        // resolve the phone number on the account's bridge
        val lookupResult = beeperSdk.value.lookupIdentifier(
            bridgeId = connectedAccount.bridgeID,
            accountId = connectedAccount.accountID,
            identifier = LinkText.normalizeLink(phoneAddress.identifier)
        )

        // Result.map keeps the failure untouched and turns blank strings into null, so an empty
        // name or avatar URL is stored as null rather than as an empty value.
        val lookup: Result<ChatIdentifier> = lookupResult.map { response ->
            ChatIdentifier(
                id = response.id,
                identifier = phoneAddress.identifier,
                avatarUrl = response.avatarUrl?.ifEmpty { null },
                name = response.name?.ifEmpty { null },
                bridgeId = connectedAccount.bridgeID,
                accountId = connectedAccount.accountID,
                dmRoomMxid = response.dmRoomMxid?.ifEmpty { null },
                userMxid = response.mxid,
                displayType = phoneAddress.label,
            )
        }

        // This block only logs; the failure is persisted by the second onFailure block below.
        lookup.onFailure {
            Logger.tag(tag)
            Logger.debug("Phone lookup on $connectedAccount unsuccessful: $it")
        }

        lookup.onSuccess { identifier ->
            Logger.tag(tag)
            Logger.debug("Phone lookup on $connectedAccount successful!")
            // The counter is incremented before the save, so it rises even if saving then throws
            // into the catch below.
            resultsFound.incrementAndGet()
            contactListRepository.save(
                ContactBridgeLookupEntity(
                    contactIdentifier = phoneAddress.identifier,
                    bridgeId = identifier.bridgeId,
                    accountId = connectedAccount.accountID,
                    avatarUrl = identifier.avatarUrl,
                    name = identifier.name,
                    dmRoomMxid = identifier.dmRoomMxid,
                    success = true,
                    errorMessage = null,
                    lastLookupSuccess = System.currentTimeMillis(),
                    chatId = identifier.id,
                    userMxid = lookupResult.getOrNull()?.mxid
                )
            )
        }

        lookup.onFailure { err ->
            Logger.tag(tag)
            Logger.info("Persist contact lookup failure")
            // The failure record has all result fields set to null and takes errorMessage from the
            // throwable, which may itself be null.
            contactListRepository.save(
                ContactBridgeLookupEntity(
                    contactIdentifier = phoneAddress.identifier,
                    bridgeId = connectedAccount.bridgeID,
                    accountId = connectedAccount.accountID,
                    success = false,
                    errorMessage = err.message,
                    lastLookupSuccess = System.currentTimeMillis(),
                    avatarUrl = null,
                    name = null,
                    dmRoomMxid = null,
                    chatId = null,
                    userMxid = null,
                )
            )
        }

        // This only affects which log line is written; the function returns Unit whatever this
        // query returns.
        val finalChecks = bridgeRepository.value.execute(query = phoneAddress.identifier)
        if (finalChecks.isEmpty()) {
            Logger.tag(tag)
            Logger.warn("Finished phone lookup on $connectedAccount for unknown contact")
        } else {
            Logger.tag(tag)
            Logger.verbose("Finished phone lookup on $connectedAccount that matches ${finalChecks.size} contact(s)")
        }
    } catch (e: Throwable) {
        Logger.tag(tag)
        Logger.error(e, "Phone lookup on $connectedAccount failed")
    }
}
