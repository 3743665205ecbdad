package com.fenlavel.chat.booper.bridges.api

import app.json.Serializers
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.AttributeKey
import kotlinx.coroutines.g0_2
import kotlinx.serialization.builtins.nullable

val DisableRetryKey = AttributeKey<Boolean>("DisableRetry")

/**
 * Never fails on a bad error body. The error is simply left null, so callers always get an
 * exception carrying the code.
 */
suspend fun HttpResponse.toBridgeApiException(): BridgeResponseHttpCodeException {
    val code = g0_2.l(this)

    // A missing or unparsable error body leaves the error response null
    var error = runCatching {
        // The body is read as UTF-8. The nullable serializer also turns a literal JSON null body
        // into a null error.
        bodyAsText(Charsets.UTF_8).let { body ->
            Serializers.primarySerializer.decodeFromString(
                BridgeApiErrorResponse.serializer().nullable,
                body,
            )
        }
    }.getOrNull()

    return BridgeResponseHttpCodeException(code, error)
}
