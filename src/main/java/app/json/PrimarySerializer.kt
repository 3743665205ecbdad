package app.json

import kotlinx.serialization.json.Json

/** The app's lenient JSON format (Serializers.primarySerializer) under the name callers use. */
val PrimarySerializer: Json
    get() = Serializers.primarySerializer
