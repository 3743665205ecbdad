/*
 * Implements the gmessages bridge: group chat creation with a conditional retry, a phone-number
 * check backed by a ping to the bridge, and conversion of the bridge's contact list into unified
 * entries. Group creation calls startGroupChatV3 and calls it a second time only when the failure
 * carries the "rcs group" error code. Contact parsing formats numbers with the device's network
 * country ISO.
 */
package com.fenlavel.chat.booper.bridges.api

import android.telephony.TelephonyManager
import android.util.Patterns
import com.fenlavel.extensions.formatPhoneNumber
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.g0_2
import logging.Logger

/**
 * Holds no state; each method gets its HttpClient, domain and paths from the caller.
 */
object GoogleMessagesApi: BridgeApi {
    override fun getBridgeName(): String {
        return "gmessages"
    }

    override suspend fun startGroupChat(client: HttpClient, homeserverDomain: String, localpart: String, bridgePath: String, members: List<String>, extraBeeperMetadata: Map<String, Boolean>, accessToken: String, deviceId: String?): Result<CreatedGroup> {
        val r = startGroupChatV3(client, homeserverDomain, localpart, bridgePath, members, extraBeeperMetadata, accessToken, deviceId)
        // If we get a specific error from the bridge, retry as an RCS group
        val errCode = (r.exceptionOrNull() as? BridgeResponseHttpCodeException)?.error?.errCode
        // A success, or a failure that is not a BridgeResponseHttpCodeException or has no errCode,
        // is returned unchanged.
        if (errCode == null) {
            Logger.i("gmessages return regular result on first group chat creation try, exception: ${r.exceptionOrNull()}") { getLogTag() }
            return r
        }
        // Any other error code is also passed through, so at most one retry ever happens.
        if (errCode != "rcs group") {
            Logger.i("gmessages return regular result on first group chat creation try, exception: ${r.exceptionOrNull()}") { getLogTag() }
            return r
        }

        Logger.i("gmessages retry group creation as RCS group") { getLogTag() }
        // The + builds a new map in which create_rcs_group is true, overriding any value the
        // caller passed for that key.
        return startGroupChatV3(client, homeserverDomain, localpart, bridgePath, members, extraBeeperMetadata + mapOf("create_rcs_group" to true), accessToken, deviceId)
    }

    override suspend fun resolveIdentifier(client: HttpClient, homeserverDomain: String, localpart: String, bridgePath: String, identifier: String): Result<ResolvedIdentifier> {
        // Fails before any network call, so a value such as an email address never reaches the
        // bridge.
        if (!Patterns.PHONE.matcher(identifier).matches()) {
            Logger.i("gmessages was given an invalid-looking phone number") { getLogTag() }
            return Result.failure(
                BridgeApiException("Identifier does not appear to be a valid phone number")
            )
        }
        // The identifier is not sent; the request only checks that the bridge answers, and
        // ResolveIdentifierResponse keeps its defaults.
        val url = buildUrl(homeserverDomain, bridgePath, "ping")
        val response = client.get(url) {
            addAuthHeader(localpart)
        }
        // Any value other than 200 becomes a failure through toBridgeApiException.
        if (g0_2.l(response) == 200) {
            return Result.success(ResolvedIdentifier(getBridgeName(), ResolveIdentifierResponse()))
        }
        Logger.d("gmessages ping request returned ${g0_2.l(response)}") { getLogTag() }
        return Result.failure(response.toBridgeApiException())
    }

    override suspend fun parseContactListResult(response: HttpResponse, telephonyManager: TelephonyManager): List<UnifiedContactListEntry> {
        // The whole body is deserialized at once, so one malformed body yields no entries at all.
        val res = response.body<GoogleMessagesContactListResponse>()
        return res.contacts.mapNotNull {
            val phoneNumber = it.number?.number
            // Contacts without a primary number are logged and skipped.
            if (phoneNumber == null) {
                Logger.w("Encountered contact with missing number: $it") { getLogTag() }
                return@mapNotNull null
            }

            // Use participantID if available, then contactID if available, then phone number
            val userID = it.participantId ?: (it.contactId ?: phoneNumber)
            // The second number is only added when it differs from the first one
            val identifiers = listOfNotNull(
                formatPhoneNumber(phoneNumber, telephonyManager.networkCountryIso)?.let { formatted -> "tel:$formatted" },
                it.number?.number2?.takeIf { extraPhoneNumber -> extraPhoneNumber != phoneNumber }?.let { extraPhoneNumber ->
                    formatPhoneNumber(extraPhoneNumber, telephonyManager.networkCountryIso)?.let { formatted ->
                        "tel:$formatted"
                    }
                },
            )

            UnifiedContactListEntry(
                userID,
                identifiers,
                getBridgeName(),
                fullName = it.name
            )
        }
    }
}
