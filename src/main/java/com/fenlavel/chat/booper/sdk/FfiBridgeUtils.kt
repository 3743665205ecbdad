/*
 * Helpers for SDK responses: raising a response's error as an exception, turning JSON bytes into
 * plain Kotlin maps, lists and scalars, spotting known network failures, and a shared counter that
 * numbers task runs in logs.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import aq.asBooleanOrNull
import aq.asJsonObject
import aq.asNumberOrNull
import aq.asString
import aq.content
import kotlinx.serialization.json.parseElement
import app.json.Serializers
import java.util.concurrent.atomic.AtomicInteger
import shared.SDKReturnBytes

fun checkResponseError(res: SDKReturnBytes) {
    if (res.error != null) {
        throw SdkResponseException(res.error)
    }
}

fun decodeJsonMap(bytes: ByteArray): Map<String, Any?> {
    val element = Serializers.primarySerializer.parseElement(bytes.decodeToString())
    // Only the top-level object's values are converted, each recursively through toNativeValue.
    return element.asJsonObject.content.mapValues { (_, value) -> value.toNativeValue() }
}

fun JsonElement.toNativeValue(): Any? = when (this) {
    JsonNull -> null
    is JsonObject -> content.mapValues { (_, value) -> value.toNativeValue() }
    is JsonArray -> map { it.toNativeValue() }
    is JsonPrimitive -> when {
        isString -> asString
        asBooleanOrNull != null -> asBooleanOrNull
        asNumberOrNull != null -> asNumberOrNull
        content.toIntOrNull() != null -> content.toIntOrNull()
        else -> asString
    }
}

fun isUnexpectedNetworkError(httpCode: String, errorJson: Map<String, Any?>?): Boolean {
    if (httpCode != "SDK Unexpected Network Error") {
        return false
    }

    // A missing map, or a non-string value under "error", returns false; matching is a
    // case-sensitive substring search.
    val message = errorJson?.get("error") as? String ?: return false
    return listOf(
        "operation not permitted",
        "Unable to resolve host",
        "no such host",
        "Request timeout has expired",
        "network is unreachable"
    ).any { message.contains(it, ignoreCase = false) }
}

val requestCounter = AtomicInteger(0)
