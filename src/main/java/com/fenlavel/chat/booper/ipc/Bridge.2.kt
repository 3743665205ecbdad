package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.json.Json

val configJson = Json {
    // Extra JSON fields are skipped; otherwise decoding would throw.
    ignoreUnknownKeys = true
}
