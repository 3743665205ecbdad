package com.fenlavel.chat.booper.push

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.work.NotificationWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.google.firebase.messaging.RemoteMessage
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** A push received while the app is in the background brings its room's new message into the message store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushCatchUpSyncTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aPushsSyncStoresItsRoomsNewMessage() {
        val (roomId, eventId) = runBlocking {
            // UserManager wipes every table when no session is stored: the session and synced rows come after its wipe.
            awaitOwnWipe { koin.get<UserManager>() }
            val bobDir = File(context.filesDir, "bob-sdk").apply { mkdirs() }
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            koin.storeSignedInSession(sdk.sessionState.value.userId)
            val roomId = sdk.awaitSdkString {
                sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
            }
            sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
            val sent = sdk.awaitSdkJson {
                bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
            }
            roomId to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        // The app is in the background: nothing started its SDK.
        assertFalse(sdk.connectionState.value)

        val service = Robolectric.buildService(BooperFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "0:42")
            putString("room_id", roomId)
            putString("event_id", eventId)
        }))

        // The notification work the push enqueued, run as WorkManager runs it (the app's worker factory, the request's input).
        val workManager = WorkManager.getInstance(context)
        val name = WorkRequests.NotificationWork.notificationTag("matrix", false)
        val input = runBlocking {
            val work = withTimeout(20_000) { workManager.getWorkInfosForUniqueWorkFlow(name).first { it.isNotEmpty() } }.single()
            withContext(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        }
        val result = runBlocking {
            TestListenableWorkerBuilder<NotificationWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }

        assertEquals(ListenableWorker.Result.success(), result)
        val stored = runBlocking { koin.get<MessageDao>().getMessage(roomId, eventId) }
        assertEquals("See you at 8", stored?.textContent?.content)
    }
}
