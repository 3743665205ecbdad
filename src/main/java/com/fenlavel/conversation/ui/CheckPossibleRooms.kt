/*
 * Requests provisioning capabilities once for each bridge used by the candidate rooms and ignores
 * what each call returns.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

internal suspend fun checkPossibleRooms(
    possibleRooms: List<BeeperRoomEntity>,
    networkCapabilitiesRepository: NetworkCapabilitiesRepository,
) {
    // Null and blank bridge names are dropped and duplicates removed, so three rooms on one bridge
    // cause one call.
    possibleRooms.mapNotNull { it.bridgeName?.takeIf { name -> name.isNotBlank() } }.distinct().forEach { bridgeName ->
        networkCapabilitiesRepository.getProvisioningCapabilities(bridgeName)
    }
}
