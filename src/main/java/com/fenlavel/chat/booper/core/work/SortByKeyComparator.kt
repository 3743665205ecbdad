/*
 * Orders message request last-viewed entities by account id alone, so entries for the same account
 * compare equal whatever their timestamps.
 */
package com.fenlavel.chat.booper.core.work

import app.lambdas.MessageRequestsLastViewedAtEntity

class SortByKeyComparator : Comparator<MessageRequestsLastViewedAtEntity> {
    override fun compare(
        o1: MessageRequestsLastViewedAtEntity,
        o2: MessageRequestsLastViewedAtEntity
    ): Int = compareValues(o1.accountId, o2.accountId)
}
