/*
 * Retry predicate for Ktor's retry plugin. It returns false whenever the request's DisableRetryKey
 * attribute is true; otherwise it returns true only for status codes 500 through 599, so 499 and
 * 600 are not retried.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.bridges.api.DisableRetryKey
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import kotlin.jvm.functions.Function3

class RetryOn5xxPredicate : Function3<HttpRetryShouldRetryContext, HttpRequest, HttpResponse, Boolean> {

    override fun invoke(retryIf: HttpRetryShouldRetryContext, request: HttpRequest, response: HttpResponse): Boolean {
        if (request.attributes.getOrNull(DisableRetryKey) == true) {
            return false
        }
        val rawStatusCode = response.status.value
        return 500 <= rawStatusCode && rawStatusCode < 600
    }
}
