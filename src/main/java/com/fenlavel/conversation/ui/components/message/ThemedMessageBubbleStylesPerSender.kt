/*
 * Pairs a sender's optional bubble style overrides for dark and light themes.
 */
package com.fenlavel.conversation.ui.components.message

data class ThemedMessageBubbleStylesPerSender(
    val dark: BubbleStyleOverride?,
    val light: BubbleStyleOverride?,
)
