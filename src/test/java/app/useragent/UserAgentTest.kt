package app.useragent

import android.content.Context
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.sun.net.httpserver.HttpServer
import harness.awaitUserManagerStart
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The app's HTTP client (its Koin's, as the start builds it) names the app and the device in each request's User-Agent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class UserAgentTest {
    @Test
    fun aRequestOfTheAppsClientCarriesTheAppsUserAgent() {
        val context = ApplicationProvider.getApplicationContext<Context>().also { awaitUserManagerStart() }
        val seen = ArrayBlockingQueue<String>(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen.offer(exchange.requestHeaders.getFirst("User-Agent").orEmpty())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            runBlocking { GlobalContext.get().get<HttpClient>().get("http://127.0.0.1:${server.address.port}/ping") }
        } finally {
            server.stop(0)
        }

        val label = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
        assertEquals(
            "$label/$version (${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE}; ${Build.DISPLAY})",
            seen.poll(5, TimeUnit.SECONDS),
        )
    }
}
