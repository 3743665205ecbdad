/*
 * Serializable account-data payload holding a single enabled flag.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

@Serializable
internal data class MarkReadWhenArchiveAccountData(
    val enabled: Boolean,
)
