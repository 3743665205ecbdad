package com.fenlavel.maps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.fenlavel.database.persistent.messages.StaticLocationEntity
import com.fenlavel.database.persistent.messages.ThumbnailEntity

/** Google static map images; the API key is added only when the image is loaded. */
private const val STATIC_MAP_BASE = "https://maps.googleapis.com/maps/api/staticmap"
private const val STATIC_MAP_ZOOM = 15
private const val STATIC_MAP_WIDTH = 294
private const val STATIC_MAP_HEIGHT = 184

/**
 * The location's map thumbnail: a static map image centred on (and marked at) its coordinates,
 * with no key in the URL, so the URL can be stored and used as the cache key.
 */
fun StaticLocationEntity.buildStaticMapUrl(): ThumbnailEntity {
    val center = "$latitude,$longitude"
    val url = "$STATIC_MAP_BASE?center=$center&zoom=$STATIC_MAP_ZOOM" +
        "&size=${STATIC_MAP_WIDTH}x$STATIC_MAP_HEIGHT&markers=$center"
    return ThumbnailEntity(
        path = url,
        mimeType = "image/png",
        size = null,
        width = STATIC_MAP_WIDTH,
        height = STATIC_MAP_HEIGHT,
        blurHash = null,
    )
}

/**
 * The loadable form of a static map URL: the key appended, as LocationContent does with the same
 * key setting. Null (the placeholder shows) when there is no key or the URL is no static map;
 * [onMissingKey] runs once when the key isn't set.
 */
@Composable
fun rememberMapThumbnailUrl(url: String?, onMissingKey: () -> Unit): String? {
    val apiKey = "".ifBlank { null } ?: "YOUR_GOOGLE_MAPS_API_KEY".ifBlank { null }
    if (apiKey == null) {
        LaunchedEffect(Unit) { onMissingKey() }
    }
    return remember(url, apiKey) {
        if (apiKey != null && url != null && url.startsWith(STATIC_MAP_BASE)) "$url&key=$apiKey" else null
    }
}
