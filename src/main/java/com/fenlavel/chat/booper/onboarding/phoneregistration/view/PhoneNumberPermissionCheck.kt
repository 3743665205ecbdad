/*
 * A suspending check that calls the granted callback only when every permission in the phone-read
 * state is already granted, and otherwise does nothing.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import com.google.accompanist.permissions.MultiplePermissionsState

private class PhoneNumberPermissionCheck(
  private val phoneReadPermissions: MultiplePermissionsState,
  private val onPhoneNumberPermissionGranted: () -> Unit,
) {
  suspend operator fun invoke() {
    if (phoneReadPermissions.allPermissionsGranted) {
      onPhoneNumberPermissionGranted()
    }
  }
}
