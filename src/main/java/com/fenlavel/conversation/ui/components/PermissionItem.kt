/*
 * Implements Accompanist's PermissionState for any permission string, so screens that take that
 * type can run without a real runtime request.
 */
package com.fenlavel.conversation.ui.components

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

// Permission state that always reports the permission as granted.
@OptIn(ExperimentalPermissionsApi::class)
class PermissionItem(override val permission: String) : PermissionState {

	override val status: PermissionStatus
		get() = PermissionStatus.Granted

	/**
	 * Empty, so a request changes nothing and status stays Granted.
	 */
	override fun launchPermissionRequest() {}
}
