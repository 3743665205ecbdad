/*
 * Runs Ktor client requests and returns the outcome as a Result instead of throwing. getCatching,
 * postCatching and patchCatching each hand their request to queryCatching, which sorts the outcome
 * three ways. A thrown exception becomes a failure, a non-2xx status becomes a failure with a
 * readable message, and any other response is returned as success.
 */
package com.fenlavel.chat.booper.core.network

import com.fenlavel.chat.booper.apiserver.ApiRequestDispatcher
import io.ktor.http.isSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import app.json.Serializers

public suspend fun getCatching(
    client: HttpClient,
    block: HttpRequestBuilder.() -> Unit
): Result<HttpResponse> = queryCatching(client) { get(block) }

public suspend fun postCatching(
    client: HttpClient,
    block: HttpRequestBuilder.() -> Unit
): Result<HttpResponse> = queryCatching(client) { post(block) }

public suspend fun patchCatching(
    client: HttpClient,
    block: ApiRequestDispatcher
): Result<HttpResponse> = queryCatching(client) { patch(block) }

public suspend fun queryCatching(
    client: HttpClient,
    block: suspend HttpClient.() -> HttpResponse
): Result<HttpResponse> {
    // Any exception thrown while sending the request is caught here, so callers see it as a
    // failure rather than a throw.
    val response = runCatching { block(client) }
    val statusCode = response.getOrNull()?.status
    return when {
        // This branch only handles responses that arrived but have a non-2xx status. For example,
        // a 404 whose body is {"error":"not found"} fails with the message "not found".
        response.isSuccess && statusCode != null && !statusCode.isSuccess() -> {
            // Prefer the "error" field of the JSON body as the failure message
            val errorJson = response.getOrNull()?.let { http ->
                runCatching {
                    val text = http.bodyAsText(Charsets.UTF_8)
                    val body = Serializers.primarySerializer.decodeFromString(JsonObject.serializer(), text)
                    body["error"]?.let { it.jsonPrimitive.contentOrNull }
                }.getOrNull()
            }

            Result.failure(
                Exception(
                    if (errorJson.isNullOrBlank()) {
                        "Network Error - ${statusCode.value}"
                    } else {
                        errorJson
                    }
                )
            )
        }

        !response.isSuccess || response.getOrNull() == null || statusCode == null -> {
            // A RuntimeException with no message is used when there is no captured exception to
            // pass on.
            Result.failure(response.exceptionOrNull() ?: RuntimeException())
        }

        else -> Result.success(response.getOrNull()!!)
    }
}
