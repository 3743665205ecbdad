/*
 * Exception carrying the failed HTTP status code, repeated in its message text.
 */
package com.fenlavel.chat.booper.core.network

public class HttpException(
    public val statusCode: Int,
) : Throwable("Http Request failed with status code $statusCode") {
    override fun getLocalizedMessage(): String =
        "Http Request failed with status code $statusCode"
}
