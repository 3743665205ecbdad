package harness

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Reads until [read] gives a value (up to 30 s), letting the main looper run what is posted to it between reads, as a device's main thread does. */
fun <T> awaitValue(read: suspend () -> T?): T? {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { read() }?.let { return it }
        Thread.sleep(50)
    }
    return null
}
