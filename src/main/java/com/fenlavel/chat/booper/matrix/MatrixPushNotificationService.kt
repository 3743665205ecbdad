/*
 * Keeps the account's Matrix pushers in step with local settings. Each time the bridge state
 * publishes a non-blank access token, reconfigure either disables pushers when foreground sync is
 * on, or registers and then confirms a pusher keyed by the registrar's token. Registering needs,
 * in order, a token, an app manifest with the push base URL, and a state whose initial sync is
 * done. If any of these is missing, the call returns early, and a later qualifying state tries
 * again.
 */
package com.fenlavel.chat.booper.matrix

import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.push.PushRegistrar
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.F_2
import kotlinx.coroutines.T_2
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nb.a_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatrixPushNotificationService(
    private val matrixApi: BridgeApi,
    private val pushRegistrar: PushRegistrar,
    private val authRepository: AuthRepository,
) : KoinComponent {
    /**
     * Resolved through Koin on first use rather than passed in; it is first read inside
     * reconfigure.
     */
    private val dataStore: BooperDataStore by inject()

    init {
        // Reconfigure whenever a state with a non-blank access token is published
        matrixApi.state.filter { it != null && it.accessToken.isNotBlank() }.onEach { reconfigure() }
            .launchIn(F_2.a(T_2.c))
    }

    /**
     * Trigger re-registration of the account's pushers with our current notification token,
     * or disable the pushers when foreground sync is enabled.
     */
    suspend fun reconfigure() {
        val fcmToken: String?
        val isForegroundSyncEnabled = dataStore.isForegroundSyncEnabled()
        // Foreground sync takes priority over push: pushers are turned off and registration is
        // skipped entirely.
        if (isForegroundSyncEnabled) {
            a_2.a.m("MatrixPushNotificationService")
            a_2.a.f("Disabling pusher, foreground sync enabled")
            try {
                matrixApi.disablePushers()
            } catch (ex: Exception) {
                a_2.a.m("MatrixPushNotificationService")
                a_2.a.e(ex, "Error disabling pushers")
            }
            return
        }

        fcmToken = pushRegistrar.register()
        if (fcmToken == null) {
            a_2.a.m("MatrixPushNotificationService")
            a_2.a.f("Skipping pusher configuration, no FCM token")
            return
        }

        val manifest = authRepository.fetchAppManifest()
        if (manifest == null) {
            a_2.a.m("MatrixPushNotificationService")
            a_2.a.k("Not enabling pusher, failed to fetch app-manifest")
            return
        }

        val matrixState = matrixApi.state.value
        // Checked only after the token and manifest fetches, so those still run while sync is
        // incomplete.
        if (matrixState == null || !matrixState.syncComplete) {
            a_2.a.m("MatrixPushNotificationService")
            a_2.a.a("Not enabling pusher, init sync not complete yet")
            return
        }

        a_2.a.m("MatrixPushNotificationService")
        // Only the first 12 characters of the token go into the message.
        a_2.a.f("Enabling pusher with token ${fcmToken.take(12)}...")

        // Appends the Matrix push-gateway notify path to the manifest's base URL.
        val pushUrl = "${manifest.pushUrl}/_matrix/push/v1/notify"
        try {
            matrixApi.registerPusher(pushKey = fcmToken, pushUrl = pushUrl)
            // Confirm runs only if register did not throw, with the same key and URL.
            matrixApi.confirmPusher(pushKey = fcmToken, pushUrl = pushUrl)
        } catch (ex: Exception) {
            a_2.a.m("MatrixPushNotificationService")
            a_2.a.e(ex, "Error enabling pusher")
        }
    }
}
