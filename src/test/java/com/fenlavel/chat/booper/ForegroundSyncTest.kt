package com.fenlavel.chat.booper

import android.app.Application
import android.app.Service
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundSyncTest {
    @Test
    fun startRunsInTheForegroundWithTheDataSyncNotificationAndIsNotRestarted() {
        val controller = Robolectric.buildService(ForegroundSync::class.java).create()
        val result = controller.get().onStartCommand(null, 0, 1)

        assertEquals(Service.START_NOT_STICKY, result)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("DATA_SYNC", notification.channelId)
        assertEquals(NotificationCompat.CATEGORY_SERVICE, notification.category)
        assertEquals(1, shadowOf(controller.get()).lastForegroundNotificationId)
    }
}
