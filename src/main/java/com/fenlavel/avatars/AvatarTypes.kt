package com.fenlavel.avatars

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.inbox.InboxPatterns
import avatar.colors.AvatarPalettes

object AvatarTypes {
    fun fromNameAndUrl(displayName: String, url: String?): AvatarType {
        // Initials are taken from the matches of InboxPatterns.letters
        val firstTwo = if (displayName.matches(InboxPatterns.letterOnly)) {
            // A name matching letterOnly yields no initials, giving EmptyAvatar or a URL avatar
            // holding EmptyAvatar.
            emptySequence()
        } else {
            InboxPatterns.letters.findAll(displayName).map { it.value.first() }
        }
            .iterator()
        // The sequence is lazy, so at most two matches are ever read.
        val first = if (firstTwo.hasNext()) firstTwo.next() else null
        // With a single initial the second becomes '.', never null.
        val second = if (firstTwo.hasNext()) firstTwo.next() else '.'
        // A blank URL counts as absent; a URL avatar still carries the generated or empty avatar.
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

    fun MemberEntity.fromMember(): AvatarType {
        return fromNameAndUrl(displayName, avatarUrl)
    }
}
