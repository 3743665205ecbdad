/*
 * Holds an image destination string together with its optional title.
 */
package com.fenlavel.conversation.ui.components.content.util

data class MarkdownImageTarget(
    val destination: String,
    val title: String?,
)
