/*
 * Either no contact action, or an Intent to launch.
 */
package app.navigation

import android.content.Intent

sealed class ContactAction {
    object Empty : ContactAction()
    data class LaunchContactIntent(val intent: Intent) : ContactAction()
}
