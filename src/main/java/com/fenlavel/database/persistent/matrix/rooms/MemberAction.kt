/*
 * Lists membership actions as lowercase snake_case strings, so decoding any other spelling, such
 * as "Ban", fails by default.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Member actions for room membership changes
 */
@Serializable
enum class MemberAction {
    @SerialName("ban")
    Ban,

    @SerialName("kick")
    Kick,

    @SerialName("leave")
    Leave,

    @SerialName("revoke_invite")
    RevokeInvite,

    @SerialName("invite")
    Invite
}
