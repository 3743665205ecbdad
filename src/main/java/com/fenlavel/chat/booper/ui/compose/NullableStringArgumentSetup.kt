/*
 * Sets nullable to true and leaves the argument's type and default unchanged.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder

internal object NullableStringArgumentSetup : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.nullable = true
    }
}
