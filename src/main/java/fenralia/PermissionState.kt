/*
 * Implements accompanist's PermissionState so that status always reports Granted and launching a
 * request has no effect, letting permission-gated UI run without prompting.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fenralia

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

class GrantedPermissionState(override val permission: String) : PermissionState {
    override val status: PermissionStatus
        get() = PermissionStatus.Granted

    override fun launchPermissionRequest() {
        // do nothing
    }
}
