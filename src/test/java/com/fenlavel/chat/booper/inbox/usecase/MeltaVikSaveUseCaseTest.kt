package com.fenlavel.chat.booper.inbox.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.chat.ChatDao
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Editing merged chats: the union space follows the rooms the user keeps in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeltaVikSaveUseCaseTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aRoomTakenOutOfMergedChatsLeavesTheirSpace() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val (a, b, c) = listOf("A", "B", "C").map { name ->
                sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"$name"}""".toByteArray(), it) }
            }
            val save = koin.get<MeltaVikSaveUseCase>()
            val chatId = save.create("Plans", listOf(a, b)).getOrThrow()
            val space = koin.get<ChatDao>().getChatById(chatId)!!.spaceRoomId!!

            save.edit(chatId, "Plans", listOf(a, c)).getOrThrow()

            assertEquals(JsonArray(emptyList()), sdk.getStateEvent(space, "m.space.child", b).content!!["via"])
            assertEquals(1, (sdk.getStateEvent(space, "m.space.child", c).content!!["via"] as JsonArray).size)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
