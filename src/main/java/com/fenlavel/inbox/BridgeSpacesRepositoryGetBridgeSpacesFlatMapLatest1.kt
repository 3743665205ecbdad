package com.fenlavel.inbox

import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import io.sentry.config.b_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun BridgeSpacesRepository.flatMapLatestBridgeSpaces(
    c: FlowCollector<List<BridgeSpaceNavigationItem>>,
    settings: BridgeSpaceFilterSettings,
) {
    // Suspends until the DAO flow ends. Each space list it emits is re-mapped and forwarded, so
    // both grouping settings stay fixed for this collection.
    c.emitAll(
        roomDao.observeBridgeSpaces(
            groupWhatsApp = settings.groupCommunitiesAsSpaces,
            groupMessenger = settings.groupMessengerTopicsAsSpaces,
        )
            .map {
                // One navigation item per space, in DAO order. An empty list yields an empty list.
                it.map { space ->
                    BridgeSpaceNavigationItem(
                        id = space.networkId,
                        title = space.networkDisplayName,
                        avatarUrl = space.avatarUrl,
                        bridgeName = space.bridgeName,
                        protocol = space.protocol,
                        perBridgeAccountId = space.accountId,
                        loginId = space.loginId,
                        compositeAccountId = b_2.x(
                            space.exampleRoom,
                            if (ad_2.v(space.bridgeName)) "com.fenlavel.local" else null,
                            space.bridgeName,
                            space.accountId,
                            space.loginId,
                            "_",
                        ),
                    )
                }
            },
    )
}
