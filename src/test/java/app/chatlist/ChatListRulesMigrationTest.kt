package app.chatlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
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

/** The upgrade's Discord guild rule key migration, on the rules the app database keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatListRulesMigrationTest {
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
    fun guildKeysAreRewrittenAndStoredOnce() = runBlocking {
        assertNull(rules.migrateDiscordGuildChatListRuleKeys())
        rules.upsert(
            ChatListRulesEntity(
                "chat_list_rules",
                ChatListRulesData(
                    visibility = mapOf("discordgo.5" to ChatListVisibilityRule.ALL, "discordgo.*5" to ChatListVisibilityRule.NONE),
                    order = listOf("discordgo.5", "wa", "discordgo.*5"),
                ),
            )
        )
        val migrated = rules.migrateDiscordGuildChatListRuleKeys()!!
        assertEquals(mapOf("discordgo.*5" to ChatListVisibilityRule.NONE), migrated.visibility)
        assertEquals(listOf("discordgo.*5", "wa"), migrated.order)
        assertEquals(migrated, rules.getAll()!!.data)
        assertNull(rules.migrateDiscordGuildChatListRuleKeys())
    }
}
