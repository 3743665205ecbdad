/*
 * Runs a throttled remote check: if no check has been recorded in the last 60 seconds, it encodes
 * a JSON payload, reads its "url" field, sends a GET with an Authorization header and reports the
 * status code to analytics. lastCheckTime is set only once the request has returned, so a failure
 * before that point lets the next call retry straight away. Any exception, including a missing
 * field hit by !!, ends in the catch block, which logs it and tracks a failed event.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.analytics.AnalyticsTracker
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import json.JsonFormat
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.AppLog
import network.statusCodeOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SanityChecker : KoinComponent {
    /**
     * Starting at 0 makes the first call always run, since the current time minus 0 is far above
     * 60_000.
     */
    private var lastCheckTime = 0L

    private val httpClient by inject<HttpClient>()
    private val analytics by inject<AnalyticsTracker>()

    suspend fun runSanityCheck() {
        // Skip if a check succeeded within the last minute
        if (System.currentTimeMillis() - lastCheckTime <= 60_000) return
        AppLog.tag("SanityChecker")
        AppLog.d("Running sanity check for log: null")
        // runCatching keeps an encoding failure as a Result, so both the success and failure paths
        // can read "error" from it.
        val raw = runCatching { JsonFormat.instance.encode(null) }
        try {
            // If encoding failed or did not produce a JSON object, this throws and control goes to
            // the catch block.
            val data = raw.getOrNull()!!.jsonObject
            // toString on a string primitive keeps its quotes, so "\"a\"" must be trimmed to a
            // before it can be used as a URL.
            val resultUrl = data["url"]!!.jsonPrimitive.toString().removeSurrounding("\"")
            val response = httpClient.get {
                headers {
                    append("Authorization", "Bearer null")
                }
                url(resultUrl)
            }
            // The timestamp is set before the body is read, so an exception from bodyAsText below
            // still counts as a completed check for the throttle.
            lastCheckTime = System.currentTimeMillis()
            AppLog.tag("SanityChecker")
            val responseCode = statusCodeOf(response)
            val text = response.bodyAsText()
            AppLog.d("🧠 Ktor Check Results: responseCode: $responseCode - length: ${text.length}")
            analytics.track(
                "Sanity Check",
                "success" to true,
                "responseCode" to statusCodeOf(response),
                "error" to raw.getOrNull()?.jsonObject?.get("error")?.jsonPrimitive?.toString(),
                "bi" to true,
            )
        } catch (t: Throwable) {
            AppLog.tag("SanityChecker")
            AppLog.e(t, "Failed running sanity check")
            analytics.track(
                "Sanity Check",
                "success" to false,
                "error" to raw.getOrNull()?.jsonObject?.get("error")?.jsonPrimitive.toString(),
                "bi" to true,
            )
        }
    }
}
