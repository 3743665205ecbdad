/*
 * Orders x0_2 items by ascending getIndex when c is 0; any other c compares TrackRanking.TrackInfo
 * values through a three-step s1_2 chain.
 */
package androidx.compose.foundation.lazy.layout

import com.google.common.collect.s1_2
import trackselection.TrackRanking

class y0_2(@JvmField val c: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (c) {
            0 -> {
                val first = a as x0_2
                val second = b as x0_2
                return compareValues(first.getIndex(), second.getIndex())
            }

            else -> {
                val first = a as TrackRanking.TrackInfo
                val second = b as TrackRanking.TrackInfo
                // maxFirst depends only on the first track. When both of its flags are true, pixel
                // count and the second bitrate step use VALUE_ORDERING; otherwise they use its
                // reverse.
                val maxFirst = first.withinMaxConstraints && first.withinRendererCapabilities
                val rank = first.bitrate
                val groupStarterOrder = if (maxFirst) {
                    TrackRanking.VALUE_ORDERING
                } else {
                    TrackRanking.VALUE_ORDERING.reverse()
                }
                val otherRank = second.bitrate
                // The first step compares bitrates in reversed VALUE_ORDERING only when first's
                // parameters set forceLowestBitrate; otherwise it uses NO_ORDER.
                val senderComparator = if (first.parameters.forceLowestBitrate) {
                    TrackRanking.VALUE_ORDERING.reverse()
                } else {
                    TrackRanking.NO_ORDER
                }
                // The chain is given bitrate, then pixel count, then bitrate again, and ends with
                // g().
                return s1_2.a
                    .d(senderComparator, rank, otherRank)
                    .d(groupStarterOrder, first.pixelCount, second.pixelCount)
                    .d(groupStarterOrder, rank, second.bitrate)
                    .g()
            }
        }
    }
}
