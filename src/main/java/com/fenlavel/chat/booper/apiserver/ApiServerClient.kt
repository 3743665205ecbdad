/*
 * Wraps the app's calls to its API server over an injected Ktor HttpClient: the app build-info
 * feed, subscription plans, whoami reads and updates, and a Signal QR code upload. Each request
 * gets its URL from apiServerUrl and runs through the catching get/post/patch helpers, and the
 * Result is checked before any body is read. A failed request is logged and answered with null.
 * The subscription plans are the exception: they fall back to a cached copy that the caller
 * supplies. Dependencies come lazily from Koin, so they must be registered before the first call
 * uses them.
 */
package com.fenlavel.chat.booper.apiserver

import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.chat.booper.connect.model.SignalRemote
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.core.network.getCatching
import com.fenlavel.chat.booper.core.network.patchCatching
import com.fenlavel.chat.booper.core.network.postCatching
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import app.chat.WhoAmI
import app.config.BuildFlags
import app.json.Serializers
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ApiServerClient : KoinComponent {

    /**
     * Each lazy delegate calls Koin's get only on first access, so building the client does not
     * yet need these registered.
     */
    private val httpClient by lazy { get<HttpClient>() }
    /**
     * apiServerUrl reads activeEnvironment() on every request, so a change of environment applies
     * to the next call.
     */
    val appConfiguration: AppConfiguration by lazy { get() }
    private val userManager: UserManager by lazy { get() }
    private val dataStore: BooperDataStore by lazy { get() }

    suspend fun fetchAppBuildInfo(): JsonObject? {
        // INTERNAL maps to Internal, NIGHTLY to Alpha, and any other channel to Production; the
        // chosen value goes into the branch query parameter.
        val environment = when (BuildFlags.releaseChannel) {
            UserReleaseChannel.INTERNAL -> BuildEnvironment.Internal
            UserReleaseChannel.NIGHTLY -> BuildEnvironment.Alpha
            else -> BuildEnvironment.Production
        }
        Logger2.tag("ApiServerClient").i("Fetching app build info for channel $environment")
        Logger2.tag("ApiServerClient").i("my environment is ${appConfiguration.activeEnvironment().apiServer}")
        // The query string is part of the path here, so source and package are fixed and only
        // branch varies.
        val response = httpClient.getCatching {
            apiServerUrl("api/v1/app-build-info/?source=webmanager&package=app.android&branch=${environment.value}")
        }
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").w(response.exceptionOrNull(), "Failed to fetch update feed from api server!")
            return null
        }

        val successfulResponse = response.getOrThrow()
        Logger2.tag("ApiServerClient").i("getUpdateFeed response ${successfulResponse.bodyAsText()}")
        return successfulResponse.body<JsonObject>()
    }

    suspend fun getSubscriptionPlans(
        cachedSubscriptionPlans: BeeperSubscriptionApiResponse?,
        updateCachedValue: suspend (BeeperSubscriptionApiResponse?) -> Unit
    ): BeeperSubscriptionApiResponse? {
        val response = httpClient.getCatching {
            apiServerUrl("api/v1/subscription-plans")
        }
        // On a failed request the cached plans are returned unchanged
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").v(response.exceptionOrNull(), "Failed to retrieve subscription plans from api server, use cache: ${cachedSubscriptionPlans != null}")
            return cachedSubscriptionPlans
        }
        val successfulResponse = response.getOrThrow()
        // Only a body that fails to parse becomes null here; the failed-request case has already
        // returned the cache.
        val apiResponse = try {
            Logger2.tag("ApiServerClient").d("API server subscription response: ${successfulResponse.bodyAsText()}")
            successfulResponse.body<BeeperSubscriptionApiResponse>()
        } catch (e: Exception) {
            Logger2.tag("ApiServerClient").e(e, "Failed to parse API server response")
            null
        }
        // The parsed result is passed on even when it is null, so a caller that stores it replaces
        // its cache after an unparseable response.
        updateCachedValue(apiResponse)
        return apiResponse
    }

    /**
     * The subscription plans, with the data store's cached copy (an unreadable one counts as none)
     * answered when the request fails; the caller stores the answer (the app start through
     * syncSubscriptionCache).
     */
    suspend fun getPlans(): BeeperSubscriptionApiResponse? {
        // The cached response is stored as a JSON string in the global preference scope.
        val cachedJson = dataStore.readFirstPref(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope)
        val cached = runCatching {
            cachedJson.takeIf { it.isNotEmpty() }?.let {
                // Because the serializer is nullable, a stored JSON null also decodes to no cache.
                Serializers.primarySerializer.decodeFromString(BeeperSubscriptionApiResponse.serializer().nullable, it)
            }
        }.getOrNull()
        // With the empty lambda nothing is written here, even after a successful fetch.
        return getSubscriptionPlans(cached) {}
    }

    suspend fun getWhoAmI(): WhoAmI? {
        val response = httpClient.getCatching {
            // The read uses the v2 whoami path, while both updates below PATCH the v1 path.
            apiServerUrl("api/v2/whoami/")
        }
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").w(response.exceptionOrNull(), "Failed to fetch whoami from api server!")
            return null
        }

        val successfulResponse = response.getOrThrow()
        Logger2.tag("ApiServerClient").i("getWhoAmI response ${successfulResponse.status.value}")
        return successfulResponse.body<WhoAmI>()
    }

    suspend fun updateSignalQRCodeOnApiServer(accessToken: String, qrCode: String, queryParam: String?): String? {
        val response = httpClient.postCatching {
            apiServerUrl("api/pnd/clientquery")
            // A known query param updates that page's code; without one the server makes a page.
            queryParam?.let { parameter("id", it) }
            // This is the only request here that carries an explicit bearer token, and it is the
            // token the caller passes in.
            accountToken(accessToken)
            setBody(SignalRemote.QR.Request(qrCode))
            contentType(ContentType.Application.Json)
        }
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").w(response.exceptionOrNull(), "Failed to updated signal qr code on api server!")
            return null
        }

        val successfulResponse = response.getOrThrow()
        Logger2.tag("ApiServerClient").i("updateSignalQRCodeOnApiServer response ${successfulResponse.status.value} - ${successfulResponse.bodyAsText()}")
        // Only the code field of the server's reply is returned.
        return successfulResponse.body<SignalRemote.QR.Response>().code
    }

    suspend fun updateWhoAmIAnalyticsDisabled(disable: Boolean): WhoAmI.UserInfo? {
        val response = httpClient.patchCatching {
            apiServerUrl("api/v1/whoami/")
            // The analytics flag is sent in its AnalyticsData wrapper and serialized as JSON
            // because of the content type set below.
            setBody(WhoAmI.UserInfo.AnalyticsData(disable))
            contentType(ContentType.Application.Json)
        }
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").w(response.exceptionOrNull(), "Failed to update analytics disabled setting on api server!")
            return null
        }

        val successfulResponse = response.getOrThrow()
        Logger2.tag("ApiServerClient").i("updateWhoAmIAnalyticsDisabled response ${successfulResponse.status.value}")
        return successfulResponse.body<WhoAmI.UserInfo>()
    }

    /**
     * Tells the API server whether the account turned pro mode off (the whoami update, as
     * [updateWhoAmIAnalyticsDisabled] sends the analytics setting); the updated user info, or null
     * when the request fails.
     */
    suspend fun setProModeDisabled(disable: Boolean): WhoAmI.UserInfo? {
        val response = httpClient.patchCatching {
            apiServerUrl("api/v1/whoami/")
            // The object is built by hand with the single key proModeDisabled, so the PATCH sends
            // no other field.
            setBody(JsonObject(mapOf("proModeDisabled" to kotlinx.serialization.json.JsonPrimitive(disable))))
            contentType(ContentType.Application.Json)
        }
        if (response.isFailure) {
            Logger2.tag("ApiServerClient").w(response.exceptionOrNull(), "Failed to update pro mode setting on api server!")
            return null
        }
        val successfulResponse = response.getOrThrow()
        Logger2.tag("ApiServerClient").i("setProModeDisabled response ${successfulResponse.status.value}")
        return successfulResponse.body<WhoAmI.UserInfo>()
    }

    /** Points the request at [path] on the API server of the environment the settings choose. */
    private fun HttpRequestBuilder.apiServerUrl(path: String) =
        url("${appConfiguration.activeEnvironment().apiServer.trimEnd('/')}/$path")

    /** Signs the request in with the account's [token]. */
    private fun HttpRequestBuilder.accountToken(token: String) = bearerAuth(token)
}
