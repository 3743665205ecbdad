package com.fenlavel.messages

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.inbox.view.InboxCallback
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.LocationPickerMenuData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachmentData
import com.fenlavel.conversation.ui.composerStateHolder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.google.android.gms.maps.model.LatLng
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** A location picked in the composer and sent becomes the chat's location echo, and the send worker sends it to the room as m.location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalEchoLocationSendTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPickedLocationIsEchoedAndSentAsALocation() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            koin.get<RoomDao2>().insertRoom(BeeperRoomEntity(room))
            val viewModel = koin.get<ConversationViewModel> { parametersOf(room) }

            // As the composer's location card opens the picker (InboxCallback kind 2) and the picker hands on its pick, then the send button.
            val holder = viewModel.composerStateHolder
            var picker: LocationPickerMenuData? = null
            InboxCallback({ request: LocationPickerMenuData? -> picker = request }, holder, null, holder.attachmentRegistry, 2).invoke()
            picker!!.onLocationSelected(LocationAttachmentData(LatLng(52.5, 13.4), 20.0, 15, "Cafe"))
            viewModel.send2(false)

            val messages = koin.get<BeeperRoomDatabase>().messageDao()
            val echo = withTimeout(10_000) {
                var message = messages.getLatestMessage(room)
                while (message == null) {
                    delay(20)
                    message = messages.getLatestMessage(room)
                }
                message
            }
            assertEquals(MessageContentType.LOCATION, echo.type)
            assertEquals(52.5, echo.locationContent!!.location!!.latitude, 0.0)

            TestListenableWorkerBuilder<SendMessageWorker>(context, workDataOf("originalId" to echo.originalId))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
            val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(room, null, null, true, 1, it) })
            val content = page.jsonObject["chunk"]!!.jsonArray.single().jsonObject["content"]!!.jsonObject
            assertEquals("m.location", content["msgtype"]!!.jsonPrimitive.content)
            assertEquals("geo:52.500000,13.400000", content["geo_uri"]!!.jsonPrimitive.content)
            assertEquals("Cafe", content["body"]!!.jsonPrimitive.content)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
