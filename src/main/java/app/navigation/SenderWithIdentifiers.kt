package app.navigation

import com.fenlavel.chat.booper.bridges.api.UserProfile
import com.fenlavel.database.persistent.matrix.members.MemberEntity

/**
 * Bundles a member entity with its identifier strings and an optional matrix profile.
 */
data class SenderWithIdentifiers(
    val sender: MemberEntity,
    val identifiers: List<String>,
    val matrixProfile: UserProfile?,
)
