package com.fenlavel.database.persistent.bridges

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

data class RoomWithRemoteStates(
    val room: BeeperRoomEntity,
    val allRemoteStatesForBridge: List<BridgeAccountStateEntity>,
) {
    fun findMatchingState(): BridgeUserProfile? {
        val roomMapping = roomMapping(room)
        val bridgeName = room.bridgeName
        qs.a_2.a.m("BridgeProfiles")
        qs.a_2.a.j("Check for $roomMapping, ${allRemoteStatesForBridge.size} remote states for $bridgeName")
        // A lone state is used when the mapping equals the bridge name, skipping the key check; a
        // null profile is returned as is.
        if (allRemoteStatesForBridge.size == 1 && roomMapping == bridgeName) {
            return allRemoteStatesForBridge.first().extractProfile()
        }
        allRemoteStatesForBridge.forEach { state ->
            qs.a_2.a.m("BridgeProfiles")
            qs.a_2.a.j("- found remote state mapping to ${state.accountID}")
            if (roomMapping == state.bridgeAccountKey) {
                // Keep searching when the matching state yields no profile
                state.extractProfile()?.let { return it }
            }
        }
        // Reached when no key matches or every match lacks a profile.
        return null
    }

    /**
     * The key of the bridge account a room belongs to, in the form of
     * BridgeAccountStateEntity.bridgeAccountKey: the bridge name alone when the room names no
     * account (and for "discordgo", whose accounts share one key), else "<bridge>_<account>".
     */
    private fun roomMapping(room: BeeperRoomEntity): String? {
        val accountId = room.accountId
        return if (accountId == null || room.bridgeName == "discordgo") room.bridgeName else "${room.bridgeName}_$accountId"
    }
}
