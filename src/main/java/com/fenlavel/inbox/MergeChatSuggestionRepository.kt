/*
 * Builds merge suggestions: groups of rooms on different networks that share either a two-word
 * display name of the other DM sender or a stored member identifier. Rooms are loaded once into
 * roomById. Matches are filtered through isMergeable using per-chat room counts, then grouped with
 * MergeChatUnionFind. Each group of two or more rooms on at least two protocols becomes one
 * suggestion, which is deduplicated by room set and ranked.
 */
package com.fenlavel.inbox

import androidx.compose.ui.platform.MergeChatUnionFind
import com.fenlavel.chat.booper.inbox.viewmodel.RankComparator
import com.fenlavel.chat.booper.inbox.viewmodel.SortComparator
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2

class MergeChatSuggestionRepository(
    val roomMembershipSource: MemberDao,
    val memberSource: SenderDao,
    val roomSource: RoomDao2,
) {
    /**
     * A non-positive limit, no candidate rooms or no matches each return an empty list early.
     */
    suspend fun suggestions(limit: Int): List<MergeChatSuggestion> {
        if (limit <= 0) {
            return emptyList()
        }

        val senderIdentifiers = roomMembershipSource.getAll()
        val otherDmMembers = memberSource.getOtherDmSenderDisplayNames()
        val displayNameMatches =
            otherDmMembers.mapNotNull { row ->
                val displayName = row.displayName ?: return@mapNotNull null
                // Only two-word display names are matched
                val trimmedName = displayName.trim()
                // Distinct words are counted, so "Red Red" counts as one word and is dropped.
                if (WHITESPACE.splitToSequence(trimmedName).distinct().count() != 2) {
                    return@mapNotNull null
                }
                // Rooms whose other sender has the same trimmed name share this key.
                MergeChatMatch(key = "display-name:$trimmedName", roomId = row.roomId, 1)
            }

        val mergeChatRoomIds =
            (
                displayNameMatches.map { it.roomId } +
                    senderIdentifiers.map { it.roomId }
            ).distinct()
        if (mergeChatRoomIds.isEmpty()) {
            return emptyList()
        }

        // Rooms missing from this result are absent from roomById, so later lookups drop their
        // matches.
        val rooms = roomSource.updateRoomStates(mergeChatRoomIds)
        val roomById = rooms.associateBy { it.roomId }

        val identityMatches =
            senderIdentifiers.mapNotNull { member ->
                if (roomById[member.roomId]?.otherDMSenderId != member.senderId) {
                    return@mapNotNull null
                }
                MergeChatMatch(key = member.identifier, roomId = member.roomId, 0)
            }

        val matchingEntries = displayNameMatches + identityMatches
        if (matchingEntries.isEmpty()) {
            return emptyList()
        }

        val matchingRooms =
            matchingEntries
                .mapNotNull { roomById[it.roomId] }
                .fold(mutableListOf<BeeperRoomEntity>()) { rooms, room ->
                    if (room.roomId !in rooms.map { it.roomId }) {
                        rooms.add(room)
                    }
                    rooms
                }
        // Distinct chat ids are the keys for related room counts; an empty set skips the query.
        val relatedRoomCountByChatId =
            matchingRooms
                .mapNotNull(BeeperRoomEntity::relatedChatId)
                .distinct()
                .let { chatIds ->
                    if (chatIds.isEmpty()) {
                        emptyMap()
                    } else {
                        // If a chat id appears more than once in the result, the last count is
                        // kept.
                        roomSource.getRelatedChatRoomCounts(chatIds).associate { it.chatId to it.roomCount }
                    }
                }

        // Every entry, display-name matches included, must pass isMergeable after deduplication.
        val mergeableRoomIds =
            (
                displayNameMatches +
                    identityMatches.distinct().filter {
                        roomById[it.roomId]?.let { room -> isMergeable(room, relatedRoomCountByChatId) } == true
                    }
            )
                .distinct()
                .filter { roomById[it.roomId]?.let { room -> isMergeable(room, relatedRoomCountByChatId) } == true }

        // Group the matches into connected components of related rooms
        val unionFind = MergeChatUnionFind(mergeableRoomIds)
        val matchesByNode = unionFind.f
        // Keys of matchesByNode are grouped by unionFind.c, and each group becomes a component
        // holding those node ids as room ids plus all their matches.
        val matchComponents =
            matchesByNode.keys
                .groupBy { unionFind.c(it) }
                .values
                .map { nodes -> MergeChatMatchComponent(roomIds = nodes, matches = ArrayList(nodes.flatMap { matchesByNode.getValue(it) })) }
        val suggestions =
            matchComponents
                .mapNotNull { component ->
                    val rooms = component.roomIds.mapNotNull { roomById[it] }
                        .fold(mutableListOf<BeeperRoomEntity>()) { acc, room ->
                            if (room.roomId !in acc.map { it.roomId }) {
                                acc.add(room)
                            }
                            acc
                        }
                        .sortedWith(RankComparator(2))

                    // Fewer than two distinct known rooms leaves nothing to merge.
                    if (rooms.size < 2) {
                        return@mapNotNull null
                    }

                    // Each room takes its first non-blank label among bridge name, protocol,
                    // network id and network display name, or "beeper" if all are blank.
                    val uniqueProtocols =
                        rooms.map { room ->
                            room.bridgeName?.takeIf { it.isNotBlank() }
                                ?: room.protocol?.takeIf { it.isNotBlank() }
                                ?: room.network?.id?.takeIf { it.isNotBlank() }
                                ?: room.network?.displayName?.takeIf { it.isNotBlank() }
                                ?: "beeper"
                        }.toSet()

                    // Two rooms that both fall back to "beeper" share one label and give no
                    // suggestion.
                    if (uniqueProtocols.size < 2) {
                        return@mapNotNull null
                    }

                    // Ties in the sort are ordered by key, so the chosen identifier is stable.
                    MergeChatSuggestion(
                        identifier = component.matches
                            .sortedWith(TieBreakComparator<MergeChatMatch>(SortComparator(1)))
                            .first()
                            .key,
                        rooms = rooms,
                    )
                }
        // Sorted room ids form the key, so rooms b and a give "a|b". Suggestions with the same
        // room set keep only the last one before ranking and the limit.
        return suggestions
            .associateBy { suggestion -> suggestion.rooms.map { it.roomId }.sorted().joinToString("|") }
            .values
            .sortedWith(TiebreakComparator<MergeChatSuggestion>(RoomRankComparator(SortingComparator<Any?>(0), 0)))
            .take(limit)
    }

    companion object {
        /**
         * A room needs a related chat counted with exactly one room; a chat absent from the map or
         * counted at 2 gives false.
         */
        @JvmStatic
        fun isMergeable(
            room: BeeperRoomEntity,
            relatedRoomCountByChatId: Map<Int, Int>,
        ): Boolean {
            // A room without a chat, or a group or space, is never mergeable.
            val chatId = room.relatedChatId ?: return false
            if (room.isGroupChat == true || room.type == "m.space") {
                return false
            }
            val relatedRoomCount = relatedRoomCountByChatId[chatId] ?: return false
            return relatedRoomCount == 1
        }
    }
}
