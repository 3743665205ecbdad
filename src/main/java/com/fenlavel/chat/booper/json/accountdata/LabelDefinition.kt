/*
 * Serializable label record with creation time, title, the IDs of its rooms and an optional
 * inbox-visibility flag.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable

@Serializable
data class LabelDefinition(
    val createdAt: Long,
    val title: String,
    val rooms: List<String>,
    val isShownInInbox: Boolean?,
)
