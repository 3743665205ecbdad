package com.fenlavel.stickers

/**
 * A flat set of values describing one pack. sourcePackNetwork may be absent.
 */
internal data class PackAnalyticsProperties(
    val packDataSource: String,
    val packEnabledGlobally: Boolean,
    val sourcePackNetwork: String?,
    val dedicatedPackRoom: Boolean,
    val supportsEmoticon: Boolean,
    val supportsSticker: Boolean,
)
