/*
 * Stores the coroutine scope passed at construction in the public field a.
 */
package androidx.compose.foundation.text.input.internal

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

class q_2(owner: h_2, @JvmField val a: kotlinx.coroutines.CoroutineScope) {
    init {
        CursorAnchorInfo.Builder()
        Matrix()
    }
}
