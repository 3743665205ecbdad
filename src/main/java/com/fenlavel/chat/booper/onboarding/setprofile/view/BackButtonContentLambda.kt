/*
 * Composable content for the top bar's navigation slot: it draws an IconButton with the shared
 * back icon, and the button's click goes through a remembered BackPressedHandlerLambda. The
 * handler shares backPressedDelegate, so onBackPressed runs only while that flag is still false.
 * On each call the body either skips or rebuilds its output and wraps it in optional trace events.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class BackButtonContentLambda(
    private val onBackPressed: () -> Unit,
    private val backPressedDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped, reusing the last output, when the low two bits of changed
        // equal 2 and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    270857441,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.setprofile.view.SetProfileScreen.<anonymous>.<anonymous>.<anonymous> (SetProfileScreen.kt:113)",
                )
            }
            // The replaceable group brackets the remembered slot so the handler is read back from
            // the same slot position on every recomposition.
            composer.startReplaceableGroup(668095778)
            val backHandlerChanged = composer.changed(onBackPressed)
            var rememberedValue = composer.rememberedValue()
            // The handler is rebuilt only on first composition, while the slot still holds
            // Composer.Empty, or when onBackPressed differs from the previous call. Otherwise the
            // same instance is reused, so IconButton gets a stable onClick.
            if (backHandlerChanged || rememberedValue == Composer.Empty) {
                rememberedValue = BackPressedHandlerLambda(onBackPressed, backPressedDelegate)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedValue as () -> Unit
            composer.endReplaceableGroup()
            // IconButton receives the remembered handler as its click action and the prebuilt icon
            // lambda as its content.
            IconButton(
                onClick,
                null,
                false,
                null,
                null,
                `ComposableSingletons$SetProfileScreenKt`.backButtonIconLambda,
                composer,
                196608,
                30,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
