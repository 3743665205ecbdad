/*
 * Whether notification permission has been checked, and with what result.
 */
package notification.permission

sealed interface PermissionState {
    /**
     * isGranted is only known after a check has run.
     */
    data class Checked(val isGranted: Boolean) : PermissionState
    data object NotChecked : PermissionState
}
