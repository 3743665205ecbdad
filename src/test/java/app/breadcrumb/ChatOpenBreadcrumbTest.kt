package app.breadcrumb

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.MediaTypeRegistry
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Each open of a chat counts toward its room's breadcrumb, which ranks the rooms the start's room cache preloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatOpenBreadcrumbTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin: Koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        runCatching { (koin.get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun openingAChatTwiceCountsTwoOpensOfItsRoom() = runBlocking {
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val database = koin.get<BeeperRoomDatabase>()
        database.chatDao().upsert(ChatEntity(room, 1, null))
        database.roomDao2().insertRoom(BeeperRoomEntity(room, title = "Plans", relatedChatId = 1))
        val meta = ChatPreloadMeta(
            "1", room, listOf(room), null, emptyList(), "Plans", null, false, null,
            MediaTypeRegistry.createRoomInfo(room, "beeper", null, null), null, false, false, false, null, emptyList(),
        )

        for (opens in 1..2) {
            koin.get<ConversationViewModel> { parametersOf("1", meta) }.load()
            withTimeout(10_000) { while (database.breadcrumbStore().findById(room)?.open?.count != opens) delay(50) }
        }
        assertEquals(listOf(room), database.breadcrumbStore().getMostAccessedRoomIds())
    }
}
