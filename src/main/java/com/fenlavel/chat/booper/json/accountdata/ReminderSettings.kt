/*
 * Serializable reminder settings holding one nullable flag, read from the archive_on_reminder_set
 * key.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ReminderSettings(
    @SerialName("archive_on_reminder_set") val archiveOnReminderSet: Boolean?,
)
