package com.fenlavel.stickers

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox4.viewmodel.SignedInChat
import com.fenlavel.media.sticker.ImagePackUsage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A network's sticker pack imported into a chat, removed from its preview: the pack leaves the chat's stored packs and the room's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportedPackRemovalTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aRemovedImportedPackIsGoneFromTheChatAndItsRoom() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        // The chat is bridged (its m.bridge state names the network) and holds the imported pack's state.
        chat.sdk.setRoomState(chat.roomId, "m.bridge", buildJsonObject { put("protocol", buildJsonObject { put("id", "dummy"); put("displayname", "Dummy") }) }, "dummy")
        chat.sdk.setRoomState(chat.roomId, "m.room.image_pack", buildJsonObject {
            put("images", buildJsonObject { put("smile", buildJsonObject { put("url", "mxc://localhost/smile") }) })
            put("pack", buildJsonObject { put("display_name", "Cats") })
        }, "cats")
        val rooms = chat.koin.get<RoomDao2>()
        chat.await { runBlocking { rooms.getRoomEntity(chat.roomId)?.bridgeName } }
        chat.await { runBlocking { chat.database.powerLevelsDao().getPowerLevels(listOf(chat.roomId)).takeIf { it.isNotEmpty() } } }
        val packs = chat.koin.get<ImagePackDao>()
        packs.insertPackEvent(
            ImagePackEntity("cats", chat.roomId, "cats", "m.room.image_pack", null, null, null, "Cats", null, null, "dummy", "packs/cats", null, null, null, null, true, true, false),
        )
        packs.upsertImages(listOf(ImagePackImageEntity("cats", "smile", "mxc://localhost/smile", "Smile", "image/png", null, null, null, null, true)))

        // The chat's preview of the imported pack, as the conversation screen opens it, and its removal.
        val viewModel = chat.koin.get<ImagePackPreviewViewModel>()
        viewModel.openImportTarget(ImagePackImportTarget("Dummy", "carol", chat.roomId, null, "packs/cats", "dummy", ImagePackUsage.Sticker))
        chat.await { viewModel.state.value.removableSources.takeIf { it.isNotEmpty() } }
        viewModel.removeImportedPack()

        val workManager = WorkManager.getInstance(chat.context)
        val work = chat.await { workManager.getWorkInfosForUniqueWork("stickers/${chat.roomId}//cats/cats").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, chat.await { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })

        assertEquals(emptyList<String>(), packs.observePacks().first().map { it.packId })
        val state = Json.parseToJsonElement(chat.sdk.awaitSdkJson { chat.sdk.api.fetchRoomStateEvent(chat.roomId, "m.room.image_pack", "cats", it) })
        assertEquals(emptySet<String>(), state.jsonObject["content"]!!.jsonObject.keys)
    }
}
