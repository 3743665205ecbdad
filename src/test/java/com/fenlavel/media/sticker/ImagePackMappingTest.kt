package com.fenlavel.media.sticker

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePackMappingTest {
    private fun parse(json: String) =
        parseRoomImagePack(Json.parseToJsonElement(json).jsonObject, roomId = "!r:x", stateKey = "cats")

    @Test
    fun roomPackUsageDecidesEmoticonAndStickerAndImagesShareThePackId() {
        val stickers = parse("""{"images":{"cat":{"url":"mxc://x/1","body":"b","info":{"mimetype":"image/png","size":1},"usage":null},"bad code":{"url":"mxc://x/2","body":"b","info":{"mimetype":"image/png","size":1},"usage":null}},"pack":{"display_name":null,"avatar_url":null,"usage":["sticker"],"attribution":null}}""")
        assertEquals("m.room.image_pack|!r:x|cats", stickers.pack.packId)
        assertFalse(stickers.pack.supportsEmoticon)
        assertTrue(stickers.pack.supportsSticker)
        assertEquals(listOf("m.room.image_pack|!r:x|cats"), stickers.images.map { it.packId }.distinct())
        assertEquals(listOf(true, false), stickers.images.map { it.shortcodeValid })
        val noUsage = parse("""{"images":{}}""")
        assertTrue(noUsage.pack.supportsEmoticon && noUsage.pack.supportsSticker)
    }
}
