/*
 * Fills a Ktor request for the Discord MFA TOTP endpoint: the fixed URL, the shared browser-style
 * headers, and a body built from the code and ticket given at construction, in that order.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url

class DiscordTotpRequestBlock(
    private val code: String,
    private val ticket: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(request: HttpRequestBuilder) {
        request.url("https://discord.com/api/v9/auth/mfa/totp")
        request.headers(DiscordTotpHeadersBlock)
        request.setBody(
            DiscordRemote.TOTP.Request(
                code,
                ticket
            )
        )
    }
}
