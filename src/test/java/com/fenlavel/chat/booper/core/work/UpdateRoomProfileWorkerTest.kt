package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.inbox4.viewmodel.SignedInChat
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chat renamed in its details (the room name request's data): the worker sends the room's new name to the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateRoomProfileWorkerTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun theRoomNameRequestRenamesTheRoom() {
        val worker = TestListenableWorkerBuilder<UpdateRoomProfileWorker>(chat.context, workDataOf("roomId" to chat.roomId, "roomName" to "Trip"))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        val name = runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.fetchRoomStateEvent(chat.roomId, "m.room.name", "", it) } }
        assertTrue(name, "\"Trip\"" in name)
    }

    /** A picture chosen for the chat in its details: the avatar step the details enqueue uploads it and sets it as the room's avatar. */
    @Test
    fun thePictureSetInTheDetailsBecomesTheRoomAvatar() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val picture = File(chat.context.cacheDir, "trip.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47)) }
        chat.koin.get<GroupInfoViewModel> { parametersOf(chat.roomId) }.setRoomAvatar(picture.path, "image/png")

        val workManager = WorkManager.getInstance(chat.context)
        val work = chat.await { workManager.getWorkInfosForUniqueWork("roomProfile_${chat.roomId}").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals(WorkInfo.State.SUCCEEDED, chat.await { workManager.getWorkInfoById(work.id).get()!!.state.takeIf { it.isFinished } })
        val url = chat.sdk.getStateEvent(chat.roomId, "m.room.avatar", "").content?.get("url")?.jsonPrimitive?.content
        assertTrue("avatar url: $url", url.orEmpty().startsWith("mxc://"))
    }
}
