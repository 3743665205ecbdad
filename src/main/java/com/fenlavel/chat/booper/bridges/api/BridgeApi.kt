/*
 * Talks to a bridge's provisioning API over Ktor. Each method builds a per-bridge URL with
 * buildUrl, sends an authenticated GET or POST, and maps the response to a Result. Status codes
 * outside a method's accepted set become failures; most go through toBridgeApiException, which
 * keeps the code and any decoded error body, while capabilities has its own two exceptions. Bodies
 * that fail to decode become BridgeResponseParseException. BridgeApi is an interface with default
 * method bodies, so a bridge object must supply getBridgeName and may override
 * parseContactListResult, and the companion picks a bridge object by name, falling back to
 * NamedBridge.
 */
package com.fenlavel.chat.booper.bridges.api

import android.net.Uri
import android.telephony.TelephonyManager
import app.json.Serializers
import com.fenlavel.bridge.BridgeType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable

/**
 * Request attribute key that startDirectChatV3 sets to true on its create_dm POST; no other
 * request here sets it.
 */
val DisableRetryKey = AttributeKey<Boolean>("DisableRetry")

/** The bridge API's requests carry the Matrix access token as a bearer token. */
fun HttpRequestBuilder.addAuthHeader(authToken: String) = bearerAuth(authToken)

/** The capabilities endpoint answered 500 or 404: the bridge has no capabilities resource. */
class BridgeResourcesCapabilities : BridgeApiException("Bridge has no capabilities resource")

/**
 * Failure for a capabilities status that is neither 200/201 nor one of the 500/404 pair; it keeps
 * the status for the caller.
 */
class UnexpectedResponseCodeException(val statusCode: HttpStatusCode) :
    BridgeApiException("Bridge returned unexpected response code $statusCode")

/**
 * Builds the failure for a non-success response: the status-derived code plus the decoded error
 * body, so a bad or empty body never throws here but just yields a null error.
 */
suspend fun HttpResponse.toBridgeApiException(): BridgeResponseHttpCodeException {
    val code = g0_2.l(this)

    // A missing or unparsable error body leaves the error response null
    var error = runCatching {
        // The body is read explicitly as UTF-8 before being decoded as JSON.
        bodyAsText(Charsets.UTF_8).let { body ->
            Serializers.primarySerializer.decodeFromString(
                BridgeApiErrorResponse.serializer().nullable,
                body,
            )
        }
    }.getOrNull()

    return BridgeResponseHttpCodeException(code, error)
}

/**
 * Shared client for bridge provisioning endpoints; every request method is a default
 * implementation built on getBridgeName and buildUrl.
 */
interface BridgeApi {
    fun getBridgeName(): String

    fun getLogTag(): String {
        return "BridgeApi.${this.getBridgeName()}"
    }

    fun buildUrl(bridgeApiUrl: String, userId: String, path: String): String {
        return "${bridgeApiUrl}/${getBridgeName()}/_matrix/provision/v3/${path}" + "?user_id=" + Uri.encode(userId)
    }

    /**
     * Attempts to retrieve the Bridge's capabilities
     *
     * @param matrixUserId The MXID of the authenticated Matrix account
     * @return A [ProvisioningCapabilities] object
     */
    suspend fun bridgeCapabilities(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        timeout: Long?
    ): Result<ProvisioningCapabilities> = withContext(Dispatchers.IO) {
        // The whole call runs on Dispatchers.IO, unlike the contact and identifier methods, which
        // run on the caller's dispatcher.
        val httpResponse = httpClient.get(buildUrl(bridgeApiUrl, matrixUserId, "capabilities")) {
            addAuthHeader(authToken)
            timeout {
                // A null timeout leaves requestTimeoutMillis unset, so the client's own timeout
                // setting applies.
                timeout?.let { requestTimeoutMillis = it }
            }
        }
        val statusCode = httpResponse.status
        val successCodes = listOf(HttpStatusCode.OK, HttpStatusCode.Created)
        // Both 200 and 201 count as success.
        if (statusCode !in successCodes) {
            // A 500 or 404 is read as the bridge lacking the capabilities resource, not as a
            // general HTTP error.
            if (statusCode == HttpStatusCode.InternalServerError ||
                statusCode == HttpStatusCode.NotFound) {
                return@withContext Result.failure(BridgeResourcesCapabilities())
            }
            return@withContext Result.failure(
                UnexpectedResponseCodeException(
                    statusCode
                )
            )
        }

        try {
            // The type passed to body() is inferred from the Result type, so the response is
            // decoded as ProvisioningCapabilities.
            return@withContext Result.success(httpResponse.body())
        } catch (e: Exception) {
            Log.w(e, "Failed to parse remapped entry from json, returning no results.")
            return@withContext Result.failure(BridgeResponseParseException(e))
        }
    }

