package dev.chrisbanes.haze

import androidx.camera.core.impl.i1_2
import androidx.compose.ui.graphics.Path

/** A global pool for [Path] instances. */
internal val pathPool = i1_2()

/** Takes the first pooled [Path], or creates a new one if the pool is empty. */
internal fun i1_2.acquire(): Path =
    (if (b.isNotEmpty()) b.removeAt(0) as Path? else null) ?: Path()
