/*
 * Appends a fixed set of browser-style headers for the TOTP call and is meant to be passed to
 * Ktor's headers { } builder. Each append adds alongside any value already present for that name.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.http.HeadersBuilder
import java.util.TimeZone

object DiscordTotpHeadersBlock : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.run {
            append("Content-Type", "application/json")
            append(
                "User-Agent",
                "Mozilla/5.0 " + "(Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " + "(KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36"
            )
            append(
                "Sec-Ch-Ua",
                "\"Not A(Brand\";v=\"99\", \"Google Chrome\";v=\"121\", \"Chromium\";v=\"121\""
            )
            append("Sec-Ch-Ua-Platform", "\"Windows\"")
            append("Sec-Ch-Mobile", "?0")
            append("Sec-Fetch-Dest", "empty")
            append("Sec-Fetch-Mode", "cors")
            append("X-Discord-Locale", "en-US")
            // Read on every invocation, so the header carries the JVM's current default zone ID
            // rather than one captured at startup.
            append("X-Discord-Timezone", TimeZone.getDefault().id)
        }
    }
}
