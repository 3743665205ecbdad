/*
 * Serializable payload that keeps the requested timestamp as raw text and parses it into an
 * OffsetDateTime only when read.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.Serializable
import qs.a_2
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

@Serializable
internal data class RequestAppStoreReviewAccountDataContent(
    val requested: String? = null
) {
    /**
     * Parses again on every access; a missing string gives null, and an unparsable one is logged
     * and also gives null.
     */
    val requestedTime: OffsetDateTime?
        get() = requested?.let {
            try {
                OffsetDateTime.parse(requested)
            } catch (ex: DateTimeParseException) {
                a_2.a.c("Failed to parse com.fenlavel.request_app_store_review.android request timestamp: \"$requested\"")
                null
            }
        }
}
