/*
 * Builds the content for the notification permission destination, following the same path as the
 * contacts step: back is blocked, the screen's answer moves the view model's state from pending to
 * decided, and an effect keyed on that state reacts. Here the effect also sends an analytics event
 * that differs by whether permission was granted. Only after that does it mark the step handled
 * and navigate on.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenlavel.chat.booper.onboarding.notificationpermission.NotificationPermissionScreen
import com.fenlavel.chat.booper.shared.SharedViewModel

import kotlinx.coroutines.flow.update

import logging.Logger

import org.koin.androidx.compose.koinViewModel

import permissions.NotificationPermissionViewModel
import com.google.accompanist.permissions.PermissionState

private fun NotificationPermissionDestination(
    sharedViewModel: SharedViewModel,
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BackHandler(onBack = {})
    val notificationPermissionViewModel = koinViewModel<NotificationPermissionViewModel>()
    val notificationPermissionState =
        notificationPermissionViewModel.permissionState.collectAsStateWithLifecycle()
    NotificationPermissionScreen(
        onNotificationStateChange = { granted: Boolean ->
            // Only a pending state takes the user's answer
            notificationPermissionViewModel.permissionState.update { state ->
                if (state is PermissionState.Pending) PermissionState.Decided(granted) else state
            }
        }
    )
    LaunchedEffect(notificationPermissionState.value) {
        // Binding the value to state lets the Decided branch read granted through a smart cast.
        when (val state = notificationPermissionState.value) {
            is PermissionState.Decided -> {
                Logger.log("Informing notification permission state and proceeding")
                if (state.granted) {
                    notificationPermissionViewModel.analytics.track("Notifications Permissions Allowed", "bi" to true)
                } else {
                    // The denied event also carries a tags map that records notification
                    // permission as not allowed; both events pass the same bi flag.
                    notificationPermissionViewModel.analytics.track("Notifications Permissions Denied", "bi" to true, "tags" to mapOf("allowed notification permissions" to false))
                }
                // The flag is set before navigating, because navigateToNextRoute receives this
                // same shared view model.
                sharedViewModel.notificationPermissionHandled = true
                navigateToNextRoute(navController, sharedViewModel)
            }

            PermissionState.Pending -> {}
        }
    }
}
