/*
 * Top-level entry for the recovery screen. It folds failed and onRetryClicked into change flags,
 * then calls ue_2.a with a fill-size modifier and a RecoveryContent, built from the same two
 * values, wrapped by k_2.c. It ends by registering a ComposeInvoker on the scope from
 * restartComposer.a0().
 */
@file:JvmName("RecoveryErrorScreen")

package app.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.ue_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.ui.Modifier

fun ShowRecoveryError(
    failed: Boolean,
    onRetryClicked: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // restartComposer, obtained with key 679498199, is used for every later call, including the
    // scope lookup.
    val restartComposer = composer.i(679498199)
    // Unlike RecoveryContent, both bits are set every time. For example, changed 0 with c(failed)
    // false and D(onRetryClicked) true gives 2 | 32 = 34, and 34 and 0x13 = 2 passes true. If both
    // calls are false, 2 | 16 = 18 passes false and only H() runs.
    val dirty = (if (restartComposer.c(failed)) 4 else 2) or changed or
        (if (restartComposer.D(onRetryClicked)) 32 else 16)
    if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
        ue_2.a(
            SizeKt.c(
                Modifier.a_2.c,
                1.0f,
            ),
            null,
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            k_2.c(
                -1277579672,
                RecoveryContent(
                    failed,
                    onRetryClicked
                ),
                restartComposer,
            ),
            restartComposer,
            805306374,
            510,
        )
    } else {
        restartComposer.H()
    }
    // Restarts this screen on recomposition
    val scope = restartComposer.a0()
    if (scope != null) {
        // The invoker gets the caller's original changed, not dirty, together with both arguments.
        scope.d = ComposeInvoker(changed, onRetryClicked, failed) as (Composer, Int) -> Unit
    }
}
