/*
 * Holds one chat's unsaved composer state, keyed by chatId: text or voice with its waveform,
 * optional reply, edit or quote targets, mentions and custom emojis.
 */
package com.fenlavel.database.persistent.messages

data class DraftEntity(
    val chatId: String,
    val timestamp: Long,
    val inReplyToId: String?,
    val replyToThreadBottom: Boolean?,
    val inEditionToId: String? = null,
    val inQuoteToId: String? = null,
    val relatesToSenderId: String?,
    val relatesToContent: String?,
    val text: String? = null,
    val voice: String?,
    val audioWaveform: List<Int>?,
    val mentions: List<Mention> = emptyList(),
    val customEmojis: List<CustomEmoji> = emptyList(),
)
