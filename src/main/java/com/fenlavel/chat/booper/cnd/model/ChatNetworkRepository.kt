/*
 * Wraps the HTTP and WebSocket calls that link chat bridges to the user's account. Every request
 * is built against the active environment's API server, except the two Discord calls, which go
 * straight to discord.com. Most requests use the bridge API access token from WhoAmIProvider; the
 * QR upload and the start and delete calls use the session user id instead. Signal login chains
 * generateSignalQR, updateSignalQRCodeOnApiServer, waitForSignalScan and confirmSignalAccount
 * inside a retry loop, and the WhatsApp socket streams JSON objects. The two long-running jobs
 * live in a shared scope that clearCoroutines cancels.
 */
package com.fenlavel.chat.booper.cnd.model

import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.core.network.postCatching
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.serialization.bson
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Koin injects each dependency lazily, on first access, so no lookup happens at construction.
 */
class ChatNetworkRepository : KoinComponent {
    internal val httpClient by inject<HttpClient>()
    internal val config by inject<AppConfiguration>()
    internal val userManager by inject<UserManager>()
    private val whoAmIProvider by inject<WhoAmIProvider>()
    /**
     * Holds the WhatsApp socket coroutine. Each new connectToWhatsAppWebsocket call replaces the
     * reference without cancelling the earlier job.
     */
    private var whatsAppJob: Job? = null
    /**
     * Uses a SupervisorJob, so one child failing or being cancelled does not cancel its siblings
     * or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var signalJob: Job? = null

    private val bridge: BeeperSdk by inject()

    val tag = "ChatNetworkRepo"

    /**
     * The two tracked jobs are children of scope, so the final loop would cancel them too. The
     * named cancels add their reasons. Only the children are cancelled, never the scope's own job,
     * so later launches in scope still run.
     */
    fun clearCoroutines() {
        whatsAppJob?.cancel("Whatsapp job cancelled by user action or timeout")
        signalJob?.cancel("Signal job cancelled by user action or timeout")
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }

    /**
     * Uploads a Signal QR URI to the API server and returns the response's code, which the caller
     * uses as the page identifier. Any failure from postCatching is logged and gives null.
     */
    private suspend fun updateSignalQRCodeOnApiServer(
        qrCodeContent: String,
        id: String? = null
    ): String? = httpClient.postCatching {
        url {
            takeFrom(config.activeEnvironment().apiServer)
            path("qr")
            // Passing an earlier identifier as the id query parameter lets the server update that
            // page instead of creating a new one.
            id?.let { parameters.append("id", it) }
            // The qualified receiver sets the body on the request builder rather than on the URL
            // builder this block runs in.
            this@postCatching.setBody(qrCodeContent)
        }
        bearerAuth(userManager.getSessionUserId())
    }.fold(onSuccess = {
        Timber.tag(tag).i("updateSignalQRCodeOnApiServer response ${it.status.value} - ${it.bodyAsText()}")
        it.body<SignalRemote.QR.Response>().code
    }, onFailure = {
        Timber.tag(tag).w(it, "Failed to updated signal qr code on api server!")
        null
    })

    /**
     * Joins strings without checking slashes: an apiServer of A and an identifier of p1 give A +
     * "/qr/p1".
     */
    fun qrLoginExternalURL(pageIdentifier: String): String =
        config.activeEnvironment().apiServer + "/qr/" + pageIdentifier

