package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.stickers.StickerEntity
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings › Personal stickers (Stickers) opens the personal stickers page, which lists the user's sticker pack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class PersonalStickersStartTest {
    @Test
    fun theStickersRowListsTheUsersPack() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val room = "!cats:example.org"
        runBlocking {
            // A sticker is a media download of the pack's room (its rows reference both).
            GlobalContext.get().get<AttachmentDownloadDao>().insertMessages(listOf(AttachmentDownload(uri = "mxc://example.org/wave", type = AttachmentType.MEDIA)))
            val stickers = GlobalContext.get().get<StickerDao>()
            stickers.ensurePackExists(room)
            stickers.upsertStickers(listOf(StickerEntity("", room, "wave", "mxc://example.org/wave", "Waving cat", false, true)))
        }
        settings.click("Personal stickers")
        assertEquals(listOf(TopLevelSettingsDestination, PersonalStickersDestination), settings.navigation.settingsStack.toList())
        repeat(50) { if (room !in settings.texts()) settings.idle() }
        assertTrue(settings.texts().toString(), room in settings.texts())
    }
}
