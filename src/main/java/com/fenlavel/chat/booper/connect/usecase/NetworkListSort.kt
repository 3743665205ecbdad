/*
 * Reorders any list by each item's network. Networks whose app package is enabled on the device
 * come first, then the rest, and each group keeps PRE_SORTED_NETWORKS order. Networks missing from
 * that list go last.
 */
package com.fenlavel.chat.booper.connect.usecase

import android.content.Context

import com.fenlavel.util.isPackageEnabled
import com.fenlavel.util.packageForService

import qs.Logger2

object NetworkListSort {
    private const val TAG = "NetworkSort"

    // Default order; networks whose app is on the device are moved to the front.
    private val PRE_SORTED_NETWORKS = listOf(
        "gmessages",
        "whatsapp",
        "instagram",
        "telegram",
        "googlechat",
        "facebook",
        "signal",
        "linkedin",
        "twitter",
        "discord",
        "slack",
        "gvoice",
    )

    /**
     * partition keeps list order in both halves. A network with no package name is logged and
     * counts as not enabled.
     */
    private fun prioritizedSortOrder(context: Context): List<String> {
        val splitResults = PRE_SORTED_NETWORKS.partition {
            val packageName = it.packageForService()
            if (packageName == null) {
                Logger2.tag(TAG)
                Logger2.warn("No package name for network \"$it\"")
                false
            } else {
                context.isPackageEnabled(packageName)
            }
        }
        val sorted = splitResults.first
        val unsorted = splitResults.second

        Logger2.tag(TAG)
        Logger2.info("Partitioned sorted networks: [${sorted.joinToString()}] + [${unsorted.joinToString()}]")

        val result = sorted + unsorted
        return result
    }

    fun <T> sort(
        items: List<T>,
        context: Context,
        mapItemToNetwork: (T) -> String,
    ): List<T> {
        // The order is built once per call, so the package checks are not repeated for every
        // comparison.
        val sortOrder = prioritizedSortOrder(context)

        return items.sortedWith { itemA, itemB ->
            val networkA = mapItemToNetwork(itemA)
            // Unknown networks map to Int.MAX_VALUE. sortedWith is stable, so items with an equal
            // index, such as two unknown networks, keep their input order.
            val networkAIndex = sortOrder.indexOfFirst { it == networkA }.takeUnless { it == -1 }
                ?: run {
                    Logger2.tag(TAG)
                    Logger2.warn("Network \"$networkA\" not covered by sort order")
                    Int.MAX_VALUE
                }
            val networkB = mapItemToNetwork(itemB)
            val networkBIndex = sortOrder.indexOfFirst { it == networkB }.takeUnless { it == -1 }
                ?: run {
                    Logger2.tag(TAG)
                    Logger2.warn("Network \"$networkB\" not covered by sort order")
                    Int.MAX_VALUE
                }
            // Example: if only signal and discord are enabled, the order starts signal, discord,
            // gmessages, so a signal item sorts before a whatsapp item.
            compareValues(networkAIndex, networkBIndex)
        }
    }
}
