/*
 * Runs Ktor requests and returns kotlin.Result values instead of throwing. The three public
 * helpers fix the HTTP method and pass the caller's builder block to sendCatching, which executes
 * the request and turns a thrown exception or a non-2xx status into a failure.
 */
package com.fenlavel.chat.booper.core.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

suspend fun HttpClient.getCatching(block: HttpRequestBuilder.() -> Unit): kotlin.Result<HttpResponse> =
    sendCatching(HttpMethod.Get, block)

suspend fun HttpClient.patchCatching(block: HttpRequestBuilder.() -> Unit): kotlin.Result<HttpResponse> =
    sendCatching(HttpMethod.Patch, block)

suspend fun HttpClient.postCatching(block: HttpRequestBuilder.() -> Unit): kotlin.Result<HttpResponse> =
    sendCatching(HttpMethod.Post, block)

private suspend fun HttpClient.sendCatching(
    requestMethod: HttpMethod,
    block: HttpRequestBuilder.() -> Unit,
): kotlin.Result<HttpResponse> {
    val result =
        runCatching {
            // The method is set after block runs, so the request always has the caller's method.
            HttpStatement(HttpRequestBuilder().apply(block).apply { method = requestMethod }, this).execute()
        }
    val response = result.getOrNull()

    if (response?.status?.isSuccess() == true) {
        return kotlin.Result.success(response)
    }

    if (response == null) {
        // Execution threw, so its exception becomes the failure.
        return kotlin.Result.failure(result.exceptionOrNull() ?: RuntimeException())
    }

    // The body is read as a JSON object with an error field, and any read or parse failure or
    // non-primitive field leaves error null.
    val error = response.runCatching {
        Json.decodeFromString(JsonObject.serializer(), bodyAsText())["error"]?.jsonPrimitive?.content
    }.getOrNull()

    // For example, a 404 with no usable error text yields the message "Network Error - 404".
    return kotlin.Result.failure(
        Exception(if (error.isNullOrBlank()) "Network Error - ${response.status.value}" else error),
    )
}
