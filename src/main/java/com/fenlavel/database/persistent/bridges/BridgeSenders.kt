package com.fenlavel.database.persistent.bridges

import com.fenlavel.database.persistent.matrix.members.MemberEntity

/** Own sender rows built from a bridge account's remote profile. */
object BridgeSenders {
    /**
     * The own sender [userId] in [roomId] of the account [accountId]: the profile's name and avatar
     * over [fallback]'s (its other columns kept); null when neither gives a name.
     * MemberEntity's fields follow the Sender columns by position: isAvatarLinked is itsMe,
     * contactDisplayName the avatarUrl column.
     */
    fun toSender(state: BridgeAccountState, userId: String, roomId: String, accountId: String, fallback: MemberEntity?): MemberEntity? {
        val profile = state.profile
        val name = profile?.name ?: fallback?.displayName ?: return null
        val avatarUrl = profile?.avatar ?: fallback?.contactDisplayName
        return fallback?.copy(id = userId, roomOrScopeId = roomId, accountId = accountId, displayName = name, isAvatarLinked = true, contactDisplayName = avatarUrl)
            ?: MemberEntity(id = userId, roomOrScopeId = roomId, accountId = accountId, displayName = name, shouldLinkContacts = false, isAvatarLinked = true, contactDisplayName = avatarUrl)
    }
}
