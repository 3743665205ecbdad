package com.fenlavel.chat.booper.core.work

import android.app.Application
import android.content.Intent
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.receivers.MyPackageReplacedReceiver
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** After an app update, the inbox regeneration the update receiver enqueues rebuilds the previews of rooms with a pending fixup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegenerateChatPreviewsWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aRoomWithAPendingFixupGetsItsChatPreviewBack(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        koin.get<BooperDataStore>().markOnboardingFinished()
        performSuspending(koin.get<BeeperRoomDatabase>(), false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }
        koin.get<RoomDao2>().insertRoom(BeeperRoomEntity("!a:x", title = "Plans", relatedChatId = 7, pendingRoomStateFixupMask = 1))

        MyPackageReplacedReceiver().onReceive(context, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))

        val done = awaitValue {
            WorkManager.getInstance(context).getWorkInfosForUniqueWork("regenerate_inbox").get().singleOrNull()?.takeIf { it.state.isFinished }
        }!!
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        assertEquals("Plans", koin.get<BeeperRoomDatabase>().chatPreviewDao().loadChatPreviewById(7).title)
    }
}
