/*
 * Opens the system's application-details settings screen for this app, where the user can grant
 * permissions they previously denied.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

private class OpenAppSettingsAction(
  private val context: Context,
) : () -> Unit {
  override fun invoke() {
    context.startActivity(
      Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI built from this app's own package name picks which app's details screen
        // is shown.
        data = Uri.fromParts("package", context.packageName, null)
      },
    )
  }
}
