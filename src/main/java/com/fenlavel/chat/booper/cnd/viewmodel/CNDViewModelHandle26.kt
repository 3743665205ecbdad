/*
 * Toggles a bridge's notification flag in the data store, then reads the stored value back and
 * rebuilds the managing-bridge sheet with it.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import kotlinx.coroutines.flow.update

internal suspend fun CNDViewModel.handleSettingToggled(event: Event) {
    val setting = (event as Event.SettingToggled).setting
    // Other settings return with nothing changed.
    when (setting) {
        BridgeSetting.Notifications -> {
            booperDataStore.toggleNotificationsForBridge(event.bridgeKey)
        }
        else -> return
    }
    // Requires the sheet to be ManagingBridge; any other sheet makes this cast throw.
    val managingBridge = state.value.sheetState as SheetState.ManagingBridge
    state.update { s ->
        val notifs =
            booperDataStore.areNotificationsDisabled(event.bridgeKey)
        s.copy(sheetState = SheetState.ManagingBridge(managingBridge.info.copy(notificationsDisabled = notifs)))
    }
}
