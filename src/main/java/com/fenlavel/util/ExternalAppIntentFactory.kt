/*
 * Picks the first supported external app named in a list of identifiers and asks it to build an
 * Intent. The first "tel:" entry supplies an optional phone number for that builder.
 */
package com.fenlavel.util

import android.content.Intent

fun buildIntentForIdentifiers(identifiers: List<String>): Intent? {
    if (identifiers.isEmpty()) return null
    val phone = identifiers.firstOrNull { it.startsWith("tel:") }
        .let { s -> s?.removePrefix("tel:") }
    // Other identifiers are expected as "<app id>:<user id>"
    return identifiers
        .filterNot { it.startsWith("tel:") }
        .map { it.split(":") }
        .filter { it.size == 2 }
        .firstOrNull { (socialNetworkId, _) -> socialNetworkId in SupportedExternalApps.entriesById }
        ?.let { (socialNetworkId, userId) ->
            SupportedExternalApps.entriesById[socialNetworkId]
                ?.intentBuilder
                ?.invoke(phone, userId)
        }
}
