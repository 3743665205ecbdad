// Stand-in for the account's AI proxy (an OpenAI-style server the app's whoami names, which can't
// be had), answering the app's HTTP client through LocalApiServer: its speech-to-text endpoint
// (POST .../audio/transcriptions, a multipart form with `model` and the audio `file`) checks the
// key (the account's access token, which the whoami hands out), the model and the file's format by
// its name, as the real endpoint does, and answers {"text": ...}. Speech recognition itself can't
// be had (no served package does it): the text is a plain note that no speech was recognized, with
// the audio's length read from the file (WAV: data size over byte rate; Ogg Opus: the last page's
// granule position less the pre-skip, at 48 kHz).
package sdk

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Request
import okio.Buffer

internal object LocalAiProxy {
    /** Where the proxy answers on the local server (the whoami's base URL). */
    const val PATH = "/ai-proxy/v1"

    private val formats = setOf("flac", "m4a", "mp3", "mp4", "mpeg", "mpga", "oga", "ogg", "wav", "webm")

    /** The request's body type: its body's, else its header's. */
    fun contentType(request: Request): MediaType? = request.body?.contentType() ?: request.header("Content-Type")?.toMediaTypeOrNull()

    /** Transcribes the request's audio for the holder of [key] (a signed-in user of [server]). */
    fun transcribe(server: LocalServer, key: String?, request: Request): JsonObject {
        if (key == null || server.deviceByToken(key) == null) throw LocalServerException("M_FORBIDDEN", "Incorrect API key provided")
        val body = Buffer().also { request.body?.writeTo(it) }
        val boundary = contentType(request)?.parameter("boundary") ?: throw LocalServerException("M_BAD_JSON", "Expected a multipart form")
        var model: String? = null
        var file: Pair<String, ByteArray>? = null
        MultipartReader(body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""\bname="?([^";]*)""").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("""filename="?([^";]*)""").find(disposition)?.groupValues?.get(1)
                when (name) {
                    "model" -> model = part.body.readUtf8()
                    "file" -> file = fileName.orEmpty() to part.body.readByteArray()
                }
            }
        }
        if (model != "whisper-1") throw LocalServerException("M_BAD_JSON", "Invalid model: $model")
        val (fileName, audio) = file ?: throw LocalServerException("M_BAD_JSON", "No file given")
        val format = fileName.substringAfterLast('.', "").lowercase()
        if (format !in formats) throw LocalServerException("M_BAD_JSON", "Invalid file format. Supported formats: $formats")
        val seconds = when (format) {
            "wav" -> wavSeconds(audio)
            "ogg", "oga" -> opusSeconds(audio)
            else -> null
        }
        val text = if (seconds == null) "[no speech recognized]" else "[no speech recognized in %.1f s of audio]".format(java.util.Locale.ROOT, seconds)
        return buildJsonObject { put("text", text) }
    }

    private fun ByteArray.find(tag: String, from: Int = 0): Int =
        (from..size - tag.length).firstOrNull { i -> tag.indices.all { this[i + it] == tag[it].code.toByte() } } ?: -1

    private fun ByteArray.le() = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)

    private fun wavSeconds(audio: ByteArray): Double? {
        val fmt = audio.find("fmt ").takeIf { it >= 0 && it + 20 <= audio.size } ?: return null
        val data = audio.find("data", fmt).takeIf { it >= 0 && it + 8 <= audio.size } ?: return null
        val byteRate = audio.le().getInt(fmt + 16).takeIf { it > 0 } ?: return null
        return audio.le().getInt(data + 4).toUInt().toDouble() / byteRate
    }

    private fun opusSeconds(audio: ByteArray): Double? {
        val head = audio.find("OpusHead").takeIf { it >= 0 && it + 12 <= audio.size } ?: return null
        val preSkip = audio.le().getShort(head + 10).toInt() and 0xffff
        var last = -1
        var at = audio.find("OggS")
        while (at >= 0) { last = at; at = audio.find("OggS", at + 4) }
        if (last < 0 || last + 14 > audio.size) return null
        return (audio.le().getLong(last + 6) - preSkip).coerceAtLeast(0) / 48_000.0
    }
}
