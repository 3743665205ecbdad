/*
 * Returns true when a millisecond timestamp is under ten seconds old, future timestamps included,
 * and false for null.
 */
package com.fenlavel.util

import logging.Logger2

internal object RecencyChecker {
    private const val TEN_SECONDS_AS_MILLIS = 10_000L
    fun isMoreRecentThan(timestamp: Long?): Boolean {
        if (timestamp == null) return false

        Logger2.log("isMoreRecentThan: ${System.currentTimeMillis() - timestamp}, $TEN_SECONDS_AS_MILLIS")
        return System.currentTimeMillis() - timestamp < TEN_SECONDS_AS_MILLIS
    }
}
