/*
 * Turns stored image packs into display groups. Room-emote packs shadowed by a pack with the same
 * room and state key are dropped first. Then each complete set of combined chunks becomes one
 * group, and every other pack stays a single-pack group, in input order.
 */
package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity

internal val partOneSuffixPattern = Regex("""\s*\(part\s+1\)\s*$""", RegexOption.IGNORE_CASE)

internal fun List<ImagePackEntity>.groupImagePacks(): List<ImagePackGroup> {
    // Room id and state key pairs of every pack whose event type is not room emotes.
    val coveredRoomPacks = asSequence()
        .filter { it.eventType != "im.ponies.room_emotes" }
        .map { pack -> pack.roomId to pack.stateKey }
        .toSet()
    // Room emote packs whose room and state key are in the set above are left out
    val displayPacks = if (coveredRoomPacks.isEmpty()) {
        this
    } else {
        filterNot { pack ->
            pack.eventType == "im.ponies.room_emotes" && (pack.roomId to pack.stateKey) in coveredRoomPacks
        }
    }

    val combinedGroups = displayPacks.groupBy { pack ->
        pack.combinedPackKey
            ?.takeIf { it.isNotBlank() }
            ?.let { CombinedImagePackKey(pack.roomId, pack.eventType, it) }
    }
    val namedMapEntries = combinedGroups.entries.filter { it.key != null }
    // A key qualifies only if one chunk's state key equals it with a count above one, and the
    // chunks' indices are distinct and exactly 0 until count: count 3 with indices 0, 1, 2 passes,
    // while 0, 2 or 0, 1, 1 fails.
    val zeroChunkCombinedKeys = namedMapEntries.mapNotNull { (combinedKey, chunks) ->
        val chunkCount = combinedKey?.let {
            chunks.singleOrNull { chunk -> chunk.stateKey == it.combinedPackKey }
                ?.combinedPackCount
                ?.takeIf { count -> count > 1 }
        } ?: return@mapNotNull null
        val chunkIndices = chunks.map { chunk -> chunk.combinedPackIndex ?: return@mapNotNull null }.toSet()
        combinedKey.takeIf {
            chunkIndices.size == chunks.size && chunkIndices == (0 until chunkCount).toSet()
        }
    }.toSet()
    val groupedCombinedIds = mutableSetOf<CombinedImagePackKey>()

    val groups = displayPacks.mapNotNull { pack ->
        val packKey = pack.combinedPackKey
            ?.takeIf { it.isNotBlank() }
            ?.let { CombinedImagePackKey(pack.roomId, pack.eventType, it) }

        when {
            packKey == null || packKey !in zeroChunkCombinedKeys -> ImagePackGroup(pack, listOf(pack))

            // The first chunk reached builds the whole group; later chunks of that key map to null
            // and are dropped.
            packKey !in groupedCombinedIds -> {
                groupedCombinedIds += packKey
                val chunks = displayPacks
                    .filter { candidate ->
                        val candidateKey = candidate.combinedPackKey
                            ?.takeIf { it.isNotBlank() }
                            ?.let { CombinedImagePackKey(candidate.roomId, candidate.eventType, it) }
                        candidateKey == packKey
                    }
                    .sortedWith(ImagePackSortComparator(ImagePackOrderComparator<ImagePackEntity>()))
                // The primary pack is the chunk whose state key equals the combined key.
                ImagePackGroup(
                    primaryPack = chunks.single { it.stateKey == packKey.combinedPackKey },
                    componentPacks = chunks,
                )
            }

            else -> null
        }
    }
    return groups
}
