package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.json.Serializers
import com.fenlavel.chat.booper.core.work.AutoArchiveWork.Companion.scheduleCheck
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.json.accountdata.AutoArchive
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveRule
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveTrigger
import com.fenlavel.chat.booper.json.accountdata.saveAutoArchive
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomAccountDataEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.inbox4.viewmodel.SignedInChat
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The auto-archive check (AutoArchiveWork without a room) schedules each stored auto-archive. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoArchiveWorkTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aStoredArchiveTimeIsScheduledAndAnEntryWithoutOneDropped() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val stored = koin.get<RoomAccountDataDao>()
        stored.saveAutoArchive("!a:x", AutoArchive(archiveAtMs = System.currentTimeMillis() + 3_600_000L))
        stored.insert(RoomAccountDataEntity("!b:x", "com.fenlavel.chats.auto_archive", "{}", 1L))

        val worker = TestListenableWorkerBuilder<AutoArchiveWork>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val scheduled = withContext(Dispatchers.IO) { WorkManager.getInstance(context).getWorkInfosForUniqueWork("auto_archive:!a:x").get() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), scheduled.map { it.state })
        assertNull(stored.getByRoomIdAndType("!b:x", "com.fenlavel.chats.auto_archive"))
    }

    /** A chat whose stored auto-archive time has come: the check the start enqueues hands it to its room's work, which archives it. */
    @Test
    fun aChatWhoseAutoArchiveTimeHasComeIsArchived() {
        val chat = SignedInChat()
        try {
            WorkManagerTestInitHelper.initializeTestWorkManager(
                chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
            )
            chat.koin.get<InboxActionProcessor>()
            // The chat as the inbox lists it: a message, stored by the sync, and its preview.
            val event = """{"room_id":"${chat.roomId}","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch?"}}"""
            runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.sendEvent(event.toByteArray(), "t1", it) } }
            chat.await { runBlocking { chat.database.messageDao().getLatestMessage(chat.roomId) } }
            chat.await { runCatching { runBlocking { chat.database.chatPreviewDao().loadChatPreviewById(chat.chatId) } }.getOrNull() }
            val afterReply = AutoArchiveTrigger("after_reply", 60_000L)
            runBlocking {
                val settings = AutoArchiveSettings(listOf(AutoArchiveRule(afterReply, default = true)))
                chat.koin.get<BooperDataStore>().set(AppPrefs.autoArchiveSettings, Serializers.json.encodeToString(AutoArchiveSettings.serializer(), settings), PreferenceScope.GlobalScope)
                chat.koin.get<RoomAccountDataDao>().saveAutoArchive(chat.roomId, AutoArchive(archiveAtMs = System.currentTimeMillis() - 1_000L, trigger = afterReply))
            }

            chat.context.scheduleCheck()
            val workManager = WorkManager.getInstance(chat.context)
            val work = chat.await { workManager.getWorkInfosForUniqueWork("auto_archive:${chat.roomId}").get().singleOrNull() }!!
            WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
            val archive = chat.await { workManager.getWorkInfosForUniqueWork("archive_${chat.chatId}").get().singleOrNull() }!!
            WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(archive.id)

            assertNotNull(chat.await { chat.roomAccountData("com.fenlavel.inbox.done")?.takeIf { "at_order" in it } })
        } finally {
            chat.close()
        }
    }
}
