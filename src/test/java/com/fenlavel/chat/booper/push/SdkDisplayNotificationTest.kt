package com.fenlavel.chat.booper.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/** A notification the SDK asks the app to show (its displayNotification callback, a bridge's notice with no stored message) is posted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkDisplayNotificationTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun theSdksNotificationIsPosted() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        koin.get<BooperNotifier>().setAppVisible(false)

        val done = CountDownLatch(1)
        koin.get<SdkPayloadHandler>().displayNotification("""{"sender":"iMessage","formatted_notification":"Your Apple ID was signed out"}""".toByteArray()) { done.countDown() }

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val notification = awaitValue { notifications.allNotifications.firstOrNull() }!!
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals("Your Apple ID was signed out", style.messages.last().text.toString())
        assertEquals(0, done.count)
    }
}
