/*
 * Schedules and cancels server-side pushes on the active environment's homeserver, through a
 * Matrix client endpoint keyed by push id. Both calls build the same URL and authenticate with the
 * access token from the SDK's current state. Both make Ktor treat non-success HTTP statuses as
 * exceptions. Every failure, whether from the network or the status, is caught, logged and
 * returned as Result.failure rather than thrown.
 */
package com.fenlavel.chat.booper.push

import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.BeeperSdk
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.URLEncoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.encodeToString
import logging.Logger2
import io.ktor.client.request.bearerAuth
import app.json.Serializers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScheduledSendPushApi(
    private val sdk: BeeperSdk,
    private val httpClient: HttpClient,
) : KoinComponent {
    /** The homeserver of the signed-in account is the active environment's. */
    private val appConfiguration: AppConfiguration by inject()

    /**
     * The trailing slash is dropped and the id is URL-encoded, so pushId "42" ends the path with
     * "schedule/com.fenlavel.android.sched%3A42".
     */
    private fun buildScheduleUrl(homeserverUrl: String, pushId: String) =
        "${homeserverUrl.removeSuffix("/")}/_matrix/client/unstable/com.fenlavel.content_pushers/" +
                "schedule/${URLEncoder.encode("com.fenlavel.android.sched:$pushId", "UTF-8")}"

    /**
     * The send time is serialized as an ISO instant in UTC, so a time given at offset +02:00 is
     * shifted two hours back and ends with a Z suffix.
     */
    suspend fun schedulePush(pushId: String, whenToSend: ZonedDateTime): Result<Unit> {
        val state = sdk.state().value
        val homeserverUrl = appConfiguration.activeEnvironment().homeserver
        val payloadString =
            Serializers.primarySerializer
            .encodeToString(
                ScheduledSendPushRegisterPayload(
                    whenToSend.format(DateTimeFormatter.ISO_INSTANT)
                )
            )

        return try {
            httpClient.put(buildScheduleUrl(homeserverUrl, pushId)) {
                bearerAuth(state.accessToken)
                contentType(ContentType.Application.Json)
                setBody(payloadString)
                // Without this, a 4xx or 5xx reply would not throw, and the method would report
                // success.
                expectSuccess = true
            }

            Logger2.tag("ScheduledSendPushApi")
            Logger2.info("Successfully scheduled push $pushId")
            Result.success(Unit)
        } catch (t: Throwable) {
            Logger2.tag("ScheduledSendPushApi")
            // The error log includes the full JSON body that was sent.
            Logger2.error(t, "Failed to schedule push $pushId with body $payloadString")
            Result.failure(t)
        }
    }

    /**
     * This uses the same URL as schedulePush, so pushId must match the id used when scheduling. No
     * request body is sent.
     */
    suspend fun deleteScheduledPush(pushId: String): Result<Unit> {
        val state = sdk.state().value
        val homeserverUrl = appConfiguration.activeEnvironment().homeserver

        return try {
            httpClient.delete(buildScheduleUrl(homeserverUrl, pushId)) {
                bearerAuth(state.accessToken)
                // As in schedulePush, a non-success status throws here and ends as Result.failure.
                expectSuccess = true
            }

            Logger2.tag("ScheduledSendPushApi")
            Logger2.info("Successfully deleted scheduled push $pushId")
            Result.success(Unit)
        } catch (t: Throwable) {
            Logger2.tag("ScheduledSendPushApi")
            Logger2.error(t, "Failed to delete schedule push $pushId")
            Result.failure(t)
        }
   }
}
