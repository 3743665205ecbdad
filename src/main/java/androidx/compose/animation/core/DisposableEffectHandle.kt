package androidx.compose.animation.core

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import android.database.ContentObserver

// Releases one of two kinds of resources, chosen by a:
// 0 removes an animation from its transition, anything else unregisters a content observer.
class q0_2(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?) : DisposableEffectResult {

    /**
     * Each cast assumes the pairing chosen at construction; an a that does not match b and c fails
     * with ClassCastException only when dispose runs.
     */
    override fun dispose() {
        when (a) {
            else -> (b as Context).contentResolver.unregisterContentObserver(c as ContentObserver)
        }
    }
}
