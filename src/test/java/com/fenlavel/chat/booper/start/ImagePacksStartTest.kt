package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Image packs row opens the image packs page, which lists the packs of the account's rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ImagePacksStartTest {
    @Test
    fun theImagePacksPageListsAStoredPack() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes every table: the pack comes after it.
        awaitUserManagerStart()
        runBlocking {
            // The page lists the packs whose room the app knows.
            GlobalContext.get().get<RoomDao2>().insertRoom(BeeperRoomEntity("!a:x"))
            GlobalContext.get().get<ImagePackDao>().insertPacks(listOf(ImagePackEntity(
                "cats", "!a:x", "", "im.ponies.room_emotes", null, null, null, "Cats", null, null, null, null,
                null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
            )))
        }
        settings.click("Image packs")
        val deadline = System.currentTimeMillis() + 5_000
        while ("Cats" !in settings.texts() && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(listOf(TopLevelSettingsDestination, ImagePacksDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Cats" in settings.texts())
    }
}
