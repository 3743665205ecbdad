package app.chatlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The chat list rules as the app database keeps them (one row, replaced on each save). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatListRulesDaoImplTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val rules = koin.get<BeeperRoomDatabase>().chatListRulesDao()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theRulesAreSavedAndReplaced() = runBlocking {
        assertNull(rules.getAll())
        rules.upsert(ChatListRulesEntity())
        val saved = ChatListRulesEntity("chat_list_rules", ChatListRulesData(order = listOf("wa", "sig"), previews = mapOf("wa" to false)))
        rules.upsert(saved)
        assertEquals(saved, rules.getAll())
    }
}
