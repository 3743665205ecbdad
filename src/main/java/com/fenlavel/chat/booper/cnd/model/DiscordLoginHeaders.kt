/*
 * Fills the headers sent with the Discord login request, describing a desktop Chrome 121 browser
 * on Windows with a JSON body and an en-US locale.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.http.HeadersBuilder
import java.util.TimeZone

internal object DiscordLoginHeaders : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append("Content-Type", "application/json")
        headers.append(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36"
        )
        headers.append("Sec-Ch-Ua", "\"Not A(Brand\";v=\"99\", \"Google Chrome\";v=\"121\", \"Chromium\";v=\"121\"")
        headers.append("Sec-Ch-Ua-Platform", "\"Windows\"")
        headers.append("Sec-Ch-Mobile", "?0")
        headers.append("Sec-Fetch-Dest", "empty")
        headers.append("Sec-Fetch-Mode", "cors")
        headers.append("X-Discord-Locale", "en-US")
        // The timezone id is read from the JVM default each time the headers are built, so it
        // follows the device setting instead of being fixed.
        headers.append(
            "X-Discord-Timezone",
            TimeZone.getDefault().id
        )
    }
}