    /**
     * Attempts to retrieve the user's contact list from the Bridge
     *
     * @param matrixUserId The MXID of the authenticated Matrix account
     * @return A List of [UnifiedContactListEntry]
     */
    suspend fun retrieveContactList(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        telephonyManager: TelephonyManager
    ): Result<List<UnifiedContactListEntry>> {
        // This request sets no timeout, so only the client's own setting applies.
        val httpResponse = httpClient.get(buildUrl(bridgeApiUrl, matrixUserId, "contacts")) {
            addAuthHeader(authToken)
        }
        // Compares the raw Int status, so any code other than 200 or 201 becomes a failure.
        val statusCode = httpResponse.status.value
        val successCodes = listOf(200, 201)
        if (statusCode !in successCodes) {
            Log.d(getLogTag()) { "${getBridgeName()} contacts request returned ${statusCode}}" }
            return Result.failure(httpResponse.toBridgeApiException())
        }

        // Any Throwable from parsing, including from a bridge's override, is turned into a
        // BridgeResponseParseException rather than propagating.
        val bestResults = try {
            parseContactListResult(httpResponse, telephonyManager)
        } catch (e: Throwable) {
            Log.e(getLogTag(), e) { "Failed to parse contacts Bridge API response" }

            return Result.failure(BridgeResponseParseException(e))
        }

        Log.i(getLogTag()) { "Success contact list API response: code=$statusCode contacts=${bestResults.size}" }

        return Result.success(bestResults)
    }

    /**
     * Can be overridden to parse Bridge-specific contact list responses.
     */
    suspend fun parseContactListResult(response: HttpResponse, telephonyManager: TelephonyManager): List<UnifiedContactListEntry> {
        // With this default, a bridge that does not override it reports success with zero
        // contacts, and the full body is logged.
        Log.f(getLogTag()) { "BridgeApi has not implemented parseContactListResult()! Response: ${response.bodyAsText()}" }
        return listOf()
    }

    /**
     * Attempts to resolve an identity
     *
     * @param matrixUserId The MXID of the authenticated Matrix account
     * @param identifier The identifier to be resolved
     * @return A [ResolvedIdentifier] object that contains Bridge-specific info
     */
    suspend fun resolveIdentifier(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        identifier: String
    ): Result<ResolvedIdentifier> {
        // The identifier is encoded into one path segment, so "+1 555" is sent as "%2B1%20555" and
        // a slash cannot split the path.
        val httpResponse = httpClient.get(buildUrl(bridgeApiUrl, matrixUserId, "resolve_identifier/" + Uri.encode(identifier))) {
            addAuthHeader(authToken)
        }
        val statusCode = httpResponse.status.value
        // Only 200 counts as success here, unlike contacts and create_dm, which also accept 201.
        if (statusCode != 200) {
            Log.d(getLogTag()) { "${getBridgeName()} resolve_identifier request returned ${statusCode}" }

            return Result.failure(httpResponse.toBridgeApiException())
        }

        // attempt to parse response to interface format
        val response = try {
            httpResponse.body<ResolveIdentifierResponseV3>()
        } catch (e: Throwable) {
            Log.e(getLogTag(), e) { "Failed to parse resolve_identifier Bridge API response" }
            return Result.failure(BridgeResponseParseException(e))
        }

        Log.i(getLogTag()) { "Successful resolve_identifier response" }

        // Maps the v3 fields to the shared shape: mxId becomes mxid, id becomes jid, and name
        // becomes displayName.
        return Result.success(ResolvedIdentifier(
            bridge = getBridgeName(),
            response = ResolveIdentifierResponse(
                otherUser = ResolveIdentifierResponse.OtherUser(
                    mxid = response.mxId,
                    jid = response.id,
                    displayName = response.name
                ),
            ),
        ))
    }

    /**
     * Attempts to create a direct message chat
     *
     * @param matrixUserId The MXID of the authenticated Matrix account
     * @param identifier The identifier to resolve
     * @return A [ResolvedIdentifier] object that contains Bridge-specific info
     */
    suspend fun startDirectChat(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        identifier: String
    ): Result<ResolvedIdentifier> {
        // Always delegates to the v3 create_dm call.
        return startDirectChatV3(httpClient, bridgeApiUrl, authToken, matrixUserId, identifier)
    }

