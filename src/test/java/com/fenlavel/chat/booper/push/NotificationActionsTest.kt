package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** A message notification's reply and mark-as-read actions, as the app's notification receiver takes them, reach the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The notification draws the sender's avatar as its person's icon (a bitmap): the host's graphics draw it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationActionsTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        // The app's worker factory, with work run on the test's executor (the reply is sent by SendMessageWorker).
        WorkManagerTestInitHelper.initializeTestWorkManager(it, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build())
    }
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null
    private lateinit var roomId: String
    private lateinit var eventId: String

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /** Bob's message in a synced chat with Alice, notified in the background: the notification's action of [semanticAction]. */
    private fun notifiedAction(semanticAction: Int): NotificationCompat.Action = runBlocking {
        // UserManager wipes every table when no session is stored: the synced rows come after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        koin.get<BooperNotifier>().setAppVisible(false)
        val bobDir = File(context.filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        roomId = sdk.awaitSdkString {
            sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
        }
        sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        awaitValue { sdk.sessionState.value.firstSyncDone.takeIf { it } }
        val sent = sdk.awaitSdkString {
            bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it)
        }
        eventId = Json.parseToJsonElement(sent).jsonObject["event_id"]!!.jsonPrimitive.content
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification: Notification = awaitValue { notifications.allNotifications.firstOrNull() }!!
        (0 until NotificationCompat.getActionCount(notification)).map { NotificationCompat.getAction(notification, it)!! }
            .single { it.semanticAction == semanticAction }
    }

    @Test
    fun theMarkAsReadActionMovesTheReadMarkerToTheNotifiedMessage() {
        val markRead = notifiedAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)

        NotificationBroadcastReceiver().onReceive(context, shadowOf(markRead.actionIntent).savedIntent)

        val marker = awaitValue {
            runCatching { Json.parseToJsonElement(sdk.getRoomAccountData(roomId, "m.fully_read")).jsonObject["event_id"]!!.jsonPrimitive.content }
                .getOrNull()?.takeIf { it == eventId }
        }
        assertEquals(eventId, marker)
    }

    @Test
    fun theReplyActionSendsTheTypedTextToTheChat() {
        val reply = notifiedAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
        val intent = shadowOf(reply.actionIntent).savedIntent
        RemoteInput.addResultsToIntent(reply.remoteInputs!!, intent, Bundle().apply { putCharSequence("key_text_reply", "On my way") })

        NotificationBroadcastReceiver().onReceive(context, intent)
        val send = awaitValue { WorkManager.getInstance(context).getWorkInfosByTag("room=$roomId").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(send.id)

        val body = awaitValue {
            val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(roomId, null, null, true, 1, it) })
            page.jsonObject["chunk"]!!.jsonArray.singleOrNull()?.jsonObject?.get("content")?.jsonObject?.get("body")?.jsonPrimitive?.content
                ?.takeIf { it != "See you at 8" }
        }
        assertEquals("On my way", body)
    }
}
