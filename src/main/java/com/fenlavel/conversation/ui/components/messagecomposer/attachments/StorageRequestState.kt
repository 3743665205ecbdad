package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import io.ActionCallback

/** State and hoisted-permission callbacks for gallery storage requests.
 *
 * @property storagePermissionState Accompanist [com.google.accompanist.permissions.MultiplePermissionsState]
 *   used for the rationale check and the permission request.
 */
@OptIn(ExperimentalPermissionsApi::class)
data class StorageRequestState(
    val permissionRequested: MutableState<Boolean>,
    val showPermissionAlert: MutableState<Boolean>,
    val storagePermissionState: MultiplePermissionsState,
    val onGrant: ActionCallback<Unit>,
    val onDeny: ActionCallback<Unit>,
)
