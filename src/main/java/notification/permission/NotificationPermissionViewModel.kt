/*
 * Holds the notification permission state for the screen, starting as not yet checked.
 */
package notification.permission

import androidx.lifecycle.ViewModel
import com.fenlavel.analytics.Analytics
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

class NotificationPermissionViewModel(
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Public and mutable, so callers can set the state directly.
     */
    val permissionState = MutableStateFlow<PermissionState>(PermissionState.NotChecked)

    init {
        Logger.log("NotificationPermissionViewModel started")
    }
}
