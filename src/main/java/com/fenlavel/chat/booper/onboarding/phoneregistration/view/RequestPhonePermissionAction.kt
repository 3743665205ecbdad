/*
 * A click action that launches the system request for every permission in the phone-read state.
 * The results update that state rather than being returned here.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import com.google.accompanist.permissions.MultiplePermissionsState

private class RequestPhonePermissionAction(
  private val phoneReadPermissions: MultiplePermissionsState,
) : () -> Unit {
  override fun invoke() {
    phoneReadPermissions.launchMultiplePermissionRequest()
  }
}
