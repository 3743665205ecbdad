/*
 * The voice recorder's display phases: recording, recorded, or failed.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal enum class VoiceRecorderRenderState {
  RECORDING,
  RECORDED,
  FAILURE,
}
