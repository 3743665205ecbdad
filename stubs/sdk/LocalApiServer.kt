// Stand-in for the app's API server's sign-in endpoints (the server can't be had), answering the
// app's HTTP client (an OkHttp interceptor) from the local server of LocalServer.kt: a login
// request, its code "mailed" to the address (kept in the stand-in's outbox and logged), the code's
// check (a held account gets a single-use login token that LocalBeeperAPI.loginWithToken takes;
// an unknown address a lead token for registration) and the registration with that lead token.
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
    private val server = LocalServer.forDataDir(File(filesDir, "sdk").path, null)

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
        val endpoint: ((JsonObject) -> JsonObject)? = when {
            request.method != "POST" -> null
            path.endsWith("/user/login") -> { _ -> beginLogin() }
            path.endsWith("/user/login/email") -> ::sendCode
            path.endsWith("/user/login/response") -> ::checkCode
            path.endsWith("/user/register") -> ::register
            else -> null
        }
        if (endpoint == null) return chain.proceed(request)
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val answer: Pair<Int, JsonObject> = try {
            200 to endpoint(if (body.isBlank()) JsonObject(emptyMap()) else LocalServer.json.parseToJsonElement(body).jsonObject)
        } catch (e: LocalServerException) {
            (if (e.errcode == "M_FORBIDDEN") 403 else 400) to buildJsonObject { put("error", e.message); put("errcode", e.errcode) }
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer.first).message("")
            .header("Content-Type", "application/json")
            .body(answer.second.toString().toResponseBody("application/json".toMediaType())).build()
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
