/*
 * Handles a mic tap by calling onClickMic when microphone permission is Granted. Any other status
 * launches the permission request instead, and haptic feedback runs in both cases.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.designsystem.utils.HapticFeedbackHandler
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
internal class MicClickAction(
  private val micPermission: PermissionState,
  private val onClickMic: () -> Unit,
  private val hapticFeedback: HapticFeedbackHandler,
) : Function0<Unit> {
  override operator fun invoke() {
    invokeClick()
  }

  fun invokeClick() {
    if (micPermission.status == PermissionStatus.Granted) {
      onClickMic()
    } else {
      micPermission.launchPermissionRequest()
    }
    hapticFeedback.perform()
  }
}
