package com.fenlavel.stickers

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MatrixImagePackReferenceEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** A sticker message of a Matrix pack stored locally previews the stored pack, as the app's view model opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePackPreviewStoredMatrixPackTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aStickerOfAStoredPackShowsThatPack() = runBlocking {
        // UserManager wipes every table when no session is stored: the rows below come after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        koin.get<RoomDao2>().insertRoomEntities(listOf(BeeperRoomEntity("!pack:x")))
        val packs = koin.get<ImagePackDao>()
        packs.insertPacks(listOf(ImagePackEntity(
            "cats", "!pack:x", "cats-key", "m.room.image_pack", null, null, null, "Cats", null, null, null, null,
            null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
        )))
        packs.insertImages(listOf(ImagePackImageEntity("cats", "tabby", "mxc://x/tabby", null, null, null, null, null, null, true)))
        // The sticker message names the pack by its room and state key.
        koin.get<ImagePackReferenceDao>().insertAll(listOf(
            MatrixImagePackReferenceEntity("!chat:x", "\$sticker", "mxc://x/tabby", "!pack:x", null, "cats-key", "tabby"),
        ))
        val message = MessageEntity(
            id = 1, roomId = "!chat:x", originalId = "\$sticker", timelineId = "t", messageSource = null,
            senderContactId = "@a:x", timestamp = 1, isEdited = false, lastEditionId = null,
            isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.STICKER,
            order = 1, isSentByMe = false, echoInfo = null, sendStatus = null, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )

        val viewModel = koin.get<ImagePackPreviewViewModel>()
        viewModel.openFromMessage(message, allowMatrixImagePackReferences = true)
        withTimeout(10_000) {
            while (viewModel.state.value.reason == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        val state = viewModel.state.value
        assertEquals(ImagePackPreviewReason.ClickedExistingPack, state.reason)
        assertEquals("Cats", state.pack?.title)
        assertEquals(listOf("mxc://x/tabby"), state.pack?.items?.map { it.mxcUrl })
    }

    @Test
    fun aStickerOfAStoredPackNamesThePacksRoom() = runBlocking {
        awaitOwnWipe { koin.get<UserManager>() }
        // The pack's room is stored with both a name and an avatar.
        koin.get<RoomDao2>().insertRoomEntities(listOf(BeeperRoomEntity("!pack:x", title = "Cat Room", avatarUrl = "mxc://x/avatar")))
        val packs = koin.get<ImagePackDao>()
        packs.insertPacks(listOf(ImagePackEntity(
            "cats", "!pack:x", "cats-key", "m.room.image_pack", null, null, null, "Cats", null, null, null, null,
            null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false,
        )))
        packs.insertImages(listOf(ImagePackImageEntity("cats", "tabby", "mxc://x/tabby", null, null, null, null, null, null, true)))
        koin.get<ImagePackReferenceDao>().insertAll(listOf(
            MatrixImagePackReferenceEntity("!chat:x", "\$sticker", "mxc://x/tabby", "!pack:x", null, "cats-key", "tabby"),
        ))
        val message = MessageEntity(
            id = 1, roomId = "!chat:x", originalId = "\$sticker", timelineId = "t", messageSource = null,
            senderContactId = "@a:x", timestamp = 1, isEdited = false, lastEditionId = null,
            isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.STICKER,
            order = 1, isSentByMe = false, echoInfo = null, sendStatus = null, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )

        val viewModel = koin.get<ImagePackPreviewViewModel>()
        viewModel.openFromMessage(message, allowMatrixImagePackReferences = true)
        withTimeout(10_000) {
            while (viewModel.state.value.reason == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        assertEquals("Cat Room", viewModel.state.value.pack?.sourceRoomName)
    }
}
