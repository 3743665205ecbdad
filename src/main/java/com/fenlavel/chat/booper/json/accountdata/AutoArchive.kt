/*
 * Serializable record of an auto-archive schedule; every field is nullable with a null default, so
 * partial or empty JSON objects still decode.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoArchive(
    @SerialName("archive_at_ms")
    val archiveAtMs: Long? = null,
    @SerialName("created_at_ms")
    val createdAtMs: Long? = null,
    @SerialName("archive_at_client")
    val archiveAtClient: String? = null,
    val trigger: AutoArchiveTrigger? = null
) {
    companion object
}
