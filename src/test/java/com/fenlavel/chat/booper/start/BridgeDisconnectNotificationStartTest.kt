package com.fenlavel.chat.booper.start

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.database.persistent.bridges.AccountState
import com.fenlavel.database.persistent.bridges.Bridge
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.Network
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start watches its bridge accounts: one whose credentials go bad while the app is in the
 * background raises the disconnection notification.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class BridgeDisconnectNotificationStartTest {
    @Test
    fun anAccountGoingBadInTheBackgroundIsNotified() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val application = koin.get<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The SDK's account update as its wrapper hands it on (OnBridgeAccountUpdated).
        runBlocking {
            koin.get<BridgeAccountStateRepository>().onBridgeStateUpdated(BridgeAccountState(
                "telegram", "a", "Alice", System.currentTimeMillis(),
                Bridge("telegram", BridgeProvider.CLOUD, BridgeStateEvent.RUNNING), Network("telegram", "Telegram"), null,
                AccountState(RemoteStateEvent.BAD_CREDENTIALS, "logged-out", null, null, true),
            ))
        }
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        for (step in 1..100) {
            if (notifications.allNotifications.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val notification = notifications.allNotifications.single()
        assertEquals("BRIDGE_DISCONNECT_NOTICES", notification.channelId)
        assertEquals("Telegram disconnected", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
