package com.fenlavel.stickers

import android.app.Application
import android.graphics.Bitmap
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sticker made in the sticker maker and saved into a chat's pack: the pack's queued work sends the changed pack to the room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerPackSaveTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aSavedStickerIsSentWithThePacksImages() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val packs = chat.koin.get<ImagePackDao>()
        packs.insertPackEvent(
            ImagePackEntity("cats", chat.roomId, "cats", "m.room.image_pack", null, null, null, "Cats", null, null, null, null, null, null, null, null, true, true, false),
        )
        packs.upsertImages(listOf(ImagePackImageEntity("cats", "smile", "mxc://localhost/smile", "Smile", "image/png", null, null, null, null, true)))

        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val mxc = chat.koin.get<StickerManager>().saveImage(chat.roomId, "cats", "cats", "wave", "Waving", bitmap, "created")!!

        val workManager = WorkManager.getInstance(chat.context)
        val work = workManager.getWorkInfosForUniqueWork("stickers/${chat.roomId}//cats/cats").get().single()
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, chat.await { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })

        val pack = Json.parseToJsonElement(chat.sdk.awaitSdkJson { chat.sdk.api.fetchRoomStateEvent(chat.roomId, "m.room.image_pack", "cats", it) })
        val images = pack.jsonObject["content"]!!.jsonObject["images"]!!.jsonObject
        assertEquals(listOf("smile", "wave"), images.keys.sorted())
        assertEquals(mxc, images["wave"]!!.jsonObject["url"]!!.jsonPrimitive.content)
    }

    @Test
    fun aStickerSavedWithoutAPackIsKeyedByItsFileName() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        chat.koin.get<StickerManager>().saveImage(chat.roomId, null, null, null, "", bitmap, "created")!!

        val key = chat.koin.get<StickerDao>().observeStickersForRoom(chat.roomId).first().single().stickerKey
        assertTrue("a key of ${key.length} chars", key.matches(Regex("[0-9a-f-]{36}")))
    }
}
