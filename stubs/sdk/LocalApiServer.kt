// Stand-in for the app's API server's sign-in endpoints (the server can't be had), answering the
// app's HTTP client (an OkHttp interceptor) from the local server of LocalServer.kt: a login
// request, its code "mailed" to the address (kept in the stand-in's outbox and logged), the code's
// check (a held account gets a single-use login token that LocalBeeperAPI.loginWithToken takes;
// an unknown address a lead token for registration) and the registration with that lead token;
// the whoami of this app's signed-in account (its SDK session) with the bridge API's address and
// token, the legacy bridge API's login (stored as a cloud account of the bridge) and a bridge's
// deletion (its accounts removed); the whoami also names the account's AI proxy, whose speech-to-text
// endpoint LocalAiProxy.kt answers.
// Other requests go on to the network as they are.
package sdk

import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/** The API server of the app whose files are in [filesDir]; its accounts are the SDK's (data folder `filesDir/sdk`). */
class LocalApiServer(filesDir: File) : Interceptor {
    private val sdkDir = File(filesDir, "sdk")
    private val server = LocalServer.forDataDir(sdkDir.path, null)

    private class LoginRequest(var email: String? = null, var code: String? = null)

    companion object {
        private val requests = mutableMapOf<String, LoginRequest>()
        private val leads = mutableMapOf<String, String>()
        private val tokens = mutableMapOf<String, String>()
        private val outbox = mutableListOf<Pair<String, String>>()

        /** The mails sent to [email], oldest first. */
        @JvmStatic
        fun mailTo(email: String): List<String> = synchronized(this) { outbox.filter { it.first.equals(email, ignoreCase = true) }.map { it.second } }

        /** The user a login token was issued for; the token is used up. */
        @JvmStatic
        fun redeem(token: String?): String? = synchronized(this) { tokens.remove(token) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath.trimEnd('/')
        val token = request.header("Authorization")?.removePrefix("Bearer ")
        val login = Regex("/com\\.fenlavel\\.bridge/([^/]+)/_matrix/provision/v1/login(/token)?$").find(path)
        val endpoint: ((JsonObject) -> JsonObject)? = when {
            request.method == "GET" && path.endsWith("/api/v2/whoami") -> { _ -> whoAmI() }
            request.method == "DELETE" && path.substringBeforeLast('/').endsWith("/bridge") -> { _ -> deleteBridge(token, path.substringAfterLast('/')) }
            request.method != "POST" -> null
            request.url.host == server.serverName && path == LocalAiProxy.PATH + "/audio/transcriptions" -> { _ -> LocalAiProxy.transcribe(server, token, request) }
            login != null -> { body -> legacyLogin(token, request.url.queryParameter("user_id"), login.groupValues[1], body) }
            path.endsWith("/user/login") -> { _ -> beginLogin() }
            path.endsWith("/user/login/email") -> ::sendCode
            path.endsWith("/user/login/response") -> ::checkCode
            path.endsWith("/user/register") -> ::register
            else -> null
        }
        if (endpoint == null) return chain.proceed(request)
        // A multipart form (the AI proxy's) is read by its endpoint.
        val body = if (LocalAiProxy.contentType(request)?.type == "multipart") "" else Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val answer: Pair<Int, JsonObject> = try {
            200 to endpoint(if (body.isBlank()) JsonObject(emptyMap()) else LocalServer.json.parseToJsonElement(body).jsonObject)
        } catch (e: LocalServerException) {
            (if (e.errcode == "M_FORBIDDEN") 403 else 400) to buildJsonObject { put("error", e.message); put("errcode", e.errcode) }
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer.first).message("")
            .header("Content-Type", "application/json")
            .body(answer.second.toString().toResponseBody("application/json".toMediaType())).build()
    }

    private fun user(token: String?): String = token?.let { server.deviceByToken(it)?.first } ?: throw LocalServerException("M_FORBIDDEN", "Unknown token")

    /** The account of this app's SDK session; its access token is the bridge API's token too. */
    private fun whoAmI(): JsonObject {
        val token = File(sdkDir, "session.json").takeIf { it.isFile }?.let { LocalServer.json.parseToJsonElement(it.readText()).jsonObject.str("access_token") }
        val account = server.account(user(token))!!
        return buildJsonObject {
            put("user", buildJsonObject { put("asmuxData", buildJsonObject { put("api_token", token); put("login_token", token) }) })
            put("userInfo", buildJsonObject {
                put("username", account.userId.substringAfter('@').substringBefore(':'))
                put("email", account.email)
                put("hungryUrl", "https://${server.serverName}")
            })
            // The account's AI proxy (LocalAiProxy.kt), keyed by the same token.
            put("clientConfig", buildJsonObject { put("aiProxy", buildJsonObject { put("apiKey", token); put("baseUrl", "https://${server.serverName}${LocalAiProxy.PATH}") }) })
        }
    }

    /** A legacy bridge's login: stored with the account it signs in (the same login, the same account), connected. */
    private fun legacyLogin(token: String?, userId: String?, bridge: String, body: JsonObject): JsonObject {
        val uid = user(token).takeIf { it == userId } ?: throw LocalServerException("M_FORBIDDEN", "Token of another user")
        val id = server.hash(bridge, body.toString()).take(12)
        val account = buildJsonObject {
            put("bridge_id", bridge); put("account_id", id); put("display_name", id); put("timestamp", System.currentTimeMillis())
            put("bridge", buildJsonObject { put("type", bridge); put("provider", "cloud"); put("state", "RUNNING") })
            put("network", null as String?); put("profile", null as String?); put("login", body)
            put("state", buildJsonObject {
                put("state", "CONNECTED"); put("shouldShowErrorToUser", false)
                listOf("info", "error", "message", "userAction").forEach { put(it, null as String?) }
            })
        }
        server.change { accounts[uid]!!.bridgeAccounts["$bridge/$id"] = account }
        return JsonObject(emptyMap())
    }

    /** Deletes a bridge: every account of the user's on it. */
    private fun deleteBridge(token: String?, bridge: String): JsonObject {
        val uid = user(token)
        server.change { accounts[uid]!!.bridgeAccounts.values.removeAll { it.str("bridge_id") == bridge } }
        return JsonObject(emptyMap())
    }

    private fun beginLogin(): JsonObject {
        val id = server.newId()
        synchronized(LocalApiServer) { requests[id] = LoginRequest() }
        return buildJsonObject {
            put("request", id)
            put("type", buildJsonArray { add(JsonPrimitive("email")) })
            put("expires", java.time.Instant.now().plusSeconds(3600).toString())
        }
    }

    private fun sendCode(json: JsonObject): JsonObject {
        val email = json.str("email")?.trim().orEmpty()
        if (email.isEmpty()) throw LocalServerException("M_BAD_JSON", "An email address is required")
        val code = (server.randomBytes(4).fold(0L) { n, b -> (n shl 8) or (b.toLong() and 0xff) } % 1_000_000).toString().padStart(6, '0')
        synchronized(LocalApiServer) {
            val login = requests[json.str("request")] ?: throw LocalServerException("M_NOT_FOUND", "Unknown login request")
            login.email = email
            login.code = code
            outbox.add(email to code)
        }
        timber.log.Timber.tag("LocalApiServer").i("mail to %s: your sign-in code is %s", email, code)
        return JsonObject(emptyMap())
    }

    private fun checkCode(json: JsonObject): JsonObject {
        val email = synchronized(LocalApiServer) {
            val login = requests[json.str("request")] ?: throw LocalServerException("M_NOT_FOUND", "Unknown login request")
            if (login.code == null || login.code != json.str("response")?.filter { it.isDigit() }) throw LocalServerException("M_FORBIDDEN", "Invalid code")
            requests.remove(json.str("request"))
            login.email!!
        }
        val userId = server.accountByEmail(email)
        val token = server.newId(24)
        return synchronized(LocalApiServer) {
            if (userId != null) {
                tokens[token] = userId
                buildJsonObject { put("token", token) }
            } else {
                leads[token] = email
                buildJsonObject {
                    put("leadToken", token)
                    put("usernameSuggestions", buildJsonArray { add(JsonPrimitive(email.substringBefore('@').lowercase().filter { it.isLetterOrDigit() })) })
                }
            }
        }
    }

    private fun register(json: JsonObject): JsonObject {
        val email = synchronized(LocalApiServer) { leads[json.str("leadToken")] } ?: throw LocalServerException("M_FORBIDDEN", "Unknown lead token")
        val username = json.str("username").orEmpty()
        // The account signs in by mailed codes only: its password is one nobody knows.
        val userId = server.register(username, server.newId(24), email, username)
        val token = server.newId(24)
        synchronized(LocalApiServer) {
            leads.remove(json.str("leadToken"))
            tokens[token] = userId
        }
        return buildJsonObject { put("token", token) }
    }
}
