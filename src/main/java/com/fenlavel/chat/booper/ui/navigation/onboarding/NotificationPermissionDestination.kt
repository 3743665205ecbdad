/*
 * Shows the onboarding notification permission step and writes the user's answer into the view
 * model's permission state as Checked. A keyed effect watches that state. Once it becomes Checked,
 * it logs, tracks an allowed or denied analytics event, marks onboarding dismissed on the shared
 * view model, then calls the suspend navigation callback. The serializable destination object
 * places this route in the onboarding graph.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.BackHandler
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.notificationpermission.NotificationPermissionScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import logging.Logger2
import com.fenlavel.analytics.Analytics
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import notification.permission.NotificationPermissionViewModel
import notification.permission.PermissionState
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun NotificationPermissionRoute(
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit
) {
    // The Unit key runs onStepStarted once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { onStepStarted() }
    LockOrientation()
    // The empty handler consumes back presses, so going back cannot leave this step.
    BackHandler(onBack = {})
    val viewModel = koinViewModel<NotificationPermissionViewModel>()
    val analytics = koinInject<Analytics>()
    val state = viewModel.permissionState.collectAsState()
    NotificationPermissionScreen { viewModel.permissionState.value = PermissionState.Checked(it) }
    // Keyed on the state value, so the effect restarts on each change; states other than Checked
    // do nothing.
    LaunchedEffect(state.value) {
        val value = state.value
        if (value is PermissionState.Checked) {
            Logger2.log("Informing notification permission state and proceeding")
            if (value.isGranted) {
                analytics.track(
                    "Notifications Permissions Allowed",
                    "bi" to true
                )
            } else {
                analytics.track(
                    "Notifications Permissions Denied",
                    "bi" to true,
                    "tags" to mapOf("allowed notification permissions" to false)
                )
            }
            // This is set before the suspend navigation call, so the flag is already true when
            // navigation begins.
            sharedViewModel.isOnboardingDismissed = true
            navigateToNextRoute.invoke()
        }
    }
}

@Serializable
data object NotificationPermissionDestination: NavigationRoute {
    override fun graph(): NavigationGraph {
        return NavigationGraph.ONBOARDING
    }
}
