/*
 * Serializable account data whose optional dismissed value defaults to null when the key is
 * missing.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

@Serializable
data class LabelsV2MigrationDismissedAccountData(
    val dismissed: Long? = null,
)