    /**
     * Initiate the process of logging in with signal, looping in the
     * background until we succeed
     */
    suspend fun initiateSignalLogin(): MutableStateFlow<BridgeResult<String>> {
        // Callers get this flow at once, before any network call. It starts as (false, ""),
        // changes to (false, url) each time a page is posted, and becomes (true, "") only after a
        // confirmed scan.
        val resultFlow = MutableStateFlow(BridgeResult(false, ""))
        // Replaces any earlier signalJob reference. The loop ends only by a confirmed account or
        // by cancellation, for example from clearCoroutines.
        signalJob = scope.launch(Dispatchers.IO) {
            var pageIdentifier: String? = null
            loop@ while (true) {
                val generateQRResult = generateSignalQR()
                if (!generateQRResult.successful) {
                    // A failed QR request retries at once, with no delay.
                    continue@loop
                }
                val qr = generateQRResult.item
                if (qr == null || !qr.success) {
                    continue@loop
                }
                // Create the QR and push the body to the api server
                Timber.tag(tag).i("Got uri ${qr.uri.take(40)}... back from the bridge")
                // Keep the previous page identifier when the server returns none
                pageIdentifier = updateSignalQRCodeOnApiServer(qr.uri, pageIdentifier) ?: pageIdentifier
                if (pageIdentifier == null) {
                    // Failed to update the page so we can't continue
                    Timber.tag(tag).i("Failed to get pageIdentifier from server, delaying 5s and trying again")
                    delay(5000)
                    continue@loop
                }
                qrLoginExternalURL(pageIdentifier!!).also { url ->
                    Timber.tag(tag).i("Posted code to api server - $url")
                    resultFlow.update { BridgeResult(false, item = url) }
                }
                Timber.tag(tag).i("waiting for scan...")
                // Blocks on the server until the QR is scanned or the request fails. Any failure
                // starts a new round with a fresh QR.
                val scanResult = waitForSignalScan(sessionId = qr.session_id)
                Timber.tag(tag).i("After waiting for scan, result was ${scanResult.successful}")
                // If it fails we'll pop back to the beginning of the loop and re-initiate a login
                if (!scanResult.successful) {
                    Timber.tag(tag).i("waitForScan wasn't successful, so we're going to loop and try the whole process again with a new QR")
                    continue@loop
                }
                Timber.tag(tag).i("Scan was successful, so proceeding to confirm")
                // If confirmation fails, the loop starts over with a new QR but keeps the page
                // identifier.
                if (confirmSignalAccount(sessionId = qr.session_id).successful) {
                    resultFlow.update { BridgeResult(true, item = "") }
                    break@loop
                }
            }
        }
        return resultFlow
    }

