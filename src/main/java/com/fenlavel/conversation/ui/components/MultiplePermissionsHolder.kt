/*
 * A fixed MultiplePermissionsState that reports every permission as granted, none revoked and no
 * rationale to show, and whose request launch does nothing. Each read of permissions builds a new
 * list that wraps each name in a PermissionItem.
 */
package com.fenlavel.conversation.ui.components

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
class MultiplePermissionsHolder(
    val permissionNames: List<String>
) : MultiplePermissionsState {
    override val revokedPermissions: List<PermissionState> = emptyList()
    override val allPermissionsGranted: Boolean = true
    override val shouldShowRationale: Boolean = false
    override val permissions: List<PermissionState>
        get() = permissionNames.map { PermissionItem(it) }
    override fun launchMultiplePermissionRequest() = Unit
}
