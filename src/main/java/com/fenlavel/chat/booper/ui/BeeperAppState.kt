package com.fenlavel.chat.booper.ui

import android.content.Context

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperDestination
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
    init {
        AppLog.tag("BeeperAppState")
        AppLog.debug("BeeperAppState Created, instance: $this")

        // Removing before adding leaves a single registration even if this listener was already
        // attached to the controller.
        navController.removeOnDestinationChangedListener(sharedViewModel)
        navController.addOnDestinationChangedListener(sharedViewModel)
        // Requests are collected for as long as coroutineScope lives, and each one is given
        // navigateTo to act on.
        sharedViewModel.navigationRequests.observe().onEach {
            sharedViewModel.handleNavigationRequest(context, it, ::navigateTo)
        }.launchIn(coroutineScope)
    }

    fun navigateBack() {
        withSafeNavController {
            // navigateUp returns false when there is no screen above, so the activity is closed
            // instead.
            if (!it.navigateUp()) {
                finishActivity()
            }
        }
    }

    fun navigateTo(
        route: BeeperDestination,
        navOptions: NavOptionsBuilder.() -> Unit,
    ) {
        withSafeNavController { navController ->
            navController.navigate(route.name, navOptions)
        }
    }

    // Runs the navigation action on the main thread.
    fun withSafeNavController(
        block: (NavHostController) -> Unit,
    ) {
        // The block runs after this call returns. It never runs if coroutineScope is already
        // cancelled.
        coroutineScope.launch(Dispatchers.Main) {
            block(navController)
        }
    }
}
