/*
 * Bundles a message footer's optional text with error, timestamp and seen-by flags.
 */
package com.fenlavel.conversation.ui.components.message

internal data class MssFooterText(
    val text: String?,
    val isError: Boolean,
    val showTimestamp: Boolean,
    val clickableSeenBy: Boolean
)
