package com.fenlavel.chat.booper.push

import com.fenlavel.chat.booper.sdk.BeeperSdk
import io.ktor.client.a_2
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.URLEncoder
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers and removes server-side scheduled pushes. Failures come back inside the Result from
 * runCatching instead of being thrown.
 */
class ScheduledSendPushApi(
    private val sdk: BeeperSdk,
    private val httpClient: a_2,
) {
    /**
     * The trailing slash is dropped and the id is URL-encoded, so pushId "42" ends the path with
     * "schedule/com.fenlavel.android.sched%3A42".
     */
    private fun buildScheduleUrl(homeserverUrl: String, pushId: String) =
        "${homeserverUrl.removeSuffix("/")}/_matrix/client/unstable/com.fenlavel.content_pushers/" +
                "schedule/${URLEncoder.encode("com.fenlavel.android.sched:$pushId", "UTF-8")}"

    suspend fun deleteScheduledPush(pushId: String) = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val homeserverUrl = sdk.asClient?.homeserverUrl?.removePrefix("https://")?.let { "https://$it" }
                ?: return@runCatching

            val url = buildScheduleUrl(homeserverUrl, pushId)
            httpClient.withHomeserverAuthHeaders(sdk) {
                delete(url) {
                    contentType(ContentType.Application.Json)
                }
            }
        }
    }

    suspend fun schedulePush(pushId: String, time: ZonedDateTime) = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val homeserverUrl = sdk.asClient?.homeserverUrl?.removePrefix("https://")?.let { "https://$it" }
                ?: return@runCatching

            val url = buildScheduleUrl(homeserverUrl, pushId)
            httpClient.withHomeserverAuthHeaders(sdk) {
                put(url) {
                    contentType(ContentType.Application.Json)
                    setBody(
                        ScheduledSendPushRegisterPayload(
                            pushAt = time.toInstant().toString(),
                        )
                    )
                }
            }
        }
    }
}
