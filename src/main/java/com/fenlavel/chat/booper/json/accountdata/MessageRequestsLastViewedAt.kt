package com.fenlavel.chat.booper.json.accountdata

import app.lambdas.MessageRequestsLastViewedAtEntity

/**
 * The message requests' last-viewed account data (account id -> ms) as rows, in account id order:
 * the order MarkMessageRequestsAsReadWorker's merge reads them in.
 */
fun Map<String, Long>.toEntities(): List<MessageRequestsLastViewedAtEntity> =
    map { (accountId, lastViewedAtMs) -> MessageRequestsLastViewedAtEntity(accountId, lastViewedAtMs) }
        .sortedBy { it.accountId }
