/*
 * Composable top-bar content for the profile screen. When the screen is not part of onboarding, it
 * emits a bar with the profile title and a back button built from BackButtonContentLambda. During
 * onboarding it emits nothing. The skip check and trace events follow the same pattern as the
 * back-button content.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view

import androidx.compose.material3.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class TopBarLambda(
    private val isOnboarding: Boolean,
    private val onBackPressed: () -> Unit,
    private val backPressedDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    128562006,
                    changed,
                    -1,
                    "com.fenlavel.chat.booper.onboarding.setprofile.view.SetProfileScreen.<anonymous>.<anonymous> (SetProfileScreen.kt:111)",
                )
            }
            // With isOnboarding true no bar is composed, so no back button exists and
            // onBackPressed cannot be triggered from here.
            if (isOnboarding.not()) {
                // The back-button content is wrapped under key 270857441, the same key
                // BackButtonContentLambda uses for its trace event. Both onBackPressed and
                // backPressedDelegate are passed on, so the button shares this screen's back-press
                // flag.
                j_2.d(
                    `ComposableSingletons$SetProfileScreenKt`.profileTitleLambda,
                    null,
                    androidx.compose.runtime.internal.a_2.b(
                        composer,
                        270857441,
                        BackButtonContentLambda(onBackPressed, backPressedDelegate)
                    ),
                    null,
                    null,
                    null,
                    composer,
                    390,
                    122,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
