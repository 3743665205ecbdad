/*
 * Notification levels that share ChatListVisibilityRule's serial names but have no asJsonString
 * helper.
 */
package com.fenlavel.database.persistent.inboxrules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationRule {
    @SerialName("all")
    ALL,

    @SerialName("dmOnly")
    DM_ONLY,

    @SerialName("none")
    NONE,
}
