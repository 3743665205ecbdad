/*
 * Connects, logs out and removes chat-network bridges over HTTP, and lists, joins and leaves
 * Discord guilds through the Discord bridge. Bridge-provisioning calls fetch the bridge API URL
 * and access token from whoAmIProvider on every call, build a path of the form
 * {bridge}/_matrix/provision/v1/... and send the user id as the user_id query parameter. Bridge
 * deletion instead goes to the active environment's API server, with the session user id as bearer
 * token. Most calls turn failures into false or a failed BridgeResult, while getDiscordGuilds
 * throws. The coroutine scope, the two jobs and the login-step fields are shared state that
 * clearCoroutines and cancelLoginSession reset.
 */
package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.chat.booper.core.network.postCatching
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.auth.BridgeLoginStep
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CloudChatNetworkRepository : KoinComponent {

    /**
     * Koin resolves these dependencies lazily, on first access, rather than at construction.
     */
    private val httpClient: HttpClient by inject()
    private val config: AppConfiguration by inject()
    private val userManager: UserManager by inject()
    private val whoAmIProvider: WhoAmIProvider by inject()

    /**
     * SupervisorJob keeps the scope alive when one child fails, so sibling coroutines are not
     * cancelled by that failure.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * clearCoroutines cancels these jobs by name before it cancels the rest of the scope's
     * children.
     */
    private var signalJob: Job? = null
    private var whatsAppJob: Job? = null
    private val bridge: BeeperSdk by inject()

    /**
     * cancelLoginSession clears both login fields, and getActiveLoginProcessId exposes the process
     * id.
     */
    private var activeLoginStep: BridgeLoginStep? = null
    private var activeLoginProcessId: String? = null

    /**
     * authLegacyBridge returns a null item on success, and on failure puts the exception message
     * in item, which may itself be null.
     */
    data class BridgeResult<T>(
        val successful: Boolean,
        val item: T? = null
    )

    /**
     * Log tag used with every Timber call in this class.
     */
    val tag = "CloudChatNetworkRepo"

    /**
     * Only children are cancelled, so the scope's SupervisorJob stays active and the scope can
     * still launch new coroutines afterwards.
     */
    fun clearCoroutines() {
        // Cancel the WhatsApp and Signal jobs if they are still running
        whatsAppJob?.cancel("WhatsApp job cancelled by user action or timeout")
        signalJob?.cancel("Signal job cancelled by user action or timeout")
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Posts the bridge's login requirements to its provisioning login endpoint; for example,
     * "discordgo" goes to discordgo/_matrix/provision/v1/login/token?user_id=…, while "slackgo"
     * goes to slackgo/_matrix/provision/v1/login?user_id=….
     */
    suspend fun authLegacyBridge(bridge: String, requirements: Map<String, String>): BridgeResult<String> {
        val apiInfo = whoAmIProvider.getBridgeApiAccess()
        val result = httpClient.postCatching {
            url {
                // The same apiInfo supplies both the base URL here and the bearer token below, so
                // both come from a single provider call.
                takeFrom(apiInfo!!.bridgeApiUrl)
                appendPathSegments(bridge, "_matrix", "provision", "v1")
                appendPathSegments("login")
                if (bridge == "discordgo") appendPathSegments("token")
                parameter("user_id", userManager.getUserIdentifier())
            }
            // Long.MAX_VALUE lifts all three limits for this request, unlike the 5, 10 and 15
            // second limits used by the other calls.
            timeout {
                requestTimeoutMillis = Long.MAX_VALUE
                connectTimeoutMillis = Long.MAX_VALUE
                socketTimeoutMillis = Long.MAX_VALUE
            }
            bearerAuth(apiInfo!!.accessToken)
            contentType(ContentType.Application.Json)
            // For Google Chat the map must hold the keys HSID, SID, SSID, OSID and COMPASS, and
            // any missing key throws from !!; every other bridge sends the map unchanged as the
            // JSON body.
            if (bridge == "googlechat") {
                // Handle Google Chat specific authentication
                setBody(GoogleChatAuthData().apply { cookies.apply {
                    hsid = requirements["HSID"]!!
                    sid = requirements["SID"]!!
                    ssid = requirements["SSID"]!!
                    osid = requirements["OSID"]!!
                    compass = requirements["COMPASS"]!!
                } }.apply {
                    user_agent = "Chrome"
                })
            } else {
                setBody(requirements)
            }
        }
        // The response body is never read: success depends only on the result's isSuccess, and a
        // failure is logged with its exception.
        if (!result.isSuccess) {
            Timber.tag(tag)
                .e(
                    result.exceptionOrNull(),
                    "UNSUCCESSFUL AUTH WITH BRIDGE $bridge"
                )
            return BridgeResult(false, result.exceptionOrNull()?.message)
        }
        return BridgeResult(true, null)
    }

    /**
     * The local login state is cleared only after the SDK cancel call returns, so an exception
     * from that call leaves both fields set.
     */
    suspend fun cancelLoginSession(network: Network) {
        Timber.tag(tag).d("Cancelling login session for ${network.bridgeKey}")

        // Send cancel command to bridge
        bridge.cancelLoginProcess(network.bridgeKey, "")

        // Clean up local state
        activeLoginProcessId = null
        activeLoginStep = null
    }

    // Deletes a bridge (close login)
    suspend fun deleteBridge(bridgeName: String): Boolean {
        return try {
            val deleteResult = httpClient.delete {
                url {
                    takeFrom(config.activeEnvironment().apiServer)
                    appendPathSegments("bridge", bridgeName)
                }
                bearerAuth(userManager.getSessionUserId())
                timeout { requestTimeoutMillis = 10_000 }
            }
            Timber.tag(tag)
                .d("deleteBridge response ${deleteResult.status.value} - ${deleteResult.bodyAsText()}")
            deleteResult.status.isSuccess()
        } catch (e: Throwable) {
            Timber.tag(tag).d(e)
            false
        }
    }

    /**
     * Unlike deleteBridge, this call sets no timeout of its own and logs nothing, reporting only
     * whether the POST succeeded.
     */
    suspend fun deleteAllBridges(): Boolean {
        val result = httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                appendPathSegments("bridge", "delete-all-bridges")
            }
            bearerAuth(userManager.getSessionUserId())
        }
        return result.isSuccess
    }

    /**
     * Only the connect timeout is limited here, to 5 seconds. An unsuccessful result is logged at
     * debug level, while an exception thrown outside postCatching is logged at error level; both
     * return false.
     */
    suspend fun logoutSlackRemote(slackTeamId: String): Boolean {
        return try {
            val apiInfo = whoAmIProvider.getBridgeApiAccess()
            val result = httpClient.postCatching {
                url {
                    takeFrom(apiInfo!!.bridgeApiUrl)
                    appendPathSegments("slackgo", "_matrix", "provision", "v1")
                    appendPathSegments("logout")
                    parameter("user_id", userManager.getUserIdentifier())
                    parameter("slack_team_id", slackTeamId)
                }
                timeout {
                    connectTimeoutMillis = 5_000
                }
                bearerAuth(apiInfo!!.accessToken)
                contentType(ContentType.Application.Json)
            }
            if (!result.isSuccess) {
                Timber.tag(tag)
                    .d("Failed logging out slack remote ${slackTeamId}: ${result.exceptionOrNull()?.message}")
            }
            result.isSuccess
        } catch (e: Throwable) {
            Timber.tag(tag).e(e, "Failed logging out slack remote ${slackTeamId}")
            false
        }
    }

    // Returns the id of the active login process
    fun getActiveLoginProcessId(): String? = activeLoginProcessId

    /**
     * isConnected is true when the bridge reports a non-empty mxid for the guild.
     */
    data class DiscordGuild(val id: String, val name: String, val isConnected: Boolean)

    /**
     * Unlike the other Discord calls there is no try block, so network errors and JSON parse
     * errors propagate to the caller.
     */
    suspend fun getDiscordGuilds(): List<DiscordGuild> {
        val apiInfo = whoAmIProvider.getBridgeApiAccess()
        val response =
            httpClient.get {
                url {
                    takeFrom(apiInfo!!.bridgeApiUrl)
                    appendPathSegments("discordgo", "_matrix", "provision", "v1", "guilds")
                    parameter("user_id", userManager.getUserIdentifier())
                }
                bearerAuth(apiInfo!!.accessToken)
                timeout {
                    requestTimeoutMillis = 15000
                    connectTimeoutMillis = 15000
                    socketTimeoutMillis = 15000
                }
            }
        if (response.status.isSuccess()) {
            val body = response.bodyAsText()
            val json = Json.parseToJsonElement(body)
            // A body without a "guilds" key, or whose "guilds" value is not an array, gives an
            // empty list rather than an error.
            val guilds = json.jsonObject["guilds"] as? JsonArray ?: return emptyList()
            return guilds.mapNotNull { element: JsonElement ->
                val obj = element.jsonObject
                // Entries with no id are dropped, and a guild with no name falls back to its id;
                // for example, {"id":"2"} becomes DiscordGuild("2", "2", false).
                val id = obj["id"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                val name = obj["name"]?.jsonPrimitive?.contentOrNull ?: id
                val mxid = obj["mxid"]?.jsonPrimitive?.contentOrNull ?: ""
                DiscordGuild(id, name, mxid.isNotEmpty())
            }
        } else {
            // A non-success status surfaces as an IllegalStateException whose message is just the
            // numeric code, such as "403".
            throw IllegalStateException("${response.status.value}")
        }
    }

    suspend fun connectDiscordGuild(guildId: String): Boolean {
        return try {
            val apiInfo = whoAmIProvider.getBridgeApiAccess()
            val result = httpClient.postCatching {
                url {
                    takeFrom(apiInfo!!.bridgeApiUrl)
                    appendPathSegments(
                        "discordgo",
                        "_matrix",
                        "provision",
                        "v1",
                        "guilds",
                        guildId
                    )
                    parameter("user_id", userManager.getUserIdentifier())
                }
                bearerAuth(apiInfo!!.accessToken)
                contentType(ContentType.Application.Json)
                // The interpolated ${true} renders as the literal true, so the body sent is
                // {"auto_create_channels":true}.
                setBody("""{"auto_create_channels":${true}}""")
                timeout {
                    requestTimeoutMillis = 15_000
                    connectTimeoutMillis = 15_000
                    socketTimeoutMillis = 15_000
                }
            }
            // Success depends only on the result's isSuccess; the response body is not examined.
            result.isSuccess
        } catch (ce: Throwable) {
            Timber.tag(tag).e(ce, "Failed to connect Discord guild $guildId")
            false
        }
    }

    /**
     * Removes the guild by sending DELETE to the same guilds/{guildId} path that
     * connectDiscordGuild posts to, with the same 15 second limits.
     */
    suspend fun disconnectDiscordGuild(guildId: String): Boolean {
        return try {
            val apiInfo = whoAmIProvider.getBridgeApiAccess()
            val response = httpClient.delete {
                url {
                    takeFrom(apiInfo!!.bridgeApiUrl)
                    appendPathSegments(
                        "discordgo",
                        "_matrix",
                        "provision",
                        "v1",
                        "guilds",
                        guildId
                    )
                    parameter("user_id", userManager.getUserIdentifier())
                }
                bearerAuth(apiInfo!!.accessToken)
                timeout {
                    requestTimeoutMillis = 15_000
                    connectTimeoutMillis = 15_000
                    socketTimeoutMillis = 15_000
                }
            }
            // Any 2xx status counts as disconnected, while an exception is logged and returns
            // false.
            response.status.isSuccess()
        } catch (ce: Throwable) {
            Timber.tag(tag).e(ce, "Failed to disconnect Discord guild $guildId")
            false
        }
    }
}
