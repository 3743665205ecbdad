/*
 * Keeps the push gateway registration in step with the SDK session. Each session state that passes
 * the h_2.o check triggers reconfigure, which fetches the push token and app manifest and, once
 * first sync is done, registers the pusher and sends a test push.
 */
package com.fenlavel.chat.booper.sdk

import androidx.biometric.internal.viewmodel.h_2
import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.push.FcmTokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import qs.a_2

internal class BeeperPushNotificationService(
    val sdk: BeeperSdk,
    val pushTokenSource: FcmTokenFetcher,
    val authRepository: AuthRepository,
) : KoinComponent {
    /**
     * The scope is created inline and never stored, so nothing here cancels this collector; it
     * runs on the IO dispatcher.
     */
    init {
        sdk
            .getSessionState()
            .filter { h_2.o(it) }
            .onEach { reconfigure() }
            .launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Stops at the first missing precondition and logs it: token, then manifest, then first sync.
     * Token and manifest are fetched even when sync isn't done.
     */
    suspend fun reconfigure() {
        val token = pushTokenSource.fetchToken()
        if (token == null) {
            a_2.a.m(TAG)
            a_2.a.f("Skipping pusher configuration, no FCM token")
            return
        }

        val appManifest = authRepository.awaitAppManifest()
        if (appManifest == null) {
            a_2.a.m(TAG)
            a_2.a.k("Not enabling pusher, failed to fetch app-manifest")
            return
        }

        // Reads the current state value, not the one that triggered the call.
        if (!sdk.getSessionState().value.firstSyncDone) {
            a_2.a.m(TAG)
            a_2.a.a("Not enabling pusher, init sync not complete yet")
            return
        }

        a_2.a.m(TAG)
        // Only the first 12 characters of the token go to the log.
        a_2.a.f("Enabling pusher with token ${token.take(12)}...")
        try {
            // The notify path is appended to sygnalUrl as is, so a trailing slash there gives a
            // double slash.
            val gatewayUrl = "${appManifest.sygnalUrl}/_matrix/push/v1/notify"
            sdk.setPusher(token, gatewayUrl)
            sdk.sendPushTest(token, gatewayUrl)
        } catch (e: Exception) {
            a_2.a.m(TAG)
            a_2.a.e(e, "Error enabling pusher")
        }
    }

    private companion object {
        private const val TAG = "BeeperPushNotificationService"
    }
}