    /**
     * Latest /create_dm endpoint implementation
     */
    suspend fun startDirectChatV3(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        identifier: String
    ): Result<ResolvedIdentifier> {
        val httpResponse = httpClient.post(buildUrl(bridgeApiUrl, matrixUserId, "create_dm/" + Uri.encode(identifier))) {
            addAuthHeader(authToken)
            // Sets the DisableRetryKey attribute on this POST.
            attributes.put(DisableRetryKey, true)
        }
        val statusCode = httpResponse.status.value
        if (statusCode !in listOf(200, 201)) {
            Log.d(getLogTag()) { "${getBridgeName()} create_dm request returned ${statusCode}, ${httpResponse.bodyAsText()}"}

            return Result.failure(httpResponse.toBridgeApiException())
        }

        // attempt to parse response to interface format
        val response = try {
            httpResponse.body<CreateDmResponse>()
        } catch (e: Throwable) {
            Log.e(getLogTag(), e) { "Failed to parse create_dm Bridge API response: ${httpResponse.bodyAsText()}" }
            return Result.failure(BridgeResponseParseException(e))
        }

        Log.i(getLogTag()) { "Success direct chat creation API response: code=$statusCode body=${httpResponse.bodyAsText()}" }

        // Unlike resolveIdentifier, this result carries the new roomId and the contact's
        // avatarUrl, but no jid.
        return Result.success(ResolvedIdentifier(
            bridge = getBridgeName(),
            response = ResolveIdentifierResponse(
                roomId = response.roomId,
                otherUser = ResolveIdentifierResponse.OtherUser(
                    mxid = response.mxid,
                    displayName = response.name,
                    avatarUrl = response.avatarUrl
                )
            )

        ))
    }

    suspend fun startGroupChat(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        participants: List<String>,
        options: Map<String, Boolean>,
        message: String,
        messageUri: String?
    ): Result<CreatedGroup> {
        // Always delegates to the v3 create_group call.
        return startGroupChatV3(httpClient, bridgeApiUrl, authToken, matrixUserId, participants, options, message, messageUri)
    }

    suspend fun startGroupChatV3(
        httpClient: HttpClient,
        bridgeApiUrl: String,
        authToken: String,
        matrixUserId: String,
        participants: List<String>,
        options: Map<String, Boolean>,
        message: String,
        messageUri: String?
    ): Result<CreatedGroup> = withContext(Dispatchers.IO) {

        val httpResponse = httpClient.post(buildUrl(bridgeApiUrl, matrixUserId, "create_group")) {
            addAuthHeader(authToken)
            contentType(ContentType.Application.Json)
            // The message becomes the group name and messageUri becomes avatarURI in the JSON
            // body.
            setBody(CreateGroupRequest(
                name = message,
                users = participants,
                options = options,
                avatarURI = messageUri
            ))
        }

        val statusCode = httpResponse.status

        // Only 201 Created counts as success here; a 200 goes to the error path.
        if (statusCode == HttpStatusCode.Created) {
             try {
                // attempt to parse response to interface format
                val response = httpResponse.body<CreateGroupResponse>()

                Log.i(getLogTag()) { "Success creating group roomId=${response.roomId}" }

                return@withContext Result.success(CreatedGroup(
                    roomId = response.roomId,
                ))
            } catch (e: Exception) {
                Log.e(getLogTag(), e) { "Failed to parse response to creating group" }
                return@withContext Result.failure(BridgeResponseParseException(e))
            }
        } else {
            return@withContext Result.failure(httpResponse.toBridgeApiException())
        }
    }

    companion object {
        /**
         * The order matters because findByBridgeName takes the first entry whose type matches.
         */
        val bridges: List<BridgeApi> = listOf(GoogleMessagesApi, SignalApi, TelegramApi, WhatsAppApi)

        // Falls back to a generic implementation when no known bridge matches the name
        fun findByBridgeName(bridgeName: String): BridgeApi {
            return bridges.firstOrNull {
                // Both names go through BridgeType.fromTypeNameOrDefault, so differing strings match when they
                // resolve to the same type. When nothing matches, a new NamedBridge is built
                // on every call.
                BridgeType.fromTypeNameOrDefault(it.getBridgeName()) == BridgeType.fromTypeNameOrDefault(bridgeName)
            } ?: NamedBridge(bridgeName)
        }
    }
}
