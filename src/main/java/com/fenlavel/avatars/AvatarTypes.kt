/*
 * Picks an avatar type from a display name and an optional image URL: initials give a generated
 * avatar, no initials give an empty one, and a non-blank URL wraps either in a URL avatar.
 */
package com.fenlavel.avatars


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.inbox.findNameInitials
import avatar.colors.AvatarPalettes

object AvatarTypes {
    fun fromNameAndUrl(displayName: String, url: String?): AvatarType {
        // A Matrix user ID yields no initials, giving EmptyAvatar or a URL avatar holding
        // EmptyAvatar.
        val firstTwo = findNameInitials(displayName)
            .iterator()
        val first = if (firstTwo.hasNext()) firstTwo.next() else null
        // With only one initial, the second becomes '.', so an initial 'A' alone gives
        // GeneratedAvatar('A', '.', brush).
        val second = if (firstTwo.hasNext()) firstTwo.next() else '.'
        // A blank URL such as "  " counts as none, so only the initials decide the result.
        if (!url.isNullOrBlank()) {
            val char = if (first != null) {
                AvatarType.GeneratedAvatar(first, second, AvatarPalettes.brushFor(displayName))
            } else {
                AvatarType.EmptyAvatar
            }
            return AvatarType.URLAvatar(url, char)
        }
        return if (first != null) {
            val letter = first
            AvatarType.GeneratedAvatar(letter, second, AvatarPalettes.brushFor(displayName))
        } else {
            AvatarType.EmptyAvatar
        }
    }

    /** MemberEntity's fields follow the Sender columns by position: contactDisplayName is the avatarUrl column. */
    fun fromMember(member: MemberEntity): AvatarType {
        // Sends the member's fields through the same name-and-URL logic.
        return fromNameAndUrl(member.displayName, member.contactDisplayName)
    }
}
