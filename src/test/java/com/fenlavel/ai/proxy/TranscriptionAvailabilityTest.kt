package com.fenlavel.ai.proxy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.chat.WhoAmI
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.sun.net.httpserver.HttpServer
import im.vector.app.features.rageshake.FileLogTree
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * A voice message's transcription through the app's AI proxy (the Koin graph's AiProxy) when voice
 * transcription is among the account's features and the account's AI proxy answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranscriptionAvailabilityTest {
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        proxy.stop(0)
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun withTheFeatureOnAVoiceMessageIsTranscribed() = runBlocking {
        proxy.createContext("/audio/transcriptions") { exchange ->
            val bytes = """{"text":"lunch at noon"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        proxy.start()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"voice-transcription":true}}}""")
        koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        koin.get<WhoAmIProvider>().cachedWhoAmI.value = WhoAmI(
            WhoAmI.User(WhoAmI.User.AsmuxData("api", "login")),
            WhoAmI.UserInfo(),
            WhoAmI.UserClientConfig(WhoAmI.UserClientConfig.AiConfig(apiKey = "key", baseUrl = "http://127.0.0.1:${proxy.address.port}")),
        )

        val result = koin.get<AiProxy>().getTranscriptionApi().transcribe("voice.ogg", byteArrayOf(1, 2, 3))
        assertEquals("lunch at noon", result.getOrThrow().text)
    }
}
