/*
 * Pairs a raw sound resource with its pool id, which stays zero until loaded.
 */
package com.fenlavel.sounds

import androidx.annotation.RawRes
import java.util.concurrent.atomic.AtomicInteger

internal data class LoadableSound(
    @RawRes val resId: Int,
    val soundID: AtomicInteger = AtomicInteger(0),
)
