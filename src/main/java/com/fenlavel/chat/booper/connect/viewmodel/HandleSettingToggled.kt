/*
 * Toggles notifications for a SettingToggled event, either per account or for the whole bridge.
 * When account details are on screen with an account id, it flips that account's stored disabled
 * flag; otherwise it flips the bridge-wide setting. In both cases it then republishes the account
 * details state with the new notificationsDisabled value.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.BridgeSetting
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount

internal suspend fun ConnectViewModel.handleSettingToggled(event: ConnectEvent) {
    event as ConnectEvent.SettingToggled

    when (event.setting) {
        BridgeSetting.Notifications -> {
            val currentAccountDetails = accountScreenNavState.value as? AccountScreenNavState.AccountDetails
            val info = currentAccountDetails?.info
            val accountId = info?.account?.accountId
            // Without account details or an account id, the toggle works bridge-wide and flips
            // that bridge's stored notification setting.
            if (info == null || accountId == null) {
                // Bridge-wide notifications
                booperDataStore.toggleNotificationsForBridge(event.bridgeKey)
                // Without account details on screen there is no state to update.
                if (info == null) return
                // Reads the flag back from the store after toggling so the screen shows the stored
                // value.
                accountScreenNavState.value = AccountScreenNavState.AccountDetails(
                    info.copy(
                        notificationsDisabled = booperDataStore.areNotificationsDisabled(event.bridgeKey),
                    ),
                    false,
                    false,
                )
            } else {
                // Per-account notifications
                val bridgeKey = event.bridgeKey
                val accountId = info.account.accountId
                // Flips the stored flag: for example, if notifications are not disabled, a
                // disabled row is saved, isEnabled is false, and the screen shows
                // notificationsDisabled as true.
                val isEnabled = when (disabledNotificationsForAccountRepository.areNotificationsDisabledFor(bridgeKey, accountId)) {
                    false -> {
                        disabledNotificationsForAccountRepository.dao
                            .saveDisabledNotification(DisabledNotificationsForAccount(bridgeKey, accountId))
                        false
                    }
                    true -> {
                        disabledNotificationsForAccountRepository.dao
                            .deleteDisabledNotifications(bridgeKey, accountId)
                        true
                    }
                }
                accountScreenNavState.value = AccountScreenNavState.AccountDetails(
                    info.copy(
                        notificationsDisabled = !isEnabled,
                    ),
                    false,
                    false,
                )
            }
        }
    }
}
