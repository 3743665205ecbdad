package fenralia

import androidx.compose.ui.graphics.Color
import avatar.colors.PaletteColors
import org.koin.core.component.KoinComponent

class SenderBucketAssigner : KoinComponent {
    val colors: List<Color> = PaletteColors.palette
    val bucketColorCounts = colors.associateWith { 0 }.toMutableMap()
    val senderColors = mutableMapOf<String, Color>()

    fun bucketFor(senderId: String): Color {
        // Cached per sender, so each sender keeps one color and its bucket count rises only once.
        return senderColors.getOrPut(senderId) {
            // first use the default bucket based on the hash
            val hashCode = senderId.hashCode()
            // mod keeps the index non-negative: hashCode -7 with 5 colors gives 3, not -2. An
            // empty palette throws here.
            val mod = hashCode.mod(colors.size)
            var bucket: Color = colors[mod]
            // if the hashed color is not among the least used ones, take the first least used color, then increment
            val smallestBucket = bucketColorCounts.entries.groupBy { it.value }.minBy { it.key }
            val smallestColors = smallestBucket.value.map { it.key }
            if (!smallestColors.contains(bucket)) {
                // Entries keep palette order, so this picks the first least-used color.
                bucket = smallestColors[0]
            }
            bucketColorCounts[bucket] = bucketColorCounts[bucket]!! + 1
            bucket
        }
    }
}
