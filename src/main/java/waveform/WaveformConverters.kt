package waveform

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

// Room type converters of the app for an audio waveform: its samples are stored as the JSON text
// of the number list; a NULL column reads back as an empty waveform.

inline fun <reified T : Number> stringToWaveformList(text: String?): List<T> {
    if (text == null) return emptyList()
    return Json.parseToJsonElement(text).jsonArray.map { element ->
        val sample = element.jsonPrimitive.double
        when (T::class) {
            Int::class -> sample.toInt()
            Long::class -> sample.toLong()
            Float::class -> sample.toFloat()
            else -> sample
        } as T
    }
}

fun waveformListToString(samples: List<Number>?): String? =
    samples?.let { list -> JsonArray(list.map { JsonPrimitive(it) }).toString() }
