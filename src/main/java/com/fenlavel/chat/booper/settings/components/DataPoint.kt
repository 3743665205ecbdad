/*
 * Bundles a debug title, an integer title, a long value and a color.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.ui.graphics.Color

data class DataPoint(
    val debugTitle: String,
    val title: Int,
    val value: Long,
    val color: Color
)
