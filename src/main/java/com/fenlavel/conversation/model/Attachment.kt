package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import coil3.request.ImageRequest

// Returns whether the shown file is the attachment's thumbnail, or null if it isn't loaded
fun MediaLoadState.isThumbnail(): Boolean? = (this as? MediaLoadState.Loaded)?.let { it.localPath == it.thumbnailPath }

// Returns whether the attachment is a video, or null if it isn't loaded
fun MediaLoadState.isVideoOrNull(): Boolean? = (this as? MediaLoadState.Loaded)?.isVideo

/**
 * Extension function to add memory cache keys to ImageRequest.Builder.
 * Also passes the computed cache keys to [logFun].
 *
 * - The memory cache key uses the local path + originalFileCacheKey
 * - The placeholder memory cache key uses the remote url (or else the thumbnail path) + thumbnailCacheKey
 *
 * @param attachment The loaded media containing the local file path or thumbnail URL
 * @param originalFileCacheKey Suffix of the memory cache key
 * @param thumbnailCacheKey Suffix of the placeholder memory cache key
 * @param logFun Called with the memory cache key and the placeholder memory cache key
 */
@Composable
fun ImageRequest.Builder.withLoggedAttachmentMemoryCache(
    attachment: MediaLoadState.Loaded,
    originalFileCacheKey: Int,
    thumbnailCacheKey: Int = originalFileCacheKey,
    logFun: (String, String) -> Unit
) = apply {
    // Compute the cache key exactly as we'll use it
    val cacheKey = "lb_" + attachment.localPath + "_" + originalFileCacheKey
    
    // Compute the placeholder cache key
    val fallbackCacheKey = "lb_" + (attachment.remoteUrl ?: attachment.thumbnailPath) + "_" + thumbnailCacheKey
    
    // Log in a LaunchedEffect to ensure it only happens once per key, not on every recomposition
    LaunchedEffect(cacheKey, fallbackCacheKey) {
        // LaunchedEffect reruns only when either key changes, so recompositions with the same
        // attachment and cache keys log once. For example, localPath "/m/a.jpg" with
        // originalFileCacheKey 3 gives the memory cache key "lb_/m/a.jpg_3". The placeholder key
        // uses thumbnailCacheKey, which defaults to the same number.
        logFun(cacheKey, fallbackCacheKey)
    }
    
    // Use memoryCacheKey() to replace the default memory cache key.
    memoryCacheKey(cacheKey)
    
    // Use placeholderMemoryCacheKey() to show the cached image under the fallback key
    // while this request loads.
    placeholderMemoryCacheKey(fallbackCacheKey)
}
