package com.fenlavel.conversation.ui

import android.app.Application
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.messages.MessageDao
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import harness.awaitOwnWipe
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import im.vector.app.features.rageshake.FileLogTree
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import timber.log.Timber

/** The message menu's save on Android 10 and older, where the storage permission is asked first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalPermissionsApi::class)
class MessageSaveMediaTest {
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val sdkInt = Build.VERSION.SDK_INT

    @After
    fun stop() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun theSaveStartsOnlyOnceTheStoragePromptIsAnswered() {
        val message = runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val sent = sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"photo"}}""".toByteArray(), null, it)
            }
            val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
            sdk.onAppResumed(ForegroundState.AppTag, true)
            awaitValue { koin.get<MessageDao>().getMessage(roomId, eventId) }!!
        }
        val viewModel = koin.get<ConversationViewModel> { parametersOf(message.roomId) }
        var prompts = 0
        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Denied(true)
            override fun launchPermissionRequest() { prompts++ }
        }
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), {}, message.roomId)
            .onMessageAction(message)
        ShadowLooper.idleMainLooper()
        // The prompt is open: the save (its download-started toast first) has not begun.
        assertEquals(1 to 0, prompts to ShadowToast.shownToastCount())
        viewModel.onStoragePermissionResult(true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
