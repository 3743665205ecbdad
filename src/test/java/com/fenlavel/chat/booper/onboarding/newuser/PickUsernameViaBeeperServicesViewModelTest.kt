package com.fenlavel.chat.booper.onboarding.newuser

import android.app.Application
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.analytics.Analytics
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
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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

/** Registering a picked username through Beeper services: a failed registration shows an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickUsernameViaBeeperServicesViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After fun stop() = stopKoin()

    @Test
    fun aGatewayErrorPageShowsTheGenericError() {
        // A proxy in front of the API server answers with its own HTML page, not a JSON error.
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            engine {
                addInterceptor { chain ->
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                        .header("Content-Type", "text/html")
                        .body("<html><body>502 Bad Gateway</body></html>".toResponseBody("text/html".toMediaType())).build()
                }
            }
        }
        val analytics = object : Analytics {
            override fun track(name: String, vararg properties: Pair<String, Any?>) {}
            override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
            override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) {}
            override fun flush() {}
            override fun recordError(error: Exception) {}
            override fun isEnabled() = false
            override fun reset() {}
        }
        startKoin {
            modules(module {
                single { client }
                single<Application> { app }
                single<Analytics> { analytics }
                single<FeatureFlags> { FeatureFlagsRepository() }
                single { BooperDataStore(app) }
                single<BeeperSdk> { FFIBeeperSdk(app) }
                single { AppConfiguration(CoroutineScope(Dispatchers.IO), get()) }
            })
        }
        val vm = PickUsernameViaBeeperServicesViewModel(leadToken = "lead", requestId = "r1")
        vm.updateUsername(TextFieldValue("annabel"), skipLowercase = false)
        vm.awaitState { it is NewUserState.UsernameAvailableState || it is NewUserState.UsernameNotAvailableState || it is NewUserState.ErrorState }
        assertTrue("${vm.validationFlow.value}", vm.validationFlow.value is NewUserState.UsernameAvailableState)

        vm.submit()
        vm.awaitState { it is NewUserState.ErrorState }
        assertEquals(
            NewUserState.ErrorState(app.getString(com.fenlavel.android.R.string.onboarding_error_checking_username_availability)),
            vm.validationFlow.value,
        )
    }

    private fun PickUsernameViaBeeperServicesViewModel.awaitState(done: (NewUserState) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(validationFlow.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
