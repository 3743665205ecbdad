/*
 * Signal bridge adapter that decodes a SignalContactListResponse from the HTTP body and maps each
 * contact into a UnifiedContactListEntry tagged with bridge "signal".
 */
package com.fenlavel.chat.booper.bridges.api

import android.telephony.TelephonyManager
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

object SignalApi: BridgeApi {
    override fun getBridgeName(): String {
        return "signal"
    }

    override suspend fun parseContactListResult(response: HttpResponse, manager: TelephonyManager): List<UnifiedContactListEntry> {
        val result = response.body<SignalContactListResponse>()

        // Null identifiers become an empty list; firstName and username stay null and
        // foundOnNetwork is false for every contact.
        return result.contacts.map { UnifiedContactListEntry(
            internalUserId = it.id,
            identifiers = it.identifiers ?: emptyList(),
            bridge = "signal",
            firstName = null,
            fullName = it.name,
            username = null,
            foundOnNetwork = false,
        ) }
    }
}
