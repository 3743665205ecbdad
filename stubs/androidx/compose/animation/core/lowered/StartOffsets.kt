// Stand-in helper: the lowered code holds an animation's StartOffset as its packed value (the
// offset in milliseconds, signed by its type: Delay -1, FastForward 1); this makes the
// library's StartOffset of it (its constructor from the packed value is internal).
@file:JvmName("StartOffsets")

package androidx.compose.animation.core.lowered

import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import kotlin.math.abs

fun startOffsetOf(packed: Long): StartOffset =
    StartOffset(abs(packed).toInt(), if (packed > 0) StartOffsetType.FastForward else StartOffsetType.Delay)
