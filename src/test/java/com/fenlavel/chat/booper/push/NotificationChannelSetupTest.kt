package com.fenlavel.chat.booper.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationChannelSetupTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun createsTheAppsChannels() {
        NotificationChannelSetup(context).createNotificationChannels()

        val ids = manager.notificationChannels.map { it.id }.toSet()
        assertEquals(
            setOf("URGENT", "MESSAGES_5", "REMINDERS", "SILENT_NOTIFICATION_CHANNEL_ID", "APP_NOTICES",
                "IMPORTANT_NOTICES", "BRIDGE_DISCONNECT_NOTICES", "MEDIA_PLAYBACK"),
            ids,
        )
    }

    @Test
    fun oldMessagesChannelMovesToTheNewOne() {
        val old = NotificationChannel("MESSAGES_4", "Messages", NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(old)

        NotificationChannelSetup(context).migrateMessageChannels()

        assertNotNull(manager.getNotificationChannel("MESSAGES_5"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("MESSAGES_5").importance)
        assertNull(manager.getNotificationChannel("MESSAGES_4"))
    }
}
