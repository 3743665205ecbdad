package com.fenlavel.chat.booper.services

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BeeperServicesImpl(
    internal val config: Url,
) : KoinComponent {
    /**
     * The client is resolved from Koin on first use of client, not at construction.
     */
    private val clientLazy = inject<HttpClient>(qualifier = null)

    val client: HttpClient
        get() = clientLazy.value

    /**
     * Runs the request on the IO dispatcher, so callers need not leave their own thread.
     */
    suspend fun beginLogin(): BeginLoginResponse = withContext(Dispatchers.IO) {
        beginLoginRequest(this@BeeperServicesImpl)
    }

    suspend fun requestEmailChallenge(
        request: EmailChallengeRequest,
    ) {
        withContext(Dispatchers.IO) {
            requestEmailChallengeRequest(this@BeeperServicesImpl, request)
        }
    }

    /** Answers the login request's email challenge with the code the user got. */
    suspend fun submitEmailChallengeCode(request: EmailChallengeCodeRequest): EmailChallengeCodeResponse =
        withContext(Dispatchers.IO) {
            post(LoginResponseUrlBuilder, request).body()
        }

    suspend fun registerUser(request: RegisterUserRequest): RegisterUserResponse =
        withContext(Dispatchers.IO) {
            post(RegisterUrlBuilder, request).body()
        }

    /** A POST of [body] (JSON) to the API server's path that [path] appends; HttpError unless it succeeds. */
    internal suspend inline fun <reified T : Any> post(noinline path: (URLBuilder, URLBuilder) -> Unit, body: T?): HttpResponse {
        val response = client.post(config) {
            url(path)
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }
        if (!response.status.isSuccess()) throw HttpError(response)
        return response
    }
}

/** Starts a login request at the API server. */
internal suspend fun beginLoginRequest(services: BeeperServicesImpl): BeginLoginResponse =
    services.post<Unit>(LoginUrlBuilder, null).body()

/** Has the API server mail the login request's code to the address. */
internal suspend fun requestEmailChallengeRequest(services: BeeperServicesImpl, request: EmailChallengeRequest) {
    services.post(EmailLoginUrlBuilder, request)
}
