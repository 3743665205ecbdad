/*
 * WhatsApp bridge adapter that decodes the body as a map from id to WhatsAppContactListEntry and
 * maps each pair to a UnifiedContactListEntry, dropping entries whose found field is null.
 */
package com.fenlavel.chat.booper.bridges.api

import android.telephony.TelephonyManager
import com.fenlavel.extensions.normalizePhoneNumber
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

object WhatsAppApi: BridgeApi {
    override fun getBridgeName(): String {
        return "whatsapp"
    }

    override suspend fun parseContactListResult(response: HttpResponse, manager: TelephonyManager): List<UnifiedContactListEntry> {
        val result = response.body<Map<String, WhatsAppContactListEntry>>()

        return result.mapNotNull { (id, entry) ->
            if (entry.found == null) {
                qs.a_2.a.m(getLogTag())
                qs.a_2.a.k("Encountered contact with missing `found` field: $id / $entry")
                return@mapNotNull null
            }

            val identifiers = if (id.endsWith("@s.whatsapp.net")) {
                "+${id.removeSuffix("@s.whatsapp.net")}"
                    .let { normalizePhoneNumber(it) }
                    .let { "tel:$it" }
                    .let { listOf(it) }
            } else {
                qs.a_2.a.m(getLogTag())
                qs.a_2.a.k("Encountered contact with unexpected id: $id")
                emptyList()
            }

            UnifiedContactListEntry(
                internalUserId = id,
                identifiers = identifiers,
                bridge = "whatsapp",
                firstName = entry.firstName,
                fullName = entry.fullName,
                username = null,
                foundOnNetwork = entry.found,
            )
        }
    }
}
