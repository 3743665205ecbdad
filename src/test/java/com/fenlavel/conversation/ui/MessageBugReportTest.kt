package com.fenlavel.conversation.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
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
import timber.log.Timber

/** The message menu's "Report a bug" opens the bug report page for the message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalPermissionsApi::class)
class MessageBugReportTest {
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun reportingABugOnAMessageOpensTheBugReportForIt() {
        val message = runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val roomId = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val sent = sdk.awaitSdkJson {
                sdk.api.sendEvent("""{"room_id":"$roomId","type":"m.room.message","content":{"msgtype":"m.text","body":"It crashed here"}}""".toByteArray(), null, it)
            }
            val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
            sdk.onAppResumed(ForegroundState.AppTag, true)
            awaitValue { koin.get<MessageDao>().getMessage(roomId, eventId) }!!
        }
        val viewModel = koin.get<ConversationViewModel> { parametersOf(message.roomId) }
        val storage = object : PermissionState {
            override val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() = Unit
        }
        val routes = mutableListOf<NavigationRoute>()
        MessageActions(viewModel, storage, koin.get(), false, mutableStateOf(null), mutableStateOf(false), { routes += it }, message.roomId)
            .reportBug(message)
        assertEquals(listOf(ReportBugDestination(message.originalId, message.roomId, viewModel.chatId)), routes)
    }
}
