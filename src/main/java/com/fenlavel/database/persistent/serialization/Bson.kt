package com.fenlavel.database.persistent.serialization

import kotlinx.serialization.json.Json

/**
 * One shared Json configuration; every user of Bson gets these flags.
 */
val Bson: Json = Json {
    c = true
    d = true
    a = true
    b = false
}
