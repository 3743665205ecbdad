/*
 * Serializable action whose kind defaults to "archive"; @Required still demands kind in decoded
 * input.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class AutoArchiveAction(
    @Required
    val kind: String = "archive",
) {
    companion object
}
