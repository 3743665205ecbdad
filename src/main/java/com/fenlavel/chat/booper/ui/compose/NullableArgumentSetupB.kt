/*
 * Marks a navigation argument nullable without touching its type or default.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavArgumentBuilder

internal object NullableArgumentSetupB : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.nullable = true
    }
}
