/*
 * Wraps a navigation entry so that its route content runs only when the destination changed or the
 * composer cannot skip, passing the scope and destination straight through.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

/**
 * Composable entry content that forwards the destination and [scope] to a route composable singleton.
 */
class ComposableContentWrapperOne(@JvmField val scope: org.koin.core.scope.Scope) : (Any, Composer, Int) -> Unit {
    override fun invoke(destination: Any, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(destination) else composer.changedInstance(destination)) 4 else 2)
        }
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            // Shifting three bits left and masking with 112 moves the destination's flags into the
            // callee's second slot, so 4 becomes 32.
            val childChanged = dirty shl 3 and 112
            ComposableLambdas.lambda7.invoke(scope, destination, composer, childChanged)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
