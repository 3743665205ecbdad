/*
 * JSON-serializable unread flag; decoding fails if unread is absent, while ts may be omitted.
 */
package com.fenlavel.database.persistent.chat

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
public data class MarkedUnread(
    public val ts: Long? = null,
    @Required
    public val unread: Boolean = true,
)
