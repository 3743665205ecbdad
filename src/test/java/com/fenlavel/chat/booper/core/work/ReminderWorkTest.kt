package com.fenlavel.chat.booper.core.work

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.room.util.performSuspending
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.MuteReason
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/** A reminder alarm goes through WorkManager to the reminder work, which marks the reminder triggered and reminds the user of the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
// The notification draws the chat's avatar as its large icon (a bitmap): the host's graphics draw it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReminderWorkTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aFiredReminderAlarmRunsTheReminderWorkWhichNotifiesItsChat(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The app's worker factory, with work run as soon as it is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val database = koin.get<BeeperRoomDatabase>()
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
        }
        val due = System.currentTimeMillis() - 60_000L
        database.chatPreviewDao().upsertChatPreview(
            ChatPreviewEntity(
                7, "!a:x", null, null, "\$e", 5L, null, "Alice", null, "hi", null, "Alice", null, false, 10L, "",
                0, false, "whatsapp", false, false, true, 2, false, false, false, true,
                listOf(MuteReason.RoomMute), true, false, false, false, false, null, true, false,
                false, null, false, NetworkInfo2("wa", "WhatsApp", null, null, 1), null, null, listOf(Hero("Bob")), 3L, null,
                null, null, null, null, null, null, CachedStartingPoint("\$m", 4), 0L, due, false,
            ),
        )

        ReminderAlarmReceiver().onReceive(context, Intent().putExtra("roomId", "!a:x"))

        withTimeout(20_000) { database.chatPreviewDao().observeLastReminder(7L).first { it == due } }
        val notification = awaitValue { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }!!
        assertEquals(listOf("REMINDERS", "Reminder", "Alice"), listOf(notification.channelId, NotificationCompat.getContentTitle(notification), NotificationCompat.getContentText(notification)).map { it?.toString() })
    }
}
