package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.json.Json

/**
 * The bridge process's wire format: one JSON object per line, its kind in "command" (the
 * SerialName of each IPCMessage), its request id in "id" and its payload in "data". Keys the app
 * does not know are skipped; values equal to their defaults are still written.
 */
val ipcJson = Json {
    classDiscriminator = "command"
    ignoreUnknownKeys = true
    encodeDefaults = true
}
