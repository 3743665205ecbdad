package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.work.NotificationBatchWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.LabsPrefs
import com.google.firebase.messaging.RemoteMessage
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** With the Labs notification batch worker on, a push is stored and the batch work brings its room's new message in and notifies it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushBatchWorkTest {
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
    fun aPushGoesToTheBatchWorkWhichNotifiesItsRoomsNewMessage() {
        val (roomId, eventId) = runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            val bob = Sdk.getAndConfigureBeeperSDK(File(context.filesDir, "bob-sdk").apply { mkdirs() }.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            koin.storeSignedInSession(sdk.sessionState.value.userId)
            val roomId = sdk.awaitSdkString {
                sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
            }
            sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
            shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            koin.get<BooperNotifier>().setAppVisible(false)
            sdk.onAppResumed(ForegroundState.AppTag, true)
            awaitValue { sdk.sessionState.value.firstSyncDone.takeIf { it } }
            sdk.onAppPaused(ForegroundState.AppTag, true)
            awaitValue { sdk.connectionState.value.takeUnless { it } }
            koin.get<BooperDataStore>().set(LabsPrefs.notificationBatchWorker, true)
            val sent = sdk.awaitSdkJson {
                bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"Batched at 9"}}""".toByteArray(), null, it)
            }
            roomId to Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        }
        Robolectric.buildService(BooperFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "0:43")
            putString("room_id", roomId)
            putString("event_id", eventId)
        }))

        // The batch work the push enqueued, run as WorkManager runs it (the app's worker factory, the request's input).
        val workManager = WorkManager.getInstance(context)
        val input = runBlocking {
            val work = withTimeout(20_000) { workManager.getWorkInfosForUniqueWorkFlow("NotificationBatch").first { it.isNotEmpty() } }.single()
            withContext(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        }
        val result = runBlocking {
            TestListenableWorkerBuilder<NotificationBatchWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("Batched at 9", runBlocking { koin.get<MessageDao>().getMessage(roomId, eventId) }?.textContent?.content)
        val notification = awaitValue { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals("Batched at 9", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!.messages.last().text.toString())
    }
}
