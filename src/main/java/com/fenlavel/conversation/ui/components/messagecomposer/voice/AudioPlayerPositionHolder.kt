/*
 * Holds a playback position together with a flag saying whether it is locked.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

data class AudioPlayerPositionHolder(val position: Float, val isLocked: Boolean)
