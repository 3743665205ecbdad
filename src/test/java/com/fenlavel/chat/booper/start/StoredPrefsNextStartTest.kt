package com.fenlavel.chat.booper.start

import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.sounds.Noises
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings an earlier run stored are read by the next start (BooperApplication.onCreate): an earlier run
 * left sounds muted, auto-archive rules and its running flag set (it ended without stopping), and a new
 * Application in the process (its Koin started by onCreate) keeps the sounds muted, runs the crash recovery
 * (chat previews hidden from the inbox shown again) and schedules the auto-archive check.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class StoredPrefsNextStartTest {
    @Test
    fun theNextStartReadsWhatTheEarlierRunStored() {
        val earlier = ApplicationProvider.getApplicationContext<BooperApplication>()
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val dataStore = koin.get<BooperDataStore>()
        runBlocking {
            koin.storeSignedInSession("@alice:example.org")
            val db = koin.get<BeeperRoomDatabase>().openHelper.writableDatabase
            db.execSQL("INSERT INTO Chat (id, outgoingRoomId) VALUES (?, ?)", arrayOf<Any>(1, "!plans:example.org"))
            db.execSQL(
                "INSERT INTO ChatPreview (chatId, roomId, title, avatarUrl, avatarTintColor, protocol, isFavorite, isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted, isPinned, isInvite, hideFromInbox, oneToOne, hasDraft, hasPendingScheduledSend, isEncrypted, heroes) " +
                    "VALUES (?, ?, ?, '', 0, 'matrix', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, '[]')",
                arrayOf<Any>(1, "!plans:example.org", "Plans"),
            )
            dataStore.set(AppPrefs.muteSounds, true)
            dataStore.set(AppPrefs.autoArchiveSettings, """{"rules":[{"trigger":{"kind":"after_read","delay_ms":86400000},"default":true}]}""")
            // The earlier run is still marked running (a signed-out start's wipe may have cleared its own mark).
            dataStore.set(InternalPrefs.appRunningSentinel, true)
        }
        waitUntil("the sounds loaded") { Noises.receiveSound.soundID.get() != 0 }
        assertTrue(checks().isEmpty())

        // The earlier run ends: its stores close and its Koin stops; a new Application starts in the process.
        // Joined, as its stores release their files only once the scope has completed.
        val stores = BooperDataStore::class.java.getDeclaredField("dataStoreScope").apply { isAccessible = true }.get(dataStore) as CoroutineScope
        runBlocking { stores.coroutineContext.job.cancelAndJoin() }
        stopKoin()
        val next = BooperApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", android.content.Context::class.java)
            .apply { isAccessible = true }.invoke(next, earlier.baseContext)
        next.onCreate()
        awaitUserManagerStart()

        runBlocking { coroutineScope { Noises.playSound(this, Noises.receiveSound) } }
        assertFalse(shadowOf(Noises.soundPool).wasResourcePlayed(R.raw.sound_receive))
        val previews = GlobalContext.get().get<BeeperRoomDatabase>().openHelper.readableDatabase
        waitUntil("the hidden preview shown") { previews.query("SELECT hideFromInbox FROM ChatPreview").use { it.moveToFirst() && it.getInt(0) == 0 } }
        waitUntil("the auto-archive check scheduled") { checks().isNotEmpty() }
    }

    private fun checks() = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork("check_auto_archives").get()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not reached: $what")
            Thread.sleep(50)
        }
    }
}
