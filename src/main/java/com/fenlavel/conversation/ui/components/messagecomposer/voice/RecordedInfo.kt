/*
 * Holds a finished recording's file path, its duration and its amplitude waveform.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

data class RecordedInfo(val localVoicePath: String, val duration: Int, val waveform: kotlinx.collections.immutable.ImmutableList<Int>)
