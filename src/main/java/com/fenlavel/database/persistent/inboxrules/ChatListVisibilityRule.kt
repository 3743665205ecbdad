/*
 * Visibility levels for chat-list rules, serialized as "all", "dmOnly" and "none".
 */
package com.fenlavel.database.persistent.inboxrules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChatListVisibilityRule {
    @SerialName("all")
    ALL,

    @SerialName("dmOnly")
    DM_ONLY,

    @SerialName("none")
    NONE;

    /**
     * Returns each entry's SerialName text without a serializer, so keep both in step when adding
     * entries.
     */
    fun asJsonString(): String =
        when (this) {
            ALL -> "all"
            DM_ONLY -> "dmOnly"
            NONE -> "none"
        }
}
