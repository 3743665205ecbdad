package com.fenlavel.chat.booper.services

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The email login against the API server (here an OkHttp interceptor answering as it would). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeeperServicesImplTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun emailLoginPostsEachStepAndAnErrorStatusIsAnHttpError() = runBlocking {
        val sent = mutableListOf<String>()
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            engine {
                addInterceptor { chain ->
                    val request = chain.request()
                    val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
                    sent += "${request.method} ${request.url.encodedPath} $body"
                    val (code, answer) = when (request.url.encodedPath) {
                        "/user/login" -> 200 to """{"request":"r1","type":["email"],"expires":"soon"}"""
                        "/user/login/email" -> 200 to "{}"
                        else -> 403 to """{"error":"Wrong code"}"""
                    }
                    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").header("Content-Type", "application/json")
                        .body(answer.toResponseBody("application/json".toMediaType())).build()
                }
            }
        }
        startKoin { modules(module { single { client } }) }
        val api = BeeperServicesImpl(Url("https://api.example.test"))

        val login = api.beginLogin()
        api.requestEmailChallenge(EmailChallengeRequest("me@example.test", login.request))
        val error = assertThrows(HttpError::class.java) {
            runBlocking { api.submitEmailChallengeCode(EmailChallengeCodeRequest(login.request, "123456")) }
        }
        assertEquals(403, error.response.status.value)
        assertEquals(
            listOf(
                "POST /user/login ",
                """POST /user/login/email {"email":"me@example.test","request":"r1"}""",
                """POST /user/login/response {"request":"r1","response":"123456","reactivationSupported":true,"appType":"android"}""",
            ),
            sent,
        )
    }
}
