/*
 * Records merge-chat analytics events as extensions on Analytics, passing a name and property
 * pairs to track, always with a "bi" flag and the source's analyticsValue. Create and update
 * failures share trackFailure, which adds the action and the error class. Room and network counts
 * come from MergeChatRoomStats, which roomStats builds. mergeChatMessageAnalyticsProperties is
 * separate: it looks up a room's related group through RoomDao2 and returns pairs for the caller
 * to attach to its own event.
 */
package com.fenlavel.analytics

import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.extensions.BridgeNetworks

fun Analytics.trackCreateFailed(source: MergeChatSource, error: Throwable, stats: MergeChatRoomStats?) {
    trackFailure("Merge Chat Create Failed", source, MergeChatAction.CREATE, error, stats)
}

fun Analytics.trackCreated(
    source: MergeChatSource,
    stats: MergeChatRoomStats,
    titleEdited: Boolean?,
    avatarEdited: Boolean?,
) {
    track(
        "Merge Chat Created",
        *buildList {
            add("bi" to true)
            add("source" to source.analyticsValue)
            add("room count" to stats.roomCount)
            add("network count" to stats.networkCount)
            // Each edited flag is added only when known, so a null leaves the key out rather than
            // sending false.
            if (titleEdited != null) {
                add("title edited" to titleEdited)
            }
            if (avatarEdited != null) {
                add("avatar edited" to avatarEdited)
            }
        }.toTypedArray(),
    )
}

fun Analytics.trackEdited(
    source: MergeChatSource,
    roomCountBefore: Int,
    roomCountAfter: Int,
    roomSetChanged: Boolean,
    titleChanged: Boolean,
) {
    track(
        "Merge Chat Edited",
        "bi" to true,
        "source" to source.analyticsValue,
        "room count before" to roomCountBefore,
        "room count after" to roomCountAfter,
        "room set changed" to roomSetChanged,
        "title changed" to titleChanged,
        "avatar changed" to false,
    )
}

fun Analytics.trackFailure(
    name: String,
    source: MergeChatSource,
    action: MergeChatAction,
    error: Throwable,
    stats: MergeChatRoomStats?,
) {
    track(
        name,
        *buildList {
            add("bi" to true)
            add("source" to source.analyticsValue)
            add("action" to action.analyticsValue)
            // Anonymous classes have a blank simple name, so the fully qualified class name is
            // used for them instead.
            add("error type" to error::class.java.simpleName.ifBlank { error::class.java.name })
            // Only a fixed placeholder is sent, so the throwable's message text never reaches
            // track.
            add("error message" to "<redacted>")
            // With null stats both count keys are omitted.
            if (stats != null) {
                add("room count" to stats.roomCount)
                add("network count" to stats.networkCount)
            }
        }.toTypedArray(),
    )
}

fun Analytics.trackEvent(name: String, source: MergeChatSource, stats: MergeChatRoomStats) {
    track(
        name,
        "bi" to true,
        "source" to source.analyticsValue,
        "room count" to stats.roomCount,
        "network count" to stats.networkCount,
    )
}

fun Analytics.trackUnmerged(source: MergeChatSource, stats: MergeChatRoomStats) {
    track(
        "Merge Chat Unmerged",
        "bi" to true,
        "source" to source.analyticsValue,
        "room count" to stats.roomCount,
        "network count" to stats.networkCount,
    )
}

fun Analytics.trackUpdateFailed(
    source: MergeChatSource,
    action: MergeChatAction,
    error: Throwable,
    stats: MergeChatRoomStats?,
) {
    trackFailure("Merge Chat Update Failed", source, action, error, stats)
}

fun Analytics.trackFlowOpened(source: MergeChatSource) {
    track(
        "Merge Chats Flow Opened",
        "bi" to true,
        "source" to source.analyticsValue,
    )
}

suspend fun mergeChatMessageAnalyticsProperties(
    dao: RoomDao2,
    room: BeeperRoomEntity?,
): Array<Pair<String, Any>> {
    // No room yields no properties, not even the merged flag.
    if (room == null) return emptyArray()

    val unreadCount = room.relatedChatId
    // A null relatedChatId skips the lookup and leaves siblings empty, so isMergedChat is false.
    val siblings = unreadCount?.let { dao.getRoomCountForLevel(it) }.orEmpty()
    // The room belongs to a merged chat only when its group holds more than one room.
    val isMergedChat = siblings.size > 1
    return buildList<Pair<String, Any>> {
        add("is merged chat" to isMergedChat)
        // For example, a group of three rooms adds its id as a string and a room count of 3.
        if (isMergedChat && unreadCount != null) {
            add("merged chat id" to unreadCount.toString())
            add("merged chat room count" to siblings.size)
        }

        // A missing protocol is looked up as "matrix" for the bridge, while the network below is
        // resolved from the raw, possibly null protocol.
        val bridge = ProtocolRegistry.fromId(room.protocol ?: "matrix")
        add("selected target bridge protocol" to bridge.id)

        val network = BridgeNetworks.fromProtocol(room.protocol).getNetworkId()
        add("selected target network" to network)
    }.toTypedArray()
}

/**
 * Counts distinct network ids: three rooms with two on the same network give roomCount 3 and
 * networkCount 2, and an empty collection gives 0 and 0.
 */
fun Collection<BeeperRoomEntity>.roomStats(): MergeChatRoomStats {
    return MergeChatRoomStats(
        roomCount = size,
        networkCount = map { BridgeNetworks.fromProtocol(it.protocol).getNetworkId() }.toSet().size,
    )
}
