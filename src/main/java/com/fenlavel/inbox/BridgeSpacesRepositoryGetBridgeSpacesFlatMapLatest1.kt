/*
 * Turns one set of bridge space filter settings into a stream of navigation item lists and
 * forwards each list to the given collector. The settings choose which flagged rooms the DAO
 * observes, WhatsApp communities or Telegram topics, and each room row becomes one item with its
 * network, bridge and account fields. The call suspends for as long as the room stream runs.
 */
package com.fenlavel.inbox

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun BridgeSpacesRepository.flatMapLatestBridgeSpaces(
    c: FlowCollector<List<BridgeSpaceNavigationItem>>,
    settings: BridgeSpaceFilterSettings,
) {
    // emitAll keeps collecting the DAO flow, so every change to the matching rooms sends a freshly
    // mapped list.
    c.emitAll(
        roomDao.observeRoomsByFlags(
            includeWhatsapp = settings.waCommunitiesAsSpaces,
            includeTelegram = settings.tgTopicsAsSpaces,
        )
            .map {
                it.map { space ->
                    BridgeSpaceNavigationItem(
                        id = space.network_id,
                        title = space.network_displayName,
                        avatarUrl = space.network_avatarUrl,
                        bridgeName = space.bridge_name,
                        protocol = space.protocol,
                        perBridgeAccountId = space.account_id,
                        loginId = space.login_id,
                        // The bridge and the account (its login when it has no account id), as
                        // the inbox keys a bridge account elsewhere ("bridge_account").
                        compositeAccountId = "${space.bridge_name}_${space.account_id ?: space.login_id}",
                    )
                }
            },
    )
}