    /**
     * Posts the requirements as JSON to the bridge's auth endpoint. On failure, the returned item
     * is the exception message from the result, which can be null. On success, the item is null.
     */
    suspend fun authBridge(bridge: String, requirements: BridgeAuthData): BridgeResult<String?> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", bridge, "auth")
            }
            // getBridgeApiAccess must return non-null here; a null throws NullPointerException.
            bearerAuth(credentials!!.accessToken)
            contentType(ContentType.Application.Json)
            setBody(requirements)
        }.apply {
            if (!isSuccess) {
                Timber.tag(tag).e(exceptionOrNull(), "UNSUCCESSFUL AUTH WITH BRIDGE $bridge")
                return BridgeResult(false, exceptionOrNull()?.message)
            }
        }
        return BridgeResult(true)
    }

    /**
     * The server holds this request open while it waits for the scan. The status is checked here,
     * so a response that postCatching delivers as successful but with a non-2xx status still
     * yields a failed result. The response body becomes the item on success.
     */
    private suspend fun waitForSignalScan(sessionId: String): BridgeResult<String?> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", "signal", "wait", sessionId)
            }
            bearerAuth(credentials!!.accessToken)
        }.fold(onSuccess = { response ->
            if (response.status.isSuccess()) {
                BridgeResult(successful = true, item = response.bodyAsText())
            } else {
                Timber.tag(tag).w("Failure response while waiting for signal QR code scan - ${response.status.value} - ${response.bodyAsText()}")
                BridgeResult(successful = false)
            }
        }, onFailure = {
            Timber.tag(tag).e(
                it,
                "Timeout while waiting for signal QR code scan"
            )
            BridgeResult(successful = false)
        })
    }

    /**
     * Returns the raw response body as the item on success. Unlike waitForSignalScan, it does not
     * inspect the status code here.
     */
    suspend fun confirmSignalAccount(sessionId: String): BridgeResult<String?> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", "signal", "confirm", sessionId)
            }
            bearerAuth(credentials!!.accessToken)
        }.fold(onSuccess = {
            BridgeResult(true, it.bodyAsText())
        }, onFailure = {
            Timber.tag(tag).e(it, "Failed to confirm the signal account")
            BridgeResult(false)
        })
    }

    suspend fun generateSignalQR(): BridgeResult<SignalBridge.GenerateQR.Response> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", "signal", "qr")
            }
            bearerAuth(credentials!!.accessToken)
        }.fold(onSuccess = {
            val response = it.body<SignalBridge.GenerateQR.Response?>()
            BridgeResult(true, response)
        }, onFailure = {
            Timber.tag(tag).e(it, "Failed to generate the signal QR code")
            BridgeResult(false)
        })
    }

    /**
     * Returns the flow before the socket opens. Text frames are parsed and emitted, and all other
     * frame types are ignored.
     */
    suspend fun connectToWhatsAppWebsocket(phone: String): SharedFlow<JsonObject> {
        // With no replay or buffer, frames that arrive while no collector is subscribed are
        // dropped.
        val flow = MutableSharedFlow<JsonObject>()
        // The token is read once here, so the socket keeps using the credentials as they were when
        // the call was made.
        val credentials = whoAmIProvider.getBridgeApiAccess()

        whatsAppJob = scope.launch {
            httpClient.webSocket(request = {
                url {
                    takeFrom(config.activeEnvironment().apiServer)
                    path("bridge", "whatsapp", phone)
                }
                bearerAuth(credentials!!.accessToken)
            }) {
                for (frame in incoming) {
                    if (frame is Frame.Text) {
                        // A frame that does not parse into a JSON object throws. That ends the
                        // frame loop and closes the socket coroutine.
                        flow.emit(bson.parseToJsonElement(frame.readText()).jsonObject)
                    }
                }
            }
        }

        return flow
    }

    /**
     * True only when postCatching reports success. The session user id is the bearer token here,
     * not the bridge API access token.
     */
    suspend fun startBridge(bridge: String): Boolean {
        val res = httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", bridge, "start")
            }
            bearerAuth(userManager.getSessionUserId())
        }
        return res.isSuccess
    }

    /**
     * Any exception thrown while sending the request or reading the body is logged and turned into
     * false. Otherwise the result is the response's 2xx check.
     */
    suspend fun deleteBridge(bridge: String): Boolean {
        return try {
            httpClient.delete {
                url {
                    takeFrom(config.activeEnvironment().apiServer)
                    path("bridge", bridge)
                }
                bearerAuth(userManager.getSessionUserId())
                timeout { }
            }.also {
                Timber.tag(tag).i("deleteBridge response ${it.status.value} - ${it.bodyAsText()}")
            }.status.isSuccess()
        } catch (e: Throwable) {
            Timber.tag(tag).d(e)
            false
        }
    }

    /**
     * Sends a POST, not a DELETE, to the bare bridge path. The result is the success flag from
     * postCatching.
     */
    suspend fun deleteAllBridges(): Boolean = httpClient.postCatching {
        url {
            takeFrom(config.activeEnvironment().apiServer)
            path("bridge")
        }
        bearerAuth(userManager.getSessionUserId())
    }.isSuccess

    /**
     * Sends the email and password as a JSON body with no bearer token. Returns the decoded
     * response, or null when the request fails.
     */
    suspend fun loginToDiscord(email: String, password: String): DiscordRemote.UsernameAndPassword.Response? {
        Timber.tag(tag).i("Trying to login to discord for email $email")
        return httpClient.postCatching {
            url("https://discord.com/api/v9/auth/login")
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("login", email)
                put("password", password)
            })
        }.fold(onSuccess = {
            it.body<DiscordRemote.UsernameAndPassword.Response>()
        },
        onFailure = {
            Timber.tag(tag).e(it, "Failed to submit email / password to discord")
            null
        })
    }

    /**
     * Returns the "state" string from the JSON reply. A body that is no JSON object gives (false,
     * null). A JSON reply without a "state" field still succeeds, with a null item.
     */
    suspend fun submitCode(bridge: String, code: String): BridgeResult<String?> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", bridge, "code")
            }
            bearerAuth(credentials!!.accessToken)
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("code", code)
            })
        }.fold(
            onSuccess = {
                val res = it.bodyAsText()
                val json = runCatching { bson.parseToJsonElement(res).jsonObject }.getOrNull() ?: return BridgeResult(false)
                BridgeResult(true, json["state"]?.jsonPrimitive?.content)
            },
            onFailure = {
                Timber.tag(tag).e(it, "submitCode failure")
                BridgeResult(false)
            }
        )
    }

    /**
     * Posts the code together with the caller-supplied ticket. Returns the decoded response, or
     * null on failure.
     */
    suspend fun submitDiscordTOTP(code: String, ticket: String): DiscordRemote.TOTP.Response? {
        Timber.tag(tag).i("Submitting totp to discord")
        return httpClient.postCatching {
            url("https://discord.com/api/v9/auth/mfa/totp")
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("code", code)
                put("ticket", ticket)
            })
        }.fold(
            onSuccess = {
                it.body<DiscordRemote.TOTP.Response>()
            },
            onFailure = {
                Timber.tag(tag).e(it, "Failed to login submit totp")
                null
            }
        )
    }

    /**
     * True only when the reply's "state" is exactly "logged-in". Any other state, a missing field,
     * a non-JSON body or a failed request gives false.
     */
    suspend fun submitTelegramPassword(password: String): Boolean {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", "telegram", "password")
            }
            bearerAuth(credentials!!.accessToken)
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("password", password)
            })
        }.fold(
            onSuccess = {
                val res = it.bodyAsText()
                val json = runCatching { bson.parseToJsonElement(res).jsonObject }.getOrNull() ?: return false
                json["state"]?.jsonPrimitive?.content == "logged-in"
            },
            onFailure = {
                Timber.tag(tag).e(it, "submitTelegramPassword failure response")
                return false
            }
        )
    }

    /**
     * Shared result holder. The item defaults to null, so a successful result can still have no
     * item.
     */
    data class BridgeResult<T>(val successful: Boolean, val item: T? = null)

    /**
     * Returns nothing. A failed logout is only logged, so callers cannot tell it apart from a
     * successful one.
     */
    suspend fun logoutBridge(bridge: String) {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        val logoutResult = httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", bridge, "logout")
            }
            bearerAuth(credentials!!.accessToken)
        }
        if (!logoutResult.isSuccess) {
            Timber.tag(tag).i("Failed logging out or no existing login for $bridge")
        }
    }

    /**
     * Uses the plain post instead of postCatching, so status and exceptions are handled here. A
     * 2xx reply gives (true, null). Any other reply gives false plus the JSON "error" string when
     * there is one: a body of {"error":"E"} yields (false, "E"), and an unparsable body yields
     * (false, null). Any exception also yields (false, null).
     */
    suspend fun requestCode(bridge: String, phone: String): BridgeResult<String?> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return try {
            val response = httpClient.post {
                timeout { }
                url {
                    takeFrom(config.activeEnvironment().apiServer)
                    path("bridge", bridge, "request-code")
                }
                bearerAuth(credentials!!.accessToken)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject {
                    put("phone", phone)
                })
            }
            if (response.status.isSuccess()) {
                BridgeResult(true, null)
            } else {
                Timber.tag(tag).w("requestCode failure response ${response.status.value} - ${response.bodyAsText()}")
                val error = runCatching {
                    bson.decodeFromString(JsonObject.serializer(), response.bodyAsText())["error"]
                        ?.jsonPrimitive?.content
                }
                BridgeResult(false, error.getOrNull())
            }
        } catch (e: Throwable) {
            Timber.tag(tag).e(
                e,
                "encountered an exceptiong requesting a code"
            )
            BridgeResult(false, null)
        }
    }

    suspend fun waitForGoogleMessagesConfirmation(): BridgeResult<Nothing> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        // The request runs with the repository scope's context, on Dispatchers.IO under scope's
        // job, so clearCoroutines also cancels a pending wait.
        return withContext(scope.coroutineContext) {
            httpClient.postCatching {
                url {
                    takeFrom(config.activeEnvironment().apiServer)
                    path("bridge", "gmessages", "wait")
                }
                bearerAuth(credentials!!.accessToken)
            }
        }.fold(
            onSuccess = {
                Timber.tag(tag).i("waitForGoogleMessageConfirmation response ${it.status.value} - ${it.bodyAsText()}")
                BridgeResult(it.status.isSuccess(), null)
            },
            onFailure = {
                Timber.tag(tag).e(it, "Failed while waiting for gmessages confirmation")
                BridgeResult(false, null)
            }
        )
    }

    /**
     * The item's type depends on the outcome. A 2xx reply with an "emoji" string gives (true,
     * emoji). Any other reply gives (false, Pair(error, errcode)). A transport failure gives
     * (false, exception message).
     */
    suspend fun submitGoogleMessagesCookies(
        googleMessagesAuthData: GoogleMessagesAuthData
    ): BridgeResult<Any> {
        val credentials = whoAmIProvider.getBridgeApiAccess()
        return httpClient.postCatching {
            url {
                takeFrom(config.activeEnvironment().apiServer)
                path("bridge", "gmessages", "cookies")
            }
            bearerAuth(credentials!!.accessToken)
            contentType(ContentType.Application.Json)
            setBody(googleMessagesAuthData)
        }.fold(
            onSuccess = {
                Timber.tag(tag).i("submitGoogleMessagesCookies response ${it.status.value} - ${it.bodyAsText()}")
                // A body that is no JSON object gives neither an emoji nor an error text.
                val json = runCatching { bson.parseToJsonElement(it.bodyAsText()).jsonObject }.getOrNull()
                val emoji = if (it.status.isSuccess()) {
                    (json?.get("emoji") as? JsonPrimitive)?.content
                } else {
                    null
                }
                if (emoji != null) {
                    return BridgeResult(true, emoji)
                }
                val error = json?.get("error")?.jsonPrimitive?.content
                val errcode = json?.get("errcode")?.jsonPrimitive?.content
                BridgeResult(false, error to errcode)
            }, onFailure = {
                Timber.tag(tag).e(
                    it,
                    "failed to submit cookies for gmessages"
                )
                BridgeResult(
                    successful = false,
                    item = it.message
                )
            }
        )
    }
}
