package com.fenlavel.chat.booper.ui

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * BeeperAppState's wiring to the older SharedViewModel (a destination listener with a flow of
 * navigation requests), moved out of its init unchanged: the SharedViewModel the tree holds
 * navigates through BeeperNavigation and has neither, so this stays out of the build.
 */
internal fun BeeperAppState.observeSharedViewModel() {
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
