/*
 * Wraps a non-null serializer so that decoding is forgiving. Only a JSON object is handed to the
 * wrapped serializer. Any other element, or any exception raised while decoding, is logged under a
 * fixed tag and becomes null. Encoding writes null for a null value and otherwise defers to the
 * wrapped serializer.
 */
package app.json

import aq.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerializationException
import vp.DeserializationStrategy
import kotlinx.serialization.KSerializer
import xp.SerialDescriptor
import yp.Decoder
import yp.Encoder
import qs.Logger2

open class NullableJsonSerializer<T : Any>(
    val serializer: kotlinx.serialization.KSerializer<T>
) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        // This rejection happens before the try block, so a non-JSON decoder still gets an
        // exception instead of null.
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException(
            "This class can be loaded only by Json"
        )
        try {
            val element = jsonDecoder.decodeJsonElement()
            // Example: an array, a string or a JSON null yields null, while {"a":1} goes to the
            // wrapped serializer.
            return when (element) {
                is JsonObject -> jsonDecoder.json.decodeFromJsonElement(
                    serializer as DeserializationStrategy<T>,
                    element
                )
                else -> {
                    Logger2.logTree
                        .tag("com.fenlavel.local_bridge_state/profile_data")
                    Logger2.logTree
                        .info("Failed to parse json object, got ${element.javaClass.name}")
                    null
                }
            }
        } catch (ex: Exception) {
            Logger2.logTree
                .tag("com.fenlavel.local_bridge_state/profile_data")
            Logger2.logTree
                .error(ex, "Failed to parse json object")
            return null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            serializer.serialize(encoder, value)
        }
    }
}
