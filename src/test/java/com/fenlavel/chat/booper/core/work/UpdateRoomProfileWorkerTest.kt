package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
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
}
