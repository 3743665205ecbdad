package json

import kotlinx.serialization.json.Json

/**
 * The app's lenient JSON configuration (unknown keys ignored, lenient syntax), the same as
 * app.json.Serializers.primarySerializer, under the name the stored-message converters use.
 */
val primarySerializer: Json = Json {
    isLenient = true
    ignoreUnknownKeys = true
}
