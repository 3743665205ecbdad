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
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sticker saved into a room's default pack, whose state key is empty (as a pack room's own pack): its work sends the pack. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultStickerPackSaveTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aStickerSavedIntoAPackWithAnEmptyStateKeyIsSent() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.sdk.createImagePack(chat.roomId, "", "Ours", true, true).getOrThrow()
        chat.koin.get<ImagePackDao>().insertPackEvent(
            ImagePackEntity("ours", chat.roomId, "", "m.room.image_pack", null, null, null, "Ours", null, null, null, null, null, null, null, null, true, true, false),
        )

        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val mxc = chat.koin.get<StickerManager>().saveImage(chat.roomId, "ours", "", "wave", "Waving", bitmap, "created")!!

        val workManager = WorkManager.getInstance(chat.context)
        val work = workManager.getWorkInfosForUniqueWork("stickers/${chat.roomId}//ours/").get().single()
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, chat.await { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })

        val pack = Json.parseToJsonElement(chat.sdk.awaitSdkJson { chat.sdk.api.fetchRoomStateEvent(chat.roomId, "m.room.image_pack", "", it) })
        assertEquals(mxc, pack.jsonObject["content"]!!.jsonObject["images"]!!.jsonObject["wave"]!!.jsonObject["url"]!!.jsonPrimitive.content)
    }
}
