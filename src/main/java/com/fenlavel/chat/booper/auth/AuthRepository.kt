/*
 * Calls the active environment's API server through the shared Ktor client, moving every request
 * onto Dispatchers.IO. The manifest fetch sends no token and is retried. It turns any failure into
 * a null result after logging the failure to analytics. The three reregister and login-test calls
 * send the caller's bearer token and do not catch errors. Each URL is read from the configuration
 * at call time, so an environment switch takes effect on the next request.
 */
package com.fenlavel.chat.booper.auth

import android.app.Application
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.NetworkInfoUtils
import com.fenlavel.chat.booper.core.config.AppConfiguration
import app.media.util.AppHelpers
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.model.AppManifest

class AuthRepository(
    private val application: Application,
    private val httpClient: HttpClient,
    private val appConfiguration: AppConfiguration,
    private val analytics: Analytics,
) {

    /**
     * Never throws for request or body-parsing failures: both come back as null after being
     * logged.
     */
    suspend fun awaitAppManifest(): AppManifest? = withContext(Dispatchers.IO) {
        // Read before the request, so the logged network state is the one at the start of the
        // fetch.
        val networkInfo = NetworkInfoUtils.getInitialNetworkInfo(application)
        val result = runCatching {
            httpClient.get {
                url("${appConfiguration.activeEnvironment().apiServer}/app-manifest")

                timeout {
                    requestTimeoutMillis = 10000
                }
                retry {
                    // Up to 10 retries with growing waits, so an unreachable server can hold the
                    // caller far longer than 10 seconds.
                    exponentialDelay()
                    maxRetries = 10
                }
            }
                .body<AppManifest>()
        }

        result.exceptionOrNull()
            ?.let {
                AppHelpers.logInteractionWithNetwork(
                    analytics,
                    application,
                    networkInfo,
                    "Fetch App Manifest Failed",
                    "exception type" to it::class.java.canonicalName,
                    "error message" to it.message?.toString(),
                    "localized error message" to it.localizedMessage,
                )
            }

        return@withContext result.getOrNull()
    }

    /** Asks the API server whether it wants this account's iMessage registration redone. */
    suspend fun checkReregister(token: String): ReregisterCheck = withContext(Dispatchers.IO) {
        // Failures are not caught here, unlike the manifest fetch, and reach the caller.
        httpClient.get("${appConfiguration.activeEnvironment().apiServer}/ima/reregister") {
            bearerAuth(token)
        }.body<ReregisterCheck>()
    }

    /** The identifiers the iMessage bridge looks up after a login to test it. */
    suspend fun getLoginTests(token: String): List<String> = withContext(Dispatchers.IO) {
        httpClient.get("${appConfiguration.activeEnvironment().apiServer}/ima/login-tests") {
            bearerAuth(token)
        }.body<List<String>>()
    }

    /** Drops the server's reregister request once the bridge has reregistered. */
    suspend fun clearAuth(token: String) {
        withContext(Dispatchers.IO) {
            httpClient.delete("${appConfiguration.activeEnvironment().apiServer}/ima/reregister") {
                bearerAuth(token)
            }
        }
    }
}
