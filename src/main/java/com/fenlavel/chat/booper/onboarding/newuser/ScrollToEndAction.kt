/*
 * Suspend action that animates the given scroll state to its maximum offset. That offset is read
 * once when the action is invoked, so content that grows later is not followed.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToEndAction(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
