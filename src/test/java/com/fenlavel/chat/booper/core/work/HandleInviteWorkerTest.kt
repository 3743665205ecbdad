package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** An invite accepted or declined from the inbox, handled by the worker its request names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleInviteWorkerTest {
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

    /** Bob's chat "Plans", inviting Alice, who is signed in. */
    private suspend fun invitedRoom(): String {
        val bobDir = File(context.filesDir, "bob-sdk").apply { mkdirs() }
        val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
        sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
        sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        return sdk.awaitSdkString {
            bob.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@alice:localhost"]}""".toByteArray(), it)
        }
    }

    private suspend fun handle(roomId: String, accept: Boolean): ListenableWorker.Result {
        val request = WorkRequests.InviteHandling.createHandleInviteRequest(roomId, accept)
        return TestListenableWorkerBuilder<HandleInviteWorker>(context, request.workSpec.input)
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()
    }

    /** Alice's membership of the room, as the server holds it. */
    private suspend fun membership(roomId: String) =
        Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.getRoomSummary(roomId, null, it) }).jsonObject["membership"]?.jsonPrimitive?.content

    @Test
    fun anAcceptedInviteJoinsItsRoom() = runBlocking {
        val roomId = invitedRoom()

        assertEquals(ListenableWorker.Result.success(), handle(roomId, accept = true))

        assertEquals("join", membership(roomId))
    }

    @Test
    fun aDeclinedInviteLeavesItsRoomUnjoined() = runBlocking {
        val roomId = invitedRoom()

        assertEquals(ListenableWorker.Result.success(), handle(roomId, accept = false))

        assertEquals("leave", membership(roomId))
    }
}
