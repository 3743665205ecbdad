package com.fenlavel.conversation.model

import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelThreshold

fun resolveAvatar(url: String?, heroes: List<Hero>?): AvatarType {
    return when {
        // A non-blank url wins, with the hero avatar as its fallback, or EmptyAvatar when heroes
        // is null.
        !url.isNullOrBlank() -> AvatarType.URLAvatar(url, heroes?.avatarFromRooms() ?: AvatarType.EmptyAvatar)
        heroes != null -> heroes.avatarFromRooms()
        else -> AvatarType.EmptyAvatar
    }
}

val updatesRoomId = listOf("!updates:beeper.local")

/**
 * Computes whether a room is effectively read-only for the user.
 *
 * The room counts as read-only when the user's power level is below the required one,
 * when it has replacement metadata, or when its own flag is set.
 */
internal fun isRoomReadOnly(
    room: BeeperRoomEntity,
    userPowerLevel: PowerLevelThreshold,
    eventPowerLevel: Long
): Boolean {
    val logger = qs.a_2.a
    logger.m("isRoomReadOnly")
    val replacedBy = room.replacedByRoomId
    val isReadOnly = room.isReadOnly
    logger.j("${room.roomId} user=${userPowerLevel} event=${eventPowerLevel} replacement=${replacedBy} isReadOnly=${isReadOnly} sender=${room.senderId}")
    // Any one is enough: too low a power level for eventPowerLevel, a replacement room, or a
    // space.
    return !userPowerLevel.isWithin(eventPowerLevel) || replacedBy != null || isReadOnly
}

fun List<Hero>.avatarFromRooms(): AvatarType {
    // Two or more heroes give a composite, one gives that hero's avatar, none gives EmptyAvatar.
    return if (size > 1) {
        map { hero ->
            AvatarTypes.fromNameAndUrl(hero.name, hero.avatarUrl)
        }.let { AvatarType.CompositeAvatar(kp.a_2.i(it)) }
    } else {
        firstOrNull()?.let { hero ->
            AvatarTypes.fromNameAndUrl(hero.name, hero.avatarUrl)
        } ?: AvatarType.EmptyAvatar
    }
}
