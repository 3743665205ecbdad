/*
 * Composable body for the back icon button: unless the composer lets it skip, it keeps one
 * BackIconClickAction per onBackPressed value and passes it, with the backButtonIcon content, to
 * IconButtonKt.a.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import kotlin.jvm.internal.Lambda

internal class BackIconLambda(
    internal val onBackPressed: () -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed decide the skip path: changed = 2 gives 2 and 3 = 2, so only
        // composer.y() runs if composer.u() is true; changed = 3 gives 3 and always composes.
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            // h_2.k and h_2.j are both guarded by h_2.g(), so they are called as a pair or not at
            // all.
            if (h_2.g()) {
                h_2.k(-1618312957, changed, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.ManualRecoveryCodeStorageScreen.<anonymous>.<anonymous> (CopyRecoveryCode.kt:66)")
            }
            // Click callback is remembered until onBackPressed changes
            composer.g(642552221)
            val callbackChanged = composer.N(onBackPressed)
            val callback = onBackPressed
            var remembered = composer.h()
            // A new BackIconClickAction is built only here, so an unchanged callback keeps the
            // same onClick instance across passes.
            if (callbackChanged || remembered == Composer.a_2.a) {
                remembered = BackIconClickAction(callback)
                composer.F(remembered)
            }
            // The unchecked cast is why the method carries the suppression annotation.
            val onClick = remembered as () -> Unit
            composer.K()
            IconButtonKt.a(onClick, null, false, null, null,
                `ComposableSingletons$CopyRecoveryCodeKt`.backButtonIcon, composer, 196608, 30)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
