/*
 * Configures a QR login request: an ApiLambdaBlock sets the API server qr URL and JSON body, then
 * the request and access token go to ComposeErrors.
 */
package com.fenlavel.chat.booper.apiserver

import f2.ComposeErrors
import io.ktor.client.request.HttpRequestBuilder

class QrLoginRequestBlock(
    val accessToken: String,
    val container: ApiServerClient,
    val sessionId: String?,
    val qrPayload: String,
) : Function1<HttpRequestBuilder, Unit> {
    public override fun invoke(p: HttpRequestBuilder) {
        p.url(
            ApiLambdaBlock(container, sessionId, p, qrPayload),
        )
        f2.ComposeErrors(p, accessToken)
    }
}
