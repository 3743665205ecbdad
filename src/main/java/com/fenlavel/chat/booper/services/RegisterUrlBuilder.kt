/*
 * Path callback for the POST helper that appends user/register, used when registering a user.
 */
package com.fenlavel.chat.booper.services

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal object RegisterUrlBuilder : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        builder.appendPathSegments("user/register")
    }
}
