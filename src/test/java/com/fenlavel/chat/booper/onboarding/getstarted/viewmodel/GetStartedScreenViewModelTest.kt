package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session2.BooperSession
import app.session2.SessionDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.datastore.BooperDataStore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The email step of sign-in: the server's challenge moves on to code entry, its refusal shows its error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetStartedScreenViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After fun stop() = stopKoin()

    @Test
    fun challengeSentMovesToCodeEntryAndARefusalShowsTheServersError() {
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            engine {
                addInterceptor { chain ->
                    val request = chain.request()
                    val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
                    val (code, answer) = when {
                        request.url.encodedPath == "/user/login" -> 200 to """{"request":"r1","type":["email"],"expires":"soon"}"""
                        "blocked@" in body -> 429 to """{"error":"Too many attempts"}"""
                        else -> 200 to "{}"
                    }
                    Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").header("Content-Type", "application/json")
                        .body(answer.toResponseBody("application/json".toMediaType())).build()
                }
            }
        }
        val sessions = object : SessionDao {
            override suspend fun upsert(user: BooperSession) {}
            override fun observeAll() = flowOf(emptyList<BooperSession>())
            override suspend fun getAll() = emptyList<BooperSession>()
        }
        startKoin {
            modules(module {
                single { client }
                single<FeatureFlags> { FeatureFlagsRepository() }
                single<SessionDao> { sessions }
                single<BeeperSdk> { FFIBeeperSdk(app) }
            })
        }
        val store = BooperDataStore(app)
        val analytics = object : Analytics {
            override fun track(name: String, vararg properties: Pair<String, Any?>) {}
            override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
            override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) {}
            override fun flush() {}
            override fun recordError(error: Exception) {}
            override fun isEnabled() = false
            override fun reset() {}
        }
        val vm = GetStartedScreenViewModel(app, AppConfiguration(CoroutineScope(Dispatchers.IO), store), store, UserManager(app), analytics)

        vm.updateEmail(" ann@example.org ")
        vm.requestCode()
        val input = vm.awaitState<GetStartedState.InputCode>()
        assertEquals("ann@example.org", input.email)

        vm.clearError()
        vm.updateEmail("blocked@example.org")
        vm.requestCode()
        val refused = vm.awaitState<GetStartedState.CodeRequestError>()
        assertEquals("Too many attempts", refused.errorMessage)
    }

    @Test
    fun aNewUsersCodeIsTrackedAsLoginCompleteWithAnalyticsOn() {
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            engine {
                addInterceptor { chain ->
                    val answer = when (chain.request().url.encodedPath) {
                        "/user/login" -> """{"request":"r1","type":["email"],"expires":"soon"}"""
                        "/user/login/response" -> """{"leadToken":"lead1"}"""
                        else -> "{}"
                    }
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("").header("Content-Type", "application/json")
                        .body(answer.toResponseBody("application/json".toMediaType())).build()
                }
            }
        }
        val sessions = object : SessionDao {
            override suspend fun upsert(user: BooperSession) {}
            override fun observeAll() = flowOf(emptyList<BooperSession>())
            override suspend fun getAll() = emptyList<BooperSession>()
        }
        startKoin {
            modules(module {
                single { client }
                single<FeatureFlags> { FeatureFlagsRepository() }
                single<SessionDao> { sessions }
                single<BeeperSdk> { FFIBeeperSdk(app) }
            })
        }
        val store = BooperDataStore(app)
        val tracked = java.util.Collections.synchronizedList(mutableListOf<String>())
        val analytics = object : Analytics {
            override fun track(name: String, vararg properties: Pair<String, Any?>) { tracked += name }
            override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
            override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) { tracked += name }
            override fun flush() {}
            override fun recordError(error: Exception) {}
            override fun isEnabled() = true
            override fun reset() {}
        }
        val vm = GetStartedScreenViewModel(app, AppConfiguration(CoroutineScope(Dispatchers.IO), store), store, UserManager(app), analytics)

        vm.updateEmail("new@example.org")
        vm.requestCode()
        vm.awaitState<GetStartedState.InputCode>()
        vm.updateCode("123456")
        vm.submitCode()
        vm.awaitState<GetStartedState.CreateNewUser>()
        val deadline = System.currentTimeMillis() + 10_000
        while ("Login Complete" !in tracked && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("tracked $tracked", "Login Complete" in tracked)
    }

    /** The view model runs on the main looper, which this test's thread is: run it until the state comes. */
    private inline fun <reified S> GetStartedScreenViewModel.awaitState(): S {
        val deadline = System.currentTimeMillis() + 20_000
        while (state.value !is S && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value as S
    }
}
