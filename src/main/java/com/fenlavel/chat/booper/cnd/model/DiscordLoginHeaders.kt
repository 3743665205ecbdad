package com.fenlavel.chat.booper.cnd.model

import io.ktor.http.HeadersBuilder
import java.util.TimeZone

internal object DiscordLoginHeaders : (HeadersBuilder) -> Unit {
    /**
     * These values all describe one desktop Chrome 121 browser. The User-Agent and the Sec-
     * headers should change together.
     */
    override fun invoke(headers: HeadersBuilder) {
        headers.c("Content-Type", "application/json")
        headers.c(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36"
        )
        headers.c("Sec-Ch-Ua", "\"Not A(Brand\";v=\"99\", \"Google Chrome\";v=\"121\", \"Chromium\";v=\"121\"")
        headers.c("Sec-Ch-Ua-Platform", "\"Windows\"")
        headers.c("Sec-Ch-Mobile", "?0")
        headers.c("Sec-Fetch-Dest", "empty")
        headers.c("Sec-Fetch-Mode", "cors")
        headers.c("X-Discord-Locale", "en-US")
        // The timezone is the device's default zone ID, such as America/New_York, while the locale
        // stays fixed at en-US.
        headers.c(
            "X-Discord-Timezone",
            TimeZone.getDefault().id
        )
    }
}
