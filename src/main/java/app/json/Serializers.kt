/*
 * Holds two shared JSON configurations that both ignore unknown keys; only the primary is also
 * lenient. Both json and primarySerializerOf return that primary instance.
 */
package app.json

import kotlinx.serialization.json.Json
import aq.p_2

object Serializers {
    val primarySerializer = p_2.a {
        isLenient = true
        ignoreUnknownKeys = true
    }

    val secondarySerializer = p_2.a {
        ignoreUnknownKeys = true
    }

    /** The name most callers read the primary serializer under. */
    val json: Json get() = primarySerializer

    @JvmName("primarySerializerOf")
    fun getPrimarySerializer(): Json {
        return primarySerializer
    }
}
