/*
 * Holds the context, view models, coroutine scope and navigation controller that the app's screens
 * share, and routes navigation through one method. Both navigateBack and navigateTo go through
 * withSafeNavController, which launches the work on the main dispatcher in coroutineScope. The
 * navigation therefore runs later on the main thread rather than inside the caller. If that scope
 * has been cancelled, the navigation is dropped.
 */
package com.fenlavel.chat.booper.ui

import android.content.Context

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.AppLog

class BeeperAppState(
    val context: Context,
    val sharedViewModel: SharedViewModel,
    val verificationViewModel: VerifyAnotherDeviceViewModel,
    val settingsViewModel: SettingsViewModel,
    val cndViewModel: ConnectViewModel,
    val coroutineScope: CoroutineScope,
    val navController: NavHostController,
    val enabled: Boolean,
    val finishActivity: () -> Unit,
) {
    /**
     * Logs each new instance so repeated creation shows up in the log.
     */
    init {
        AppLog.tag("BeeperAppState")
        AppLog.debug("BeeperAppState Created, instance: $this")
    }

    fun navigateBack() {
        withSafeNavController {
            // navigateUp returns false when the back stack has nothing to return to; in that case
            // the host is closed instead.
            if (!it.navigateUp()) {
                finishActivity()
            }
        }
    }

    fun navigateTo(
        route: NavigationDestination,
        navOptions: NavOptionsBuilder.() -> Unit = {},
    ) {
        withSafeNavController { navController ->
            navController.navigate(route, navOptions)
        }
    }

    // Runs the navigation action on the main thread.
    fun withSafeNavController(
        block: (NavHostController) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            block(navController)
        }
    }
}
