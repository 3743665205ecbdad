// Stand-in for the GIF service that the composer's GIF picker calls (KlipyGifProvider: GET
// https://api.klipy.com/v2/featured and /v2/search), which can't be had here. It answers the app's
// HTTP client (and the app image loaders' network fetcher) as an OkHttp interceptor, beside LocalApiServer,
// from a few plain placeholder GIF files:
// stubs/sdk/gifs/*.gif in the checkout, found through the chat.top system property that the build and
// its tests set. Featured lists every file. Search lists the files whose name holds the term. Each
// result's title is its file's name, and its gif and tinygif addresses are the file on this
// stand-in (GET /v2/media/<file>), which it also serves. Pages follow the service's limit and pos: next
// is the position of the following page, or empty when no page is left. Requests to other hosts go on
// unchanged.
package sdk

import java.io.File
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.buffer
import okio.source

/** The GIF service at [HOST], its library the GIF files in [folder]. */
class LocalGifServer(private val folder: File = File(System.getProperty("chat.top", "."), "stubs/sdk/gifs")) : Interceptor {
    companion object {
        const val HOST = "api.klipy.com"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host != HOST || request.method != "GET") return chain.proceed(request)
        val path = request.url.encodedPath.trimEnd('/')
        return when {
            path == "/v2/featured" -> answer(request, 200, page(request, gifs()))
            path == "/v2/search" -> {
                val term = request.url.queryParameter("q").orEmpty().trim()
                if (term.isEmpty()) answer(request, 400, error("q is required"))
                else answer(request, 200, page(request, gifs().filter { it.nameWithoutExtension.contains(term, ignoreCase = true) }))
            }
            path.startsWith("/v2/media/") -> {
                val file = gifs().firstOrNull { it.name == path.substringAfterLast('/') }
                if (file == null) answer(request, 404, error("Not found"))
                else respond(request, 200, file.source().buffer().asResponseBody("image/gif".toMediaType(), file.length()))
            }
            else -> answer(request, 404, error("Not found"))
        }
    }

    private fun gifs(): List<File> = folder.listFiles { f -> f.isFile && f.name.endsWith(".gif") }.orEmpty().sortedBy { it.name }

    /** The [limit]-long page of [files] from pos, in the service's search response form. */
    private fun page(request: Request, files: List<File>): String {
        val limit = request.url.queryParameter("limit")?.toIntOrNull()?.coerceIn(1, 50) ?: 20
        val pos = request.url.queryParameter("pos")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val shown = files.drop(pos).take(limit)
        return buildJsonObject {
            put("next", if (pos + shown.size < files.size) (pos + shown.size).toString() else "")
            put("results", buildJsonArray {
                shown.forEach { file ->
                    val url = request.url.newBuilder().query(null).encodedPath("/v2/media/${file.name}").build().toString()
                    add(buildJsonObject {
                        put("id", file.nameWithoutExtension)
                        put("title", file.nameWithoutExtension)
                        putJsonObject("media_formats") {
                            putJsonObject("gif") { put("url", url) }
                            putJsonObject("tinygif") { put("url", url) }
                        }
                    })
                }
            })
        }.toString()
    }

    private fun error(message: String) = buildJsonObject { put("error", message) }.toString()

    private fun answer(request: Request, code: Int, json: String) = respond(request, code, json.toResponseBody("application/json".toMediaType()))

    private fun respond(request: Request, code: Int, body: ResponseBody): Response =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .header("Content-Type", body.contentType().toString()).body(body).build()
}
