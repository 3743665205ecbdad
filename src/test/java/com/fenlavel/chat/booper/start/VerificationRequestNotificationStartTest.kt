package com.fenlavel.chat.booper.start

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import shared.Callback
import shared.SDKReturnBytes

/**
 * The app's start watches the SDK's verification steps: another device's request to be verified
 * raises the verification notice, and the verification's end takes it away.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class VerificationRequestNotificationStartTest {
    private suspend fun BeeperAPI.call(block: BeeperAPI.(Callback) -> shared.Handle): SDKReturnBytes =
        suspendCancellableCoroutine { cont -> block(Callback { cont.resume(it!!) }) }

    private fun awaitTrue(condition: () -> Boolean): Boolean {
        repeat(500) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    @Test
    fun anotherDevicesRequestIsNotifiedUntilItIsDone() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val application = koin.get<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val sdk = koin.get<FFIBeeperSdk>()
        val laptop = Sdk.getAndConfigureBeeperSDK(File(application.filesDir, "laptop").path, "laptop", "", "", "", "", true, true, false, null, null)
        try {
            val txn = runBlocking {
                sdk.loginWithEmail("alice@example.org", "secret", false)
                sdk.registerUser("alice", "Alice")
                sdk.onAppResumed(ForegroundState.AppTag, true)
                laptop.call { loginWithUsername("", "alice", "secret", it) }
                laptop.call { startVerification(sdk.sessionState.value.userId, it) }.data!!.decodeToString().trim('"')
            }
            val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
            assertTrue(awaitTrue { notifications.allNotifications.isNotEmpty() })
            val notification = notifications.allNotifications.single()
            assertEquals("IMPORTANT_NOTICES", notification.channelId)
            assertEquals(application.getString(R.string.notification_verification_requested_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

            runBlocking {
                sdk.acceptVerification(txn)
                sdk.requestSasVerification(txn)
                sdk.confirmEmojiVerification(txn)
                laptop.call { confirmSAS(txn, it) }
            }
            assertTrue(awaitTrue { notifications.allNotifications.isEmpty() })
        } finally {
            runCatching { laptop.stop() }
            runCatching { sdk.api.stop() }
        }
    }
}
