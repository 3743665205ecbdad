/*
 * Logs the hub route being initialized under the HubDestination tag.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

import logging.AppLog

internal suspend fun initializeHubLogger(route: HubDestination) {
    AppLog.withTag("HubDestination") {
        log("## Initializing Hub: %s", route)
    }
}
