/*
 * Recomposes the loading screen by calling RecoveryCodeGenerationLoadingScreen again with the
 * captured hasError and default, passing changed with bit 1 set through cb_2.s1.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.mlkit_vision_common.cb_2

internal class RecoveryCodeGenerationLoadingScreenRecomposer(
    private val hasError: Boolean,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        RecoveryCodeGenerationLoadingScreen(
            hasError,
            composer,
            cb_2.s1(changed or 1),
            default
        )
    }
}
