package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** A synced sender's photo is the one a message notification waits for as its person's icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyncedSenderAvatarNotificationTest {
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
    fun aSyncedSendersPhotoIsTheNotificationsPendingAvatar() = runBlocking {
        awaitOwnWipe { koin.get<UserManager>() }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        koin.get<BooperNotifier>().setAppVisible(false)
        val bob = Sdk.getAndConfigureBeeperSDK(File(context.filesDir, "bob-sdk").apply { mkdirs() }.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.awaitSdkJson { bob.setAvatar(null, "mxc://localhost/bobface", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it) }
        sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
        sdk.onAppResumed(ForegroundState.AppTag, true)
        awaitValue { sdk.sessionState.value.firstSyncDone.takeIf { it } }
        sdk.awaitSdkString { bob.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"See you at 8"}}""".toByteArray(), null, it) }

        val notification = awaitValue { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        val message = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!.messages.last()
        // The photo is not downloaded yet: the notifier re-shows the notification once it is.
        assertEquals("mxc://localhost/bobface", message.extras.getString("pending_msg_sender_avatar"))
    }
}
