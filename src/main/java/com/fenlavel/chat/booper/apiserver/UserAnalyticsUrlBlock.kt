/*
 * Acts as a Ktor URL block that also fills in the request body. It points the URL at the active
 * environment's API server plus a user segment, and sets a JSON body holding the analyticsDisabled
 * value. It writes into the request builder captured at construction, so it must run on that same
 * request, as ApiRequestDispatcher does.
 */
package com.fenlavel.chat.booper.apiserver

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class UserAnalyticsUrlBlock(
    val container: ApiServerClient,
    val requestBuilder: HttpRequestBuilder,
    val analyticsDisabled: Boolean,
) :
    Function2<URLBuilder, URLBuilder, Unit> {
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    public override fun invoke(p1: URLBuilder, p2: URLBuilder) {
        // takeFrom overwrites the whole URL with the server address, which is why it runs before
        // the user segment is appended.
        p1.takeFrom(container.appConfiguration.activeEnvironment().apiServer)
        p1.appendPathSegments(
            "user",
        )
        requestBuilder.contentType(
            ContentType.Application.Json,
        )
        val analyticsDisabled = this.analyticsDisabled
        val content = mapOf(
            Pair("analyticsDisabled", analyticsDisabled),
        )
        if (content is OutgoingContent) {
            requestBuilder.body = content
            requestBuilder.bodyType = null
        } else {
            requestBuilder.body = content
            // With analyticsDisabled true the body serializes as a JSON object whose
            // analyticsDisabled key is true; bodyType names Map<String, Boolean> so the matching
            // serializer is chosen.
            requestBuilder.bodyType = typeInfo<Map<String, Boolean>>()
        }
    }

}
