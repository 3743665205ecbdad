/*
 * Telegram bridge adapter that decodes the body as a map from user id to TelegramContactListEntry
 * and turns each pair into a UnifiedContactListEntry, using the map key as internalUserId.
 */
package com.fenlavel.chat.booper.bridges.api

import android.telephony.TelephonyManager
import com.fenlavel.extensions.normalizePhoneNumber
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

object TelegramApi: BridgeApi {
    override fun getBridgeName(): String {
        return "telegram"
    }

    override suspend fun parseContactListResult(response: HttpResponse, manager: TelephonyManager): List<UnifiedContactListEntry> {
        val result = response.body<Map<String, TelegramContactListEntry>>()

        // A null or blank phone gives no identifiers; otherwise the phone is normalized with the
        // network country ISO and prefixed with "tel:", giving a single-element list.
        return result.map { (id, entry) ->
            val identifiers = entry.phone
                ?.ifBlank { null }
                ?.let { normalizePhoneNumber(it, manager.networkCountryIso) }
                ?.let { "tel:$it" }
                ?.let { listOf(it) }
                ?: emptyList()
            UnifiedContactListEntry(
                internalUserId = id,
                identifiers = identifiers,
                bridge = "telegram",
                firstName = null,
                fullName = entry.name,
                username = entry.username,
                foundOnNetwork = false,
            )
        }
    }
}
