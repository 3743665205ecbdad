package com.fenlavel.chat.booper.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The SDK's syncs handed to the app's processor through the tasks of this package, in the app's Koin container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkTaskPayloadHandlerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSignedInUsersSyncReachesTheRoomDaoThroughTheProcessor() = runBlocking {
        loadKoinModules(module { single<SdkPayloadHandler> { SdkTaskPayloadHandler(get()) } })
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val rooms = koin.get<RoomDao2>()

        // The app's start runs the SDK; its first sync stores the room, named, in the app's database.
        sdk.onAppResumed(ForegroundState.AppTag, true)
        withTimeout(10_000) {
            while (rooms.getRoomEntity(room)?.title != "Plans") delay(20)
        }
        // The sync's processing ends by keeping its time as the last sync's (after the room's row changed).
        withTimeout(10_000) {
            while (sdk.lastSyncTime().get() == 0L) delay(20)
        }
    }

    @Test
    fun aMessageTheSdkDecryptsOnlyLaterIsStored() = runBlocking {
        loadKoinModules(module { single<SdkPayloadHandler> { SdkTaskPayloadHandler(get()) } })
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val rooms = koin.get<RoomDao2>()
        sdk.onAppResumed(ForegroundState.AppTag, true)
        withTimeout(10_000) {
            while (rooms.getRoomEntity(room)?.title != "Plans") delay(20)
        }

        // The SDK hands over a message it could decrypt only now (the sync carried it encrypted).
        val decrypted = """[{"type":"m.room.message","room_id":"$room","event_id":"${'$'}late","sender":"@bob:localhost","origin_server_ts":${System.currentTimeMillis()},"content":{"msgtype":"m.text","body":"See you at 8"}}]"""
        val done = CompletableDeferred<Unit>()
        koin.get<SdkPayloadHandler>().onDecryptedEvents(decrypted.toByteArray()) { done.complete(Unit) }
        withTimeout(10_000) { done.await() }
        assertEquals("See you at 8", koin.get<MessageDao>().getMessage(room, "${'$'}late")?.textContent?.content)
    }
}
