package upload

import android.content.Context
import com.fenlavel.chat.booper.sdk.BeeperSdk
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Uploads an attachment's bytes as the media [key] (its mxc uri) through the SDK, handing the
 * share sent so far (0 to 1 of [size] bytes) to onProgress as the upload goes.
 */
class AttachmentUploader(private val sdk: BeeperSdk, private val context: Context) {
    suspend fun upload(key: String, size: Long, content: ByteReadChannel, onProgress: suspend (Double) -> Unit) {
        // The SDK uploads from a file, so the bytes are staged in the cache first.
        val staged = File.createTempFile("upload", null, context.cacheDir)
        try {
            staged.outputStream().use { content.copyTo(it) }
            coroutineScope {
                val updates = Channel<Double>(Channel.CONFLATED)
                val reporter = launch { for (progress in updates) onProgress(progress) }
                sdk.uploadMedia(key, null, null, staged.path) { sent, _ -> updates.trySend(sent.toDouble() / size) }
                updates.close()
                reporter.join()
            }
        } finally {
            staged.delete()
        }
    }
}
