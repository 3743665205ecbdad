package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * Before Android 14 the syncing step starts SyncForegroundService instead of the transfer job: it
 * runs in the foreground with the syncing notification and stops itself once the SDK has no
 * session to sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncForegroundServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        runCatching { koin.get<FFIBeeperSdk>().api.stop() }
        stopKoin()
    }

    @Test
    fun theServiceShowsTheSyncingNotificationAndStopsItselfWithoutASession() {
        val controller = Robolectric.buildService(SyncForegroundService::class.java, Intent(context, SyncForegroundService::class.java)).create().startCommand(0, 1)
        val service = shadowOf(controller.get())

        assertEquals(100000004, service.lastForegroundNotificationId)
        assertEquals("Syncing", service.lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(awaitTrue { service.isStoppedBySelf })
        controller.destroy()
    }
}
