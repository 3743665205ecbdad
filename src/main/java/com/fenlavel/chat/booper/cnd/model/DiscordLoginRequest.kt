/*
 * Request block for the Discord email and password login: it sets the fixed login URL, applies
 * DiscordLoginHeaders and puts the credentials in the body.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url

internal class DiscordLoginRequest(
    private val email: String,
    private val password: String
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.url("https://discord.com/api/v9/auth/login")
        builder.headers(DiscordLoginHeaders)
        // Passing an object rather than text leaves its encoding to the client's serialization
        // setup.
        builder.setBody(
            DiscordRemote.UsernameAndPassword.Request(
                email,
                password
            )
        )
    }
}
