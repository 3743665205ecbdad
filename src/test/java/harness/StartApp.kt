package harness

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.PrintStream
import java.time.Duration

/**
 * Starts the app as Android would, under Robolectric: its Application (BooperApplication), then
 * MainActivity, and writes what it shows (screenshot.png) and the log (log.txt) into
 * apk/target/start/. Not a test of its own (surefire skips the name): tools/start.sh runs it.
 */
@RunWith(DeviceStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class StartApp {
    @Test
    fun start() {
        val out = File(System.getProperty("chat.top", "."), "apk/target/start").apply { mkdirs() }
        ShadowLog.stream = PrintStream(File(out, "log.txt"))
        // Activities get their own display contexts, as on a device (LockOrientation reads the display).
        System.setProperty("robolectric.createActivityContexts", "true")
        // -Dstart.user=EMAIL starts as that user, signed in through the SDK stand-in with one chat and
        // onboarding finished (screenshot-signed-in.png).
        val user = System.getProperty("start.user")?.takeIf { it.isNotEmpty() }
        if (user != null) signIn(user)
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("com.fenlavel.chat.booper.MainActivity") as Class<out Activity>
        val controller = Robolectric.buildActivity(main).setup()
        val view = controller.get().window.decorView
        // The SDK syncs on its own threads: wait in real time too. Robolectric draws no frames, so
        // Compose's layout is run by hand before the screenshot.
        repeat(50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRoots(view).forEach { it.measureAndLayoutForTest() }
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val shot = File(out, if (user != null) "screenshot-signed-in.png" else "screenshot.png")
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: wrote $shot and ${File(out, "log.txt")}")
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun signIn(email: String) = runBlocking {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail(email, "secret", false)
        sdk.registerUser(email.substringBefore('@'), email.substringBefore('@'))
        sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
        val dataStore = koin.get<BooperDataStore>()
        dataStore.markOnboardingFinished()
        dataStore.markInboxReady()
    }
}
