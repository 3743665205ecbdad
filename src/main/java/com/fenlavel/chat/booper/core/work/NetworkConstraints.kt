package com.fenlavel.chat.booper.core.work

import kotlinx.datetime.Instant

/**
 * What a workerless job waits for before it runs: the app in the foreground, any network, an
 * unmetered network ("background" work), and a deadline (epoch milliseconds) after which the job
 * is dropped instead of run.
 */
data class NetworkConstraints(
    val foreground: Boolean = false,
    val network: Boolean = true,
    val background: Boolean = false,
    val notAfter: Long? = null,
) {
    /**
     * The constraints of one job asked for twice: it may run as soon as either request could
     * (a requirement stays only when both have it) and until the later deadline.
     */
    fun merge(other: NetworkConstraints) =
        NetworkConstraints(
            foreground = foreground && other.foreground,
            network = network && other.network,
            background = background && other.background,
            notAfter = if (notAfter == null || other.notAfter == null) null else maxOf(notAfter, other.notAfter),
        )

    override fun toString() =
        "{foreground: $foreground, network: $network, background: $background, " +
            "notAfter: ${notAfter?.let { Instant.fromEpochMilliseconds(it) }}}"
}
