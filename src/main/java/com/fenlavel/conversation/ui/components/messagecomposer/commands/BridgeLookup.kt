/*
 * Groups three float size constants and one fraction, with no behaviour.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

object BridgeLookup {
    const val LARGE_SIZE: Float = 288f
    const val MEDIUM_SIZE: Float = 64f
    const val SMALL_SIZE: Float = 24f
    const val FRACTION: Float = 0.33f
}
