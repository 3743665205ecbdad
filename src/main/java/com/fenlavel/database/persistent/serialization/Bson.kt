package com.fenlavel.database.persistent.serialization

import kotlinx.serialization.json.Json

/**
 * One shared Json configuration; every user of bson gets these flags.
 */
val bson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    explicitNulls = false
}
