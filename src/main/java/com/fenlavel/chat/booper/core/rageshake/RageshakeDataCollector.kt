package com.fenlavel.chat.booper.core.rageshake

import kotlinx.serialization.json.JsonElement

/**
 * Gathers diagnostic data for a rageshake report.
 */
class RageshakeDataCollector {
    // Collects the settings section of the report.
    private suspend fun collectSettings(
        scrubKeys: Boolean?,
    ): JsonElement? = TODO("settings")
}
