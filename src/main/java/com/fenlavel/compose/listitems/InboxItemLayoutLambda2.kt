/*
 * Holds a body for the n_2 receiver that emits nothing. Apart from the skip check, it only makes
 * an h_2.k call and an h_2.j call, each guarded by h_2.g().
 */
package com.fenlavel.compose.listitems


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.lowered.f2.*

internal object InboxItemLayoutLambda2 : (n_2, Composer, Int) -> Unit {
    override fun invoke(
        BoxWithConstraints: n_2,
        composer: Composer,
        i: Int
    ) {
        // When (i and 17) is 16, for example i = 18, and composer.u() is true, only composer.y()
        // runs.
        if ((i and 17) == 16 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(303124669, i, -1, "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemLayoutKt.lambda-10.<anonymous> (InboxItemLayout.kt:240)")
            }
            // h_2.g() is checked again here rather than reusing the first result, so each of the
            // two calls is guarded on its own.
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
