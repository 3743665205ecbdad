package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.Context
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

internal suspend fun CNDViewModel.handleNetworkSelected(event: Event, context: Context) {
    // Beeper cloud networks always open the management pane and never start sign-in.
    if ((event as Event.NetworkSelected).network is Network.Cloud.Beeper) {
        showManagementPane(event.network)
        return
    }

    // A reselect or a bridge that may attempt a login (one not running) starts sign-in; anything else opens the
    // management pane.
    val shouldSignIn =
        event is Event.NetworkSelected.Reselect ||
            bridgeStateRepository.canAttemptLogin(event.network.bridgeKey)

    if (!shouldSignIn) {
        showManagementPane(event.network)
        return
    }

    initiateSignIn(event.network, context)
}
