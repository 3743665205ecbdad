/*
 * Snapshot of connectivity and app state, stamped with its last change time.
 */
package com.fenlavel.chat.booper.core.work

import kotlinx.datetime.Instant

data class NetworkState2(
    val connected: Boolean,
    val wifi: Boolean,
    val foreground: Boolean,
    val changed: Long
) {

    /**
     * Each set constraint flag needs its state flag; notAfter, when set, must not precede now
     * (notAfter 100, now 101 fails).
     */
    fun isSatisfiedBy(constraints: NetworkConstraints, now: Long) =
        (connected || !constraints.network) &&
                (wifi || !constraints.background) &&
                (foreground || !constraints.foreground) &&
                (constraints.notAfter == null || constraints.notAfter >= now)

    override fun toString() =
        "{connected: $connected, wifi: $wifi, foreground: $foreground, changed: ${Instant.fromEpochMilliseconds(changed)}}"
}
