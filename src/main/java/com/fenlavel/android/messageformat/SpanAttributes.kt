/*
 * Serializable colors, spoiler flag and revealId kept for one span.
 */
package com.fenlavel.android.messageformat

import kotlinx.serialization.Serializable

@Serializable
data class SpanAttributes(
    val fgColor: Int?,
    val bgColor: Int?,
    val isSpoiler: Boolean,
    val revealId: Int,
)
