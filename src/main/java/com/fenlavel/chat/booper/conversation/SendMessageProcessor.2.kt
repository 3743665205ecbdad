package com.fenlavel.chat.booper.conversation

import com.fenlavel.analytics.Analytics
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.extensions.BridgeNetworks

/**
 * Records a "Message Send Failed" event: bridge network properties, client timestamp and extra
 * pairs appended after the standard ones.
 */
suspend fun reportFailedSendAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity,
    throwable: Throwable?,
    failedRoomIds: String?,
    moreProperties: Array<Pair<String, Any>>,
) {
    analytics.track(
        name = "Message Send Failed",
        properties = buildList {
            addAll(BridgeNetworks.analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            // A missing throwable, or a class with no canonical name, is sent as the string
            // "null".
            add("exception type" to (throwable?.javaClass?.canonicalName).toString())
            // This property carries failedRoomIds, not the throwable's message, and may be null.
            add("error message" to failedRoomIds)
            add("bi" to true)
            addAll(moreProperties)
        }.toTypedArray()
    )
}

/**
 * Unlike the failed and sent events, the attempt event carries no "bi" flag.
 */
suspend fun reportSendAttemptAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity,
    moreProperties: Array<Pair<String, Any>>,
) {
    analytics.track(
        name = "Message Send Attempt",
        properties = buildList {
            addAll(BridgeNetworks.analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            addAll(moreProperties)
        }.toTypedArray()
    )
}

suspend fun reportSuccessfulSendAnalytics(
    analytics: Analytics,
    message: MessageEntity,
    room: BeeperRoomEntity,
    moreProperties: Array<Pair<String, Any>>,
) {
    analytics.track(
        name = "Message Sent",
        properties = buildList {
            addAll(BridgeNetworks.analyticsProperties(message, room))
            add("client timestamp" to message.timestamp)
            add("bi" to true)
            addAll(moreProperties)
        }.toTypedArray()
    )
}
