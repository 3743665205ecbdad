/*
 * Builds a text report of disabled notifications from two sources, networks in the data store and
 * account rows in the notifications table, logs it under the DevNotifications tag, then writes it
 * into the settings view model's search query.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import logging.Logger

private suspend fun loadDisabledNotifications(
    dataStore: BooperDataStore,
    notificationsRepository: NotificationsRepository,
    settingsViewModel: SettingsViewModel2
) {
    val disabledNetworks = dataStore.getDisabledNetworks()
    val disabledAccounts = notificationsRepository.dao.getDisabledAccounts()

    var text =
        "Disabled networks (datastore): ${if (disabledNetworks.isEmpty()) "none" else disabledNetworks.joinToString()}"

    // Each account row becomes its own line as bridgeKey:accountId, so rows (a,1) and (b,2) give
    // "a:1" then "b:2"; an empty table prints "none".
    text += "\nDisabled accounts (table):\n" +
            if (disabledAccounts.isEmpty()) "none" else disabledAccounts.joinToString(
            prefix = "",
            postfix = "",
            separator = "\n",
            transform = { disabledNotificationsForAccount: DisabledNotificationsForAccount ->
                "${disabledNotificationsForAccount.bridgeKey}:${disabledNotificationsForAccount.accountId}"
            }
        )
    val logger = Logger.instance
    logger.tag("DevNotifications")
    logger.log(text)

    settingsViewModel.searchQuery.value = text
}
