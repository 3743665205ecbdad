package com.fenlavel.conversation.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import timber.log.Timber

/** A nudge another user sends reaches the open chat through the sync: its shake and the first-nudge prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NudgeReceivedTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var bob: BeeperAPI? = null
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @After
    fun stop() {
        process.currentState = Lifecycle.State.CREATED
        runCatching { sdk.api.stop() }
        runCatching { bob?.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSyncedNudgeShakesTheOpenChatAndPromptsToNudgeBack() {
        val (roomId, bob) = runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            koin.get<BooperDataStore>().set(LabsPrefs.enableNudges, true, PreferenceScope.GlobalScope)
            val bobDir = File(context.filesDir, "bob-sdk").apply { mkdirs() }
            val bob = Sdk.getAndConfigureBeeperSDK(bobDir.path, "Bob", "", "", "", "", true, true, false, null, null).also { bob = it }
            sdk.awaitSdkString { bob.loginWithEmail("bob@example.org", "secret", false, it) }
            sdk.awaitSdkString { bob.loginStepRegister("bob", "Bob", it) }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString {
                sdk.api.createRoom("""{"preset":"private_chat","name":"Plans","invite":["@bob:localhost"]}""".toByteArray(), it)
            }
            sdk.awaitSdkString { bob.joinRoom(roomId, null, it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            roomId to bob
        }
        awaitValue { sdk.sessionState.value.firstSyncDone.takeIf { it } }
        // The chat is open (the app in the foreground, where the nudges load; its view model as the route makes it)
        // and its screen watches for shakes.
        process.currentState = Lifecycle.State.STARTED
        val viewModel = koin.get<ConversationViewModel> {
            parametersOf(
                "1",
                ChatPreloadMeta(
                    "1", roomId, listOf(roomId), null, emptyList(), "Plans", null, false, null,
                    MediaTypeRegistry.createRoomInfo(roomId, "beeper", null, null), null, false, false, false, null, emptyList(),
                ),
            )
        }
        val shakes = AtomicInteger()
        val watcher = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.nudgeCountFlow.collect { shakes.incrementAndGet() }
        }
        // The nudge setting reaches the use case (its state flow runs on the main thread).
        awaitValue { koin.get<BooperDataStore>().observe(LabsPrefs.enableNudges).first().takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking {
            sdk.awaitSdkString {
                bob.sendEvent(
                    """{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.notice","body":"Bob sent you a nudge","com.fenlavel.nudge":true}}""".toByteArray(),
                    null, it,
                )
            }
        }

        assertEquals(true, awaitValue { viewModel.nudgeUseCase.showFirstNudgePrompt.value.takeIf { it } })
        assertEquals(1, awaitValue { shakes.get().takeIf { it > 0 } })
        watcher.cancel()
    }
}
