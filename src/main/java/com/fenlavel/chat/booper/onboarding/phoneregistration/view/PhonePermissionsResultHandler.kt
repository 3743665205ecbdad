/*
 * Reacts to a permission-request result map by calling the granted callback when no entry is
 * false. An empty map contains no false, so it also counts as granted.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

private class PhonePermissionsResultHandler(
  private val onPhoneNumberPermissionGranted: () -> Unit,
) : (Map<String, Boolean>) -> Unit {
  override fun invoke(result: Map<String, Boolean>) {
    if (!result.values.contains(false)) {
      onPhoneNumberPermissionGranted()
    }
  }
}
