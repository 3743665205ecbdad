package com.fenlavel.chat.booper.permissions

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

/**
 * Checks whether the notification permission has been granted.
 *
 * If it has, turns on the prompt for notification permissions.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun promptNotificationIfGranted(
    notificationPermissionStatus: PermissionStatus,
    setPromptForNotificationPermissions: (Boolean) -> Unit,
) {
    // Any other status, denied included, leaves the setting as it is; this never sets it to false.
    if (notificationPermissionStatus == PermissionStatus.Granted)
        setPromptForNotificationPermissions(true)
}
