package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ImagePackSortComparatorTest {
    private fun pack(stateKey: String, index: Int?) = ImagePackEntity(
        packId = "pack-$stateKey", roomId = "!room", stateKey = stateKey, eventType = "im.ponies.room_emotes",
        eventId = null, senderId = null, originServerTs = null, displayName = stateKey, avatarUrl = null,
        attribution = null, bridgedPackNetwork = null, bridgedPackUrl = null, combinedPackKey = "combined",
        combinedPackIndex = index, combinedPackCount = 4, rawUsageJson = null, supportsEmoticon = true,
        supportsSticker = true, isDeleted = false,
    )

    @Test
    fun packsOfACombinedPackLoadInTheirOrderUnindexedOnesLast() {
        val packs = listOf(pack("d", null), pack("c", 1), pack("b", null), pack("a", 0), pack("e", 1))
        val sorted = packs.sortedWith(ImagePackSortComparator(ImagePackOrderComparator<Any>()))
        // Index order first; equal indexes (two packs at 1, two without one) by state key.
        assertEquals(listOf("a", "c", "e", "b", "d"), sorted.map { it.stateKey })
    }
}
