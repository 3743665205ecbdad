package com.fenlavel.chat.booper.services

import io.ktor.client.HttpClient
import io.ktor.http.h0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BeeperServicesImpl(
    private val config: h0_2,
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
}
