/*
 * Builds the content for the contacts permission destination. The returned composable blocks
 * system back, reads the permission state from a view model supplied by Koin, and turns the
 * screen's callback into a one-way move from pending to decided. A LaunchedEffect keyed on that
 * state reacts only once the state is decided: it marks the step handled on the shared view model,
 * then hands off to navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenlavel.chat.booper.onboarding.contactspermission.ContactsPermissionScreen
import com.fenlavel.chat.booper.onboarding.contactspermission.ContactsPermissionViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

import kotlinx.coroutines.flow.update

import logging.Logger

import org.koin.androidx.compose.koinViewModel

import com.google.accompanist.permissions.PermissionState

/**
 * Returns a lambda instead of drawing anything, so the caller can register it as a destination's
 * content; both arguments are captured for as long as that lambda is used.
 */
private fun ContactsPermissionDestination(
    sharedViewModel: SharedViewModel,
    navController: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    BackHandler(onBack = {})
    val contactsPermissionViewModel = koinViewModel<ContactsPermissionViewModel>()
    val contactsPermissionState =
        contactsPermissionViewModel.permissionState.collectAsStateWithLifecycle()
    ContactsPermissionScreen(
        onContactsStateChange = { granted: Boolean ->
            // Only a pending state takes the user's answer
            contactsPermissionViewModel.permissionState.update { state ->
                if (state is PermissionState.Pending) PermissionState.Decided(granted) else state
            }
        }
    )
    LaunchedEffect(contactsPermissionState.value) {
        when (contactsPermissionState.value) {
            is PermissionState.Decided -> {
                Logger.log("Informing contact permission state and proceeding")
                // The flag is set before navigateToNextRoute is called, because that call receives
                // this same shared view model.
                sharedViewModel.contactsPermissionHandled = true
                navigateToNextRoute(navController, sharedViewModel)
            }

            PermissionState.Pending -> {}
        }
    }
}
